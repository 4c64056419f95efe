/*
 * Fills a vertical layout with one TextView for each non-null column of a single database row,
 * looked up when the intent extras are delivered. The column list is taken from the page node at
 * construction, while the table and the row id come from the extras.
 */
package com.syrivel.infrastructure.android.view.template;

import java.util.Locale;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.domain.event.IEventListenerRegister;
import com.syrivel.domain.view.IView;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.android.appdriver.injection.IntentExtrasAware;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * The fields (the node's "fields", default "name,description") of the entity the page shows:
 * the row "targetParameterValue" of the table named by "DATA_TYPE_KEY", one line a field.
 */
public class TemplateView extends LinearLayout implements IView<View>, IntentExtrasAware {

    private final String fields;

    public TemplateView(Context context, XMLNode node) {
        super(context);
        setOrientation(VERTICAL);
        // The fields string goes into the SELECT list as written, so it is a comma-separated list
        // of column names.
        fields = node.hasAttribute("fields") ? node.getAttribute("fields") : "name,description";
    }

    @Override
    public void setIntentExtras(Bundle extras) {
        String id = extras.getString("targetParameterValue");
        String type = extras.getString("DATA_TYPE_KEY");
        // Without both extras nothing is queried and the layout stays empty.
        if (id == null || type == null) {
            return;
        }
        // The table name is lower-cased in the US locale so that the result does not depend on the
        // device's language; a type of Booth reads the table booth.
        Cursor cursor = SQLiteQueryFactory.buildShowDataCursor(getContext(),
                "SELECT " + fields + " FROM " + type.toLowerCase(Locale.US) + " WHERE id = ?", new String[] {id});
        try {
            // Only the first row is used; if no row has that id, no views are added.
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Null columns are skipped, so a row with a name but no description shows a
                    // single line.
                    if (!cursor.isNull(i)) {
                        TextView field = new TextView(getContext());
                        field.setText(cursor.getString(i));
                        addView(field);
                    }
                }
            }
        } finally {
            // Closing in finally releases the cursor even when reading a column throws.
            cursor.close();
        }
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
    }
}
