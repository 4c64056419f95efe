/*
 * Immutable holder of one image path; the path is stored as given, null included.
 */
package com.syrivel.atouch.domain.resource;

/**
 * An image of the show's release, known by its path there.
 */
public class ImageResource {
    private final String imagePath;

    public ImageResource(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
