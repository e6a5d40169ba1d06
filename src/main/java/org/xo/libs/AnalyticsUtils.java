/*
 * Wraps the UMeng SDK: Init configures it with the activity, an app key and the channel from
 * NativeUtils, and the three level methods pass a level name straight to UMGameAgent.
 */
package org.xo.libs;

import android.app.Activity;

import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

public class AnalyticsUtils {
	
	public static void Init(Activity activity){
		UMConfigure.init(activity, "YOUR_UMENG_APP_KEY", NativeUtils.CHANNEL, 1, null);
	}
	
	public static void startLevel(String levelName){
		UMGameAgent.startLevel(levelName);
	}
	
	public static void finishLevel(String levelName){
		UMGameAgent.finishLevel(levelName);
	}
	
	public static void failLevel(String levelName){
		UMGameAgent.failLevel(levelName);
	}
}
