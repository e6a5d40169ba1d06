/*
 * Drives the bytedance open ad SDK for a Cocos2d-x game. initWithActivity stores the activity and
 * slot ids, starts the SDK, adds a bottom-centred banner container, preloads the full-screen video
 * and, when a video id is given, the reward video, and finally requests a splash ad into a
 * full-screen container. The public static show methods move their work onto the UI thread with
 * runOnUiThread. Preloaded video ads wait in static fields until shown, are then cleared and
 * reloaded. Results go back to the game's JavaScript through callNativeFunction. initWithActivity
 * must run before any show method, because they dereference the activity and the containers.
 */
package org.xo.libs;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.support.annotation.MainThread;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.hj.xznpy.ad.R;
import com.union_test.toutiao.utils.WeakHandler;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The single instance is also the callback target of mHandler, but handleMsg ignores every
 * message, so mHandler is used here only to clear its queue when a splash ad arrives.
 */
public class NativeADUtils implements WeakHandler.IHandler{
    /**
     * Passed as the timeout of the splash request; when it expires, onTimeout clears the splash
     * container.
     */
    private static final int AD_TIME_OUT = 5000;
    /**
     * Slot ids stored by init. They stay empty until then, and an empty video id skips the reward
     * video preload.
     */
    private String appId = "";
    private String interstitialId = "";
    private String videoId="";
    /**
     * Static so that the static loadBanner can read it. An empty value makes showBannerAD do
     * nothing beyond recording the flag.
     */
    private static String bannerId = "";
    private final WeakHandler mHandler = new WeakHandler(this);
    private static final int MSG_GO_MAIN = 1;
    /**
     * Screen width in density-independent pixels, set in initAD. For example, 1080 px at density
     * 3.0 gives 360.
     */
    private static int screenWidth;
    /**
     * Static, so getInstance().activity and activity read the same field; it stays null until init
     * runs.
     */
    private static Activity activity;
    /**
     * Last visibility that showBannerAD asked for. It is read again when a banner finishes
     * rendering, because rendering completes after the request returns.
     */
    static boolean showBannerFlag;
    /**
     * Each preloaded video ad waits here until shown; null means none is ready.
     */
    static TTRewardVideoAd mttRewardVideoAd;
    static TTFullScreenVideoAd mttFullVideoAd;
    static FrameLayout bannerViewContainer;
    static TTNativeExpressAd mttInteractionAd;
    /**
     * Full-screen container used for the splash ad; null until loadSplashAd runs.
     */
    FrameLayout mSplashContainer;
    //Singleton
    private static class ADUtilsHolder{
        /**
         * JVM class initialisation creates this instance once, on the first getInstance call.
         */
        private static NativeADUtils instance = new NativeADUtils();
    }
    public static NativeADUtils getInstance(){
        return ADUtilsHolder.instance;
    }

