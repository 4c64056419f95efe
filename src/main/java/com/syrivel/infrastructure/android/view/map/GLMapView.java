/*
 * Keeps the view state the map presenter sets and reads back: floorplan, centre, selected booth,
 * shapes and visible meta point types. It reports floorplan loads and taps to the presenter, and
 * draws the loaded floorplan's booths and shapes. Booths come from the booth provider once per
 * floorplan and are kept in boothsByFloorplan, which drawing and hit tests both use.
 * saveExpensiveObject and loadExpensiveObject carry that cache across recreation, while save and
 * load carry the selection and the centre. listenTo must be called before meta point visibility
 * events reach this view.
 */
package com.syrivel.infrastructure.android.view.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.syrivel.android.R;
import com.syrivel.android.core.settings.SherpaPreferences;
import com.syrivel.common.event.EventBus;
import com.syrivel.domain.entity.Booth;
import com.syrivel.domain.map.event.OnMetapointBecameInvisibleEvent;
import com.syrivel.domain.map.event.OnMetapointBecameVisibleEvent;
import com.syrivel.domain.map.listener.MetapointVisibilityListener;
import com.syrivel.domain.map.presenter.MapViewPresenter;
import com.syrivel.domain.map.provider.IBoothDataProvider;
import com.syrivel.domain.map.shape.Shape;
import com.syrivel.domain.map.utils.IBundle;
import com.syrivel.domain.map.utils.IObjectBundle;
import com.syrivel.domain.map.utils.Rect;
import com.syrivel.domain.map.utils.SerializableFactory;
import com.syrivel.domain.map.view.MapView;
import com.syrivel.infrastructure.android.view.map.shape.GLMapViewShape;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the OpenGL floorplan renderer, which is not rebuilt. It keeps the state the map
 * asks of it (floorplan, centre, selected booth, drawn shapes, visible meta point types),
 * reports floorplan loads and taps to its presenter, and draws a plain background with the booths
 * and shapes as lines and dots, at scale 1 from the floorplan's top left corner. A shape belongs to
 * the floorplan loaded when it was drawn and shows only while that floorplan is loaded.
 */
public class GLMapView extends View implements MapView, MetapointVisibilityListener {

    /**
     * Keys for the selection and the centre in save and load, and for the booth cache in the
     * object bundle.
     */
    private static final String SELECTED_BOOTH_KEY = "glmapview.selected.booth";
    private static final String CENTER_KEY = "glmapview.center";
    private static final String BOOTHS_KEY = "glmapview.booths";

    private final MapViewPresenter presenter;
    private final IBoothDataProvider boothProvider;
    /**
     * Each shape is mapped to the floorplan loaded when it was added, and insertion order is
     * drawing order. Adding a shape again keeps its place but moves it to the current floorplan.
     */
    private final Map<Shape, String> shapes = new LinkedHashMap<Shape, String>();
    /**
     * Seeded from the stored layer filter, then kept in step by the visibility events.
     */
    private final Set<Short> visibleMetapointTypes = new HashSet<Short>();
    private final Paint paint = new Paint();
    /**
     * Maps a floorplan name to its booths and is filled lazily by getBooths. It is not final
     * because loadExpensiveObject swaps in a saved map.
     */
    private HashMap<String, List<Booth>> boothsByFloorplan = new HashMap<String, List<Booth>>();
    /**
     * Null until loadFloorplan. A null floorplan still works as a key in both the booth cache and
     * the shapes map.
     */
    private String floorplan;
    private float centerX;
    private float centerY;
    private String selectedBoothID;

