/*
 * When media playback finishes, this resets tvMute to the muted label with the closed-sound icon
 * above it. Nothing changes when the fragment's tvMute is null.
 */
package com.obrozo.hafiz.ui.fragment;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.Log;

import com.obrozo.hafiz.R;

class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    private static final String TAG = "HomeFragment";

    final HomeFragment fragment;

    MediaCompletionListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d(TAG, "playMedia stop ");
        if (fragment.tvMute != null) {
            fragment.tvMute.setText(R.string.muted);

            // The icon is set as the top compound drawable, at its intrinsic size.
            Drawable drawable = fragment.getResources().getDrawable(R.mipmap.sound_closed);
            fragment.tvMute.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }
}
