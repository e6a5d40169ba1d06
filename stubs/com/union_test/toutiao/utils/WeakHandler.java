package com.union_test.toutiao.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Replacement for the ad SDK sample's WeakHandler: a Handler on the main looper that holds its
 * IHandler weakly, so the handler does not keep its owner alive, and hands it each message.
 */
public class WeakHandler extends Handler {
    public interface IHandler {
        void handleMsg(Message msg);
    }

    private final WeakReference<IHandler> handler;

    public WeakHandler(IHandler handler) {
        super(Looper.getMainLooper());
        this.handler = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler target = handler.get();
        if (target != null) {
            target.handleMsg(msg);
        }
    }
}
