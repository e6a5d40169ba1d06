/*
 * Drives NativeADUtils through a fresh MainActivity per test, so initWithActivity has already run
 * when each test starts. Tests that need an empty code id call initWithActivity again with it. The
 * stub SDKs answer each load at once and log what they do, and results are read from views,
 * dialogs, static fields and ShadowLog.
 */
package org.xo.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hj.xznpy.ad.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** 360 dp at density 3: banners are 360 x 56 dp, interstitials 360 x 540 dp. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class NativeADUtilsTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the messages of logged items whose tag is one of the given tags, in logging order,
     * including lines written while the activity was set up.
     */
    static List<String> logs(String... tags) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (Arrays.asList(tags).contains(item.tag)) {
                lines.add(item.msg);
            }
        }
        return lines;
    }

    private static List<String> evaluated() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    @Test
    public void startInitialisesTheAdsAndCoversTheGameWithASplash() {
        // The stub TTAdSdk.init logs the configured app id and name, so this checks that the
        // app_name resource reached the ad config.
        assertTrue(logs("TTAdSdk").contains("init appId=YOUR_APP_ID appName=" + activity.getString(com.hj.xznpy.ad.R.string.app_name)));
        FrameLayout banner = NativeADUtils.bannerViewContainer;
        assertSame(activity.findViewById(android.R.id.content), banner.getParent());
        assertEquals(Gravity.CENTER | Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(0, banner.getChildCount());
        assertNotNull(NativeADUtils.mttRewardVideoAd);
        assertNotNull(NativeADUtils.mttFullVideoAd);

        FrameLayout splash = NativeADUtils.getInstance().mSplashContainer;
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, splash.getLayoutParams().height);
        assertEquals(1, splash.getChildCount());
        // The stub splash ad posts onAdTimeOver 3000 ms after its listener is set; idling three
        // seconds runs it, after which the splash container is expected to be empty.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(0, splash.getChildCount());
    }

    @Test
    public void bannerShowsHidesAndGoesOnDislike() {
        FrameLayout container = NativeADUtils.bannerViewContainer;
        NativeADUtils.showBannerAD(true);
        assertEquals(View.VISIBLE, container.getVisibility());
        View banner = container.getChildAt(0);
        // The express size is in dp: at density 3, 360 x 56 dp renders as 1080 x 168 px.
        assertEquals(360 * 3, banner.getLayoutParams().width);
        assertEquals(56 * 3, banner.getLayoutParams().height);

        // In the stub, a click on the express view stands for choosing a dislike reason, which is
        // expected to remove the banner.
        banner.performClick();
        assertEquals(0, container.getChildCount());

        NativeADUtils.showBannerAD(true);
        NativeADUtils.showBannerAD(false);
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void emptyBannerIdShowsNoBanner() {
        // With an empty banner code id, the stub loader calls onError instead of delivering an ad,
        // so nothing enters the container.
        NativeADUtils.getInstance().initWithActivity(activity, "YOUR_APP_ID", "", "YOUR_INTERSTITIAL_CODE_ID", "YOUR_VIDEO_CODE_ID");
        NativeADUtils.showBannerAD(true);
        assertEquals(0, NativeADUtils.bannerViewContainer.getChildCount());
    }

    @Test
    public void interstitialsShowThemselvesOnceRendered() {
        NativeADUtils.showNoCooldownInterstitialAD();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup content = dialog.findViewById(android.R.id.content);
        // 540 dp at density 3 is 1620 px, the interstitial's rendered height inside the dialog.
        assertEquals(540 * 3, content.getChildAt(0).getLayoutParams().height);

        NativeADUtils.showLocalInterstitialAD("LOCAL_ID");
        NativeADUtils.showInterstitialAD();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        List<String> shown = new ArrayList<>(logs("TTAdSdk"));
        // Keeps only the stub's show lines, dropping load and init lines, so the order of the
        // three interstitials can be compared.
        shown.removeIf(line -> !line.startsWith("show"));
        assertEquals(Arrays.asList("show interstitial YOUR_INTERSTITIAL_CODE_ID", "show interstitial LOCAL_ID",
                "show interstitial YOUR_INTERSTITIAL_CODE_ID"), shown);
    }

    @Test
    public void rewardVideoPlaybackCallsTheGameAndLoadsTheNext() {
        Object played = NativeADUtils.mttRewardVideoAd;
        NativeADUtils.showVideoAD();
        assertEquals(Collections.singletonList("cc.xo.adUtils.showVideoCallBack()"), evaluated());
        assertNotNull(NativeADUtils.mttRewardVideoAd);
        // A different reward ad object after playback shows that another load followed the close.
        assertNotSame(played, NativeADUtils.mttRewardVideoAd);
    }

    @Test
    public void emptyVideoIdTellsTheGameNoVideoToShow() {
        // Clearing the ad loaded during setup keeps the call from using it, so only the reload
        // with the empty id counts.
        NativeADUtils.mttRewardVideoAd = null;
        NativeADUtils.getInstance().initWithActivity(activity, "YOUR_APP_ID", "YOUR_BANNER_CODE_ID", "YOUR_INTERSTITIAL_CODE_ID", "");
        NativeADUtils.showVideoAD();
        assertEquals(Collections.singletonList("cc.xo.adUtils.noVideoToShow()"), evaluated());
    }

    @Test
    public void skippableVideoPlaysWithoutCallingTheGameAndLoadsTheNext() {
        Object played = NativeADUtils.mttFullVideoAd;
        NativeADUtils.showCanSkipVideo();
        assertTrue(logs("TTAdSdk").contains("play full-screen video YOUR_FULLSCREEN_VIDEO_CODE_ID"));
        assertNotNull(NativeADUtils.mttFullVideoAd);
        assertNotSame(played, NativeADUtils.mttFullVideoAd);
        // Unlike the reward video, the skippable video is expected to send no script to the game.
        assertEquals(Collections.emptyList(), evaluated());
    }
}
