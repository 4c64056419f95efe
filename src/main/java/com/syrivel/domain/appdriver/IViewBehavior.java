/*
 * apply configures a view from the attributes of its page node.
 */
package com.syrivel.domain.appdriver;

import com.syrivel.infrastructure.plist.XMLNode;

/**
 * A behaviour shared by the views of a page, set up from a node's attributes.
 */
public interface IViewBehavior<T> {

    void apply(T view, XMLNode node);
}
