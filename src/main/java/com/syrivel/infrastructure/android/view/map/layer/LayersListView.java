/*
 * Shows the layer names as a multiple-choice list and mirrors each layer's visibility in its check
 * mark. A click copies the new check state into the layer and then notifies the listener.
 */
package com.syrivel.infrastructure.android.view.map.layer;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import java.util.ArrayList;
import java.util.List;

/**
 * The layers, checked when visible; a click toggles the layer and tells the listener.
 */
public class LayersListView extends ListView {

    public interface LayersChangedListener {
        void onLayerChange(Layer layer);
    }

    public LayersListView(Context context, final List<Layer> layers, final LayersChangedListener listener) {
        super(context);
        // Names are added in the same order as the layers, so list position i always maps back to
        // layers.get(i).
        List<String> names = new ArrayList<String>();
        for (Layer layer : layers) {
            names.add(layer.getName());
        }
        setChoiceMode(CHOICE_MODE_MULTIPLE);
        setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < layers.size(); i++) {
            // The check marks are set after the adapter is attached, so each row starts in step
            // with its layer's visibility.
            setItemChecked(i, layers.get(i).isVisible());
        }
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Layer layer = layers.get(position);
                // In multiple-choice mode the list toggles the check before it calls this
                // listener, so isItemChecked already gives the new state.
                layer.setVisible(isItemChecked(position));
                listener.onLayerChange(layer);
            }
        });
    }
}
