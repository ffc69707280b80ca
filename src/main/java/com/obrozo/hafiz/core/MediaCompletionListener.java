/*
 * Completion callback for a MediaPlayer that only writes a debug log line when playback ends.
 */
package com.obrozo.hafiz.core;

import android.media.MediaPlayer;
import android.util.Log;

class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    final CommService service;

    MediaCompletionListener(CommService commService){
        service = commService;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d("CommService", "playMedia stop ");
    }
}
