package com.syrivel.android.core.domain.advertisment;

/**
 * Kind of a promo slot named by a page's promoId. A purchasable slot is sold per category, so its
 * code is looked up for the page's category; any other promoId is the slot code itself.
 */
public enum PromoSlotType {
    CATEGORY_BANNER("categoryBanner", "CATEGORY_BANNER_", true),
    BANNER(null, "", false);

    public final String databasePrefix;
    public final boolean isPurchasable;
    private final String appDriverPromoId;

    PromoSlotType(String appDriverPromoId, String databasePrefix, boolean isPurchasable) {
        this.appDriverPromoId = appDriverPromoId;
        this.databasePrefix = databasePrefix;
        this.isPurchasable = isPurchasable;
    }

    public static PromoSlotType fromAppDriverPromoId(String appDriverPromoId) {
        for (PromoSlotType type : values()) {
            if (type.appDriverPromoId != null && type.appDriverPromoId.equals(appDriverPromoId)) {
                return type;
            }
        }
        return BANNER;
    }
}
