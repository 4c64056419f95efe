/*
 * Group views take children as the platform view type T, not as IView.
 */
package com.syrivel.domain.view;

/**
 * A view built from a page node that holds the views of the node's children.
 */
public interface IViewGroup<T> extends IView<T> {

    void add(T view);
}
