/*
 * Maps each node's type attribute to one build method of an IViewProvider and leaves building the
 * view to the provider. PageBuilder then walks and attaches whatever comes back.
 */
package com.syrivel.atouch.infrastructure.view;

import android.content.Context;
import android.view.View;

import com.syrivel.domain.appdriver.IViewProvider;
import com.syrivel.domain.view.IView;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * The default view factory: hands each node to the provider's builder for the kind named by its
 * "type" attribute, and unknown kinds to buildUnknownView.
 */
public class ProviderViewFactory implements AppDriverViewFactory {

    private final IViewProvider<View> provider;

    public ProviderViewFactory(IViewProvider<View> provider) {
        this.provider = provider;
    }

    @Override
    public IView newItem(Context context, XMLNode node) {
        // String.valueOf turns a missing attribute into the text "null". That matches no case, so
        // the node falls to the unknown builder instead of the switch throwing
        // NullPointerException.
        switch (String.valueOf(node.getAttribute("type"))) {
            // Matching is exact and case sensitive. The page, items, grid, list, scroll and
            // searchResult builders return groups, whose child nodes PageBuilder walks; the others
            // return leaf views.
            case "page": return provider.buildPage(node);
            case "items": return provider.buildItems(node);
            case "favoriteToolbar": return provider.buildFavoriteToolbarView(node);
            case "dataList": return provider.buildDataListView(node);
            case "feedReader": return provider.buildFeedReaderView(node);
            case "gridCell": return provider.buildGridCellView(node);
            case "grid": return provider.buildGridView(node);
            case "image": return provider.buildImageView(node);
            case "list": return provider.buildListView(node);
            case "loginBar": return provider.buildLoginBarView(node);
            case "promoBanner": return provider.buildPromoBannerView(node);
            case "scroll": return provider.buildScrollView(node);
            case "searchResult": return provider.buildSearchResultView(node);
            case "template": return provider.buildTemplateView(node);
            case "text": return provider.buildTextView(node);
            case "changeRoute": return provider.buildChangeRouteView(node);
            case "locationSearch": return provider.buildLocationSearchView(node);
            case "searchBar": return provider.buildSearchBarView(node);
            case "map": return provider.buildMapView(node);
            case "promoTextBanner": return provider.buildPromoTextBannerView(node);
            // PageBuilder skips the node only if buildUnknownView returns
            // IViewProvider.UNKNOWN_VIEW itself.
            default: return provider.buildUnknownView(node);
        }
    }
}
