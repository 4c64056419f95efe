/*
 * Maps each kind of view node the app driver asks for to a concrete Android view built on the
 * activity passed in. Favorite toolbars, data lists, templates and search result items have their
 * dependencies filled by IntentExtrasInjector right after construction, and the other views are
 * returned as built. Route change, location search, search bar and promo text banner nodes have no
 * view of their own and go through buildUnknownView. That method returns a search result item when
 * the node's targetRef matches and otherwise the shared UNKNOWN_VIEW.
 */
package com.syrivel.infrastructure.android.appdriver;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.syrivel.domain.appdriver.IViewProvider;
import com.syrivel.domain.view.IView;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.android.appdriver.injection.IntentExtrasInjector;
import com.syrivel.infrastructure.android.view.FeedReaderView;
import com.syrivel.infrastructure.android.view.GridBadgeCellView;
import com.syrivel.infrastructure.android.view.GridCellView;
import com.syrivel.infrastructure.android.view.GridView;
import com.syrivel.infrastructure.android.view.ItemsGroup;
import com.syrivel.infrastructure.android.view.LoginBarView;
import com.syrivel.infrastructure.android.view.PageView;
import com.syrivel.infrastructure.android.view.PromoBannerView;
import com.syrivel.infrastructure.android.view.ScrollView;
import com.syrivel.infrastructure.android.view.data.DataListView;
import com.syrivel.infrastructure.android.view.favoritetoolbar.FavoriteToolBarView;
import com.syrivel.infrastructure.android.view.list.CustomListView;
import com.syrivel.infrastructure.android.view.list.ListItemView;
import com.syrivel.infrastructure.android.view.map.AppDriverMapView;
import com.syrivel.infrastructure.android.view.search.SearchViewItem;
import com.syrivel.infrastructure.android.view.template.TemplateView;
import com.syrivel.infrastructure.plist.XMLNode;

public class AndroidViewProvider implements IViewProvider<View> {

    private Context context;
    /**
     * Bound to the same activity as context, so injected values come from that activity's intent.
     */
    private IntentExtrasInjector injector;

    public AndroidViewProvider(Activity activity) {
        this.injector = new IntentExtrasInjector(activity);
        this.context = activity;
    }

    @Override
    public IViewGroup<View> buildPage(XMLNode node)
    {
        return new PageView(context, node);
    }

    @Override
    public IViewGroup<View> buildItems(XMLNode node)
    {
        // The node is ignored, and the group is built without a context.
        return new ItemsGroup();
    }

    @Override
    public IView<View> buildFavoriteToolbarView(XMLNode node)
    {
        FavoriteToolBarView favoriteToolBarView = new FavoriteToolBarView(context, node);
        // Injection happens after the constructor, so injected values are not yet set while the
        // view is being constructed.
        injector.injectDependencies(favoriteToolBarView);
        return favoriteToolBarView;
    }

    @Override
    public IView<View> buildDataListView(XMLNode node)
    {
        DataListView dataListView = new DataListView(context, node);
        injector.injectDependencies(dataListView);
        return dataListView;
    }

    @Override
    public IView<View> buildFeedReaderView(XMLNode node)
    {
        return new FeedReaderView(context, node);
    }

    @Override
    public IView<View> buildGridCellView(XMLNode node)
    {
        // A node carrying a badgeURL attribute becomes a GridBadgeCellView; without that attribute
        // the node becomes a plain GridCellView.
        return node.hasAttribute("badgeURL")
                ? new GridBadgeCellView(context, node)
                : new GridCellView(context, node);
    }

    @Override
    public IViewGroup<View> buildGridView(XMLNode node)
    {
        return new GridView(context, node);
    }

    @Override
    public IView<View> buildImageView(XMLNode node)
    {
        // Image nodes and text nodes both map to ListItemView.
        return new ListItemView(context, node);
    }

    @Override
    public IViewGroup<View> buildListView(XMLNode node)
    {
        return new CustomListView(context, node);
    }

    @Override
    public IView<View> buildLoginBarView(XMLNode node)
    {
        return new LoginBarView(context, node);
    }

    @Override
    public IView<View> buildPromoBannerView(XMLNode node)
    {
        return new PromoBannerView(context, node);
    }

    @Override
    public IViewGroup<View> buildScrollView(XMLNode node)
    {
        return new ScrollView(context, node);
    }

    @Override
    public IViewGroup<View> buildSearchResultView(XMLNode node)
    {
        // Search results reuse the same list view class as buildListView.
        return new CustomListView(context, node);
    }

    @Override
    public IView<View> buildTemplateView(XMLNode node)
    {
        TemplateView templateView = new TemplateView(context, node);
        injector.injectDependencies(templateView);
        return templateView;
    }

    @Override
    public IView<View> buildTextView(XMLNode node)
    {
        return new ListItemView(context, node);
    }

    @Override
    public Context getContext()
    {
        return context;
    }

    @Override
    public IView<View> buildChangeRouteView(XMLNode node) {
        // No dedicated view exists here, so the node falls through to the targetRef check in
        // buildUnknownView.
        return buildUnknownView(node);
    }

    @Override
    public IView<View> buildLocationSearchView(XMLNode node) {
        return buildUnknownView(node);
    }

    @Override
    public IView<View> buildSearchBarView(XMLNode node) {
        return buildUnknownView(node);
    }

    @Override
    public IView<View> buildMapView(XMLNode node) {
        return new AppDriverMapView(context, node);
    }

    @Override
    public IView<View> buildPromoTextBannerView(XMLNode node) {
        return buildUnknownView(node);
    }

    @Override
    public IView<View> buildUnknownView(XMLNode node)
    {
        String targetRef = node.getAttribute("targetRef");
        // For example, targetRef "searchResultExhibitorMenu" matches, but "searchResult" alone
        // does not end in "Menu", and a missing attribute (null) skips the check.
        if (targetRef != null && targetRef.startsWith("searchResult") && targetRef.endsWith("Menu"))
        {
            return buildSearchResultItemView(node);
        }
        // Inherited through IViewProvider, so every unmatched node gets the same shared instance.
        return UNKNOWN_VIEW;
    }

    private IView<View> buildSearchResultItemView(XMLNode node)
    {
        // Injected the same way as the other views that take dependencies from the intent.
        SearchViewItem searchViewItem = new SearchViewItem(context, node);
        injector.injectDependencies(searchViewItem);
        return searchViewItem;
    }

}
