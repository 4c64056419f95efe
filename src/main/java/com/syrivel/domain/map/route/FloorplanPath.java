package com.syrivel.domain.map.route;

import com.syrivel.domain.map.utils.PointF;
import com.syrivel.domain.map.utils.Rect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The part of a walk that lies on one floorplan, with the kind of each of its two ends.
 */
public class FloorplanPath implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * START and END are the ends of the whole walk; WARP_NEXT ends a part where the walk goes on
     * on the next part's floorplan, WARP_PREVIEW starts a part that comes from the previous one's.
     */
    public enum WayFindingPathPointType {
        START, END, WARP_NEXT, WARP_PREVIEW
    }

    private final String floorplanName;
    private final float[] xs;
    private final float[] ys;
    private final WayFindingPathPointType startPointType;
    private final WayFindingPathPointType endPointType;

    public FloorplanPath(String floorplanName, List<PointF> points,
                         WayFindingPathPointType startPointType, WayFindingPathPointType endPointType) {
        this.floorplanName = floorplanName;
        this.startPointType = startPointType;
        this.endPointType = endPointType;
        xs = new float[points.size()];
        ys = new float[points.size()];
        for (int i = 0; i < xs.length; i++) {
            xs[i] = points.get(i).x;
            ys[i] = points.get(i).y;
        }
    }

    public String getFloorplanName() {
        return floorplanName;
    }

    public List<PointF> getPoints() {
        List<PointF> points = new ArrayList<PointF>();
        for (int i = 0; i < xs.length; i++) {
            points.add(new PointF(xs[i], ys[i]));
        }
        return points;
    }

    public PointF getFirstPoint() {
        return new PointF(xs[0], ys[0]);
    }

    public PointF getLastPoint() {
        return new PointF(xs[xs.length - 1], ys[ys.length - 1]);
    }

    public WayFindingPathPointType getStartPointType() {
        return startPointType;
    }

    public WayFindingPathPointType getEndPointType() {
        return endPointType;
    }

    /** The smallest rectangle holding every point of this part. */
    public Rect getBounds() {
        Rect bounds = new Rect(xs[0], ys[0], xs[0], ys[0]);
        for (int i = 1; i < xs.length; i++) {
            bounds.left = Math.min(bounds.left, xs[i]);
            bounds.top = Math.min(bounds.top, ys[i]);
            bounds.right = Math.max(bounds.right, xs[i]);
            bounds.bottom = Math.max(bounds.bottom, ys[i]);
        }
        return bounds;
    }
}
