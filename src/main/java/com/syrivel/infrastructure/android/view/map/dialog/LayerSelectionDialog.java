/*
 * Shows an alert whose body is a new LayersListView over the given layers, with the listener
 * passed straight through to it. Layer changes are therefore reported by that view, not by this
 * dialog.
 */
package com.syrivel.infrastructure.android.view.map.dialog;

import android.app.AlertDialog;
import android.content.Context;
import com.syrivel.android.R;
import com.syrivel.common.event.EventBus;
import com.syrivel.domain.map.dialog.Dialog;
import com.syrivel.infrastructure.android.view.map.factory.ViewEventFactory;
import com.syrivel.infrastructure.android.view.map.layer.Layer;
import com.syrivel.infrastructure.android.view.map.layer.LayersListView;
import java.util.List;

/**
 * The meta point layers with a check box each.
 */
public class LayerSelectionDialog implements Dialog {

    private final Context context;
    private final List<Layer> layers;
    private final LayersListView.LayersChangedListener listener;

    public LayerSelectionDialog(EventBus eventBus, ViewEventFactory eventFactory, Context context, List<Layer> layers,
                                LayersListView.LayersChangedListener listener) {
        this.context = context;
        this.layers = layers;
        this.listener = listener;
    }

    @Override
    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.map_action_layers)
                .setView(new LayersListView(context, layers, listener))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
