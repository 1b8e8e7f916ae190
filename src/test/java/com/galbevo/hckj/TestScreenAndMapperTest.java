/*
 * Covers TestActivity and DataBinderMapperImpl. Clicking btn7 posts exactly one notification, and
 * a location fix is shown as a toast of its latitude and longitude after a label, so 30.5 and
 * 120.25 appear as "30.5,120.25". The mapper gathers six dependency mappers, knows no layout tag
 * (getLayoutId gives 0), maps binding id 1 to "act", and returns null for a layout id it does not
 * know.
 */
package com.galbevo.hckj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.amap.api.location.AMapLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestScreenAndMapperTest {

    @Test
    public void testScreenNotifiesAndToastsTheFix() {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        screen.findViewById(R.id.btn7).performClick();
        NotificationManager manager = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.5);
        fix.setLongitude(120.25);
        screen.onLocationChanged(fix);
        assertEquals("经纬度:30.5,120.25", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mapperCollectsTheModulesAndKnowsNoLayout() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        assertEquals(6, mapper.collectDependencies().size());
        assertEquals(0, mapper.getLayoutId("layout/activity_main_0"));
        assertEquals("act", mapper.convertBrIdToString(1));
        assertNull(mapper.getDataBinder(null, new View[0], 1));
    }
}
