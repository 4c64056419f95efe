/*
 * Writes the search page id into its own intent before PageActivity.onCreate reads PAGE_KEY,
 * replacing any id the intent carried.
 */
package com.syrivel.infrastructure.android.activity;

import android.os.Bundle;

import com.syrivel.android.R;

/**
 * The search page; its views read the query from the SearchManager.QUERY extra.
 */
public class SearchActivity extends PageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(PAGE_KEY, getString(R.string.search_page_id));
        super.onCreate(savedInstanceState);
    }
}
