/*
 * Builds a page's view tree depth first. The caller supplies the root view, and the factory turns
 * each child node into a view. Views register bottom up, so a group registers after all its
 * children.
 */
package com.syrivel.atouch.infrastructure.view;

import android.content.Context;
import android.view.View;

import com.syrivel.domain.appdriver.IViewFactoryListener;
import com.syrivel.domain.appdriver.IViewProvider;
import com.syrivel.domain.event.IEventListenerRegister;
import com.syrivel.domain.view.IView;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * Walks a page's nodes: each view is built by the factory, told to the listener, added to its
 * group (the listener is told once its own children are in) and registered for pause and resume.
 */
public class PageBuilder {

    private final Context context;
    private final AppDriverViewFactory factory;
    private final IViewFactoryListener<View> listener;
    private final IEventListenerRegister register;

    public PageBuilder(Context context, AppDriverViewFactory factory, IViewFactoryListener<View> listener,
            IEventListenerRegister register) {
        this.context = context;
        this.factory = factory;
        this.listener = listener;
        this.register = register;
    }

    /** Builds the nodes below the root into its view, which the caller has made. */
    public void build(IView<View> root, XMLNode node) {
        build(root, node, null);
    }

    @SuppressWarnings("unchecked")
    private void build(IView<View> view, XMLNode node, IViewGroup<View> parent) {
        listener.onViewCreated(view, node);
        if (parent != null) {
            view.addTo(parent);
        }
        // Only groups have their child nodes walked; the children of a plain view's node are
        // ignored.
        if (view instanceof IViewGroup) {
            for (XMLNode child : node.getChildren()) {
                IView<View> childView = factory.newItem(context, child);
                // The comparison is by identity, so only the shared UNKNOWN_VIEW constant is
                // skipped. Any other view returned for an unknown kind is still built.
                if (childView != IViewProvider.UNKNOWN_VIEW) {
                    build(childView, child, (IViewGroup<View>) view);
                }
            }
        }
        // Runs after the child's whole subtree is built. For a page holding a list that holds a
        // text, the list hears of the text before the page hears of the list.
        if (parent != null) {
            listener.onChildNodeAddedToGroup(parent, node);
        }
        view.register(register);
    }
}
