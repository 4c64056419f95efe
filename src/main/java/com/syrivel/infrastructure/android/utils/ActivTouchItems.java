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
        if ("openMail".equals(command)) {
            return ActivTouchItemFactory.createOpenMail();
        } else if ("openWeb".equals(command)) {
            return ActivTouchItemFactory.createOpenWeb();
        } else if ("openPhone".equals(command)) {
            return ActivTouchItemFactory.createOpenPhone();
        } else if ("openPage".equals(command)) {
            return ActivTouchItemFactory.createOpenPage();
        } else if ("goToHome".equals(command)) {
            return ActivTouchItemFactory.createGoToHome();
        } else if ("qrScan".equals(command)) {
            return ActivTouchItemFactory.createQRScan();
        } else if ("searchGlobally".equals(command)) {
            return ActivTouchItemFactory.createSearchGlobally();
        } else if ("addUserNote".equals(command)) {
            return ActivTouchItemFactory.createAddUserNote();
        } else if ("addToShortList".equals(command)) {
            return ActivTouchItemFactory.createAddToShortList();
        } else if ("openNote".equals(command)) {
            return ActivTouchItemFactory.createOpenNote();
        } else if ("viewBooth".equals(command)) {
            return ActivTouchItemFactory.createViewBooth();
        } else if ("mapSetPath".equals(command)) {
            return ActivTouchItemFactory.createMapSetPath();
        } else if ("mapSetStart".equals(command)) {
            return ActivTouchItemFactory.createMapSetStart();
        } else if ("mapSetEnd".equals(command)) {
            return ActivTouchItemFactory.createMapSetEnd();
        } else if ("doLogin".equals(command)) {
            return ActivTouchItemFactory.createDoLogin();
        } else if ("doLogout".equals(command)) {
            return ActivTouchItemFactory.createDoLogout();
        } else if ("addAgendaAppointment".equals(command)) {
            return ActivTouchItemFactory.createAddAgendaAppointment();
        }
        return null;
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
