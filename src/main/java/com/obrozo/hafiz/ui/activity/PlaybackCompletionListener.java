/*
 * Stops a MediaPlayer when playback finishes, which leaves it in the stopped state, so it must be
 * prepared again before another start.
 */
package com.obrozo.hafiz.ui.activity;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final MainActivity activity;

    PlaybackCompletionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        player.stop();
    }
}
