/*
 * Rewinds the MediaPlayer to its start each time playback completes, so QrScanActivity can play
 * the same sound again from the beginning.
 */
package com.solranex.youqu.activity;

import android.media.MediaPlayer;

class QrScanCompletionListener implements MediaPlayer.OnCompletionListener {

	final QrScanActivity activity;

	QrScanCompletionListener(QrScanActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }

}
