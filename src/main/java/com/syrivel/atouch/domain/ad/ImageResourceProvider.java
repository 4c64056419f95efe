/*
 * Looks up a purchased promo's ad image, wrapped in a result object.
 */
package com.syrivel.atouch.domain.ad;

public interface ImageResourceProvider {
    ImageResourceQueryResult queryAdImages(String purchasedPromoId);
}
