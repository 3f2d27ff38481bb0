/*
 * Names the audio event types a broadcast can carry.
 */
package com.mivorio.dev700274.app749249;

public final class AudioEvents {
	enum AudioEventType {
		Paused,
	}
}
