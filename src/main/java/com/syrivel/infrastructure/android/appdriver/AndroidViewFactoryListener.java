/*
 * Decorates views as the app-driver view factory builds them from XML nodes. Each newly created
 * view gets a fixed sequence of item strategies, each reading its settings from the view's node.
 * When a child node joins a group, only the border strategy is applied to the group, using the
 * child's node.
 */
package com.syrivel.infrastructure.android.appdriver;

import android.view.View;

import com.syrivel.domain.appdriver.IViewFactoryListener;
import com.syrivel.domain.view.IView;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.android.appdriver.itemstrategy.OnClickGoToPageBehaviour;
import com.syrivel.infrastructure.android.appdriver.itemstrategy.OnClickOpenLinkBehaviour;
import com.syrivel.infrastructure.android.appdriver.itemstrategy.RenderAsClickableBehaviour;
import com.syrivel.infrastructure.android.appdriver.itemstrategy.ShowBorderStrategy;
import com.syrivel.infrastructure.android.appdriver.itemstrategy.TargetActionStrategy;
import com.syrivel.infrastructure.android.appdriver.itemstrategy.VisibleStrategy;
import com.syrivel.infrastructure.plist.XMLNode;

public class AndroidViewFactoryListener implements IViewFactoryListener<View>
{

    /**
     * Static instances are shared by every listener and every view, so they are reused for every
     * node.
     */
    private static final OnClickGoToPageBehaviour goToPageStrategy = new OnClickGoToPageBehaviour();
    private static final TargetActionStrategy performActionStrategy
            = new TargetActionStrategy();
    private static final VisibleStrategy visibleStrategy
            = new VisibleStrategy();
    private static final RenderAsClickableBehaviour renderAsClickableStrategy
            = new RenderAsClickableBehaviour();
    private static final OnClickOpenLinkBehaviour openLinkStrategy
            = new OnClickOpenLinkBehaviour();
    private static final ShowBorderStrategy showBorderStrategy
            = new ShowBorderStrategy();

    @Override
    public void onViewCreated(IView<View> view, XMLNode node)
    {
        // Applied to every created view in this order: visibility, page navigation, target action,
        // clickable rendering, then link opening.
        view.apply(visibleStrategy, node);
        view.apply(goToPageStrategy, node);
        view.apply(performActionStrategy, node);
        view.apply(renderAsClickableStrategy, node);
        view.apply(openLinkStrategy, node);
    }

    @Override
    public void onChildNodeAddedToGroup(IViewGroup<View> viewGroup, XMLNode childNode)
    {
        // The group receives the child's node rather than its own, so borders follow settings on
        // each child.
        viewGroup.apply(showBorderStrategy, childNode);
    }
}
