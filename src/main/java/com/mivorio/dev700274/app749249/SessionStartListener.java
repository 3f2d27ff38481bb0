/*
 * Flurry listener that, when a session starts, adds the package name as a session property and
 * logs an app_launch event carrying the same name.
 */
package com.mivorio.dev700274.app749249;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

import java.util.HashMap;
import java.util.Map;

final class SessionStartListener implements FlurryAgentListener {

	@Override
	public final void onSessionStarted() {
		FlurryAgent.addSessionProperty("package_name", "com.mivorio.dev700274.app749249");
		Map<String, String> params = new HashMap<>();
		params.put("package_name", "com.mivorio.dev700274.app749249");
		FlurryAgent.logEvent("app_launch", params);
	}
}
