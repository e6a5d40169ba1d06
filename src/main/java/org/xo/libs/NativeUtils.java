package org.xo.libs;

public class NativeUtils {
	/**
	 * Distribution channel name, reported to the analytics SDK by AnalyticsUtils.Init.
	 */
	public static final String CHANNEL = "official";
}
