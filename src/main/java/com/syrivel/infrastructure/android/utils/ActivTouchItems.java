/*
 * Maps a command name to its ActivTouchItem by lower-casing it and switching on the known names,
 * and builds the name/value parameter maps that ActivTouchItem.buildIntent takes. Both methods are
 * static and share no state.
 */
package com.syrivel.infrastructure.android.utils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The ActivTouch items of the app, looked up by command name.
 */
public final class ActivTouchItems {

    private ActivTouchItems() {
    }

    /** The item of the command (any case), or null for an unknown command. */
    public static ActivTouchItem get(String command) {
        // Locale.US keeps lower-casing independent of the device locale; under Turkish rules, for
        // example, "I" would become a dotless i and match no case. A null command throws
        // NullPointerException.
        switch (command.toLowerCase(Locale.US)) {
            case "openmail": return ActivTouchItemFactory.createOpenMail();
            case "openweb": return ActivTouchItemFactory.createOpenWeb();
            case "openphone": return ActivTouchItemFactory.createOpenPhone();
            case "openpage": return ActivTouchItemFactory.createOpenPage();
            case "gotohome": return ActivTouchItemFactory.createGoToHome();
            case "qrscan": return ActivTouchItemFactory.createQRScan();
            case "searchglobally": return ActivTouchItemFactory.createSearchGlobally();
            case "addusernote": return ActivTouchItemFactory.createAddUserNote();
            case "addtoshortlist": return ActivTouchItemFactory.createAddToShortList();
            case "opennote": return ActivTouchItemFactory.createOpenNote();
            case "viewbooth": return ActivTouchItemFactory.createViewBooth();
            case "mapsetpath": return ActivTouchItemFactory.createMapSetPath();
            case "mapsetstart": return ActivTouchItemFactory.createMapSetStart();
            case "mapsetend": return ActivTouchItemFactory.createMapSetEnd();
            case "dologin": return ActivTouchItemFactory.createDoLogin();
            case "dologout": return ActivTouchItemFactory.createDoLogout();
            case "addagendaappointment": return ActivTouchItemFactory.createAddAgendaAppointment();
            default: return null;
        }
    }

    /** Parameters from name/value pairs. */
    public static Map<String, String> parameters(String... namesAndValues) {
        Map<String, String> parameters = new LinkedHashMap<String, String>();
        // The i + 1 bound drops a trailing name that has no value, so ("a", "1", "b") gives {a=1}.
        // A repeated name keeps its first position but its last value.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            parameters.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return parameters;
    }
}
