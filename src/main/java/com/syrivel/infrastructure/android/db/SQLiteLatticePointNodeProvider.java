/*
 * Loads one floorplan's lattice into memory in the constructor, then answers A* lookups from maps
 * only. Points map each oid to an {x, y} pair. boothPoints maps a booth to its point, and links
 * holds each point's neighbours, which may lie on other floorplans. Reads after construction never
 * touch the database.
 */
package com.syrivel.infrastructure.android.db;

import android.content.Context;
import android.database.Cursor;

import com.syrivel.domain.map.route.astar.AStarUtil;
import com.syrivel.domain.map.route.astar.LatticeNode;
import com.syrivel.domain.map.route.astar.LatticePointNodeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One floorplan's lattice, read from the lattice_point and lattice_link tables.
 */
public class SQLiteLatticePointNodeProvider implements LatticePointNodeProvider {

    /**
     * Value index 0 is x and index 1 is y.
     */
    private final Map<Short, float[]> points = new HashMap<Short, float[]>();
    /**
     * If two points name the same booth, the later row wins; because rows are ordered by oid, that
     * is the higher oid.
     */
    private final Map<String, Short> boothPoints = new HashMap<String, Short>();
    /**
     * Keyed by the oid of a point on this floorplan. Each node names its floorplan and oid, so a
     * link can cross to another floorplan.
     */
    private final Map<Short, List<LatticeNode>> links = new HashMap<Short, List<LatticeNode>>();

    public SQLiteLatticePointNodeProvider(Context context, String floorplanName) {
        Cursor cursor = SQLiteQueryFactory.buildShowDataCursor(context,
                "SELECT oid, x, y, booth_foreign_id FROM lattice_point WHERE floorplan_name = ? ORDER BY oid",
                new String[]{floorplanName});
        try {
            while (cursor.moveToNext()) {
                points.put(cursor.getShort(0), new float[]{cursor.getFloat(1), cursor.getFloat(2)});
                // Only points with a booth id are indexed for booth lookup.
                if (!cursor.isNull(3)) {
                    boothPoints.put(cursor.getString(3), cursor.getShort(0));
                }
            }
        } finally {
            cursor.close();
        }
        // The second half swaps the columns so links stored from other floorplans are walked in
        // reverse, which makes every link two-way. For example, the row (oid 5 on "A", to "B",
        // to_oid 9) gives point 9 a neighbour ("A", 5) when "B" is loaded.
        cursor = SQLiteQueryFactory.buildShowDataCursor(context,
                "SELECT oid, to_floorplan_name, to_oid FROM lattice_link WHERE floorplan_name = ?"
                        + " UNION ALL SELECT to_oid, floorplan_name, oid FROM lattice_link WHERE to_floorplan_name = ?",
                new String[]{floorplanName, floorplanName});
        try {
            while (cursor.moveToNext()) {
                // A point's list is created on its first link, so points without links have no
                // entry.
                if (!links.containsKey(cursor.getShort(0))) {
                    links.put(cursor.getShort(0), new ArrayList<LatticeNode>());
                }
                links.get(cursor.getShort(0)).add(new LatticeNode(cursor.getString(1), cursor.getShort(2)));
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public short getBoothPointOID(String boothForeignID) {
        Short oid = boothPoints.get(boothForeignID);
        // Returns -1 when the booth has no lattice point.
        return oid == null ? -1 : oid;
    }

    @Override
    public float getNodeX(short oid) {
        // Returns -1 for an oid that is not on this floorplan; getNodeY does the same.
        return points.containsKey(oid) ? points.get(oid)[0] : -1;
    }

    @Override
    public float getNodeY(short oid) {
        return points.containsKey(oid) ? points.get(oid)[1] : -1;
    }

    /**
     * Scans every point, so the cost grows with the lattice size. An empty lattice returns -1. On
     * equal distances the smaller oid wins, so the HashMap's order does not matter: points 7 and
     * 3, both at distance 2, give 3.
     */
    @Override
    public short getNearestPointOID(float x, float y) {
        short nearest = -1;
        float nearestDistance = Float.MAX_VALUE;
        for (Map.Entry<Short, float[]> point : points.entrySet()) {
            float distance = AStarUtil.resolveDistanceBetweenPoints(x, y, point.getValue()[0], point.getValue()[1]);
            if (distance < nearestDistance || distance == nearestDistance && point.getKey() < nearest) {
                nearest = point.getKey();
                nearestDistance = distance;
            }
        }
        return nearest;
    }

    @Override
    public List<LatticeNode> getLinkedNodes(short oid) {
        List<LatticeNode> linked = links.get(oid);
        // An unknown or unlinked point gets a new empty list. A known point gets the stored list
        // itself, not a copy.
        return linked == null ? new ArrayList<LatticeNode>() : linked;
    }
}
