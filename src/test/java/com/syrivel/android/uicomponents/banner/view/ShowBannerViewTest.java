/*
 * Drives the show banner through Robolectric. One test opens the installed "banners" page at xhdpi
 * and checks the adapter's image paths, the background colour, flipping across pause and resume,
 * child cycling and the tap. The other writes throwaway one-node pages to check which action a tap
 * sends. Both need SampleShow.install to run first, because the page files live under the
 * installed release root. The tap helper reads the newest broadcast's smart-action extra and
 * empties the list it read, so each tap is judged only by its own broadcast.
 */
package com.syrivel.android.uicomponents.banner.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.syrivel.android.core.utils.file.FileUtils;
import com.syrivel.infrastructure.android.activity.PageActivity;
import com.syrivel.infrastructure.android.view.ViewSearch;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;
import com.syrivel.stubs.SampleShow;

@RunWith(RobolectricTestRunner.class)
public class ShowBannerViewTest {

    @Test
    @Config(qualifiers = "xhdpi")
    public void aPageShowBannerShowsThisDensitysImagesOnItsColourFlipsWhileShownAndOpensItsPage() throws Exception {
        // PageActivity reads its page from the installed show files, so installing must come
        // before the activity is built.
        SampleShow.install(RuntimeEnvironment.getApplication());
        ActivityController<PageActivity> page = Robolectric.buildActivity(PageActivity.class,
                new Intent().putExtra("PAGE_KEY", "banners")).setup();
        ShowBannerView banner = ViewSearch.find(page.get().getWindow().getDecorView(), ShowBannerView.class);
        assertEquals(2, banner.getAdapter().getCount());
        // Under the xhdpi qualifier the adapter hands out paths in the xhdpi folder, so changing
        // the Config density changes these expected strings.
        assertEquals("banners/xhdpi/home_header.png", banner.getAdapter().getItem(0));
        assertEquals("banners/xhdpi/logo-banner-1.png", banner.getAdapter().getItem(1));
        assertEquals(0xFF1A4D80, ((ColorDrawable) banner.getBackground()).getColor());
        assertTrue(banner.isFlipping());
        // Flipping follows the host activity's lifecycle: pausing must stop it and resuming must
        // start it again.
        page.pause();
        assertFalse(banner.isFlipping());
        page.resume();
        assertTrue(banner.isFlipping());
        // With two items, showNext wraps: child 0 goes to 1, and the next call goes back to 0.
        banner.showNext();
        assertEquals(1, banner.getDisplayedChild());
        banner.showNext();
        assertEquals(0, banner.getDisplayedChild());
        // The banner page's banner taps through to its target page, which is sent as an openPage
        // smart-action URI rather than as a started activity.
        assertEquals("openPage/home", tap(banner));
    }

    @Test
    public void aTapRunsTheTargetPageElseTheSmartActionElseNothing() throws Exception {
        SampleShow.install(RuntimeEnvironment.getApplication());
        // Precedence: a target reference beats a smart action when both are set. A smart action
        // alone is sent as given. With neither, nothing is broadcast and tap returns null.
        assertEquals("openPage/home", tap(banner("targetRef='home' smartaction='sessiondetail/41'")));
        assertEquals("sessiondetail/41", tap(banner("smartaction='sessiondetail/41'")));
        assertNull(tap(banner("")));
    }

    /** The show banner of a page that holds only it, with these attributes. */
    private static ShowBannerView banner(String attributes) throws Exception {
        // Overwrites pages/banner.xml under the release root on every call, so each call builds a
        // fresh page; the attribute string is pasted raw into the node tag and must be valid XML.
        FileWriter page = new FileWriter(new File(FileUtils.getReleaseRootPath(RuntimeEnvironment.getApplication()), "pages/banner.xml"));
        page.write("<page title='b'><node type='editionIdentification' backgroundColor='000000' " + attributes + "/></page>");
        page.close();
        return ViewSearch.find(Robolectric.buildActivity(PageActivity.class, new Intent().putExtra("PAGE_KEY", "banner")).setup().get()
                .getWindow().getDecorView(), ShowBannerView.class);
    }

    /**
     * Clicks a freshly built view for adapter position 0, with no convertView, and returns the
     * smart-action URI of the newest recorded broadcast, or null when none was sent.
     */
    private static String tap(ShowBannerView banner) {
        banner.getAdapter().getView(0, null, banner).performClick();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        String uri = sent.isEmpty() ? null : sent.get(sent.size() - 1).getStringExtra(NavigationIntentFactory.SMART_ACTION_URI);
        // Empties the list read here, so a later tap in the same test, as in the null case, is not
        // answered by an earlier broadcast.
        sent.clear();
        // The URI is read before idling because the broadcast is recorded when it is sent; idling
        // then drains anything the click posted before the next step.
        shadowOf(Looper.getMainLooper()).idle();
        return uri;
    }
}
