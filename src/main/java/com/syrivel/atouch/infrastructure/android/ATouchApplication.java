/*
 * A process-wide holder that Android creates before any screen. onCreate builds the
 * statistics-wrapped smart-action factory, starts the login validation service and fills the list
 * adapter register, and all of these stay for the life of the process. Static helpers build login
 * objects from an Activity context without needing the application instance. The Otto bus carries
 * page lifecycle events.
 */
package com.syrivel.atouch.infrastructure.android;

import android.app.Application;
import android.content.Context;

import com.squareup.otto.Bus;
import com.syrivel.android.login.infrastructure.PreferencesLoginDataProvider;
import com.syrivel.android.login.infrastructure.PreferencesLoginResultWriter;
import com.syrivel.android.login.janrainlogin.JanrainLoginProviderFactory;
import com.syrivel.android.login.janrainlogin.JanrainLoginResultWriter;
import com.syrivel.android.statistics.infrastructure.decorator.smartaction.StatisticsSmartActions;
import com.syrivel.android.uicomponents.banner.parsing.BannerViews;
import com.syrivel.android.uicomponents.cells.ui.agenda.AgendaListAdapterFactory;
import com.syrivel.android.uicomponents.cells.ui.note.NoteListAdapterFactory;
import com.syrivel.android.uicomponents.cells.ui.session.SessionListAdapterFactory;
import com.syrivel.atouch.domain.login.LoginProvider;
import com.syrivel.atouch.domain.login.LoginResultWriter;
import com.syrivel.atouch.domain.smartaction.SmartActionFactory;
import com.syrivel.atouch.infrastructure.view.AppDriverViewFactory;
import com.syrivel.atouch.infrastructure.view.datalist.ListAdapterFactoryRegister;
import com.syrivel.infrastructure.android.smartaction.AndroidSmartActionFactory;
import com.syrivel.stubs.LoginValidationService;

/**
 * The application: holds what the app's screens and plug-ins share.
 */
public class ATouchApplication extends Application {

    /**
     * Null until a screen calls setCurrentPageId; nothing here resets it.
     */
    private String currentPageId;
    /**
     * Null before onCreate. Every smart action built through the getter goes through the
     * statistics decorator.
     */
    private SmartActionFactory smartActionFactory;
    /**
     * Created with the instance but empty until onCreate registers the session, note and agenda
     * factories.
     */
    private final ListAdapterFactoryRegister listAdapterFactoryRegister = new ListAdapterFactoryRegister();
    private final Bus bus = new Bus();

    @Override
    public void onCreate() {
        super.onCreate();
        smartActionFactory = StatisticsSmartActions.decorate(new AndroidSmartActionFactory());
        LoginValidationService.start(this);
        // A later registration under the same type and variant replaces an earlier one, because
        // the register keeps one factory per key.
        new SessionListAdapterFactory().register(listAdapterFactoryRegister);
        new NoteListAdapterFactory().register(listAdapterFactoryRegister);
        new AgendaListAdapterFactory().register(listAdapterFactoryRegister);
    }

    @Override
    public void onTerminate() {
        LoginValidationService.stop();
        super.onTerminate();
    }

    public String getCurrentPageId() {
        return currentPageId;
    }

    public void setCurrentPageId(String currentPageId) {
        this.currentPageId = currentPageId;
    }

    public SmartActionFactory getSmartActionFactory() {
        return smartActionFactory;
    }

    /**
     * The sign-in SDK's login provider; the context must be the Activity the login starts from.
     */
    public static LoginProvider createLoginProvider(Context activityContext) {
        // Each call builds a new provider and a new preferences data provider; nothing is cached.
        return new JanrainLoginProviderFactory().createLoginProvider(activityContext, new PreferencesLoginDataProvider(activityContext));
    }

    /**
     * The writer of the login validation answer, which also stores the user's type.
     */
    public static LoginResultWriter createLoginResultWriter() {
        // The preferences writer is the inner writer. The sign-in SDK's writer wraps it and is the
        // one that receives write calls.
        return new JanrainLoginResultWriter().decorate(new PreferencesLoginResultWriter());
    }

    /** The bus on which pages post OnResumeEvent and OnPauseEvent. */
    public Bus getBus() {
        return bus;
    }

    /** The factory that also builds the show banner. */
    public AppDriverViewFactory decorateViewFactory(AppDriverViewFactory factory) {
        // Wraps the factory each time it is called, so passing an already wrapped factory wraps it
        // again.
        return new BannerViews().decorate(factory);
    }

    public ListAdapterFactoryRegister getListAdapterFactoryRegister() {
        return listAdapterFactoryRegister;
    }
}
