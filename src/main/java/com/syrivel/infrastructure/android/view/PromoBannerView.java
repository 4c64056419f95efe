/*
 * Rotating header of sponsored banners that is rebuilt on resume when the release folder has
 * changed since the last load. A rebuild clears the children, resolves the slot code from the
 * node's promoId and the launching activity's category extra, shuffles that slot's banners and
 * adds a sponsored header for each banner whose image query succeeds. Flipping starts on resume
 * and stops on pause, which needs register to have been called; each animation start loads the
 * shown image and records a banner view, and each animation end disposes the child shown before.
 */
package com.syrivel.infrastructure.android.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.syrivel.android.R;
import com.syrivel.android.core.domain.advertisment.BannerDto;
import com.syrivel.android.core.utils.file.FileUtils;
import com.syrivel.android.database.BannerDataProvider;
import com.syrivel.android.gui.header.HeaderFactory;
import com.syrivel.android.gui.header.view.RotativeHeaderView;
import com.syrivel.android.gui.header.view.ShowHeaderView;
import com.syrivel.atouch.domain.ad.ImageQueryResultStrategy;
import com.syrivel.atouch.domain.ad.ImageResourceProvider;
import com.syrivel.atouch.domain.ad.ImageResourceQueryResult;
import com.syrivel.atouch.domain.resource.DisplayContextProvider;
import com.syrivel.atouch.domain.resource.ImageResource;
import com.syrivel.atouch.infrastructure.android.ATouchApplication;
import com.syrivel.atouch.infrastructure.android.ad.ImageResourceProviderFactory;
import com.syrivel.atouch.infrastructure.android.factory.DisplayContextProviderFactory;
import com.syrivel.atouch.infrastructure.android.statistic.StatisticsFacade;
import com.syrivel.atouch.infrastructure.runtime.PluginFactory;
import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.domain.event.IEventListenerRegister;
import com.syrivel.domain.event.OnPauseEventListener;
import com.syrivel.domain.event.OnResumeEventListener;
import com.syrivel.domain.view.IView;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.android.service.data.EventStatType;
import com.syrivel.infrastructure.plist.XMLNode;

import java.util.Collections;
import java.util.List;

/**
 * Rotating promo banner view.
 * When an animation ends, the previously displayed banner is disposed.
 */
public class PromoBannerView extends RotativeHeaderView implements IView<View>,OnPauseEventListener,OnResumeEventListener{
	/**
	 * Read once from the navigation node; only the slot code derived from it changes between
	 * rebuilds.
	 */
	private final String appDriverPromoId;
	private String promoSlotCode;
	/**
	 * Wall-clock time of the last rebuild, compared in onResume with the release folder's
	 * modification time.
	 */
	private long timeWhenViewHasBeenLoaded;
        /**
         * True from the first animation start; while false, onResume loads the displayed image
         * itself since no animation has done it.
         */
        private boolean animationStarted;
        
	public PromoBannerView(Context context, XMLNode navigationNode) {
		super(context);
		// The flip time resource must hold an integer string, or construction throws
		// NumberFormatException.
		Integer flipInterval = new Integer(context.getString(R.string.header_banner_flip_time));
		setFlipInterval(flipInterval);
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// loadBanners resolves the slot code from this id on each load.
		appDriverPromoId = navigationNode.getAttribute("promoId");
	}
	
	private void loadBanners(final Context context){		
		BannerDataProvider headerProvider = new BannerDataProvider();
				
		final String categoryId = resolveCategoryId(context);
		promoSlotCode = headerProvider.resolvePromoSlotCode(context, appDriverPromoId, categoryId);
		List<BannerDto> headerDtos = headerProvider.findSponsorizedHeaderByPromoSlotCode(context,promoSlotCode);
		// Shuffling gives a new banner order on each rebuild; it needs a list that supports
		// element replacement.
		Collections.shuffle(headerDtos);
		
		ImageResourceProviderFactory imageResourceProviderFactory = PluginFactory.createImageResourceProviderFactory();		
		
		DisplayContextProviderFactory displayContextProviderFactory = new DisplayContextProviderFactory();
		DisplayContextProvider androidScreenContext = displayContextProviderFactory.createScreenContext(context);		
		
		ImageResourceProvider imageProvider = imageResourceProviderFactory.createBannerAdResourceProvider(androidScreenContext, context);
		
		for (final BannerDto bannerDto : headerDtos) {
			// Only successful queries add a child, so children can be fewer than banners: three
			// banners with one failed image give two headers, in shuffled order.
			ImageResourceQueryResult imageResourceQueryResult = imageProvider.queryAdImages(bannerDto.purchasedPromoID);
			
			imageResourceQueryResult.applyOnSuccessfullyResult(new ImageQueryResultStrategy() {
				@Override
				public void processResult(ImageResource imageResource) {
					ShowHeaderView itemHeaderView = HeaderFactory.buildSponsorizedHeader(
							context, imageResource.getImagePath(), bannerDto.purchasedPromoID
							,bannerDto.exhibitorId,bannerDto.smartAction);
					itemHeaderView.addTo(PromoBannerView.this);
				}
			});			
		}		
	}
	
