package com.syrivel.android.geolocation.manual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.syrivel.android.R;
import com.syrivel.atouch.domain.geolocalization.GeolocationPosition;
import com.syrivel.atouch.domain.geolocalization.GeolocationServiceListener;
import com.syrivel.infrastructure.android.activity.map.BoothListSupport;
import com.syrivel.stubs.SampleShow;

@RunWith(RobolectricTestRunner.class)
public class DefaultLocationServiceTest {

    private Activity activity;
    private GeolocationPosition selected;
    private boolean unreachable;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SampleShow.install(activity);
        new DefaultLocationService(new GeolocationServiceListener() {
            public void onLocationSelected(GeolocationPosition position) {
                selected = position;
            }

            public void onUserLocationUnreachable() {
                unreachable = true;
            }
        }, activity).requestLocation();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickingABoothReportsItsPosition() throws Exception {
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView list = (ListView) picker.findViewById(R.id.exhibitor_list_view);
        BoothListSupport.click(list, "Falcon Drones");
        assertFalse(picker.isShowing());
        for (int i = 0; i < 200 && selected == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(150f, selected.getX(), 0f);
        assertEquals(100f, selected.getY(), 0f);
        assertEquals("hall2", selected.getFloorplan());
        assertFalse(unreachable);
    }

    @Test
    public void backingOutReportsNoLocation() {
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unreachable);
        assertNull(selected);
    }
}
