package com.syrivel.infrastructure.android.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The ActivTouch items of the app, looked up by command name.
 */
public final class ActivTouchItems {

    private ActivTouchItems() {
    }

    /** The item of the command, or null for an unknown command. */
    public static ActivTouchItem get(String command) {
        switch (command) {
            case "openMail": return ActivTouchItemFactory.createOpenMail();
            case "openWeb": return ActivTouchItemFactory.createOpenWeb();
            case "openPhone": return ActivTouchItemFactory.createOpenPhone();
            case "openPage": return ActivTouchItemFactory.createOpenPage();
            case "goToHome": return ActivTouchItemFactory.createGoToHome();
            case "qrScan": return ActivTouchItemFactory.createQRScan();
            case "searchGlobally": return ActivTouchItemFactory.createSearchGlobally();
            case "addUserNote": return ActivTouchItemFactory.createAddUserNote();
            case "addToShortList": return ActivTouchItemFactory.createAddToShortList();
            case "openNote": return ActivTouchItemFactory.createOpenNote();
            case "viewBooth": return ActivTouchItemFactory.createViewBooth();
            case "mapSetPath": return ActivTouchItemFactory.createMapSetPath();
            case "mapSetStart": return ActivTouchItemFactory.createMapSetStart();
            case "mapSetEnd": return ActivTouchItemFactory.createMapSetEnd();
            case "doLogin": return ActivTouchItemFactory.createDoLogin();
            case "doLogout": return ActivTouchItemFactory.createDoLogout();
            case "addAgendaAppointment": return ActivTouchItemFactory.createAddAgendaAppointment();
            default: return null;
        }
    }

    /** Parameters from name/value pairs. */
    public static Map<String, String> parameters(String... namesAndValues) {
        Map<String, String> parameters = new LinkedHashMap<String, String>();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            parameters.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return parameters;
    }
}
