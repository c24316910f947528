/*
 * Plays one YouTube video whose id arrives in the "VIDEOID" intent extra, using an embedded player
 * view. onCreate shows a progress dialog, stores the id in the static VIDEO_ID and reads the API
 * key string resource into the static API_KEY, which onStart reads again on every start. The
 * player view is registered as a lifecycle observer, and its listener loads the stored id once the
 * player is ready. Every listener callback closes the progress dialog, so whichever player event
 * arrives first dismisses it.
 */
package com.fentalin.ppjewels.view.fragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.youtube.player.YouTubePlayer;
import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.utils.Singleton;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class YouTubePlayerFragmentActivity extends AppCompatActivity {
    /**
     * Static, so every instance shares it and the latest intent's id wins. onReady reads it when
     * the player becomes ready, not when onCreate runs.
     */
    public static String VIDEO_ID = "";
    public static String API_KEY;
    YouTubePlayer.OnInitializedListener onInitializedListener;

    @Override
    protected void onStart() {
        // Reloaded from the string resource each time the activity becomes visible, after the read
        // in onCreate.
        API_KEY = getResources().getString(R.string.YOUTUBE_API_KEY);
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player_fragment);
        // Shown with the application context and kept up until the first player callback arrives.
        Singleton.getInstance().showProgressDialog(getApplicationContext(), "Fetching Video");

        // If the extra is absent, getStringExtra returns null and VIDEO_ID becomes null.
        if (getIntent() != null)
            VIDEO_ID = getIntent().getStringExtra("VIDEOID");

        API_KEY = getResources().getString(R.string.YOUTUBE_API_KEY);

        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtubeVIDEO);
        // Registering the view as an observer lets it receive the activity's lifecycle events and
        // manage the player along with them.
        getLifecycle().addObserver(youTubePlayerView);

        // Any player callback dismisses the loading dialog
        youTubePlayerView.addYouTubePlayerListener(new YouTubePlayerListener() {
            @Override
            public void onReady(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer) {
                Singleton.getInstance().closeProgressDialog();
                // Loads the stored id and starts playback at 0 seconds.
                youTubePlayer.loadVideo(VIDEO_ID, 0);
            }

            @Override
            public void onStateChange(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer, PlayerConstants.PlayerState playerState) {
                Singleton.getInstance().closeProgressDialog();
            }

            @Override
            public void onPlaybackQualityChange(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer, PlayerConstants.PlaybackQuality playbackQuality) {
                Singleton.getInstance().closeProgressDialog();
            }

            @Override
            public void onPlaybackRateChange(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer, PlayerConstants.PlaybackRate playbackRate) {
                Singleton.getInstance().closeProgressDialog();
            }

            @Override
            public void onError(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer, PlayerConstants.PlayerError playerError) {
                // A player error only dismisses the dialog; no message is shown.
                Singleton.getInstance().closeProgressDialog();
            }

            @Override
            public void onCurrentSecond(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer, float v) {
                Singleton.getInstance().closeProgressDialog();
            }

            @Override
            public void onVideoDuration(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer, float v) {
                Singleton.getInstance().closeProgressDialog();
            }

            @Override
            public void onVideoLoadedFraction(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer, float v) {
                Singleton.getInstance().closeProgressDialog();
            }

            @Override
            public void onVideoId(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer, String s) {
                Singleton.getInstance().closeProgressDialog();
            }

            @Override
            public void onApiChange(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer) {
                Singleton.getInstance().closeProgressDialog();
            }
        });
    }
}
