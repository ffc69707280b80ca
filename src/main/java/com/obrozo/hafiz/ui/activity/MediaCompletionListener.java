/*
 * When HomeActivity's media player finishes playing, this listener releases the player and sets
 * the activity's mediaPlayer field to null.
 */
package com.obrozo.hafiz.ui.activity;

import android.media.MediaPlayer;

class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    final HomeActivity activity;

    MediaCompletionListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        activity.mediaPlayer.release();
        activity.mediaPlayer = null;
    }
}
