/*
 * Builds preconfigured ActivTouchItem descriptions, a fresh object per call, each made by one
 * builder chain on a new instance: an action string (none for the QR scan and callback items), an
 * optional second constructor argument, pairs that link a parameter name to an intent extra key,
 * fixed default extras, launch flags, an intent type and the canonical class name of the receiving
 * component. The methods share no state and can be called in any order. One action string is
 * shared by four agenda items, and BoothSelectionActivity is the receptor of three map items.
 */
package com.syrivel.infrastructure.android.utils;

import android.content.Intent;

import com.syrivel.android.core.infrastructure.qrcode.QRCodeActivity;
import com.syrivel.android.gui.NoteActivity;
import com.syrivel.infrastructure.android.activity.PageActivity;
import com.syrivel.infrastructure.android.activity.SearchActivity;
import com.syrivel.infrastructure.android.activity.agenda.AddRequestCallback;
import com.syrivel.infrastructure.android.activity.map.BoothSelectionActivity;
import com.syrivel.infrastructure.android.broadcastreceiver.AndroidNavigationBroadcastReceiver;
import com.syrivel.infrastructure.android.utils.ActivTouchItem.IntentType;

/**
 * Factory that centralize ActivTouchItem instantiations.
 */
public class ActivTouchItemFactory {
	//Parameters
	public static final String CONFIRMATION_NUMBER = "confirmationNumber";
	/**
	 * CONFIRMATION_NUMBER and ZIP_CODE are the parameter names that createDoLogin pairs with its
	 * two login extra keys, so renaming either changes which parameter reaches those keys.
	 */
	public static final String ZIP_CODE = "zipCode";
	
	static ActivTouchItem createOpenMail(){
		// The mail item is the only one built with the four-argument constructor; "info" is paired
		// with EXTRA_EMAIL, the same key passed as the second constructor argument, while subject
		// and body go to EXTRA_SUBJECT and EXTRA_TEXT under a text/plain type.
		return new ActivTouchItem(Intent.ACTION_SEND, Intent.EXTRA_EMAIL, true, "text/plain")
		.addExtraNamePair("info", Intent.EXTRA_EMAIL)
		.addExtraNamePair("subject", Intent.EXTRA_SUBJECT)
		.addExtraNamePair("body", Intent.EXTRA_TEXT)
		.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
		.setIntentType(IntentType.START_ACTIVITY);
	}
	
	static ActivTouchItem createOpenWeb(){
		return new ActivTouchItem(Intent.ACTION_VIEW)
		.addExtraNamePair("info", "extra_data_name")
		.addExtraNamePair("host", "data_prefix")
		.addDefaultExtra("data_prefix", "http://")
		.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
		.setIntentType(IntentType.START_ACTIVITY);
	}
	
	static ActivTouchItem createOpenPhone(){
		// Uses the same "data_prefix" key as the web item but with "tel:" as default and no host
		// pairing, and unlike the web item it asks for a chooser.
		return new ActivTouchItem(Intent.ACTION_DIAL)
		.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
		.setRequiresChooser(true)
		.addExtraNamePair("info", "extra_data_name")
		.addDefaultExtra("data_prefix", "tel:")
		.setIntentType(IntentType.START_ACTIVITY);
	}
	
	/**
	 * The "id" parameter goes under targetParameterValue, the same key several agenda items use.
	 */
	static ActivTouchItem createOpenPage(){
        // Taken together, the flags keep the page out of the back stack and out of recents, and
        // MULTIPLE_TASK with NEW_TASK lets each opening start in its own task.
        return new ActivTouchItem("com.syrivel.android.intent.GO_TO","PAGE_KEY")
        .setIntentType(IntentType.START_ACTIVITY)
        .addExtraNamePair("id", "targetParameterValue")
        .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_MULTIPLE_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        .setReceptor(PageActivity.class.getCanonicalName());
    }
	
