/*
 * Resolves a page id, records it on the application, loads that page's XML, takes the title from
 * its title attribute and builds the views. The activity is the listener register handed to
 * PageBuilder; each lifecycle callback runs the registered listeners in order, then posts the
 * matching event on the application bus. A page that fails to load is logged and the activity
 * finishes.
 */
package com.syrivel.infrastructure.android.activity;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.syrivel.android.R;
import com.syrivel.android.core.logger.Logger;
import com.syrivel.atouch.infrastructure.android.ATouchApplication;
import com.syrivel.atouch.infrastructure.android.application.event.OnPauseEvent;
import com.syrivel.atouch.infrastructure.android.application.event.OnResumeEvent;
import com.syrivel.atouch.infrastructure.appdriver.PageLoaderFacade;
import com.syrivel.atouch.infrastructure.view.PageBuilder;
import com.syrivel.atouch.infrastructure.view.ProviderViewFactory;
import com.syrivel.domain.event.IEventListenerRegister;
import com.syrivel.domain.event.OnPauseEventListener;
import com.syrivel.domain.event.OnResumeEventListener;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.android.appdriver.AndroidViewFactoryListener;
import com.syrivel.infrastructure.android.appdriver.AndroidViewProvider;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * A screen built from a page file: the page named by the PAGE_KEY extra, else the home page.
 */
public class PageActivity extends Activity implements IEventListenerRegister {

    public static final String PAGE_KEY = "PAGE_KEY";

    /**
     * Listeners are only added, never removed, and live as long as this activity.
     */
    private final List<OnPauseEventListener> pauseListeners = new ArrayList<OnPauseEventListener>();
    private final List<OnResumeEventListener> resumeListeners = new ArrayList<OnResumeEventListener>();
    private String pageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SearchActivity writes its own id here before this runs.
        pageId = getIntent().getStringExtra(PAGE_KEY);
        if (pageId == null) {
            pageId = getString(R.string.home_page_id);
        }
        // Set again in onResume, since another page may have replaced it while this one was in the
        // background.
        getATouchApplication().setCurrentPageId(pageId);
        XMLNode page;
        try {
            // Any exception ends the screen; the return keeps onBuildView from running without a
            // page.
            page = new PageLoaderFacade(this).loadPageXml(pageId);
        } catch (Exception e) {
            Logger.getLogger().e(PageActivity.class, "cannot load page " + pageId, e);
            finish();
            return;
        }
        setPageTitle(page.getAttribute("title"));
        onBuildView(page);
    }

    /** Builds the page's views and sets them as this screen's content. */
    protected void onBuildView(XMLNode node) {
        AndroidViewProvider provider = new AndroidViewProvider(this);
        // The root group is built first; PageBuilder then builds into it from the same node with
        // the application's decorated view factory.
        IViewGroup<View> page = provider.buildPage(node);
        new PageBuilder(this, getATouchApplication().decorateViewFactory(new ProviderViewFactory(provider)),
                new AndroidViewFactoryListener(), this).build(page, node);
        // The cast requires the group from buildPage to also be an Android View.
        setContentView((View) page);
    }

    protected void setPageTitle(String title) {
        // A missing title shows as empty.
        setTitle(title == null ? "" : title);
    }

    @Override
    public void registerListener(OnPauseEventListener listener) {
        pauseListeners.add(listener);
    }

    @Override
    public void registerListener(OnResumeEventListener listener) {
        resumeListeners.add(listener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getATouchApplication().setCurrentPageId(pageId);
        for (OnResumeEventListener listener : resumeListeners) {
            listener.onResume();
        }
        getATouchApplication().getBus().post(new OnResumeEvent());
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (OnPauseEventListener listener : pauseListeners) {
            listener.onPause();
        }
        getATouchApplication().getBus().post(new OnPauseEvent());
    }

    /**
     * Throws ClassCastException unless the Application is an ATouchApplication.
     */
    private ATouchApplication getATouchApplication() {
        return (ATouchApplication) getApplication();
    }
}
