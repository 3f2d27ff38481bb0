package com.mivorio.dev700274.app749249;

import java.util.HashMap;
import java.util.Map;

final class SessionStartListener implements com.flurry.android.b {

	@Override
	public final void a() {
		// The package name is set on its own, then again inside the app_launch params.
		com.flurry.android.a.a("package_name", "com.mivorio.dev700274.app749249");
		Map<String, String> params = new HashMap<>();
		params.put("package_name", "com.mivorio.dev700274.app749249");
		com.flurry.android.a.a("app_launch", params);
	}
}
