/*
 * Turns smart action requests into SmartAction objects whose work happens only when
 * execute(Context) is called; creating one has no side effect. Most requests go through a few
 * helpers. page opens a page with an entity id and a DataType. item and fire run an
 * ActivTouchItems command, and withId adds an id to a factory-made item. The rest start system
 * activities, read a note's target, or hand shortlist and vote changes to VisitorData.
 */
package com.syrivel.infrastructure.android.smartaction;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.util.Map;

import com.syrivel.android.R;
import com.syrivel.atouch.domain.smartaction.SmartAction;
import com.syrivel.atouch.domain.smartaction.SmartActionFactory;
import com.syrivel.infrastructure.android.activity.PageActivity;
import com.syrivel.infrastructure.android.activity.VersionActivity;
import com.syrivel.infrastructure.android.activity.map.MapActivity;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;
import com.syrivel.infrastructure.android.utils.ActivTouchItem;
import com.syrivel.infrastructure.android.utils.ActivTouchItemFactory;
import com.syrivel.infrastructure.android.utils.ActivTouchItems;
import com.syrivel.infrastructure.android.view.Toaster;
import com.syrivel.infrastructure.android.view.data.DataType;

/**
 * The app's smart actions: ActivTouch items, pages, system intents and the visitor's data.
 */
public class AndroidSmartActionFactory implements SmartActionFactory {

    /**
     * The same key NavigationService writes as a literal; its value is a DataType name.
     */
    public static final String DATA_TYPE_KEY = "DATA_TYPE_KEY";
    /**
     * The extra under which newRouteTo passes the booth id to the map intent.
     */
    public static final String ROUTE_TO_BOOTH = "ROUTE_TO_BOOTH";

    /**
     * One shared, stateless instance whose execute does nothing.
     */
    private static final SmartAction DO_NOTHING = new SmartAction() {
        @Override
        public void execute(Context context) {
        }
    };

