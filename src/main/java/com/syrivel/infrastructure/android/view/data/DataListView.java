/*
 * The constructor resolves both SQL string resources from dataType. It then asks the application's
 * adapter factory register for the adapter matching dataType and variant, and gives that adapter a
 * first cursor. setIntentExtras stores the search query, and onResume runs the query again and
 * swaps the adapter's cursor. The list therefore follows both database changes and a newly given
 * query.
 */
package com.syrivel.infrastructure.android.view.data;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.syrivel.atouch.infrastructure.android.ATouchApplication;
import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.domain.event.IEventListenerRegister;
import com.syrivel.domain.event.OnResumeEventListener;
import com.syrivel.domain.view.IView;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.android.appdriver.injection.IntentExtrasAware;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * A page's list of show data (sessions, notes, ...): the rows of the string resource
 * "sql_req_select_<dataType>_list", shown by the list adapter factory registered for the node's
 * dataType and variant, and read again each time the page is shown again. With a search query in
 * the page's extras (read from the page's resume on), the rows of "sql_req_search_<dataType>_list"
 * that match it.
 */
public class DataListView extends FrameLayout implements IView<View>, IntentExtrasAware, OnResumeEventListener {

    private final ListView listView;
    /**
     * Looked up by name at run time; getIdentifier gives 0 when no such string resource exists.
     */
    private final int sqlResId;
    private final int searchSqlResId;
    /**
     * Null when no query was given. On every query it chooses between the select statement and the
     * search statement.
     */
    private String search;

    public DataListView(Context context, XMLNode node) {
        super(context);
        String dataType = node.getAttribute("dataType");
        String variant = node.getAttribute("variant");
        // Example: dataType "session" looks up sql_req_select_session_list.
        sqlResId = getResources().getIdentifier("sql_req_select_" + dataType + "_list", "string", context.getPackageName());
        searchSqlResId = getResources().getIdentifier("sql_req_search_" + dataType + "_list", "string", context.getPackageName());
        listView = new ListView(context);
        listView.setFastScrollEnabled(true);
        listView.setAdapter(((ATouchApplication) context.getApplicationContext()).getListAdapterFactoryRegister()
                .find(dataType, variant == null ? "" : variant).createListAdapter(context, query()));
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private Cursor query() {
        // With search "jazz", the search statement runs with one argument, "%jazz%". Without a
        // search, the select statement runs with no arguments.
        return SQLiteQueryFactory.buildShowDataCursor(getContext(), getContext().getString(search == null ? sqlResId : searchSqlResId),
                search == null ? null : new String[] {"%" + search + "%"});
    }

    @Override
    public void setIntentExtras(Bundle extras) {
        // Extras without SearchManager.QUERY set search back to null.
        search = extras.getString(SearchManager.QUERY);
    }

    @Override
    public void addTo(IViewGroup<View> group) {
        group.add(this);
    }

    @Override
    public void apply(IViewBehavior<View> behavior, XMLNode node) {
        behavior.apply(this, node);
    }

    @Override
    public void register(IEventListenerRegister register) {
        register.registerListener(this);
    }

    /**
     * changeCursor closes the cursor it replaces. The cast assumes the factory built a
     * CursorAdapter.
     */
    @Override
    public void onResume() {
        ((CursorAdapter) listView.getAdapter()).changeCursor(query());
    }
}
