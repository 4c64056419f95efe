package com.syrivel.infrastructure.android.view.data;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.syrivel.atouch.infrastructure.android.ATouchApplication;
import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.domain.event.IEventListenerRegister;
import com.syrivel.domain.event.OnResumeEventListener;
import com.syrivel.domain.view.IView;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * A page's list of show data (sessions, notes, ...): the rows of the string resource
 * "sql_req_select_<dataType>_list", shown by the list adapter factory registered for the node's
 * dataType and variant, and read again each time the page is shown again.
 */
public class DataListView extends FrameLayout implements IView<View>, OnResumeEventListener {

    private final ListView listView;
    private final int sqlResId;

    public DataListView(Context context, XMLNode node) {
        super(context);
        String dataType = node.getAttribute("dataType");
        String variant = node.getAttribute("variant");
        sqlResId = getResources().getIdentifier("sql_req_select_" + dataType + "_list", "string", context.getPackageName());
        listView = new ListView(context);
        listView.setFastScrollEnabled(true);
        listView.setAdapter(((ATouchApplication) context.getApplicationContext()).getListAdapterFactoryRegister()
                .find(dataType, variant == null ? "" : variant).createListAdapter(context, query()));
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private Cursor query() {
        return SQLiteQueryFactory.buildShowDataCursor(getContext(), getContext().getString(sqlResId), null);
    }

    @Override
    public void addTo(IViewGroup<View> group) {
        group.add(this);
    }

    @Override
    public void apply(IViewBehavior<View> behavior, XMLNode node) {
        behavior.apply(this, node);
    }

    @Override
    public void register(IEventListenerRegister register) {
        register.registerListener((OnResumeEventListener) this);
    }

    @Override
    public void onResume() {
        ((CursorAdapter) listView.getAdapter()).changeCursor(query());
    }
}
