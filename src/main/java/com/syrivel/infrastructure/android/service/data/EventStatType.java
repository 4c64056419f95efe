/*
 * Lists the visitor action kinds, from notes and banners to routing, shortlisting and sharing.
 */
package com.syrivel.infrastructure.android.service.data;

public enum EventStatType {
    ADD_NOTE,
    REMOVE_NOTE,
    CLICK_BANNER,
    VIEW_BANNER,
    ROUTE_TO,
    SET_LOCATION,
    VIEW_EXHIBITOR_FROM_MAP,
    OPEN_WEB,
    ADD_TO_SHORTLIST,
    REMOVE_FROM_SHORTLIST,
    SHARE_CONTENT
}
