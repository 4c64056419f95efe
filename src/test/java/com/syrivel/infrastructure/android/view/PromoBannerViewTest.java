package com.syrivel.infrastructure.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.syrivel.android.R;
import com.syrivel.android.database.BannerDataProvider;
import com.syrivel.android.gui.header.view.TextHeaderView;
import com.syrivel.atouch.domain.ad.ImageQueryResultStrategy;
import com.syrivel.atouch.domain.resource.DisplayContextProvider;
import com.syrivel.atouch.domain.resource.ImageResource;
import com.syrivel.atouch.infrastructure.runtime.PluginFactory;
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
    public void aPurchasableSlotTakesTheCodeOfThePageCategoryAnyOtherIdIsTheCode() {
        BannerDataProvider banners = new BannerDataProvider();
        assertEquals("HOME_BANNER", banners.resolvePromoSlotCode(app, "HOME_BANNER", "1"));
        assertEquals("CATEGORY_BANNER_1", banners.resolvePromoSlotCode(app, "categoryBanner", "1"));
        assertNull(banners.resolvePromoSlotCode(app, "categoryBanner", "9"));
        assertNull(banners.resolvePromoSlotCode(app, "categoryBanner", null));
    }

    @Test
    public void theBannerImageIsTheOneNearestTheScreenWidthAndAPromoWithoutImageHasNone() {
        assertEquals("banners/promo-101.png", imageFor("P101", 320));
        assertEquals("banners/promo-101-wide.png", imageFor("P101", 600));
        assertNull(imageFor("P999", 320));
    }

    @Test
    public void textHeaderShowsItsTextInTheListFeatureColourWithTheBasicLayout() {
        TextHeaderView header = new TextHeaderView(app, "Our sponsors");
        assertEquals("Our sponsors", header.getText().toString());
        assertEquals(app.getColor(R.color.list_feature_stop_color), header.getCurrentTextColor());
        assertEquals(4, header.getPaddingTop());
    }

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
