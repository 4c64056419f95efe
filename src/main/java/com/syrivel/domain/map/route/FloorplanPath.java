/*
 * One floorplan's stretch of a walk: its ordered points in floorplan coordinates and the kind of
 * each end. PathQuery builds these by cutting an A* result wherever the floorplan changes, and
 * BoothVisit frames one through its bounds.
 */
package com.syrivel.domain.map.route;

import com.syrivel.domain.map.utils.PointF;
import com.syrivel.domain.map.utils.Rect;

import java.io.Serializable;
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
    private final List<PointF> points;
    private final WayFindingPathPointType startPointType;
    private final WayFindingPathPointType endPointType;

    public FloorplanPath(String floorplanName, List<PointF> points,
                         WayFindingPathPointType startPointType, WayFindingPathPointType endPointType) {
        this.floorplanName = floorplanName;
        // The list is kept by reference; PathQuery hands each part a fresh list, so parts never
        // share points.
        this.points = points;
        this.startPointType = startPointType;
        this.endPointType = endPointType;
    }

    public String getFloorplanName() {
        return floorplanName;
    }

    public List<PointF> getPoints() {
        return points;
    }

    /**
     * Both end accessors need at least one point; PathQuery always adds a point before it closes a
     * part.
     */
    public PointF getFirstPoint() {
        return points.get(0);
    }

    public PointF getLastPoint() {
        return points.get(points.size() - 1);
    }

    public WayFindingPathPointType getStartPointType() {
        return startPointType;
    }

    public WayFindingPathPointType getEndPointType() {
        return endPointType;
    }

    /** The smallest rectangle holding every point of this part. */
    public Rect getBounds() {
        // Seeding from the first point, not from extreme values, gives a single-point part a
        // zero-size rectangle at that point. Example: points (2, 5) and (4, 1) give left 2, top 1,
        // right 4, bottom 5.
        PointF first = getFirstPoint();
        Rect bounds = new Rect(first.x, first.y, first.x, first.y);
        for (PointF point : points) {
            bounds.left = Math.min(bounds.left, point.x);
            bounds.top = Math.min(bounds.top, point.y);
            bounds.right = Math.max(bounds.right, point.x);
            bounds.bottom = Math.max(bounds.bottom, point.y);
        }
        return bounds;
    }
}
