package com.syrivel.atouch.infrastructure.android;

import java.util.ArrayList;
import java.util.List;

import android.app.Application;
import android.content.Context;

import com.squareup.otto.Bus;
import com.syrivel.android.login.infrastructure.PreferencesLoginDataProvider;
import com.syrivel.android.login.infrastructure.PreferencesLoginResultWriter;
import com.syrivel.android.login.janrainlogin.JalnoZaLoginProviderFactory;
import com.syrivel.android.login.janrainlogin.JalnozaLoginResultWriter;
import com.syrivel.android.statistics.infrastructure.decorator.smartaction.StatisticsSmartActions;
import com.syrivel.android.uicomponents.banner.parsing.BannerViews;
import com.syrivel.android.uicomponents.cells.ui.agenda.AgendaListAdapterFactory;
import com.syrivel.android.uicomponents.cells.ui.note.NoteListAdapterFactory;
import com.syrivel.android.uicomponents.cells.ui.session.SessionListAdapterFactory;
import com.syrivel.atouch.domain.login.LoginProvider;
import com.syrivel.atouch.domain.login.LoginProviderFactory;
import com.syrivel.atouch.domain.login.LoginResultWriter;
import com.syrivel.atouch.domain.login.LoginResultWriterDecorator;
import com.syrivel.atouch.domain.smartaction.SmartActionFactory;
import com.syrivel.atouch.infrastructure.view.AppDriverViewFactory;
import com.syrivel.atouch.infrastructure.view.AppDriverViewFactoryDecorator;
import com.syrivel.atouch.infrastructure.view.datalist.ListAdapterFactoryRegister;
import com.syrivel.infrastructure.android.smartaction.AndroidSmartActionFactory;
import com.syrivel.stubs.LoginValidationService;

/**
 * The application: holds what the app's screens and plug-ins share.
 */
public class ATouchApplication extends Application {

    private String currentPageId;
    private SmartActionFactory smartActionFactory;
    private LoginProviderFactory loginProviderFactory;
    private final List<LoginResultWriterDecorator> loginResultWriterDecorators = new ArrayList<LoginResultWriterDecorator>();
    private final ListAdapterFactoryRegister listAdapterFactoryRegister = new ListAdapterFactoryRegister();
    private final Bus bus = new Bus();
    private final List<AppDriverViewFactoryDecorator> viewFactoryDecorators = new ArrayList<AppDriverViewFactoryDecorator>();

    @Override
    public void onCreate() {
        super.onCreate();
        smartActionFactory = StatisticsSmartActions.decorate(new AndroidSmartActionFactory());
        loginProviderFactory = new JalnoZaLoginProviderFactory();
        loginResultWriterDecorators.add(new JalnozaLoginResultWriter());
        LoginValidationService.start(this);
        new SessionListAdapterFactory().register(listAdapterFactoryRegister);
        new NoteListAdapterFactory().register(listAdapterFactoryRegister);
        new AgendaListAdapterFactory().register(listAdapterFactoryRegister);
        viewFactoryDecorators.add(new BannerViews());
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
     * The registered factory's login provider; the context must be the Activity the login starts from.
     */
    public static LoginProvider createLoginProvider(Context activityContext) {
        ATouchApplication application = (ATouchApplication) activityContext.getApplicationContext();
        return application.loginProviderFactory.createLoginProvider(activityContext, new PreferencesLoginDataProvider(activityContext));
    }

    /**
     * The writer of the login validation answer, wrapped by the registered decorators.
     */
    public static LoginResultWriter createLoginResultWriter(Context context) {
        ATouchApplication application = (ATouchApplication) context.getApplicationContext();
        LoginResultWriter writer = new PreferencesLoginResultWriter();
        for (LoginResultWriterDecorator decorator : application.loginResultWriterDecorators) {
            writer = decorator.decorate(writer);
        }
        return writer;
    }

    /** The bus on which pages post OnResumeEvent and OnPauseEvent. */
    public Bus getBus() {
        return bus;
    }

    /** The factory wrapped by each registered decorator, the last registered outermost. */
    public AppDriverViewFactory decorateViewFactory(AppDriverViewFactory factory) {
        for (AppDriverViewFactoryDecorator decorator : viewFactoryDecorators) {
            factory = decorator.decorate(factory);
        }
        return factory;
    }

    public ListAdapterFactoryRegister getListAdapterFactoryRegister() {
        return listAdapterFactoryRegister;
    }
}
