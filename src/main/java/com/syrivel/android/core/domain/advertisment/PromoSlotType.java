/*
 * Maps a page's promoId to a slot kind, and each kind carries the prefix used for its database
 * code and whether the slot is sold.
 */
package com.syrivel.android.core.domain.advertisment;

/**
 * Kind of a promo slot named by a page's promoId. A purchasable slot is sold per category, so its
 * code is looked up for the page's category; any other promoId is the slot code itself.
 */
public enum PromoSlotType {
    CATEGORY_BANNER("CATEGORY_BANNER_", true),
    BANNER("", false);

    public final String databasePrefix;
    public final boolean isPurchasable;

    PromoSlotType(String databasePrefix, boolean isPurchasable) {
        this.databasePrefix = databasePrefix;
        this.isPurchasable = isPurchasable;
    }

    public static PromoSlotType fromAppDriverPromoId(String appDriverPromoId) {
        // Only the exact, case-sensitive text categoryBanner selects CATEGORY_BANNER; null, other
        // casings and every other value give BANNER.
        return "categoryBanner".equals(appDriverPromoId) ? CATEGORY_BANNER : BANNER;
    }
}
