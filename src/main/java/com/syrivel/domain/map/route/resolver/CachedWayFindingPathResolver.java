/*
 * Builds queries through PathQueryFactory and memoises each result in a map keyed by the query's
 * two end nodes, for the resolver's whole lifetime.
 */
package com.syrivel.domain.map.route.resolver;

import com.syrivel.domain.entity.Booth;
import com.syrivel.domain.map.coordinate.MapPosition;
import com.syrivel.domain.map.route.PathCollection;
import com.syrivel.domain.map.route.query.PathQuery;
import com.syrivel.domain.map.route.query.PathQueryFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Resolves walks and keeps each result, so that asking the same walk again costs nothing.
 */
public class CachedWayFindingPathResolver {

    private final PathQueryFactory queryFactory;
    private final Map<PathQuery, PathCollection> cache = new HashMap<PathQuery, PathCollection>();

    public CachedWayFindingPathResolver(PathQueryFactory queryFactory) {
        this.queryFactory = queryFactory;
    }

    /** The walk, or null when an end is off the lattice or no walk joins them. */
    public PathCollection resolve(MapPosition start, MapPosition destination) {
        return resolve(queryFactory.createQuery(start, destination));
    }

    public PathCollection resolve(Booth from, Booth to) {
        return resolve(queryFactory.createQuery(from, to));
    }

    private PathCollection resolve(PathQuery query) {
        // A null query means an end is off the lattice; such requests are never cached.
        if (query == null) {
            return null;
        }
        // Tests containsKey, not for null, so a walk found impossible is cached as null and never
        // searched again; nothing here removes entries.
        if (!cache.containsKey(query)) {
            cache.put(query, query.execute());
        }
        return cache.get(query);
    }
}
