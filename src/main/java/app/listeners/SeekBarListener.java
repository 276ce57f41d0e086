/*
 * Connects a seek bar to one of two player screens: kind 0 means AudioPlayerActivity, any other
 * value ReadAndListenActivity. While the user drags, the screen's seeking flag is true and its
 * time label follows the thumb. On release the flag is cleared, and if the activity is bound to
 * AudioService the service seeks to the bar's progress.
 */
package app.listeners;

import android.widget.SeekBar;

import app.base.BaseActivity;

import com.quarevex.hulasot.AudioPlayerActivity;
import com.quarevex.hulasot.ReadAndListenActivity;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * A kind that does not match the activity's real type causes ClassCastException in every
     * callback.
     */
    public final int kind;
    public final BaseActivity activity;

    public SeekBarListener(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        BaseActivity baseActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Only user drags update the label; setProgress calls with fromUser false leave it
                // alone.
                if (fromUser) {
                    AudioPlayerActivity audioPlayerActivity = (AudioPlayerActivity) baseActivity;
                    audioPlayerActivity.currentTimeView.setText(AudioPlayerActivity.formatTime(audioPlayerActivity, progress));
                    return;
                }
                return;
            default:
                if (fromUser) {
                    ReadAndListenActivity readAndListenActivity = (ReadAndListenActivity) baseActivity;
                    readAndListenActivity.elapsedTimeView.setText(ReadAndListenActivity.formatTime(readAndListenActivity, progress));
                    return;
                }
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        BaseActivity baseActivity = this.activity;
        switch (this.kind) {
            // seeking stays true from touch start until onStopTrackingTouch clears it.
            case 0:
                ((AudioPlayerActivity) baseActivity).seeking = true;
                return;
            default:
                ((ReadAndListenActivity) baseActivity).seeking = true;
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        BaseActivity baseActivity = this.activity;
        switch (this.kind) {
            case 0:
                AudioPlayerActivity audioPlayerActivity = (AudioPlayerActivity) baseActivity;
                // The flag is cleared before the bound check, so it resets even without a service.
                audioPlayerActivity.seeking = false;
                // Without a bound service the new position is not sent, though the label already
                // moved during the drag.
                if (audioPlayerActivity.isBound) {
                    audioPlayerActivity.audioService.seekTo(seekBar.getProgress());
                    return;
                }
                return;
            // Same steps for ReadAndListenActivity, using the bar's progress as the seek target.
            default:
                ReadAndListenActivity readAndListenActivity = (ReadAndListenActivity) baseActivity;
                readAndListenActivity.seeking = false;
                if (readAndListenActivity.isBound) {
                    readAndListenActivity.audioService.seekTo(seekBar.getProgress());
                    return;
                }
                return;
        }
    }
}
