package com.syrivel.infrastructure.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.syrivel.android.R;
import com.syrivel.android.login.infrastructure.PreferencesLoginDataProvider;
import com.syrivel.android.core.utils.file.FileUtils;
import com.syrivel.atouch.infrastructure.android.ATouchApplication;
import com.syrivel.atouch.infrastructure.android.application.event.OnPauseEvent;
import com.syrivel.atouch.infrastructure.android.application.event.OnResumeEvent;
import com.syrivel.atouch.infrastructure.view.ProviderViewFactory;
import com.syrivel.domain.appdriver.IViewProvider;
import com.syrivel.domain.event.OnPauseEventListener;
import com.syrivel.domain.event.OnResumeEventListener;
import com.syrivel.infrastructure.android.appdriver.AndroidViewFactoryListener;
import com.syrivel.infrastructure.android.appdriver.AndroidViewProvider;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;
import com.syrivel.infrastructure.android.view.GridView;
import com.syrivel.infrastructure.android.view.ItemsGroup;
import com.syrivel.infrastructure.android.view.list.CustomListView;
import com.syrivel.infrastructure.android.view.list.ListItemView;
import com.syrivel.infrastructure.android.view.map.AppDriverMapView;
import com.syrivel.infrastructure.android.view.search.SearchViewItem;
import com.syrivel.infrastructure.plist.XMLNode;
import com.syrivel.stubs.SampleShow;
import com.syrivel.stubs.StartApp;

@RunWith(RobolectricTestRunner.class)
public class PageActivityTest {

    private Application app;

