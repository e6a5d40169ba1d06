package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad SDK's loader: each load answers at once through its listener, with an ad
 * for a non-empty code id and onError for an empty one. No network, no real ads.
 */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    interface ErrorListener {
        void onError(int code, String message);
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();
        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
        void onFullScreenVideoCached();
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
        void onRewardVideoCached();
    }

    /**
     * The timeout is ignored here: the listener is called before this returns, so onTimeout never
     * fires, unlike the SDK, which loads over the network and calls back later.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        if (found(slot, listener)) {
            listener.onSplashAdLoad(new TTSplashAd(placeholder(context, 0xFF2E7D32)));
        }
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (found(slot, listener)) {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(slot));
        }
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (found(slot, listener)) {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
        }
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener, 0xFF1565C0);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener, 0xFF6A1B9A);
    }

    /** Banners and interstitials differ only in their placeholder's colour. */
    private void loadExpressAd(AdSlot slot, NativeExpressAdListener listener, int color) {
        if (found(slot, listener)) {
            listener.onNativeExpressAdLoad(Collections.singletonList(
                    new TTNativeExpressAd(placeholder(context, color), slot)));
        }
    }

    private static boolean found(AdSlot slot, ErrorListener listener) {
        Log.d(TTAdSdk.TAG, "load " + slot.codeId);
        if (TextUtils.isEmpty(slot.codeId)) {
            // Only an empty code id fails here; the SDK can also fail for network or no-fill
            // reasons.
            listener.onError(40004, "empty code id");
            return false;
        }
        return true;
    }

    /** The placeholder art: a solid colour with the word AD in white. */
    private static TextView placeholder(Context context, int color) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(0xFFFFFFFF);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        return view;
    }
}
