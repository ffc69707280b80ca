/*
 * When media playback finishes, switches the mute indicator to the muted text and the sound_closed
 * icon, so the view matches the stopped sound.
 */
package com.obrozo.hafiz.ui.activity;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.Log;

import com.obrozo.hafiz.R;

class MediaCompletionListener2 implements MediaPlayer.OnCompletionListener {
    final StudyTrainerActivity activity;

    MediaCompletionListener2(StudyTrainerActivity studyTrainerActivity) {
        this.activity = studyTrainerActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.d(StudyTrainerActivity.TAG, "playMedia stop ");
        // When tvMute is null the completion is only logged and no view is touched.
        if (this.activity.tvMute != null) {
            this.activity.tvMute.setText(R.string.muted);
            Drawable img = this.activity.getResources().getDrawable(R.mipmap.sound_closed);
            this.activity.tvMute.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        }
    }
}