    //取消冷却时间并显示插屏
    public static void showNoCooldownInterstitialAD() {
        // Before initWithActivity, activity is null and this throws NullPointerException. The
        // interstitial is requested and shown fresh on every call, with no cached ad.
        getInstance().activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLocalInterstitialAD(getInstance().interstitialId);
            }
        });
    }


    /**
     * Order matters: init fills the fields that initAD reads (activity, appId, videoId), and
     * loadSplashAd needs the SDK that initAD starts.
     */
    public void initWithActivity(Activity activity, String appid, String bannerId, String interstitial, String video) {
        init(activity, appid, bannerId, interstitial, video);
        initAD();
        loadSplashAd();
    }

    /**
     * Only assigns fields; calling it again overwrites the static activity and bannerId for every
     * caller.
     */
    private void init(Activity act, String appid, String banner, String interstitial, String video) {
        activity = act;
        appId = appid;
        bannerId = banner;
        interstitialId = interstitial;
        videoId=video;
    }

    private void initAD() {
        // Converts the physical width to dp so banner and interstitial sizes are requested in dp.
        // For example, 720 px at density 2.0 gives 360.
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(localDisplayMetrics);
        int mScreenWidth = localDisplayMetrics.widthPixels;
        float mDensity = localDisplayMetrics.density;
        screenWidth = (int) (mScreenWidth / mDensity);
        // Starts the SDK with the stored appId and the app name from resources. It must come
        // before any createAdNative call below.
        TTAdSdk.init(getInstance().activity,
                new TTAdConfig.Builder()
                        .appId(appId)
                        .useTextureView(false)
                        .appName(getInstance().activity.getString(R.string.app_name))
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        .allowShowPageWhenScreenLock(true)
                        .debug(false)
                        .directDownloadNetworkType(4, 3)
                        .supportMultiProcess(false)
                        .build());
        TTAdManager mTTAdManager = TTAdSdk.getAdManager();
        TTAdNative mTTAdNative = mTTAdManager.createAdNative(activity);
        TTAdSdk.getAdManager().requestPermissionIfNecessary(activity);
        // The banner container wraps its content, is pinned bottom-centre and stays attached.
        // Later banners only swap its child and toggle its visibility.
        FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        adLayoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
        bannerViewContainer = new FrameLayout(getInstance().activity);
        getInstance().activity.addContentView(bannerViewContainer, adLayoutParams);
        // The full-screen video is always preloaded, while the reward video is skipped when
        // videoId is empty.
        if(!"".equalsIgnoreCase(videoId)) {
            loadVideoAD();
        }
        loadFullscreenVideo();
    }

    private void loadSplashAd() {
        // Added after the banner container, so this full-screen layer sits above it in the content
        // view.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mSplashContainer = new FrameLayout(getInstance().activity);
        getInstance().activity.addContentView(mSplashContainer, layoutParams);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("xxx") //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(755, 1280)
                .build();
        //创建TTAdNative对象,用于调用广告请求接口
        TTAdManager adManager = TTAdSdk.getAdManager();
        TTAdNative ttAdNative = adManager.createAdNative(getInstance().activity);
        // The splash request is asynchronous. Every failure or end path calls startGame, which
        // clears the container rather than removing it.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                Log.d("TAG", code + message);
                startGame();
            }

            @MainThread
            @Override
            public void onTimeout() {
                Log.d("TAG", "onTimeout");
                startGame();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("TAG", "开屏广告请求成功");
                // Drops any messages still queued on mHandler once a splash ad arrives.
                mHandler.removeCallbacksAndMessages(null);
                // A null ad returns without calling startGame, so the splash container keeps
                // whatever it held.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View splashView = ad.getSplashView();
                // If the ad has no view, the container is cleared at once instead of waiting for
                // the skip or time-over callbacks.
                if (splashView != null) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(splashView);
                } else {
                    startGame();
                }
                // Skipping and time running out both clear the splash; clicks and impressions are
                // ignored.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        startGame();
                    }

                    @Override
                    public void onAdTimeOver() {
                        startGame();
                    }
                });
            }
        }, AD_TIME_OUT);
    }
    /**
     * Preloads a full-screen video into mttFullVideoAd. On error nothing is stored, so
     * showCanSkipVideo silently does nothing until a later load succeeds.
     */
    private static void loadFullscreenVideo() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_FULLSCREEN_VIDEO_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(1080, 1920)
                .setOrientation(1)   //设置横竖屏
                .build();
        TTAdManager adManager = TTAdSdk.getAdManager();
        TTAdNative ttAdNative = adManager.createAdNative(getInstance().activity);
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

                // Replaces any earlier unshown ad. The listener set below reacts to no event.
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }
                    @Override
                    public void onAdVideoBarClick() {

                    }
                    @Override
                    public void onAdClose() {

                    }
                    @Override
                    public void onVideoComplete() {

                    }
                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });

    }
    /**
     * This only empties mSplashContainer and leaves the container attached. mSplashContainer is
     * null until loadSplashAd has run.
     */
    private void startGame() {
        mSplashContainer.removeAllViews();
    }

    /**
     * Requests an express banner sized screenWidth by screenWidth*100/640 dp with integer
     * division. For example, 360 gives 360 by 56, since 36000/640 is 56.25. Three ads are asked
     * for, but only the first is used.
     */
    private static void loadBanner() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(bannerId) //广告位id
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(screenWidth, screenWidth * 100 / 640)
                .setImageAcceptedSize(640, 150)
                .setAdCount(3)
                .build();

        TTAdManager mTTAdManager = TTAdSdk.getAdManager();
        TTAdNative mTTAdNative = mTTAdManager.createAdNative(activity);
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed request clears the container, so the previous banner disappears as
                // well.
                bannerViewContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null list leaves the container unchanged.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                TTNativeExpressAd mTTAd = ads.get(0);
                // Sets the carousel interval to 30 seconds, given in milliseconds.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                // Rendering is asynchronous; the view is attached only in onRenderSuccess set by
                // bindAdListener.
                mTTAd.render();
            }
        });
    }

    /**
     * On a successful render, the container's child is replaced with the new view and the current
     * showBannerFlag is applied. If a hide was requested while the banner loaded, the banner is
     * attached but stays GONE.
     */
    private static void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {

            }

            @Override
            public void onAdShow(View view, int i) {

            }

            @Override
            public void onRenderFail(View view, String s, int i) {
            }
            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                bannerViewContainer.removeAllViews();
                bannerViewContainer.addView(view);
                if(showBannerFlag){
                    bannerViewContainer.setVisibility(View.VISIBLE);
                }else{
                    bannerViewContainer.setVisibility(View.GONE);
                }
            }
        });
        // Must be bound before the download-type check, because that check returns early for other
        // ads.
        bindDislike(ad);
        // 4: download-type interaction
        if (ad.getInteractionType() != 4){
            // Only download-type ads get the download listener below, and all of its callbacks are
            // empty.
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadPaused(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadFailed(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadFinished(long l, String s, String s1) {

            }

            @Override
            public void onInstalled(String s, String s1) {

            }
        });
    }

    /**
     * Choosing a dislike reason clears the banner. The container keeps its current visibility, so
     * it stays visible but empty.
     */
    private static void bindDislike(TTNativeExpressAd ad) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String s) {
                bannerViewContainer.removeAllViews();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {
            }
        });
    }

    /**
     * The flag is stored before the id check, so a later render still respects it. Showing loads a
     * new banner on every call, while hiding empties the container and sets it GONE.
     */
    public static void showBannerAD(boolean showFlag) {
        showBannerFlag = showFlag;
        if (!"".equalsIgnoreCase(bannerId)) {
            if (showFlag) {
                getInstance().activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
            } else {
                getInstance().activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerViewContainer.removeAllViews();
                        bannerViewContainer.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    public static void showInterstitialAD() {
        showNoCooldownInterstitialAD();
    }

    /**
     * Does not switch threads itself; showNoCooldownInterstitialAD is the caller that moves to the
     * UI thread first.
     */
    public static void showLocalInterstitialAD(String adId){
        loadInteractionAd(adId);
    }

    /**
     * Requests one interstitial sized screenWidth by 1.5 times screenWidth dp. For example, 360
     * gives 360 by 540. The ad is shown as soon as it renders.
     */
    private static void loadInteractionAd(String id) {
        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(getInstance().screenWidth, getInstance().screenWidth * 1.5f)
                .setImageAcceptedSize(600, 900)
                .build();
        TTAdManager mTTAdManager = TTAdSdk.getAdManager();
        TTAdNative mTTAdNative = mTTAdManager.createAdNative(getInstance().activity);

        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // The latest ad is kept in a static; onRenderSuccess shows the ad that rendered.
                mttInteractionAd = ads.get(0);
                bindInteractAdListener(mttInteractionAd);
                mttInteractionAd.render();//调用render开始渲染广告
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * The captured ad is shown over the activity the moment rendering succeeds. Render failures
     * and clicks are ignored.
     */
    private static void bindInteractAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {

            }

            @Override
            public void onAdShow(View view, int i) {

            }

            @Override
            public void onRenderFail(View view, String s, int i) {

            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                ad.showInteractionExpressAd(getInstance().activity);
            }
        });
        // 4: download-type interaction
        if (ad.getInteractionType() != 4) {
            return;
        }
        // Reached only for download-type interstitials, and every callback of this listener is
        // empty.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadPaused(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadFailed(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadFinished(long l, String s, String s1) {

            }

            @Override
            public void onInstalled(String s, String s1) {

            }
        });
    }

    /**
     * The ad is cleared right after showing so it cannot be shown twice, and the next one starts
     * loading at once. With nothing ready, the call does nothing and, unlike showVideoAD, sends
     * the game no notice.
     */
    public static void showCanSkipVideo(){
        getInstance().activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mttFullVideoAd!=null) {
                    mttFullVideoAd.showFullScreenVideoAd(getInstance().activity);
                    mttFullVideoAd = null;
                    loadFullscreenVideo();
                }
            }
        });
    }

    /**
     * Preloads the reward video into mttRewardVideoAd. Load errors are only logged, which leaves
     * the field null, so showVideoAD then reports noVideoToShow.
     */
    private static void loadVideoAD(){
        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getInstance().videoId)
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(1080, 1920)
                .setRewardName("REWARD_VIDEO") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID("REWARD_VIDEO")//用户id
                .setOrientation(1)   //设置横竖屏
                .setMediaExtra("media_extra") //用户透传的信息
                .build();
        //请求广告，调用激励视频广告异步请求接口
        TTAdManager mTTAdManager = TTAdSdk.getAdManager();
        TTAdNative mTTAdNative = mTTAdManager.createAdNative(getInstance().activity);
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("tttt",code+message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // Overwrites any earlier unshown reward ad.
                mttRewardVideoAd = ttRewardVideoAd;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {
                        // The reward callback to the game fires on video completion.
                        // onRewardVerify and onSkippedVideo do nothing, so a skipped video grants
                        // nothing.
                        videoHasPlayed();
                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                Log.e("tttt","onRewardVideoCached");
            }
        });

    }
    /**
     * Either shows the ready reward video, then clears the field and reloads, or tells the game's
     * JavaScript that no video is available.
     */
    public static void showVideoAD(){
        getInstance().activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mttRewardVideoAd!=null) {
                    mttRewardVideoAd.showRewardVideoAd(getInstance().activity);
                    mttRewardVideoAd = null;
                    loadVideoAD();
                }else{
                    callNativeFunction("cc.xo.adUtils.noVideoToShow()");
                }
            }
        });

    }
    private static void videoHasPlayed() {
        callNativeFunction("cc.xo.adUtils.showVideoCallBack()");
    }

    /**
     * The JavaScript engine runs on the Cocos GL thread, so evaluation is queued there rather than
     * run on the calling UI or SDK thread. func is evaluated as a JavaScript expression string.
     */
    private static void callNativeFunction(final String func) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(func);
            }
        });
    }
    /**
     * Required by WeakHandler.IHandler; messages are ignored.
     */
    @Override
    public void handleMsg(Message msg) {
    }
}
