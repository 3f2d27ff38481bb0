/*
 * A Parcelable with no fields. writeToParcel writes nothing, and the creator builds a new empty
 * item without reading the parcel, so after a round trip every item is the same as a freshly made
 * one.
 */
package com.mivorio.dev700274.app749249;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An audio item handed on in a broadcast.
 */
public final class AudioItem implements Parcelable {
    public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator<AudioItem>() {
        @Override
        public AudioItem createFromParcel(Parcel source) {
            return new AudioItem();
        }

        @Override
        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
