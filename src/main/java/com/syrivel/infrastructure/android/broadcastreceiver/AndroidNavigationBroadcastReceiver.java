/*
 * Dispatches on the intent's action. A smart-action intent's URI is parsed into a SmartAction from
 * the application's factory and executed; a go-to intent is copied and redirected to PageActivity
 * in a new task; prefixed actions cover home, notes, shortlists, booth view, login, logout,
 * appointments and the agenda. Unmatched actions do nothing. An unknown smart-action verb falls
 * back to an ActivTouch item of that name, and to a do-nothing action when there is none.
 */
package com.syrivel.infrastructure.android.broadcastreceiver;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.syrivel.android.R;
import com.syrivel.atouch.domain.smartaction.SmartAction;
import com.syrivel.atouch.domain.smartaction.SmartActionFactory;
import com.syrivel.atouch.infrastructure.android.ATouchApplication;
import com.syrivel.infrastructure.android.activity.LoginRequestActivity;
import com.syrivel.infrastructure.android.activity.PageActivity;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;
import com.syrivel.infrastructure.android.smartaction.AndroidSmartActionFactory;
import com.syrivel.infrastructure.android.smartaction.VisitorData;
import com.syrivel.infrastructure.android.utils.ActivTouchItem;
import com.syrivel.infrastructure.android.utils.ActivTouchItems;
import com.syrivel.infrastructure.android.view.data.DataType;

/**
 * Carries out smart actions, page requests and the ActivTouch commands sent to it.
 */
public class AndroidNavigationBroadcastReceiver extends BroadcastReceiver {

