/*
 * Four int codes that a helper returns from getAdTrigger to pick which of its calls runs the
 * action.
 */
package com.mivorio.dev700274.app749249;

/**
 * When InterstitialHelperBase runs its action.
 */
final class InterstitialTrigger {
    static final int BEFORE_AD = 0;
    static final int ON_SHOW = 1;
    static final int ON_DISMISS = 2;
    static final int ON_COMPLETE = 3;
}
