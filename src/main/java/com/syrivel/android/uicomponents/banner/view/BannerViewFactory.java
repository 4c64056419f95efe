/*
 * Turns a banner XML node into a view. It resolves an optional smart-action URI, loads the banner
 * images, picks a clickable or plain flipper, sets an opaque background colour, and returns the
 * flipper wrapped in a ViewDelegator.
 */
package com.syrivel.android.uicomponents.banner.view;

import android.content.Context;

import com.syrivel.android.uicomponents.ViewDelegator;
import com.syrivel.android.uicomponents.banner.model.ShowBannerCollection;
import com.syrivel.android.uicomponents.banner.model.ShowBannerDao;
import com.syrivel.common.util.StringUtil;
import com.syrivel.domain.view.IView;
import com.syrivel.infrastructure.plist.XMLNode;

public class BannerViewFactory {

    /**
     * The alpha byte set to full opacity; it is added to a six-digit RGB value.
     */
    private static final int NO_ALPHA_IN_HEX = 0xFF000000;

    public IView newShowBanner(Context context, XMLNode node) {
        ShowBannerView showBannerView = newShowBannerView(context, node);
        // "FFFFFF" parses to 0x00FFFFFF, and adding 0xFF000000 gives 0xFFFFFFFF, opaque white. A
        // missing or non-hex attribute throws NumberFormatException. So does an eight-digit value
        // such as "80FFFFFF", because it exceeds the int range.
        int backgroundColor = NO_ALPHA_IN_HEX + Integer.valueOf(node.getAttribute("backgroundColor"), 16);
        showBannerView.setBackgroundColor(backgroundColor);
        return new ViewDelegator(showBannerView);
    }

    private ShowBannerView newShowBannerView(Context context, XMLNode node) {
        String smartActionURI = resolveSmartActionUri(node);
        ShowBannerCollection banners = ShowBannerDao.findShowBanners(context);
        // An empty URI selects the plain banner, so the adapter installs a no-op click listener.
        return StringUtil.isNotNullAndNotEmpty(smartActionURI) ?
                ShowBannerView.newClickableBanner(context, banners, smartActionURI) : ShowBannerView.newBanner(context, banners);
    }

    /**
     * targetRef takes precedence: "abc" becomes "openPage/abc". Otherwise the "smartaction"
     * attribute is used as given. A null or empty result becomes the empty string, so callers
     * never receive null.
     */
    private static String resolveSmartActionUri(XMLNode node) {
        String targetRef = node.getAttribute("targetRef");
        String smartActionUri;
        if(StringUtil.isNotNullAndNotEmpty(targetRef)) {
            smartActionUri = String.format("openPage/%s", targetRef);
        }
        else {
            smartActionUri = node.getAttribute("smartaction");
            if(!StringUtil.isNotNullAndNotEmpty(smartActionUri)) {
                smartActionUri = StringUtil.EMPTY_STRING;
            }
        }
        return smartActionUri;
    }
}
