/*
 * Runs the app under Robolectric and prints results instead of asserting them. It reads the
 * content view's first two children as the banner and splash containers, and counts the splash's
 * views before and after its three seconds. It then makes each level and ad call once. Log lines
 * go to stdout, so the stub SDKs' messages show what each call did.
 */
package com.hj.xznpy.ad;

import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.xo.libs.AnalyticsUtils;
import org.xo.libs.NativeADUtils;

/**
 * The start example: launches MainActivity under Robolectric with logs on stdout, then makes once
 * each the bridge calls that the game's scripts make. Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        // setup() runs create, start and resume, so MainActivity.onCreate has already initialised
        // analytics and ads by the time the content view is read.
        ViewGroup content = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(android.R.id.content);
        ViewGroup banner = (ViewGroup) content.getChildAt(0);
        ViewGroup splash = (ViewGroup) content.getChildAt(1);
        System.out.println("splash: " + splash.getChildCount() + " view(s)");
        // Advances the paused main looper three seconds, which runs the stub splash ad's delayed
        // time-over task.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        System.out.println("splash after its time: " + splash.getChildCount() + " view(s)");

        AnalyticsUtils.startLevel("1");
        AnalyticsUtils.finishLevel("1");
        AnalyticsUtils.failLevel("2");
        NativeADUtils.showBannerAD(true);
        print(banner);
        NativeADUtils.showBannerAD(false);
        print(banner);
        NativeADUtils.showNoCooldownInterstitialAD();
        NativeADUtils.showLocalInterstitialAD("YOUR_LOCAL_INTERSTITIAL_CODE_ID");
        NativeADUtils.showInterstitialAD();
        NativeADUtils.showVideoAD();
        NativeADUtils.showCanSkipVideo();
    }

    private static void print(ViewGroup banner) {
        System.out.println("banner: " + banner.getChildCount() + " view(s), "
                + (banner.getVisibility() == View.VISIBLE ? "visible" : "hidden"));
    }
}
