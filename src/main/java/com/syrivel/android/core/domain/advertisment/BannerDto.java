/*
 * Plain data holder for one sponsored banner: the slot it fills, its exhibitor, its purchase and
 * the smart action it runs.
 */
package com.syrivel.android.core.domain.advertisment;

/**
 * One sponsored banner of a promo slot.
 */
public class BannerDto {
    public String promoSlotID;
    public String exhibitorId;
    public String purchasedPromoID;
    public String smartAction;
}
