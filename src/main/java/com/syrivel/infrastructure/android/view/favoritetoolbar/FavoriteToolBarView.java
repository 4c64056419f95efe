package com.syrivel.infrastructure.android.view.favoritetoolbar;

import java.util.Locale;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.syrivel.android.R;
import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.domain.event.IEventListenerRegister;
import com.syrivel.domain.event.OnResumeEventListener;
import com.syrivel.domain.view.IView;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.android.appdriver.injection.IntentExtrasAware;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * The shortlist star of the entity the page shows ("targetParameterValue" of type
 * "DATA_TYPE_KEY"): a tap adds it to the shortlist or takes it off through the smart actions.
 */
public class FavoriteToolBarView extends Button implements IView<View>, IntentExtrasAware, OnResumeEventListener {

    private String type;
    private String id;
    private boolean shortlisted;

    public FavoriteToolBarView(Context context, XMLNode node) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String uri = (shortlisted ? "unshortlist" : "shortlist") + type + "/" + id;
                getContext().sendBroadcast(NavigationIntentFactory.newSmartActionIntent(uri, getContext()));
                shortlisted = !shortlisted;
                showState();
            }
        });
    }

    @Override
    public void setIntentExtras(Bundle extras) {
        id = extras.getString("targetParameterValue");
        String dataType = extras.getString("DATA_TYPE_KEY");
        type = dataType == null ? null : dataType.toLowerCase(Locale.US);
        setVisibility(id == null || type == null ? GONE : VISIBLE);
    }

    @Override
    public void onResume() {
        if (id != null && type != null) {
            Cursor cursor = SQLiteQueryFactory.buildShowDataCursor(getContext(),
                    "SELECT 1 FROM shortlist WHERE target_type = ? AND target_id = ?", new String[] {type, id});
            try {
                shortlisted = cursor.moveToFirst();
            } finally {
                cursor.close();
            }
            showState();
        }
    }

    private void showState() {
        setText(shortlisted ? R.string.page_favorite_on : R.string.page_favorite_off);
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
        register.registerListener(this);
    }
}
