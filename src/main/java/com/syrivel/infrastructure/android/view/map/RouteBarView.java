/*
 * A route-mode bar that turns button taps into events pushed on the bus, and redraws its two
 * labels from route events it receives. The bus reference is set only in listenTo, so the click
 * handlers rely on listenTo having run before any tap. The route size arrives in one event and is
 * cached, so that a later booth-change event can show the step as an index out of that size.
 */
package com.syrivel.infrastructure.android.view.map;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrivel.android.R;
import com.syrivel.common.event.EventBus;
import com.syrivel.domain.entity.Booth;
import com.syrivel.domain.map.event.EventFactory;
import com.syrivel.domain.map.event.OnCurrentNextBoothChangedEvent;
import com.syrivel.domain.map.event.OnRouteSizeChangedEvent;
import com.syrivel.domain.map.listener.CurrentNextBoothChangedListener;
import com.syrivel.domain.map.listener.RouteSizeChangedListener;

/**
 * The bar over the map in route mode: previous, exit and next, the step and the booths it joins.
 */
public class RouteBarView extends LinearLayout implements RouteSizeChangedListener, CurrentNextBoothChangedListener {

    private final TextView stepLabel;
    private final TextView boothsLabel;
    private EventBus eventBus;
    /**
     * The last size received from the route. It stays 0 until the first size event, so a booth
     * change that comes before it shows a step out of 0.
     */
    private int routeSize;

    public RouteBarView(Context context, final EventFactory eventFactory) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(context.getResources().getColor(R.color.route_bar_background));
        // Inflating with this bar as the root attaches the layout's children to the bar, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.map_route_bar, this);
        stepLabel = (TextView) findViewById(R.id.route_bar_step);
        boothsLabel = (TextView) findViewById(R.id.route_bar_booths);
        findViewById(R.id.route_bar_previous).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                eventBus.push(eventFactory.createOnRequestPreviousEvent());
            }
        });
        findViewById(R.id.route_bar_exit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                eventBus.push(eventFactory.createOnChangedToBrowsingModeEvent());
            }
        });
        findViewById(R.id.route_bar_next).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                eventBus.push(eventFactory.createOnRequestNextEvent());
            }
        });
    }

    @Override
    public void listenTo(EventBus eventBus) {
        eventBus.register(OnRouteSizeChangedEvent.class, this);
        eventBus.register(OnCurrentNextBoothChangedEvent.class, this);
        this.eventBus = eventBus;
    }

    @Override
    public void onRouteSizeChanged(int newSize) {
        routeSize = newSize;
    }

    @Override
    public void onCurrentNextBoothChanged(Booth currentBooth, Booth nextBooth, int boothIndex) {
        // The index is shown exactly as received, with no offset, next to the cached size; for
        // example, index 2 on a route of size 5 passes 2 and 5 to the step string.
        stepLabel.setText(getContext().getString(R.string.route_bar_step, boothIndex, routeSize));
        boothsLabel.setText(getContext().getString(R.string.route_bar_booths, currentBooth.getNumber(), nextBooth.getNumber()));
    }
}
