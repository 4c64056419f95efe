/*
 * One build method per node kind, and ProviderViewFactory picks which one from the type attribute.
 * Methods that return IViewGroup make containers whose children PageBuilder builds; the others
 * make leaves.
 */
package com.syrivel.domain.appdriver;

import com.syrivel.domain.event.IEventListenerRegister;
import com.syrivel.domain.view.IView;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * Builds the view of each node kind of a page file.
 */
public interface IViewProvider<T> {

    /** The view of a node that builds nothing: it adds, applies and registers nothing. */
    @SuppressWarnings("rawtypes")
    IView UNKNOWN_VIEW = new IView() {
        @Override
        public void addTo(IViewGroup group) {
        }

        @Override
        public void apply(IViewBehavior behavior, XMLNode node) {
        }

        @Override
        public void register(IEventListenerRegister register) {
        }
    };

    IViewGroup<T> buildPage(XMLNode node);

    IViewGroup<T> buildItems(XMLNode node);

    IView<T> buildFavoriteToolbarView(XMLNode node);

    IView<T> buildDataListView(XMLNode node);

    IView<T> buildFeedReaderView(XMLNode node);

    IView<T> buildGridCellView(XMLNode node);

    IViewGroup<T> buildGridView(XMLNode node);

    IView<T> buildImageView(XMLNode node);

    IViewGroup<T> buildListView(XMLNode node);

    IView<T> buildLoginBarView(XMLNode node);

    IView<T> buildPromoBannerView(XMLNode node);

    IViewGroup<T> buildScrollView(XMLNode node);

    IViewGroup<T> buildSearchResultView(XMLNode node);

    IView<T> buildTemplateView(XMLNode node);

    IView<T> buildTextView(XMLNode node);

    Object getContext();

    IView<T> buildChangeRouteView(XMLNode node);

    IView<T> buildLocationSearchView(XMLNode node);

    IView<T> buildSearchBarView(XMLNode node);

    IView<T> buildMapView(XMLNode node);

    IView<T> buildPromoTextBannerView(XMLNode node);

    /**
     * Called for any node whose type attribute matches no other kind, including a missing
     * attribute.
     */
    IView<T> buildUnknownView(XMLNode node);
}
