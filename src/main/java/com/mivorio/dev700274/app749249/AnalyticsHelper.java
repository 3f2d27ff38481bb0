package com.mivorio.dev700274.app749249;

import com.flurry.android.FlurryAgent;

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
		if (FlurryAgent.isSessionActive()) {
			Map<String, String> params = new HashMap<>();
			params.put("package_name", PACKAGE);
			// Null and empty types are both left out, so the event then carries only the package
			// name.
			if (analyticsActivityType != null && !analyticsActivityType.equals("")) {
				params.put("activity_type", analyticsActivityType);
			}
			FlurryAgent.logEvent("page_view", params);
		}
	}

	/**
	 * Returns true if the Flurry session is active; false otherwise.
	 * @return true if the Flurry session is active
	 */
	public static boolean isSessionActive() {
		return FlurryAgent.isSessionActive();
	}

	/**
	 * Ends the Flurry session.
	 */
	public static void endSession() {
		if (FlurryAgent.isSessionActive()) {
			FlurryAgent.onEndSession(MivorioApplication.getInstance());
		}
	}

	/**
	 * Will be logged as event by Flurry.
	 */
	public static void logBannerAd() {
		if (FlurryAgent.isSessionActive()) {
			Map<String, String> params = new HashMap<>();
			params.put("package_name", PACKAGE);
			FlurryAgent.logEvent("banner_ad", params);
		}
	}
}
