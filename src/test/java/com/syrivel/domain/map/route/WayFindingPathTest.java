package com.syrivel.domain.map.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syrivel.domain.entity.Booth;
import com.syrivel.domain.map.route.FloorplanPath.WayFindingPathPointType;
import com.syrivel.domain.map.route.query.PathQueryFactory;
import com.syrivel.domain.map.route.resolver.CachedWayFindingPathResolver;
import com.syrivel.domain.map.utils.PointF;
import com.syrivel.domain.map.utils.Rect;
import com.syrivel.infrastructure.android.db.SQLiteFloorplanProvider;
import com.syrivel.stubs.SampleShow;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WayFindingPathTest {

    private CachedWayFindingPathResolver resolver;

    @Before
    public void setUp() throws Exception {
        SampleShow.install(RuntimeEnvironment.getApplication());
        resolver = new CachedWayFindingPathResolver(new PathQueryFactory(
                new SQLiteFloorplanProvider(RuntimeEnvironment.getApplication()), null));
    }

    private static String points(FloorplanPath path) {
        StringBuilder text = new StringBuilder();
        for (PointF point : path.getPoints()) {
            text.append((int) point.x).append(',').append((int) point.y).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void cutsTheWalkWhereItChangesFloorplan() {
        PathCollection walk = resolver.resolve(new Booth("B-A1", "A1", "hall1", 0, 0, 0, 0), new Booth("B-B1", "B1", "hall2", 0, 0, 0, 0));

        List<FloorplanPath> hall1 = walk.getPathsForFloorplan("hall1");
        assertEquals(1, hall1.size());
        assertEquals("150,100 150,275 450,275 800,275 950,275", points(hall1.get(0)));
        assertEquals(WayFindingPathPointType.START, hall1.get(0).getStartPointType());
        assertEquals(WayFindingPathPointType.WARP_NEXT, hall1.get(0).getEndPointType());
        PathCollection.PathNode second = walk.getFirstPathOnFloorplan("hall2");
        assertEquals("750,275 600,275 400,275 150,275 150,100", points(second.getData()));
        assertEquals(WayFindingPathPointType.WARP_PREVIEW, second.getData().getStartPointType());
        assertEquals(WayFindingPathPointType.END, second.getData().getEndPointType());
        assertEquals("hall1", second.previous().getData().getFloorplanName());
        Rect bounds = second.getData().getBounds();
        assertEquals("150.0 100.0 750.0 275.0", bounds.left + " " + bounds.top + " " + bounds.right + " " + bounds.bottom);
        assertNull(second.next());
        assertNull(walk.getFirstPathOnFloorplan("hall3"));
    }

    @Test
    public void findsNoWalkFromABoothOffTheLattice() {
        assertNull(resolver.resolve(new Booth("B-X", "X", "hall1", 0, 0, 0, 0), new Booth("B-A4", "A4", "hall1", 0, 0, 0, 0)));
    }
}
