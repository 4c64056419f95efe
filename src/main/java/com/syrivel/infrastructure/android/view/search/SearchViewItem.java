/*
 * Builds a text row for a search results page. It first shows the node's title; once the intent
 * extras arrive, it replaces that text with the title and the number of matching rows in the show
 * database. The SQL is found by resource name at construction and is counted by wrapping it in an
 * outer COUNT query.
 */
package com.syrivel.infrastructure.android.view.search;

import java.util.Locale;

import android.app.SearchManager;
import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syrivel.android.R;
import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.domain.event.IEventListenerRegister;
import com.syrivel.domain.view.IView;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.android.appdriver.injection.IntentExtrasAware;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * One search result entry: the node's "title" and how many rows of "sql_req_search_<type>_list"
 * match the search query. The type is named between "searchResult" and "Menu" in the node's
 * "targetRef".
 */
public class SearchViewItem extends TextView implements IView<View>, IntentExtrasAware {

    private final String title;
    private final int searchSqlResId;

    public SearchViewItem(Context context, XMLNode node) {
        super(context);
        // Converts 8 density-independent pixels to pixels: at density 2.0 the padding is 16 on
        // every side.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        title = node.getAttribute("title");
        String targetRef = node.getAttribute("targetRef");
        // For a targetRef of searchResultBoothsMenu, the cut gives Booths, and lower-casing it in
        // the US locale gives booths, so the resource looked up is sql_req_search_booths_list.
        String type = targetRef.substring("searchResult".length(), targetRef.length() - "Menu".length())
                .toLowerCase(Locale.US);
        // getIdentifier returns 0 when no string of that name exists in the package.
        searchSqlResId = getResources().getIdentifier("sql_req_search_" + type + "_list", "string", context.getPackageName());
        setText(title);
    }

    @Override
    public void setIntentExtras(Bundle extras) {
        String query = extras.getString(SearchManager.QUERY);
        long count = DatabaseUtils.longForQuery(SQLiteQueryFactory.openShowDatabase(getContext()),
                "SELECT COUNT(*) FROM (" + getContext().getString(searchSqlResId) + ")", new String[] {"%" + (query == null ? "" : query) + "%"});
        setText(getContext().getString(R.string.page_search_result, title, count));
    }

    @Override
    public void addTo(IViewGroup<View> group) {
        group.add(this);
    }

    @Override
    public void apply(IViewBehavior<View> behavior, XMLNode node) {
        behavior.apply(this, node);
    }

    /**
     * Nothing is registered, because the row changes only when extras are set.
     */
    @Override
    public void register(IEventListenerRegister register) {
    }
}