    /**
     * Every prefixed action below must match exactly, case included.
     */
    private static final String PREFIX = "com.syrivel.android.intent.";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = String.valueOf(intent.getAction());
        if (NavigationIntentFactory.SMART_ACTION.equals(action)) {
            // The cast requires the application context to be the ATouchApplication.
            SmartActionFactory factory = ((ATouchApplication) context.getApplicationContext()).getSmartActionFactory();
            newSmartAction(factory, intent.getStringExtra(NavigationIntentFactory.SMART_ACTION_URI)).execute(context);
        } else if (NavigationIntentFactory.GO_TO.equals(action)) {
            // The copy keeps the incoming extras and data, so PAGE_KEY passes through; setFlags
            // replaces copied flags, and NEW_TASK is needed because a receiver's context is not an
            // Activity.
            context.startActivity(new Intent(intent).setClass(context, PageActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if ((PREFIX + "GO_TO_HOME").equals(action)) {
            AndroidSmartActionFactory.openPage(context, R.string.home_page_id, null, null);
        } else if ((PREFIX + "activ_touch_add_note").equals(action)) {
            ActivTouchItem openNote = ActivTouchItems.get("openNote");
            // The note intent is built for the given entity type with an id parameter, and the
            // note text is added as an extra before firing.
            openNote.fire(context, openNote.buildIntent(context, intent.getStringExtra("activ_touch_note_entity_type"),
                    ActivTouchItems.parameters("id", intent.getStringExtra("activ_touch_note_entity_id")))
                    .putExtra("activ_touch_note_content", intent.getStringExtra("activ_touch_note_content")));
        } else if ((PREFIX + "activ_touch_add_short_list").equals(action)) {
            VisitorData.shortlist(context, intent.getStringExtra("activ_touch_shortlist_entity_type"),
                    intent.getStringExtra("activ_touch_shortlist_entity_id"));
        } else if ((PREFIX + "activ_touch_view_booth").equals(action)) {
            // Opens the map with the booth id as its target parameter.
            context.startActivity(AndroidSmartActionFactory.newMapIntent(context).putExtra(
                    NavigationIntentFactory.TARGET_PARAMETER_VALUE, intent.getStringExtra("activ_touch_view_booth_id")));
        } else if ((PREFIX + "activ_touch_login").equals(action)) {
            // LoginRequestActivity runs the login and closes itself when it ends.
            context.startActivity(new Intent(context, LoginRequestActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if ((PREFIX + "activ_touch_logout").equals(action)) {
            ATouchApplication.createLoginProvider(context).logout();
        } else if ((PREFIX + "activ_touch_add_agenda_appointment").equals(action)) {
            VisitorData.addAppointment(context, intent.getStringExtra("activ_touch_appointment_type"),
                    intent.getStringExtra(NavigationIntentFactory.TARGET_PARAMETER_VALUE),
                    intent.getStringExtra("activ_touch_request_info_date"));
        } else if ((PREFIX + "VIEW_APPOINTMENT").equals(action)) {
            // Opens the appointment page with the EVENT_ID extra and DataType.APPOINTMENT.
            AndroidSmartActionFactory.openPage(context, R.string.appointment_page_id,
                    intent.getStringExtra("EVENT_ID"), DataType.APPOINTMENT);
        } else if ((PREFIX + "VIEW_AGENDA").equals(action)) {
            AndroidSmartActionFactory.openPage(context, R.string.agenda_page_id, null, null);
        }
    }

    /** The URI is split at its first "/" into a verb (any case) and its parameter. */
    static SmartAction newSmartAction(SmartActionFactory factory, String uri) {
        // Example: OpenPage/a/b has its first slash at 8, so the parameter is a/b and the verb
        // openpage, giving newOpenPageAction with a/b; GoToHome has no slash, so the verb is the
        // whole URI and the parameter is empty.
        int slash = uri.indexOf('/');
        String parameter = slash < 0 ? "" : uri.substring(slash + 1);
        String verb = (slash < 0 ? uri : uri.substring(0, slash)).toLowerCase(Locale.US);
        switch (verb) {
            case "openpage": return factory.newOpenPageAction(parameter);
            case "gotohome": return factory.newGoToHomeAction();
            case "openweb": return factory.newOpenWebAction(parameter);
            case "opendial": return factory.newOpenDialAction(parameter);
            case "openmail": return factory.newOpenMailAction(parameter);
            case "openpdf": return factory.newOpenPDFAction(parameter);
            case "exhibitordetail": return factory.newOpenExhibitorAction(parameter);
            case "sessiondetail": return factory.newOpenSessionAction(parameter);
            case "productdetail": return factory.newOpenProductAction(parameter);
            case "articledetail": return factory.newOpenArticleAction(parameter);
            case "notedetail": return factory.newOpenNoteAction(parameter);
            case "speakerdetail": return factory.newSpeakerDetailAction(parameter);
            case "handoutdetail": return factory.newHandoutDetailAction(parameter);
            case "showspecialdetail": return factory.newOpenShowSpecialDetailAction(parameter);
            case "shortlistexhibitor": return factory.newShortListExhibitorAction(parameter);
            case "shortlistsession": return factory.newShortListSessionAction(parameter);
            case "shortlistproduct": return factory.newShortListProductAction(parameter);
            case "unshortlistexhibitor": return factory.newUnShortListExhibitorAction(parameter);
            case "unshortlistsession": return factory.newUnShortListSessionAction(parameter);
            case "unshortlistproduct": return factory.newUnShortListProductAction(parameter);
            case "voteproduct": return factory.newVoteForProductAction(parameter);
            case "voteexhibitor": return factory.newVoteForExhibitorAction(parameter);
            case "routeto": return factory.newRouteTo(parameter);
            case "toast": return factory.newToastAction(parameter);
            case "version": return factory.newPopupVersion();
            case "settings": return factory.newShowSettings();
            case "share": return factory.newShareAction(parameter);
            case "addexhibitortoagenda": return factory.newAddExhibitorToAgenda(parameter);
            case "requestcallback": return factory.newRequestCallback(parameter);
            case "requestappointment": return factory.newRequestAppointment(parameter);
            case "viewbooth": return factory.newViewBooth(parameter);
            case "addsessiontoagenda": return factory.newAddSessionToAgenda(parameter);
            case "help": return factory.newOpenHelp(parameter);
            // The fallback gets the whole original URI, not the lowercased verb, so ActivTouch
            // item names keep their case.
            default: return newActivTouchAction(factory, uri);
        }
    }

    /** A verb naming an ActivTouch item fires it: the text after the first "/" is its main value, the query its parameters. */
    private static SmartAction newActivTouchAction(SmartActionFactory factory, String uri) {
        // The activtouch scheme prefix turns the text into a hierarchical URI, so its path and
        // query parse. Example: item/7?a=b gives the path item/7 once the leading slash is
        // dropped, the item name item, main value 7 and parameters a=b.
        Uri parsed = Uri.parse("activtouch:/" + uri);
        String path = parsed.getPath().substring(1);
        int slash = path.indexOf('/');
        ActivTouchItem item = ActivTouchItems.get(slash < 0 ? path : path.substring(0, slash));
        if (item == null) {
            // Unknown names yield the factory's do-nothing action rather than null.
            return factory.newDoNothingAction();
        }
        // Without a second slash the main value is null.
        String mainValue = slash < 0 ? null : path.substring(slash + 1);
        Map<String, String> parameters = new LinkedHashMap<String, String>();
        // getPath and getQueryParameter decode percent escapes; a name repeated in the query keeps
        // only its first value, and LinkedHashMap keeps the query's order.
        for (String name : parsed.getQueryParameterNames()) {
            parameters.put(name, parsed.getQueryParameter(name));
        }
        return AndroidSmartActionFactory.fire(item, mainValue, parameters);
    }
}
