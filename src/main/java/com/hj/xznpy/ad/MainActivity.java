package com.hj.xznpy.ad;

import android.app.Activity;
import android.os.Bundle;

import org.xo.libs.AnalyticsUtils;
import org.xo.libs.NativeADUtils;

/**
 * The launcher Activity: starts analytics and the ads before the game's scripts call the bridge.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsUtils.Init(this);
        NativeADUtils.getInstance().initWithActivity(this, "YOUR_APP_ID", "YOUR_BANNER_CODE_ID",
                "YOUR_INTERSTITIAL_CODE_ID", "YOUR_VIDEO_CODE_ID");
    }
}
