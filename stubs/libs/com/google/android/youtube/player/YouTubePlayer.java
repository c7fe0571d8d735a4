// Stand-in for the YouTube Android Player API's com.google.android.youtube.player.YouTubePlayer (not served by any
// registry): only the PlaybackEventListener interface that FutsalYoutubeAdapter implements.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }
}
