/*
 * Reads promotion data from the local SQLite store through queries whose SQL text lives in string
 * resources, picked by resource id and bound by named parameters. Slot-code lookups return one
 * string, while the three list queries map each cursor row to a BannerDto with the same row
 * mapping. That mapping means their SQL must keep the slot id, exhibitor id and purchased promo id
 * as the first three columns and must return a column named smart_action. resolvePromoSlotCode
 * decides whether a slot code needs a database lookup at all.
 */
package com.syrivel.android.database;

import android.content.Context;
import android.database.Cursor;

import com.syrivel.android.R;
import com.syrivel.android.core.domain.advertisment.BannerDto;
import com.syrivel.android.core.domain.advertisment.PromoSlotType;
import com.syrivel.infrastructure.android.db.SQLiteQuery;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;

import java.util.List;

public class BannerDataProvider  {

    /**
     * Binds the category id as a plain string and the slot type's database prefix through the
     * prefix binder, then returns the single string the query yields; what comes back when no row
     * matches is left to execForString.
     */
    public String findBannerCodeByCategoryId(Context ctx, String categoryId, PromoSlotType promoSlotType) {
        SQLiteQuery query = SQLiteQueryFactory.buildShowDataQuery(ctx, R.string.sql_req_select_promo_code_by_categoryid)
                .addStringParam(":category", categoryId)
                .addStringPrefixParam(":promoSlotType", promoSlotType.databasePrefix);
        return query.execForString();
    }

    public List<BannerDto> findSponsorizedHeaderByPromoSlotCode(final Context context, String id) {
        return SQLiteQueryFactory.buildShowDataQuery(context,
                R.string.sql_req_select_promo_banner)
                .addStringParam(":promoId", id)
                .list(new SQLiteQuery.SqliteTemplate<BannerDto>() {
                    @Override
                    public BannerDto execute(Cursor rs) throws Exception {
                        BannerDto bannerDto = new BannerDto();
                        // Columns 0 to 2 are read by position, so reordering the SELECT list in
                        // the SQL resource would swap these fields without any error.
                        bannerDto.promoSlotID = rs.getString(0);
                        bannerDto.exhibitorId = rs.getString(1);
                        bannerDto.purchasedPromoID = rs.getString(2);
                        // smart_action is looked up by name, so this column may sit anywhere in
                        // the result but must be present.
                        bannerDto.smartAction = rs.getString(rs.getColumnIndex("smart_action"));
                        return bannerDto;
                    }
                });
    }

    public List<BannerDto> findAllBanners(final Context context) {
        return SQLiteQueryFactory.buildShowDataQuery(context,
                R.string.sql_req_select_all_promo_banner)
                .list(new SQLiteQuery.SqliteTemplate<BannerDto>() {
                    @Override
                    public BannerDto execute(Cursor rs) throws Exception {
                        BannerDto bannerDto = new BannerDto();
                        bannerDto.promoSlotID = rs.getString(0);
                        bannerDto.exhibitorId = rs.getString(1);
                        bannerDto.purchasedPromoID = rs.getString(2);
                        bannerDto.smartAction = rs.getString(rs.getColumnIndex("smart_action"));
                        return bannerDto;
                    }
                });
    }

    public List<BannerDto> findAllFullPageAds(final Context context) {
        return SQLiteQueryFactory.buildShowDataQuery(context,
                R.string.sql_req_select_all_promo_full_page_ads)
                .list(new SQLiteQuery.SqliteTemplate<BannerDto>() {
                    @Override
                    public BannerDto execute(Cursor rs) throws Exception {
                        BannerDto bannerDto = new BannerDto();
                        bannerDto.promoSlotID = rs.getString(0);
                        bannerDto.exhibitorId = rs.getString(1);
                        bannerDto.purchasedPromoID = rs.getString(2);
                        bannerDto.smartAction = rs.getString(rs.getColumnIndex("smart_action"));
                        return bannerDto;
                    }
                });
    }

    public String resolvePromoSlotCode(Context ctx, String appDriverPromoId, String categoryID) {
        // A driver promo id whose slot type is not purchasable is returned unchanged as the slot
        // code; for a purchasable type it is replaced by the code stored for the given category,
        // so the result can differ from one category to another.
        PromoSlotType promoSlotType = PromoSlotType.fromAppDriverPromoId(appDriverPromoId);
        String promoSlotCode = appDriverPromoId;
        if(promoSlotType.isPurchasable) {
            promoSlotCode = findBannerCodeByCategoryId(ctx, categoryID, promoSlotType);
        }

        return promoSlotCode;
    }
}
