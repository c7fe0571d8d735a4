// Stand-in for the YouTube Android Player API's com.google.android.youtube.player.YouTubePlayer (not served by any
// registry): a player that loads a video by its id, pauses it, and tells a PlaybackEventListener how the playback goes.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void loadVideo(String videoId);

    void pause();

    void setPlaybackEventListener(PlaybackEventListener playbackEventListener);

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }
}