	static ActivTouchItem createGoToHome(){
		// No intent type is set, so this receiver item keeps whatever default ActivTouchItem has,
		// yet it still adds FLAG_ACTIVITY_NEW_TASK.
		return new ActivTouchItem("com.syrivel.android.intent.GO_TO_HOME")
		.setReceptor(AndroidNavigationBroadcastReceiver.class.getCanonicalName())
		.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK);
	}

    static ActivTouchItem createQRScan() {
        // No action is given; the target is picked only by the receptor class name, here the QR
        // code activity.
        return new ActivTouchItem()
        .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
        .setIntentType(IntentType.START_ACTIVITY)
        .setReceptor(QRCodeActivity.class.getCanonicalName());
    }
	
	/**
	 * The same flags are used by the three map items below.
	 */
	static ActivTouchItem createSearchGlobally(){
		// Uses the platform ACTION_SEARCH with the search activity as receptor and maps no
		// parameters.
		return new ActivTouchItem(Intent.ACTION_SEARCH)
		.setIntentType(IntentType.START_ACTIVITY)
		.setReceptor(SearchActivity.class.getCanonicalName())
		.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
	}
	
	static ActivTouchItem createAddUserNote(){
		// The second constructor argument is the note entity type key, and id, date and content
		// each go under their own note key; this item and createGoToHome are the only receiver
		// items that add FLAG_ACTIVITY_NEW_TASK.
		return new ActivTouchItem("com.syrivel.android.intent.activ_touch_add_note",
				"activ_touch_note_entity_type")
		.addExtraNamePair("id", "activ_touch_note_entity_id")
		.addExtraNamePair("date", "activ_touch_note_date")
		.addExtraNamePair("content", "activ_touch_note_content")
		.setReceptor(AndroidNavigationBroadcastReceiver.class.getCanonicalName())
		.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK);
	}
	
	/**
	 * Like most receiver items, this one adds no FLAG_ACTIVITY_NEW_TASK.
	 */
	static ActivTouchItem createAddToShortList(){
		// Maps id, addedBy and info to shortlist keys; it sets no flag and leaves the intent type
		// unset.
		return new ActivTouchItem("com.syrivel.android.intent.activ_touch_add_short_list",
									"activ_touch_shortlist_entity_type")
		.addExtraNamePair("id", "activ_touch_shortlist_entity_id")
		.addExtraNamePair("addedBy", "activ_touch_shortlist_added_by")
		.setReceptor(AndroidNavigationBroadcastReceiver.class.getCanonicalName())
		.addExtraNamePair("info", "activ_touch_shortlist_info");
	}
	
	static ActivTouchItem createOpenNote(){
		// The open-note action carries "NOTE_TYPE" as its second argument and the note id under
		// "ID"; NO_HISTORY drops the note screen from the back stack once it is left.
		return new ActivTouchItem("com.syrivel.android.intent.activ_touch_open_note",
									"NOTE_TYPE")
		.addExtraNamePair("id", "ID")
		.setIntentType(IntentType.START_ACTIVITY)
		.setReceptor(NoteActivity.class.getCanonicalName())
		.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_NEW_TASK);
	}

    static ActivTouchItem createViewBooth() {
        // Passes null as the second constructor argument, as the three map items and the login
        // item do; the booth id is the only mapped parameter.
        return new ActivTouchItem("com.syrivel.android.intent.activ_touch_view_booth",null)
                .setReceptor(AndroidNavigationBroadcastReceiver.class.getCanonicalName())
                .addExtraNamePair("id","activ_touch_view_booth_id");
    }
	
	static ActivTouchItem createMapSetPath(){
		// Both ends of the path come from parameters: idStart and idEnd map to the start and
		// destination keys that createMapSetStart and createMapSetEnd each set alone; in all three
		// map items the default "activ_touch_add_map_type" extra has its own key as value.
		return new ActivTouchItem("com.syrivel.android.intent.activ_touch_set_path", null)
		.addExtraNamePair("idStart", "activ_touch_add_map_booth_start_id")
		.addExtraNamePair("idEnd", "activ_touch_add_map_booth_destination_id")
		.setReceptor(BoothSelectionActivity.class.getCanonicalName())
		.setIntentType(IntentType.START_ACTIVITY)
		.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
		.addDefaultExtra("activ_touch_add_map_type", "activ_touch_add_map_type");
	}
	
	static ActivTouchItem createDoLogin(){
		// The confirmation number goes under "activ_touch_user" and the zip code under
		// "activ_touch_password".
		return new ActivTouchItem("com.syrivel.android.intent.activ_touch_login", null)
		.setReceptor(AndroidNavigationBroadcastReceiver.class.getCanonicalName())
		.addExtraNamePair(CONFIRMATION_NUMBER, "activ_touch_user")
		.addExtraNamePair(ZIP_CODE, "activ_touch_password");

	}
	
	static ActivTouchItem createDoLogout(){
		// Carries only the action and the receiver, with no parameters, flags or defaults.
		return new ActivTouchItem("com.syrivel.android.intent.activ_touch_logout")
		.setReceptor(AndroidNavigationBroadcastReceiver.class.getCanonicalName());
	}
	
	static ActivTouchItem createMapSetEnd(){
		// Maps only the destination booth id, under the same key createMapSetPath uses for idEnd.
		return new ActivTouchItem("com.syrivel.android.intent.activ_touch_set_destination", null)
		.setIntentType(IntentType.START_ACTIVITY)
		.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
		.setReceptor(BoothSelectionActivity.class.getCanonicalName())
		.addExtraNamePair("id", "activ_touch_add_map_booth_destination_id")
		.addDefaultExtra("activ_touch_add_map_type", "activ_touch_add_map_type");
	}
	
	static ActivTouchItem createMapSetStart(){
		// Maps only the start booth id, under the same key createMapSetPath uses for idStart.
		return new ActivTouchItem("com.syrivel.android.intent.activ_touch_map_set_start", null)
		.setIntentType(IntentType.START_ACTIVITY)
		.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
		.setReceptor(BoothSelectionActivity.class.getCanonicalName())
		.addExtraNamePair("id", "activ_touch_add_map_booth_start_id")
		.addDefaultExtra("activ_touch_add_map_type", "activ_touch_add_map_type");

	}
	
	static ActivTouchItem createAddAgendaAppointment(){
		// This generic agenda item takes the appointment type from a "type" parameter, while
		// createAddAgendaExhibitor, createRequestAppointment and createAddAgendaSession fix that
		// key to "1", "2" and "3"; all four share the action, the date key and a go-home default
		// whose value is its own key.
		return new ActivTouchItem("com.syrivel.android.intent.activ_touch_add_agenda_appointment")
		.addExtraNamePair("type","activ_touch_appointment_type")
		.addExtraNamePair("id","targetParameterValue")
		.addExtraNamePair("date","activ_touch_request_info_date")
		.setReceptor(AndroidNavigationBroadcastReceiver.class.getCanonicalName())
		.addDefaultExtra("activ_touch_request_go_home","activ_touch_request_go_home");
	}

    public static ActivTouchItem createRequestCallback() {
        // Like createQRScan it has no action and targets an activity by class name; the id goes
        // under targetParameterValue as in the agenda items, next to callback-specific content,
        // date and go-home keys.
        return new ActivTouchItem()
                .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setIntentType(IntentType.START_ACTIVITY)
                .addExtraNamePair("id", "targetParameterValue")
                .addExtraNamePair("content","activ_touch_callback_info_content")
                .addExtraNamePair("date","activ_touch_callback_info_date")
                .addDefaultExtra("activ_touch_callback_go_home","activ_touch_callback_go_home")
                .setReceptor(AddRequestCallback.class.getCanonicalName());
    }
	
	public static ActivTouchItem createAddAgendaExhibitor(){
		// The fixed type "1" takes the place of the "type" mapping of createAddAgendaAppointment;
		// id and date are mapped as there.
		return new ActivTouchItem("com.syrivel.android.intent.activ_touch_add_agenda_appointment")
		.addDefaultExtra("activ_touch_appointment_type", "1")
		.addExtraNamePair("id","targetParameterValue")
		.addExtraNamePair("date","activ_touch_request_info_date")
		.setReceptor(AndroidNavigationBroadcastReceiver.class.getCanonicalName())
		.addDefaultExtra("activ_touch_request_go_home","activ_touch_request_go_home");
	}
	
	/**
	 * Like createViewAgenda, this one sets BROADCAST_INTENT explicitly.
	 */
	public static ActivTouchItem createViewAgendaAppointment(){
	    // The event id goes under "EVENT_ID" instead of the targetParameterValue key used by the
	    // add items.
	    return new ActivTouchItem("com.syrivel.android.intent.VIEW_APPOINTMENT")
	    .setIntentType(IntentType.BROADCAST_INTENT)
	    .addExtraNamePair("id", "EVENT_ID")
	    .setReceptor(AndroidNavigationBroadcastReceiver.class.getCanonicalName())
	    .addDefaultExtra("activ_touch_request_go_home","activ_touch_request_go_home");
	}
	
	public static ActivTouchItem createViewAgenda(){
	    // Maps no parameters; only the action, the receiver and the go-home default are set.
	    return new ActivTouchItem("com.syrivel.android.intent.VIEW_AGENDA")
	    .setIntentType(IntentType.BROADCAST_INTENT)
	    .setReceptor(AndroidNavigationBroadcastReceiver.class.getCanonicalName())
	    .addDefaultExtra("activ_touch_request_go_home","activ_touch_request_go_home");
	}
	
	public static ActivTouchItem createRequestAppointment(){
		// Same as createAddAgendaExhibitor except that the appointment type is fixed to "2".
		return new ActivTouchItem("com.syrivel.android.intent.activ_touch_add_agenda_appointment")
		.addDefaultExtra("activ_touch_appointment_type", "2")
		.addExtraNamePair("id","targetParameterValue")
		.addExtraNamePair("date","activ_touch_request_info_date")
		.setReceptor(AndroidNavigationBroadcastReceiver.class.getCanonicalName())
		.addDefaultExtra("activ_touch_request_go_home","activ_touch_request_go_home");
	}
	
	public static ActivTouchItem createAddAgendaSession(){
		// Type is fixed to "3", and unlike the other three add-agenda items there is no "id"
		// pairing, so the date is the only value taken from parameters.
		return new ActivTouchItem("com.syrivel.android.intent.activ_touch_add_agenda_appointment")
		.addDefaultExtra("activ_touch_appointment_type", "3")
		.addExtraNamePair("date","activ_touch_request_info_date")
		.setReceptor(AndroidNavigationBroadcastReceiver.class.getCanonicalName())
		.addDefaultExtra("activ_touch_request_go_home","activ_touch_request_go_home");
	}
}
