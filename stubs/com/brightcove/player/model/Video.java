package com.brightcove.player.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Brightcove player SDK's video model, which no registry serves. It carries
 * nothing: the player stand-in has no catalog to fill it from. Only the Parcelable contract that
 * the app's card models use is kept.
 */
public class Video implements Parcelable {
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel source) {
            return new Video();
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    /**
     * The stand-in has no catalog metadata, so a video has no name.
     */
    public String getName() {
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
