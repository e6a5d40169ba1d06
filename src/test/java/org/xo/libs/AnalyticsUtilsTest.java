/*
 * Checks that level events reach the analytics agent in call order, after the init line logged
 * while MainActivity started. Only lines tagged UMGameAgent or UMConfigure are compared, so ad and
 * bridge logs cannot disturb the list.
 */
package org.xo.libs;

import static org.junit.Assert.assertEquals;

import com.hj.xznpy.ad.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsUtilsTest {
    @Test
    public void levelEventsReachTheAnalyticsSdk() {
        Robolectric.buildActivity(MainActivity.class).setup();
        AnalyticsUtils.startLevel("level1");
        AnalyticsUtils.finishLevel("level1");
        AnalyticsUtils.failLevel("level2");
        assertEquals(Arrays.asList("init appKey=YOUR_UMENG_APP_KEY channel=" + NativeUtils.CHANNEL,
                "startLevel level1", "finishLevel level1", "failLevel level2"), NativeADUtilsTest.logs("UMGameAgent", "UMConfigure"));
    }
}
