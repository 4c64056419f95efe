/*
 * Checks how PageActivity turns page XML into views. It covers the default home page of the
 * installed show, a throwaway page mixing known, unknown and nested node types, and a missing
 * page. open writes the given body into pages/<id>.xml under the release root before building the
 * activity. shows flattens the content view to text with StartApp.describe. find walks the view
 * tree for a TextView with exactly the given text.
 */
package com.syrivel.infrastructure.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrivel.android.core.utils.file.FileUtils;
import com.syrivel.atouch.infrastructure.android.ATouchApplication;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;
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

    private PageActivity open(String pageId, String body) throws Exception {
        Intent intent = new Intent(app, PageActivity.class);
        // A null id leaves the page extra out, which is how the start page is reached.
        if (pageId != null) {
            intent.putExtra(PageActivity.PAGE_KEY, pageId);
        }
        // With a null body no file is written, so the page must already be installed or else be
        // missing.
        if (body != null) {
            FileWriter page = new FileWriter(new File(FileUtils.getReleaseRootPath(app), "pages/" + pageId + ".xml"));
            page.write("<page title=\"" + pageId + "\">" + body + "</page>");
            page.close();
        }
        return Robolectric.buildActivity(PageActivity.class, intent).setup().get();
    }

    private static String shows(PageActivity activity) {
        return StartApp.describe(activity.findViewById(android.R.id.content));
    }

    /**
     * Depth-first and pre-order: the view itself is checked before its children, and the first
     * match in child order wins; returns null when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Putting the instanceof test in the loop condition ends the loop at once for a leaf view.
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
        PageActivity home = open(null, null);

        assertEquals("Sample Show", home.getTitle());
        // With no page key, the application records "home" as the current page.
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
    public void aPageBuildsTheKindsItKnowsAndATapOpensThePageElseFiresTheSmartActionElseTheLink() throws Exception {
        String actionAndLink = " smartaction=\"sessiondetail/42\" url=\"https://example.org/\"/>";
        PageActivity page = open("odd", "<node type=\"weather\"><node type=\"text\" text=\"inner\"/></node><node text=\"untyped\"/>"
                + "<node type=\"Text\" text=\"case\"/><node type=\"searchBar\"/><node type=\"changeRoute\"/><node type=\"scroll\">"
                + "<node type=\"text\" text=\"page\" targetRef=\"notes\"" + actionAndLink
                + "<node type=\"text\" text=\"action\"" + actionAndLink
                + "<node type=\"text\" text=\"link\" url=\"https://example.org/\"/><node type=\"text\" text=\"plain\"/></node>"
                + "<node type=\"grid\"><node type=\"gridCell\" title=\"A\" badgeURL=\"images/badge.png\"/>"
                + "<node type=\"gridCell\" title=\"B\" badgeURL=\"\"/></node>");
        // Only known node types add text: the weather node with its child, the untyped node, the
        // "Text" node in a different case, searchBar and changeRoute contribute nothing. In the
        // grid, cell A has a badge and shows an image, while B's empty badgeURL gives none.
        assertEquals("page\naction\nlink\nplain\n[image] A   B\n", shows(page));

        List<Boolean> clicked = new ArrayList<Boolean>();
        for (String text : new String[] {"page", "action", "link", "plain"}) {
            // Clicks each label's parent, the row that holds the tap handling. performClick
            // returns false only for "plain", which has no target, action or link.
            clicked.add(((View) find(page.getWindow().getDecorView(), text).getParent()).performClick());
        }
        assertEquals("[true, true, true, false]", clicked.toString());
        // The first pop returns the link's view intent and the second the notes page, so pops here
        // come newest first.
        Intent link = shadowOf(page).getNextStartedActivity();
        assertEquals("notes", shadowOf(page).getNextStartedActivity().getStringExtra(PageActivity.PAGE_KEY));
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/", link.getDataString());
        // Exactly one broadcast is sent, by the "action" row: the "page" row's target wins over
        // its own smart action and URL.
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals(1, broadcasts.size());
        assertEquals("sessiondetail/42", broadcasts.get(0).getStringExtra(NavigationIntentFactory.SMART_ACTION_URI));
    }

    @Test
    public void missingPageClosesTheScreen() throws Exception {
        // A page id with no file makes the activity finish during setup.
        assertTrue(open("nosuchpage", null).isFinishing());
    }
}
