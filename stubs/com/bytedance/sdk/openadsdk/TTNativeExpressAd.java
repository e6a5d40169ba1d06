package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's express ad (banner, interstitial): renders its placeholder view at the
 * slot's express size in dp; a tap on it stands for the user choosing a dislike reason.
 */
public class TTNativeExpressAd {
    private final View view;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String message, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(View view, AdSlot slot) {
        this.view = view;
        this.slot = slot;
        view.setOnClickListener(v -> {
            if (dislike != null) {
                dislike.onSelected(0, "not interested");
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public void render() {
        float density = view.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (slot.width * density), (int) (slot.height * density)));
        // Rendering succeeds synchronously here; the SDK renders asynchronously and can call
        // onRenderFail.
        listener.onRenderSuccess(view, slot.width, slot.height);
    }

    public void showInteractionExpressAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view, view.getLayoutParams());
        dialog.show();
        Log.d(TTAdSdk.TAG, "show interstitial " + slot.codeId);
    }

    /** A landing-page ad: no app download. */
    public int getInteractionType() {
        return 3;
    }

    /**
     * Ignored here; in the SDK it sets how often a carousel banner rotates.
     */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }
}
