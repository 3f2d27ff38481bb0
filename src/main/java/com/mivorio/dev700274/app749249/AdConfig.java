package com.mivorio.dev700274.app749249;

final class AdConfig {
    /**
     * Where on a screen an ad layout sits.
     */
    enum Placement {
        CONTENT,
    }
}
