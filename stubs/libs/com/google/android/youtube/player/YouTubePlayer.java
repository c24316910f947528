// Plain stand-in for the YouTube Android Player API (com.google.android.youtube.player), for local
// builds. Only the type names are given; playback uses androidyoutubeplayer.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    interface OnInitializedListener {
    }
}
