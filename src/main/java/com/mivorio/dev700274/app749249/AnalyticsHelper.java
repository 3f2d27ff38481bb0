package com.mivorio.dev700274.app749249;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsHelper {
	private static final String PACKAGE = "com.mivorio.dev700274.app749249";

	/**
	 * Call this method to register a page view for an Activity.
	 * @param analyticsActivityType the activity type sent along with the page view, if not empty
	 */
	public static void sendPageView(String analyticsActivityType) {
		// Nothing is logged unless the same check isSessionActive returns passes; otherwise the
		// call does nothing.
		if (com.flurry.android.a.a()) {
			Map<String, String> params = new HashMap<>();
			params.put("package_name", PACKAGE);
			// Null and empty types are both left out, so the event then carries only the package
			// name.
			if (analyticsActivityType != null && !analyticsActivityType.equals("")) {
				params.put("activity_type", analyticsActivityType);
			}
			com.flurry.android.a.a("page_view", params);
		}
	}

	/**
	 * Returns true if the Flurry session is active; false otherwise.
	 * @return true if the Flurry session is active
	 */
	public static boolean isSessionActive() {
		return com.flurry.android.a.a();
	}

	/**
	 * Ends the Flurry session.
	 */
	public static void endSession() {
		if (com.flurry.android.a.a()) {
			com.flurry.android.a.b();
		}
	}

	/**
	 * Will be logged as event by Flurry.
	 */
	public static void logBannerAd() {
		if (com.flurry.android.a.a()) {
			Map<String, String> params = new HashMap<>();
			params.put("package_name", PACKAGE);
			com.flurry.android.a.a("banner_ad", params);
		}
	}
}
