/*
 * Stand-in for the Flurry session listener: told when a session starts.
 */
package com.flurry.android;

public interface FlurryAgentListener {
    void onSessionStarted();
}
