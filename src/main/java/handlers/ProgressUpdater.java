/*
 * Periodic task that copies the bound AudioService's duration and position into a player screen's
 * seek bar and time labels. Each run checks isBound and seeking, then sets the bar's maximum
 * before its progress, so the position is not clamped to an old maximum. Both times are formatted
 * with the screen's formatTime, and the task then reposts itself on the screen's handler. Runs
 * that skip the update still repost, so polling resumes by itself once the service binds or the
 * drag ends.
 */
package handlers;

import com.quarevex.hulasot.AudioPlayerActivity;
import com.quarevex.hulasot.ReadAndListenActivity;

import app.base.BaseActivity;

/**
 * Progress updater: kind 2 drives an AudioPlayerActivity and any other kind a
 * ReadAndListenActivity. While bound and not dragged, the seek bar and both time labels follow the
 * service; it runs again about once a second until onDestroy removes it.
 */
public final class ProgressUpdater implements Runnable {
    /**
     * Delay between runs. Each run reposts after its own work, so the real period is this delay
     * plus the run's time.
     */
    public static final long INTERVAL_MS = 1000;

    public final int kind;
    public final BaseActivity activity;

    public ProgressUpdater(int kind, BaseActivity baseActivity) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 2: {
                AudioPlayerActivity player = (AudioPlayerActivity) activity;
                if (player.isBound && !player.seeking) {
                    int duration = player.audioService.getDuration();
                    int position = player.audioService.getCurrentPosition();
                    player.seekBar.setMax(duration);
                    player.seekBar.setProgress(position);
                    player.currentTimeView.setText(AudioPlayerActivity.formatTime(player, position));
                    player.durationView.setText(AudioPlayerActivity.formatTime(player, duration));
                }
                // Reposting sits outside the check, so the loop keeps running while unbound; only
                // removing this runnable from the handler stops it.
                player.handler.postDelayed(this, INTERVAL_MS);
                return;
            }
            default: {
                // SeekBarListener raises seeking while the user drags.
                ReadAndListenActivity reader = (ReadAndListenActivity) activity;
                if (reader.isBound && !reader.seeking) {
                    int duration = reader.audioService.getDuration();
                    int position = reader.audioService.getCurrentPosition();
                    reader.seekBar.setMax(duration);
                    reader.seekBar.setProgress(position);
                    reader.elapsedTimeView.setText(ReadAndListenActivity.formatTime(reader, position));
                    reader.totalTimeView.setText(ReadAndListenActivity.formatTime(reader, duration));
                }
                reader.handler.postDelayed(this, INTERVAL_MS);
                return;
            }
        }
    }
}
