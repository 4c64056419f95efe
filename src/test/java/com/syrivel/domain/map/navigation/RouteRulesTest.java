package com.syrivel.domain.map.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syrivel.domain.entity.Booth;
import com.syrivel.domain.entity.VisitableBooth;
import com.syrivel.domain.map.coordinate.MapPosition;
import com.syrivel.domain.map.model.Route;
import com.syrivel.domain.map.navigation.builder.NearestNextRouteBuilder;
import com.syrivel.domain.map.route.query.PathQueryFactory;
import com.syrivel.domain.map.route.resolver.CachedWayFindingPathResolver;
import com.syrivel.domain.map.utils.MapPositionResolver;
import com.syrivel.domain.map.utils.MemoryBundle;
import com.syrivel.infrastructure.android.db.SQLiteFloorplanProvider;
import com.syrivel.stubs.SampleShow;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouteRulesTest {

    private static final MapPosition AT_A1 = MapPosition.newPosition(150, 100, "hall1");
    private NearestNextRouteBuilder builder;
    @Before
    public void setUp() throws Exception {
        SampleShow.install(RuntimeEnvironment.getApplication());
        MapPositionResolver positions = new MapPositionResolver(RuntimeEnvironment.getApplication());
        builder = new NearestNextRouteBuilder(new CachedWayFindingPathResolver(new PathQueryFactory(
                new SQLiteFloorplanProvider(RuntimeEnvironment.getApplication()), positions)), positions, null);
    }

    private static VisitableBooth booth(String number, String floorplan) {
        return new VisitableBooth(new Booth("B-" + number, number, floorplan, 0, 0, 0, 0), false);
    }

    private static String order(Route route) {
        StringBuilder text = new StringBuilder();
        for (VisitableBooth booth : route.getBooths()) {
            text.append(booth.getNumber()).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void walksToTheNearestBoothNextFromTheVisitorsBooth() {
        List<VisitableBooth> booths = new ArrayList<VisitableBooth>(Arrays.asList(
                booth("B2", "hall2"), booth("A4", "hall1"), booth("A2", "hall1"), booth("A1", "hall1")));

        assertEquals("A1 A2 A4 B2", order(builder.buildRoute(booths, AT_A1)));
        java.util.Collections.reverse(booths);
        assertEquals("A1 A2 A4 B2", order(builder.buildRoute(booths, AT_A1)));
    }

    @Test
    public void aKeptRouteComesBackAtItsStepWithItsVisits() throws Exception {
        Route seed = builder.buildRoute(Arrays.asList(booth("A1", "hall1"), booth("A2", "hall1"), booth("A3", "hall1")), AT_A1);
        MemoryBundle bundle = new MemoryBundle();
        assertSame(seed, bundle.getSerializable("route", Route.newSerializerFactory(seed)));

        seed.getRouteCursor().moveNext();
        seed.getBooths().get(2).setVisited(true);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(seed);
        bundle.putSerializable("route", (Route) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject());
        Route kept = bundle.getSerializable("route", Route.newSerializerFactory(null));

        assertEquals("A1 A3 A2", order(kept));
        assertFalse(kept.getRouteCursor().moveNext());
        assertTrue(kept.getRouteCursor().movePrevious());
        assertTrue(kept.getBooths().get(2).isVisited());
    }
}