    /** The map page, started on its own task. */
    public static Intent newMapIntent(Context context) {
        // Carries the same GO_TO action and page key as a navigation broadcast, but starts
        // MapActivity directly. NEW_TASK lets a context that is not an activity start it.
        return new Intent(context, MapActivity.class).setAction(NavigationIntentFactory.GO_TO)
                .putExtra(PageActivity.PAGE_KEY, context.getString(R.string.map_page_id))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public SmartAction newOpenExhibitorAction(int exhibitorId) {
        // The int overloads turn the id into text and reuse the String versions.
        return newOpenExhibitorAction(String.valueOf(exhibitorId));
    }

    @Override
    public SmartAction newOpenSessionAction(int sessionId) {
        return newOpenSessionAction(String.valueOf(sessionId));
    }

    @Override
    public SmartAction newOpenExhibitorAction(String exhibitorId) {
        // The page id resource is resolved only at execute time, with the context given then.
        return page(R.string.exhibitor_detail_page_id, DataType.EXHIBITOR, exhibitorId);
    }

    @Override
    public SmartAction newOpenSessionAction(String sessionId) {
        return page(R.string.session_detail_page_id, DataType.SESSION, sessionId);
    }

    @Override
    public SmartAction newOpenProductAction(String productId) {
        return page(R.string.product_detail_page_id, DataType.PRODUCT, productId);
    }

    @Override
    public SmartAction newOpenArticleAction(String articleId) {
        return page(R.string.article_detail_page_id, DataType.ARTICLE, articleId);
    }

    @Override
    public SmartAction newSpeakerDetailAction(String speakerId) {
        return page(R.string.speaker_detail_page_id, DataType.SPEAKER, speakerId);
    }

    @Override
    public SmartAction newHandoutDetailAction(String handoutId) {
        return page(R.string.handout_detail_page_id, DataType.HANDOUT, handoutId);
    }

    @Override
    public SmartAction newOpenShowSpecialDetailAction(String showSpecialId) {
        return page(R.string.show_special_detail_page_id, DataType.SHOW_SPECIAL, showSpecialId);
    }

    /** The note's key names its target; the note screen opens on that target. */
    @Override
    public SmartAction newOpenNoteAction(final String noteId) {
        return new SmartAction() {
            @Override
            public void execute(Context context) {
                // The note id is the sherpa_key written by UserDataProvider.insert; if no row has
                // it, nothing happens.
                Cursor note = SQLiteQueryFactory.buildShowDataCursor(context,
                        "SELECT target_type, target_id FROM user_note WHERE sherpa_key = ?", new String[] {noteId});
                try {
                    if (note.moveToFirst()) {
                        // The target type becomes the main value, and the target id goes under the
                        // "id" parameter.
                        ActivTouchItems.get("openNote").fire(context, note.getString(0),
                                ActivTouchItems.parameters("id", note.getString(1)));
                    }
                } finally {
                    note.close();
                }
            }
        };
    }

    @Override
    public SmartAction newGoToHomeAction() {
        // No main value and no parameters.
        return item("goToHome", null);
    }

    @Override
    public SmartAction newDoNothingAction() {
        // Every call returns the same instance.
        return DO_NOTHING;
    }

    @Override
    public SmartAction newOpenPageAction(String pageId) {
        return item("openPage", pageId);
    }

    /** "openWeb/www.example.com" opens http://www.example.com; a given scheme is kept. */
    @Override
    public SmartAction newOpenWebAction(String arguments) {
        int scheme = arguments.indexOf("://");
        if (scheme < 0) {
            return item("openWeb", null, "info", arguments);
        }
        return item("openWeb", null, "host", arguments.substring(0, scheme + 3), "info", arguments.substring(scheme + 3));
    }

    @Override
    public SmartAction newOpenDialAction(String arguments) {
        // The whole argument is passed under info.
        return item("openPhone", null, "info", arguments);
    }

    @Override
    public SmartAction newOpenMailAction(String arguments) {
        // Unlike web and phone, the mail argument is the main value, not a parameter.
        return item("openMail", arguments);
    }

    @Override
    public SmartAction newVoteForProductAction(String productId) {
        return vote("product", productId);
    }

    @Override
    public SmartAction newVoteForExhibitorAction(String exhibitorId) {
        return vote("exhibitor", exhibitorId);
    }

    @Override
    public SmartAction newOpenPDFAction(final String url) {
        return new SmartAction() {
            @Override
            public void execute(Context context) {
                // The URL is parsed only at execute. If no app can view a PDF, startActivity
                // throws ActivityNotFoundException, and nothing here catches it.
                context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "application/pdf")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
    }

    @Override
    public SmartAction newShortListExhibitorAction(String exhibitorId) {
        // The flag picks shortlist or unshortlist, and the type string names the entity kind for
        // VisitorData.
        return shortlist(true, "exhibitor", exhibitorId);
    }

    @Override
    public SmartAction newShortListSessionAction(String sessionId) {
        return shortlist(true, "session", sessionId);
    }

    @Override
    public SmartAction newShortListProductAction(String productId) {
        return shortlist(true, "product", productId);
    }

    @Override
    public SmartAction newUnShortListExhibitorAction(String exhibitorId) {
        return shortlist(false, "exhibitor", exhibitorId);
    }

    @Override
    public SmartAction newUnShortListSessionAction(String sessionId) {
        return shortlist(false, "session", sessionId);
    }

    @Override
    public SmartAction newUnShortListProductAction(String productId) {
        return shortlist(false, "product", productId);
    }

    @Override
    public SmartAction newRouteTo(final String boothId) {
        return new SmartAction() {
            @Override
            public void execute(Context context) {
                // Reuses the map intent and adds the booth id under ROUTE_TO_BOOTH.
                context.startActivity(newMapIntent(context).putExtra(ROUTE_TO_BOOTH, boothId));
            }
        };
    }

    @Override
    public SmartAction newToastAction(final String message) {
        return new SmartAction() {
            @Override
            public void execute(Context context) {
                Toaster toaster = new Toaster(context);
                toaster.setMessage(message);
                toaster.show();
            }
        };
    }

    @Override
    public SmartAction newPopupVersion() {
        return new SmartAction() {
            @Override
            public void execute(Context context) {
                // NEW_TASK lets a context that is not an activity start the version screen.
                context.startActivity(new Intent(context, VersionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
    }

    @Override
    public SmartAction newShowSettings() {
        // The settings page gets no DataType and no id.
        return page(R.string.settings_page_id, null, null);
    }

    @Override
    public SmartAction newShareAction(final String pageId) {
        return new SmartAction() {
            @Override
            public void execute(Context context) {
                // Shares the page id as plain text, with the app name as the subject.
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
                        .putExtra(Intent.EXTRA_TEXT, pageId);
                // A null chooser title leaves the system default, and NEW_TASK goes on the chooser
                // intent because it is the one started.
                context.startActivity(Intent.createChooser(share, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
    }

    @Override
    public SmartAction newAddExhibitorToAgenda(String exhibitorId) {
        // The item is built when the action is created, not when it runs.
        return withId(ActivTouchItemFactory.createAddAgendaExhibitor(), exhibitorId);
    }

    @Override
    public SmartAction newRequestCallback(String exhibitorId) {
        return withId(ActivTouchItemFactory.createRequestCallback(), exhibitorId);
    }

    @Override
    public SmartAction newRequestAppointment(String exhibitorId) {
        return withId(ActivTouchItemFactory.createRequestAppointment(), exhibitorId);
    }

    @Override
    public SmartAction newViewBooth(String boothId) {
        // The booth id goes under the "id" parameter, with no main value.
        return item("viewBooth", null, "id", boothId);
    }

    @Override
    public SmartAction newAddSessionToAgenda(String sessionId) {
        return withId(ActivTouchItemFactory.createAddAgendaSession(), sessionId);
    }

    @Override
    public SmartAction newOpenHelp(String tutorialId) {
        // The tutorial id takes the entity id's place, and no DataType is added.
        return page(R.string.help_page_id, null, tutorialId);
    }

    private static SmartAction item(String command, String mainValue, String... parameters) {
        // The command is looked up when the action is created. Parameters are given as key and
        // value in turn, as in ("host", h, "info", i).
        return fire(ActivTouchItems.get(command), mainValue, ActivTouchItems.parameters(parameters));
    }

    /** The id goes straight under targetParameterValue: the session item maps no "id" parameter. */
    private static SmartAction withId(final ActivTouchItem item, final String id) {
        return new SmartAction() {
            @Override
            public void execute(Context context) {
                // Builds the item's intent with no main value or parameters, then adds the id
                // under TARGET_PARAMETER_VALUE.
                item.fire(context, item.buildIntent(context, null, null)
                        .putExtra(NavigationIntentFactory.TARGET_PARAMETER_VALUE, id));
            }
        };
    }

    /**
     * Captures the item, the main value and the parameters; nothing is fired until execute.
     */
    public static SmartAction fire(final ActivTouchItem item, final String mainValue, final Map<String, String> parameters) {
        return new SmartAction() {
            @Override
            public void execute(Context context) {
                item.fire(context, mainValue, parameters);
            }
        };
    }

    /** Opens the page of the string resource on the entity id; a detail page gets the entity's type too. */
    public static void openPage(Context context, int pageIdRes, String id, DataType type) {
        ActivTouchItem openPage = ActivTouchItems.get("openPage");
        // The id goes under the "id" parameter, and the page id is resolved from the resource.
        Intent intent = openPage.buildIntent(context, context.getString(pageIdRes), ActivTouchItems.parameters("id", id));
        // With a null type, DATA_TYPE_KEY is left off, as for the settings and help pages.
        if (type != null) {
            intent.putExtra(DATA_TYPE_KEY, type.name());
        }
        openPage.fire(context, intent);
    }

    private static SmartAction page(final int pageIdRes, final DataType type, final String id) {
        return new SmartAction() {
            @Override
            public void execute(Context context) {
                openPage(context, pageIdRes, id, type);
            }
        };
    }

    private static SmartAction shortlist(final boolean add, final String type, final String id) {
        return new SmartAction() {
            @Override
            public void execute(Context context) {
                // The add flag, fixed when the action was built, picks which VisitorData call
                // runs.
                if (add) {
                    VisitorData.shortlist(context, type, id);
                } else {
                    VisitorData.unshortlist(context, type, id);
                }
            }
        };
    }

    private static SmartAction vote(final String type, final String id) {
        return new SmartAction() {
            @Override
            public void execute(Context context) {
                // The type string names the entity kind voted for, either "product" or
                // "exhibitor".
                VisitorData.vote(context, type, id);
            }
        };
    }
}
