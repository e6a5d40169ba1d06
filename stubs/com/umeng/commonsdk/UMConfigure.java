package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/** Stand-in for the analytics SDK's set-up: keeps the app key and channel and logs them. */
public class UMConfigure {
    static String appKey, channel;

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        Log.d("UMConfigure", "init appKey=" + appKey + " channel=" + channel);
    }
}
