/*
 * Lazy singleton: the holder class builds the instance on first access.
 */
package com.mivorio.dev700274.app749249;

public final class SharedInstance {
	static final class InstanceHolder {
		public static final SharedInstance INSTANCE = new SharedInstance();
	}

	private SharedInstance() {
	}

}