    @Before
    public void installShow() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SampleShow.install(app);
    }

    private ActivityController<PageActivity> open(String pageId, String body) throws Exception {
        Intent intent = new Intent(app, PageActivity.class);
        if (pageId != null) {
            intent.putExtra(PageActivity.PAGE_KEY, pageId);
        }
        if (body != null) {
            FileWriter page = new FileWriter(new File(FileUtils.getReleaseRootPath(app), "pages/" + pageId + ".xml"));
            page.write("<page title=\"" + pageId + "\">" + body + "</page>");
            page.close();
        }
        return Robolectric.buildActivity(PageActivity.class, intent).setup();
    }

    private static String shows(PageActivity activity) {
        return StartApp.describe(activity.findViewById(android.R.id.content));
    }

    private static XMLNode node(String xml) throws Exception {
        return XMLNode.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void startShowsTheHomePageItsFileDescribes() throws Exception {
        PageActivity home = open(null, null).get();

        assertEquals("Sample Show", home.getTitle());
        assertEquals("home", ((ATouchApplication) app).getCurrentPageId());
        assertEquals("[image]   Welcome to the sample show\n"
                + "[image] Map   [image] Sessions\n"
                + "[image] [image] Notes   [image] Banners\n"
                + "Scan a code\n"
                + "Practical information\n"
                + "Open daily from 9:00 to 18:00\n----\n"
                + "Free Wi-Fi in both halls\n----\n"
                + "Cloakroom at the main entrance\n"
                + "Not signed in   Sign in\n", shows(home));
    }

    @Test
    public void loginBarSignsInThroughTheLoginProviderAndOut() throws Exception {
        ActivityController<PageActivity> controller = open(null, null);
        PageActivity home = controller.get();

        find(home.getWindow().getDecorView(), "Sign in").performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        new PreferencesLoginDataProvider(home).markAsLogged();
        controller.pause().resume();
        assertTrue(shows(home).endsWith("\nSigned in   Sign out\n"));

        find(home.getWindow().getDecorView(), "Sign out").performClick();
        assertTrue(shows(home).endsWith("\nNot signed in   Sign in\n"));
    }

    @Test
    public void unknownKindsBuildNothing() throws Exception {
        PageActivity page = open("odd", "<node type=\"weather\"><node type=\"text\" text=\"inner\"/></node>"
                + "<node text=\"untyped\"/><node type=\"searchBar\"/><node type=\"text\" text=\"after\"/>").get();

        assertEquals("after\n", shows(page));
    }

    @Test
    public void cellWithTargetRefOpensThatPage() throws Exception {
        PageActivity home = open(null, null).get();

        ((View) find(home.getWindow().getDecorView(), "Map").getParent()).performClick();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(PageActivity.class.getName(), started.getComponent().getClassName());
        PageActivity map = Robolectric.buildActivity(PageActivity.class, started).setup().get();
        assertEquals("Map", map.getTitle());
        assertTrue(map.findViewById(android.R.id.content) != null);
    }

    @Test
    public void badgeCellShowsItsBadge() throws Exception {
        PageActivity page = open("found", "<node type=\"grid\"><node type=\"gridCell\" title=\"A\" badgeURL=\"images/badge.png\"/>"
                + "<node type=\"gridCell\" title=\"B\" badgeURL=\"\"/></node>").get();

        assertEquals("[image] A   B\n", shows(page));
    }

    @Test
    public void dispatchGoesByKind() throws Exception {
        ProviderViewFactory factory = new ProviderViewFactory(new AndroidViewProvider(open(null, null).get()));
        Object[][] kinds = {
            {"<n type=\"items\"/>", ItemsGroup.class}, {"<n type=\"grid\"/>", GridView.class},
            {"<n type=\"list\"/>", CustomListView.class}, {"<n type=\"searchResult\"/>", CustomListView.class},
            {"<n type=\"text\"/>", ListItemView.class}, {"<n type=\"image\"/>", ListItemView.class},
            {"<n type=\"map\"/>", AppDriverMapView.class},
            {"<n type=\"promoTextBanner\" targetRef=\"searchResultSessionMenu\"/>", SearchViewItem.class},
        };
        for (Object[] kind : kinds) {
            assertSame((String) kind[0], kind[1], factory.newItem(app, node((String) kind[0])).getClass());
        }
        String[] nothing = {"<n type=\"changeRoute\"/>", "<n type=\"locationSearch\"/>", "<n/>",
            "<n type=\"Text\"/>", "<n type=\"searchBar\" targetRef=\"SearchResultExhibitorMenu\"/>",
            "<n type=\"searchBar\" targetRef=\"searchResultExhibitor\"/>"};
        for (String xml : nothing) {
            assertSame(xml, IViewProvider.UNKNOWN_VIEW, factory.newItem(app, node(xml)));
        }
    }

    @Test
    public void clickGoesToPageThenSmartActionThenLink() throws Exception {
        PageActivity activity = open(null, null).get();
        String[] nodes = {
            "<n targetRef=\"notes\" smartaction=\"sessiondetail/42\" url=\"https://example.org/\"/>",
            "<n smartaction=\"sessiondetail/42\" url=\"https://example.org/\"/>",
            "<n url=\"https://example.org/\"/>", "<n title=\"plain\"/>"};
        List<Boolean> clicked = new ArrayList<Boolean>();
        for (String xml : nodes) {
            XMLNode node = node(xml);
            ListItemView view = new ListItemView(activity, node);
            new AndroidViewFactoryListener().onViewCreated(view, node);
            clicked.add(view.performClick());
        }

        assertEquals("[true, true, true, false]", clicked.toString());
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals("notes", shadowOf(activity).getNextStartedActivity().getStringExtra(PageActivity.PAGE_KEY));
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/", link.getDataString());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals(1, broadcasts.size());
        assertTrue(NavigationIntentFactory.newSmartActionIntent("sessiondetail/42", app).filterEquals(broadcasts.get(0)));
        assertEquals(NavigationIntentFactory.newSmartActionIntent("sessiondetail/42", app).getExtras().toString(),
                broadcasts.get(0).getExtras().toString());
    }

    @Test
    public void pauseAndResumeReachRegisteredViewsAndTheBus() throws Exception {
        ActivityController<PageActivity> controller = open(null, null);
        final List<String> heard = new ArrayList<String>();
        controller.get().registerListener(new OnPauseEventListener() {
            @Override
            public void onPause() {
                heard.add("view paused");
            }
        });
        controller.get().registerListener(new OnResumeEventListener() {
            @Override
            public void onResume() {
                heard.add("view resumed");
            }
        });
        ((ATouchApplication) app).getBus().register(new Object() {
            @Subscribe
            public void paused(OnPauseEvent event) {
                heard.add("bus paused");
            }

            @Subscribe
            public void resumed(OnResumeEvent event) {
                heard.add("bus resumed");
            }
        });

        controller.pause().resume();

        assertEquals("[view paused, bus paused, view resumed, bus resumed]", heard.toString());
    }

    @Test
    public void missingPageClosesTheScreen() throws Exception {
        assertTrue(open("nosuchpage", null).get().isFinishing());
        assertFalse(open(null, null).get().isFinishing());
    }

    @Test
    public void productDetailShowsTheProductAndItsStarShortlistsIt() throws Exception {
        app.sendBroadcast(NavigationIntentFactory.newSmartActionIntent("productdetail/3", app));
        shadowOf(Looper.getMainLooper()).idle();
        PageActivity product = Robolectric.buildActivity(PageActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(shows(product).startsWith("Studio monitor\nNear-field speaker by Echo Audio\n"));

        new PreferencesLoginDataProvider(app).markAsLogged();
        find(product.getWindow().getDecorView(), app.getString(R.string.page_favorite_off)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, DatabaseUtils.queryNumEntries(SQLiteQueryFactory.openShowDatabase(app), "shortlist",
                "target_type = 'product' AND target_id = '3'"));
    }
}