	private String resolveCategoryId(Context context) {
		if (context instanceof Activity){
			Bundle extras = ((Activity) context).getIntent().getExtras();

			if (extras != null){
				// Bundle.getString returns null when the key is absent, so the category id can be
				// null as well as "".
				return extras.getString("targetParameterValue");
			}
		}

		return "";
	}

	@Override
	public void addTo(IViewGroup<View> group) {
		group.add(this);
	}

	@Override
	public void apply(IViewBehavior<View> viewBehavior, XMLNode navigationNode) {
		viewBehavior.apply(this, navigationNode);
	}
	
	@Override
	public void register(IEventListenerRegister eventListenerRegister) {		
		// The casts pick the pause and the resume overload of registerListener.
		eventListenerRegister.registerListener((OnPauseEventListener)this);
		eventListenerRegister.registerListener((OnResumeEventListener)this);
	}	
	
	private void removeAllBanner(){
		removeAllViews();
	}
	
	@Override
	public void onResume() {
		// timeWhenViewHasBeenLoaded is 0 until the first reload. After a reload the banners are
		// rebuilt, the shown one is counted as viewed, and animationStarted is reset so the
		// current image gets loaded.
		if (FileUtils.hasReleaseFolderBeenModifiedSince(getContext(), timeWhenViewHasBeenLoaded)) {
			removeAllBanner();
			loadBanners(getContext());
			timeWhenViewHasBeenLoaded = System.currentTimeMillis();
			animationStarted = false;			
			sendStatistics(getChildAt(getDisplayedChild()));
		}		

		if (!animationStarted)
			loadView(getDisplayedChild());	
		
		// Flipping restarts on every resume, whether or not a rebuild happened; onPause is the
		// only place it stops.
		startFlipping();
	}

	@Override
	public void onPause() {
		stopFlipping();
	}	
	
	private void loadView(int position){		
		// Guards against an empty view or a position past the children, e.g. after a rebuild in
		// which no image query succeeded.
		if(getChildCount() > position){					
			ShowHeaderView currentHeaderView = (ShowHeaderView) getChildAt(position);
			if(currentHeaderView != null){
				currentHeaderView.loadImage(getContext());
			}
		}
	}
	
    @Override
    public void onAnimationStart(Animation animation) {
    	animationStarted = true;
    	// The child coming in is both loaded and counted, so each flip sends one VIEW_BANNER stat
    	// for it.
    	View v = getChildAt(getDisplayedChild());
    	loadView(getDisplayedChild());
    	sendStatistics(v);    		
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        // With three children, showing child 0 disposes child 2 and showing child 2 disposes child
        // 1; a single child is never disposed since it is the one on screen.
        if (getChildCount() > 1) {
            int displayedChild = getDisplayedChild();
            if (displayedChild - 1 < 0) {
                displayedChild = getChildCount() - 1;
            } else {
                displayedChild--;
            }
                        
            ShowHeaderView lastHeaderView = (ShowHeaderView) getChildAt(displayedChild);
            if(lastHeaderView != null){
                lastHeaderView.dispose();
            }
        }
    }       
    
    private void sendStatistics(View view){
    	ShowHeaderView header = (ShowHeaderView)view;
    	// getChildAt gives null when there are no children, which skips the stat, and headers
    	// without a purchased promo id are not counted.
    	if(header != null && header.getPurchasedPromoID() != null){
    		Context context = getContext();
    		ATouchApplication app = (ATouchApplication) context.getApplicationContext();
    		// The stat's source is the application's current page id.
    		String eventFrom = app.getCurrentPageId();

    		StatisticsFacade.sendStat(context, EventStatType.VIEW_BANNER, eventFrom, header.getPurchasedPromoID());
    	}
    }    
}