    public GLMapView(Context context, MapViewPresenter presenter, IBoothDataProvider boothProvider) {
        super(context);
        this.presenter = presenter;
        this.boothProvider = boothProvider;
        visibleMetapointTypes.addAll(Arrays.asList(SherpaPreferences.open(context).getStoreLayersFilterID()));
        setBackgroundColor(context.getResources().getColor(R.color.map_background));
        // Set once; onDraw changes only the colour, so booths are drawn as outlines.
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void listenTo(EventBus eventBus) {
        // Until this is called, the visible set changes only through what the constructor read
        // from preferences.
        eventBus.register(OnMetapointBecameVisibleEvent.class, this);
        eventBus.register(OnMetapointBecameInvisibleEvent.class, this);
    }

    @Override
    public void loadFloorplan(String floorplanName) {
        // Set before the presenter hears of the load, so anything it reads from this view during
        // onFloorplanLoaded already sees the new floorplan.
        floorplan = floorplanName;
        invalidate();
        presenter.onFloorplanLoaded(floorplanName);
    }

    @Override
    public void centerMap(float x, float y) {
        centerX = x;
        centerY = y;
        invalidate();
    }

    @Override
    public void focusOnRect(Rect bounds, float screenProportion) {
        // Centres on the rectangle's midpoint: left 10, right 30, top 0 and bottom 40 give (20,
        // 20).
        centerMap((bounds.left + bounds.right) / 2, (bounds.top + bounds.bottom) / 2);
    }

    @Override
    public void focusOnBooth(String boothForeignID) {
        Booth booth = boothProvider.getBoothByForeignID(boothForeignID);
        // An unknown booth ID leaves the centre unchanged.
        if (booth != null) {
            centerMap(booth.getX(), booth.getY());
        }
    }

    @Override
    public void selectBooth(String boothForeignID) {
        selectedBoothID = boothForeignID;
        invalidate();
    }

    @Override
    public void clearBoothSelection() {
        selectedBoothID = null;
        invalidate();
    }

    @Override
    public void save(IBundle output) {
        // The selected booth is written even when it is null, which means no selection.
        output.putString(SELECTED_BOOTH_KEY, selectedBoothID);
        output.putSerializable(CENTER_KEY, new float[]{centerX, centerY});
    }

    @Override
    public void load(IBundle input) {
        // Without the key the current selection stays. With it, even a null value clears the
        // selection.
        if (input.containKey(SELECTED_BOOTH_KEY)) {
            selectedBoothID = input.getString(SELECTED_BOOTH_KEY);
        }
        float[] center = input.getSerializable(CENTER_KEY, new SerializableFactory<float[]>() {
            @Override
            public float[] createDefault() {
                // Without a saved centre, the current one is reused, so the map stays where it is.
                return new float[]{centerX, centerY};
            }
        });
        // Always recentres and redraws, even when the centre has not changed.
        centerMap(center[0], center[1]);
    }

    /** The booths read for hit tests outlive a configuration change, as textures would. */
    @Override
    public void saveExpensiveObject(IObjectBundle output) {
        output.put(BOOTHS_KEY, boothsByFloorplan);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void loadExpensiveObject(IObjectBundle input) {
        // Replaces the cache only when one was saved; otherwise booths are read again on first
        // use.
        if (input.get(BOOTHS_KEY) != null) {
            boothsByFloorplan = (HashMap<String, List<Booth>>) input.get(BOOTHS_KEY);
        }
    }

    @Override
    public void onMetapointBecameVisible(short typeID) {
        visibleMetapointTypes.add(typeID);
        invalidate();
    }

    @Override
    public void onMetapointBecameInvisible(short typeID) {
        visibleMetapointTypes.remove(typeID);
        invalidate();
    }

    public void addShape(Shape shape) {
        // put on a shape already present only updates its floorplan.
        shapes.put(shape, floorplan);
        invalidate();
    }

    public void removeShape(Shape shape) {
        // Removes the shape whatever floorplan it was added on.
        shapes.remove(shape);
        invalidate();
    }

    public List<Shape> getShapes() {
        // A new list on each call. Example: with A added on hall1 and B on hall2, and hall1
        // loaded, the result is [A].
        List<Shape> shown = new ArrayList<Shape>();
        for (Map.Entry<Shape, String> shape : shapes.entrySet()) {
            // TextUtils.equals treats two nulls as equal, so shapes added before any floorplan was
            // loaded show only while none is loaded.
            if (TextUtils.equals(shape.getValue(), floorplan)) {
                shown.add(shape.getKey());
            }
        }
        return shown;
    }

    public String getFloorplan() {
        return floorplan;
    }

    public String getSelectedBoothID() {
        return selectedBoothID;
    }

    public Set<Short> getVisibleMetapointTypes() {
        // The live set, not a copy, so changes made through it change what this view holds.
        return visibleMetapointTypes;
    }

    /** A tap goes to the route's shapes first, then to the booth under it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift of a touch counts. If the presenter reports a shape hit as handled, that
        // ends it; otherwise the first booth containing the point, in provider order, is clicked.
        // Coordinates are view pixels, used as floorplan units at scale 1.
        if (event.getAction() == MotionEvent.ACTION_UP && !presenter.onShapeClicked(event.getX(), event.getY())) {
            for (Booth booth : getBooths()) {
                if (booth.contains(event.getX(), event.getY())) {
                    presenter.onBoothClicked(booth.getForeignID());
                    break;
                }
            }
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this view, up to ACTION_UP.
        return true;
    }

    private List<Booth> getBooths() {
        // The first request for a floorplan asks the provider. Later requests, from drawing and
        // hit tests alike, use the cached list.
        if (!boothsByFloorplan.containsKey(floorplan)) {
            boothsByFloorplan.put(floorplan, boothProvider.getBoothsOnFloorplan(floorplan));
        }
        return boothsByFloorplan.get(floorplan);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Booth booth : getBooths()) {
            // The comparison starts from the booth's side, so a null selection colours every booth
            // dark grey.
            paint.setColor(booth.getForeignID().equals(selectedBoothID) ? Color.RED : Color.DKGRAY);
            // A booth's x and y are its centre: x 100, y 50, width 20 and height 10 draw from (90,
            // 45) to (110, 55).
            canvas.drawRect(booth.getX() - booth.getWidth() / 2, booth.getY() - booth.getHeight() / 2,
                    booth.getX() + booth.getWidth() / 2, booth.getY() + booth.getHeight() / 2, paint);
        }
        for (Shape shape : getShapes()) {
            // Only a GLMapViewShape draws itself here. Other shapes stay in the list but are not
            // painted.
            if (shape instanceof GLMapViewShape) {
                ((GLMapViewShape) shape).drawOn(canvas, paint);
            }
        }
    }
}
