/*
 * Stacks decorator adapters around a base DataListAdapter: each add method wraps whatever has been
 * built so far, so the last call made is the outermost layer and its newView and bindView run
 * first. The clickable variants both append "detail" to the type for the navigation base,
 * differing only in whether the row's id or its sherpa_key column ends the URL. build returns the
 * current stack as it is, and later add calls keep wrapping it.
 */
package com.syrivel.android.uicomponents.cells.adapter;

import com.syrivel.atouch.infrastructure.view.datalist.DataListAdapter;

public class DataListAdapterBuilder {

    private DataListAdapter decoratedAdapter;

    public DataListAdapterBuilder(DataListAdapter decoratedAdapter) {
        this.decoratedAdapter = decoratedAdapter;
    }

    public DataListAdapterBuilder addFeaturableAdapter(ListAdapterStyle featuredStyle, ListAdapterStyle standardStyle) {
        decoratedAdapter = new FeaturableListAdapter(featuredStyle, standardStyle, decoratedAdapter);
        return this;
    }

    public DataListAdapterBuilder addFlaggedAdapter() {
        decoratedAdapter = new FlaggedListAdapter(decoratedAdapter);
        return this;
    }

    public DataListAdapterBuilder addShortListedAdapter(String type) {
        decoratedAdapter = new ShortlistableListAdapter(decoratedAdapter, type);
        return this;
    }

    public DataListAdapterBuilder addClickableEntityListAdapter(String type) {
        decoratedAdapter = new ClickableEntityListAdapter(decoratedAdapter, type + "detail", ClickableEntityListAdapter.BY_ID_STRATEGY);
        return this;
    }

    public DataListAdapterBuilder addClickableUserDataEntityListAdapter(String type) {
        decoratedAdapter = new ClickableEntityListAdapter(decoratedAdapter, type + "detail", ClickableEntityListAdapter.BY_SHERPA_KEY_STRATEGY);
        return this;
    }

    public DataListAdapter build() {
        return decoratedAdapter;
    }
}
