/*
 * Receives an ad's image, and is called only when the query found one.
 */
package com.syrivel.atouch.domain.ad;

import com.syrivel.atouch.domain.resource.ImageResource;

public interface ImageQueryResultStrategy {
    void processResult(ImageResource imageResource);
}
