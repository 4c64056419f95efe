/*
 * Exercises the promo banner on the sample show's banners page. It checks which sponsors the
 * banner holds, how views and taps are logged, what a tap opens, and how the banner reloads when a
 * new banner image appears in the release. Separate tests check the slot codes BannerDataProvider
 * resolves and which image is chosen for a given screen width. Children are compared through each
 * ShowHeaderView's purchased promo id, and statistics are read back as sorted strings of type,
 * page and value.
 */
package com.syrivel.infrastructure.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.syrivel.android.database.BannerDataProvider;
import com.syrivel.android.core.utils.file.FileUtils;
import com.syrivel.android.gui.header.view.ShowHeaderView;
import com.syrivel.atouch.domain.ad.ImageQueryResultStrategy;
import com.syrivel.atouch.domain.resource.DisplayContextProvider;
import com.syrivel.atouch.domain.resource.ImageResource;
import com.syrivel.atouch.infrastructure.runtime.PluginFactory;
import com.syrivel.common.util.HashUtil;
import com.syrivel.infrastructure.android.activity.PageActivity;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import org.robolectric.android.controller.ActivityController;
import com.syrivel.stubs.SampleShow;

@RunWith(RobolectricTestRunner.class)
public class PromoBannerViewTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SampleShow.install(app);
    }

    @Test
    public void aPagePromoBannerRotatesItsSponsorsWithImagesCountsThemOpensThemAndReloadsANewRelease() throws Exception {
        // The intent names no component; buildActivity targets PageActivity itself.
        ActivityController<PageActivity> page = Robolectric.buildActivity(PageActivity.class,
                new Intent().putExtra("PAGE_KEY", "banners")).setup();
        PromoBannerView banner = ViewSearch.find(page.get().getWindow().getDecorView(), PromoBannerView.class);
        // The banner holds one child per promo.
        assertEquals("[P101, P102]", promos(banner).toString());
        String shown = ((ShowHeaderView) banner.getCurrentView()).getPurchasedPromoID();
        // After a pause and resume, only the promo on screen at that moment has been logged as
        // viewed, once.
        page.pause().resume();
        assertEquals("[VIEW_BANNER banners " + shown + "]", stats());
        // Showing each remaining child and running its in-animation until the looper is idle logs
        // a view for it, so every promo ends with exactly one VIEW_BANNER row.
        for (int i = 1; i < banner.getChildCount(); i++) {
            banner.setDisplayedChild(i);
            banner.getCurrentView().startAnimation(banner.getInAnimation());
            shadowOf(Looper.getMainLooper()).idle();
        }
        // P101 opens a session detail through its smart action, and P102 opens an exhibitor detail
        // carrying its data type; each tap also logs a CLICK_BANNER row.
        Intent smartAction = tap(banner, "P101");
        assertEquals("sessionDetail 40", smartAction.getStringExtra("PAGE_KEY") + " " + smartAction.getStringExtra("targetParameterValue"));
        Intent exhibitor = tap(banner, "P102");
        assertEquals("exhibitorDetail 2 EXHIBITOR", exhibitor.getStringExtra("PAGE_KEY") + " "
                + exhibitor.getStringExtra("targetParameterValue") + " " + exhibitor.getStringExtra("DATA_TYPE_KEY"));
        assertEquals("[CLICK_BANNER banners P101, CLICK_BANNER banners P102, VIEW_BANNER banners P101, VIEW_BANNER banners P102]",
                stats());

        // While the page is paused, the P102 image is copied under the hashed file name of
        // banners/promo-103.png. On resume the banner reloads and holds a third promo.
        page.pause();
        Thread.sleep(50);
        File release = new File(FileUtils.getReleaseRootPath(app));
        Files.copy(new File(release, HashUtil.hashMD5("banners/promo-102.png")).toPath(),
                new File(release, HashUtil.hashMD5("banners/promo-103.png")).toPath());
        page.resume();
        assertEquals("[P101, P102, P103]", promos(banner).toString());
    }

    @Test
    public void aPurchasableSlotTakesTheCodeOfThePageCategoryAnyOtherIdIsTheCode() {
        // HOME_BANNER comes back unchanged, categoryBanner maps category 1 to CATEGORY_BANNER_1,
        // and an unknown category 9 or a null category gives null.
        BannerDataProvider banners = new BannerDataProvider();
        assertEquals("HOME_BANNER", banners.resolvePromoSlotCode(app, "HOME_BANNER", "1"));
        assertEquals("CATEGORY_BANNER_1", banners.resolvePromoSlotCode(app, "categoryBanner", "1"));
        assertNull(banners.resolvePromoSlotCode(app, "categoryBanner", "9"));
        assertNull(banners.resolvePromoSlotCode(app, "categoryBanner", null));
    }

    @Test
    public void theBannerImageIsTheOneNearestTheScreenWidthAndAPromoWithoutImageHasNone() {
        // Width 320 picks the plain image and 600 picks the wide one; an unknown promo yields no
        // image at all.
        assertEquals("banners/promo-101.png", imageFor("P101", 320));
        assertEquals("banners/promo-101-wide.png", imageFor("P101", 600));
        assertNull(imageFor("P999", 320));
    }

    /**
     * Lists each child's purchased promo id, sorted, so comparisons do not depend on child order.
     */
    private static List<String> promos(PromoBannerView banner) {
        List<String> promos = new ArrayList<String>();
        for (int i = 0; i < banner.getChildCount(); i++) {
            promos.add(((ShowHeaderView) banner.getChildAt(i)).getPurchasedPromoID());
        }
        Collections.sort(promos);
        return promos;
    }

    /**
     * Clicks every child whose promo id matches, then idles the main looper so the resulting
     * broadcast is handled. It returns the activity that broadcast started.
     */
    private Intent tap(PromoBannerView banner, String promo) {
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (promo.equals(((ShowHeaderView) banner.getChildAt(i)).getPurchasedPromoID())) {
                banner.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Rows are sorted by the built string itself, so CLICK rows come before VIEW rows whatever
     * order they were inserted in.
     */
    private String stats() {
        Cursor cursor = SQLiteQueryFactory.openShowDatabase(app).rawQuery(
                "SELECT type || ' ' || event_from || ' ' || value FROM statistics ORDER BY 1", null);
        List<String> rows = new ArrayList<String>();
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(0));
        }
        cursor.close();
        return rows.toString();
    }

    /**
     * Asks the banner image provider for the promo's images, using a display context that reports
     * the given width. The one-element array carries the path out of the anonymous callback. It
     * stays null when the callback is not invoked, as for a promo with no image.
     */
    private String imageFor(String purchasedPromoId, final int screenWidth) {
        final String[] path = new String[1];
        PluginFactory.createImageResourceProviderFactory().createBannerAdResourceProvider(new DisplayContextProvider() {
            @Override
            public int getScreenWidth() {
                return screenWidth;
            }
        }, app).queryAdImages(purchasedPromoId).applyOnSuccessfullyResult(new ImageQueryResultStrategy() {
            @Override
            public void processResult(ImageResource imageResource) {
                path[0] = imageResource.getImagePath();
            }
        });
        return path[0];
    }
}
