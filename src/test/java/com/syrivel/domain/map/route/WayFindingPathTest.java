/*
 * Checks that the cached way-finding resolver, built over the sample show's SQLite floor plan,
 * returns null rather than a path when the start booth lies off the walkable lattice and the
 * destination is on it.
 */
package com.syrivel.domain.map.route;

import static org.junit.Assert.assertNull;

import com.syrivel.domain.entity.Booth;
import com.syrivel.domain.map.route.query.PathQueryFactory;
import com.syrivel.domain.map.route.resolver.CachedWayFindingPathResolver;
import com.syrivel.infrastructure.android.db.SQLiteFloorplanProvider;
import com.syrivel.stubs.SampleShow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WayFindingPathTest {

    @Test
    public void findsNoWalkFromABoothOffTheLattice() throws Exception {
        // The floor plan provider reads the installed show database, so the show must be installed
        // first.
        SampleShow.install(RuntimeEnvironment.getApplication());
        CachedWayFindingPathResolver resolver = new CachedWayFindingPathResolver(new PathQueryFactory(
                new SQLiteFloorplanProvider(RuntimeEnvironment.getApplication()), null));

        assertNull(resolver.resolve(new Booth("B-X", "X", "hall1", 0, 0, 0, 0), new Booth("B-A4", "A4", "hall1", 0, 0, 0, 0)));
    }
}
