/*
 * Wraps a possibly null image, so callers pass a strategy instead of testing for null.
 */
package com.syrivel.atouch.domain.ad;

import com.syrivel.atouch.domain.resource.ImageResource;

/**
 * The image found for an ad, if any.
 */
public class ImageResourceQueryResult {
    private final ImageResource imageResource;

    public ImageResourceQueryResult(ImageResource imageResource) {
        this.imageResource = imageResource;
    }

    public void applyOnSuccessfullyResult(ImageQueryResultStrategy strategy) {
        // A null image means nothing was found, and the strategy is then never called.
        if (imageResource != null) {
            strategy.processResult(imageResource);
        }
    }
}
