package com.dravedex.simplechat.widgets.chat.view.audio;

import android.media.MediaPlayer;

/**
 * Holds the one voice player of the chat, so a new recording can stop what is playing.
 */
public class MediaManager {
    private static final MediaManager instance = new MediaManager();

    private MediaPlayer mediaPlayer;

    private MediaManager() {
    }

    public static MediaManager getIncetance() {
        return instance;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void stopPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
