/*
 * Four playback states in declared order: Stopped, Preparing, Playing, Paused.
 */
package com.mivorio.dev700274.app749249;

public final class PlaybackStates {
	enum PlaybackState {
		Stopped,
		Preparing,
		Playing,
		Paused,
	}
}
