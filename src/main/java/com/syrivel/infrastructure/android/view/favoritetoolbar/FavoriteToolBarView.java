/*
 * Holds a shortlist star and an add-note button for the entity named by the page's extras.
 * setIntentExtras fixes the entity's type and id, and decides whether the bar and the note button
 * are visible. onResume reads from the show database whether the entity is shortlisted and redraws
 * the star. A tap on the star, once signed in, broadcasts the smart action and flips the local
 * flag without reading the database again. Both click handlers read the type and id fields, so
 * they act on whatever the latest extras gave.
 */
package com.syrivel.infrastructure.android.view.favoritetoolbar;

import java.util.Locale;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syrivel.android.R;
import com.syrivel.android.uicomponents.cells.util.LoginDSL;
import com.syrivel.common.Closure;
import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.domain.entity.userdata.TargetType;
import com.syrivel.domain.event.IEventListenerRegister;
import com.syrivel.domain.event.OnResumeEventListener;
import com.syrivel.domain.view.IView;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.android.appdriver.injection.IntentExtrasAware;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;
import com.syrivel.infrastructure.android.utils.ActivTouchItems;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * The shortlist star of the entity the page shows ("targetParameterValue" of type
 * "DATA_TYPE_KEY"): a tap asks to sign in, then adds it to the shortlist or takes it off through
 * the smart actions. Beside it, "Add a note" fires the addUserNote item for the entity.
 */
public class FavoriteToolBarView extends LinearLayout implements IView<View>, IntentExtrasAware, OnResumeEventListener {

    /**
     * Lowercase form of DATA_TYPE_KEY, so "SESSION" becomes "session"; null when the extra is
     * absent.
     */
    private String type;
    private String id;
    /**
     * Last known state. onResume sets it from the database, and each toggle flips it locally.
     */
    private boolean shortlisted;
    private final Button star;
    private final Button addNote;

    public FavoriteToolBarView(Context context, XMLNode node) {
        super(context);
        star = new Button(context);
        star.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoginDSL().onLoginSuccess(new Closure<Void>() {
                    @Override
                    public void execute(Void aVoid) {
                        // Example: not shortlisted, type "session" and id "42" give
                        // "shortlistsession/42". The flag decides which action is sent.
                        String uri = (shortlisted ? "unshortlist" : "shortlist") + type + "/" + id;
                        getContext().sendBroadcast(NavigationIntentFactory.newSmartActionIntent(uri, getContext()));
                        // The flag flips right after the broadcast, without waiting for any
                        // result. The next onResume replaces it with what the database holds.
                        shortlisted = !shortlisted;
                        showState();
                    }
                }).login(getContext());
            }
        });
        addView(star);
        addNote = new Button(context);
        addNote.setText(R.string.page_add_note);
        addNote.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the entity type and id set by the latest setIntentExtras.
                ActivTouchItems.get("addUserNote").fire(getContext(), type, ActivTouchItems.parameters("id", id));
            }
        });
        addView(addNote);
    }

    @Override
    public void setIntentExtras(Bundle extras) {
        id = extras.getString("targetParameterValue");
        String dataType = extras.getString("DATA_TYPE_KEY");
        // Locale.US keeps the lowercasing the same whatever the device language is, for example a
        // Turkish locale's dotless i.
        type = dataType == null ? null : dataType.toLowerCase(Locale.US);
        // Without both id and type, the whole bar is hidden.
        setVisibility(id == null || type == null ? GONE : VISIBLE);
        boolean noteable = false;
        for (TargetType target : TargetType.values()) {
            // A type can take notes when it equals the toString of any TargetType. The loop ORs
            // every comparison, so one match is enough.
            noteable |= target.toString().equals(type);
        }
        addNote.setVisibility(noteable ? VISIBLE : GONE);
    }

    @Override
    public void onResume() {
        // Without extras, or before they arrive, the star is not refreshed.
        if (id != null && type != null) {
            // Counts the shortlist rows for this type and id; any count above zero means
            // shortlisted.
            shortlisted = DatabaseUtils.queryNumEntries(SQLiteQueryFactory.openShowDatabase(getContext()), "shortlist",
                    "target_type = ? AND target_id = ?", new String[] {type, id}) > 0;
            showState();
        }
    }

    private void showState() {
        star.setText(shortlisted ? R.string.page_favorite_on : R.string.page_favorite_off);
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
