/*
 * Screen width in pixels, which is passed to the ad image query.
 */
package com.syrivel.atouch.domain.resource;

/**
 * What images are chosen for: the screen.
 */
public interface DisplayContextProvider {
    int getScreenWidth();
}
