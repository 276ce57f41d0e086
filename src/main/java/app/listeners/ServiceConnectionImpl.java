/*
 * Completes binding between a player screen and AudioService; kind 0 targets AudioPlayerActivity,
 * any other value ReadAndListenActivity. On connect it takes the service from the ServiceBinder,
 * marks the activity bound and gives the service the activity's lesson list. It then starts the
 * screen's lesson unless that lesson is already playing, refreshes the title and play/pause icon,
 * and posts the progress task to the activity's handler. On disconnect it only clears isBound.
 */
package app.listeners;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.base.BaseActivity;
import app.widget.SharedCallback;

import com.quarevex.hulasot.AudioPlayerActivity;
import com.quarevex.hulasot.R;
import com.quarevex.hulasot.ReadAndListenActivity;

public final class ServiceConnectionImpl implements ServiceConnection {
    /**
     * Must match the activity's runtime type; a mismatch throws ClassCastException in either
     * callback.
     */
    public final int kind;
    public final BaseActivity activity;

    public ServiceConnectionImpl(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        BaseActivity baseActivity = this.activity;
        switch (this.kind) {
            case 0:
                AudioPlayerActivity audioPlayerActivity = (AudioPlayerActivity) baseActivity;
                // The cast requires the IBinder to be a ServiceBinder.
                audioPlayerActivity.audioService = ((ServiceBinder) iBinder).service;
                audioPlayerActivity.isBound = true;
                // setLessons runs before playLesson below, so the index is applied to this
                // activity's list.
                audioPlayerActivity.audioService.setLessons(audioPlayerActivity.lessons);
                // Only this branch registers a completion callback, wrapping this connection in a
                // SharedCallback.
                audioPlayerActivity.audioService.setOnCompletionCallback(new SharedCallback(this));
                // Only restart playback when the service is not already playing this lesson.
                if (audioPlayerActivity.audioService.getCurrentIndex() != audioPlayerActivity.currentLessonIndex || !audioPlayerActivity.audioService.isPlaying()) {
                    audioPlayerActivity.audioService.playLesson(audioPlayerActivity.currentLessonIndex);
                }
                audioPlayerActivity.updateTitleView();
                // playPauseButton shows the pause icon while playing and the play icon otherwise.
                // The state is read after any restart.
                audioPlayerActivity.playPauseButton.setImageResource(audioPlayerActivity.audioService.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play_arrow);
                // The progress task is posted only after audioService is assigned and isBound is
                // true.
                audioPlayerActivity.handler.post(audioPlayerActivity.progressUpdater);
                return;
            default:
                ReadAndListenActivity readAndListenActivity = (ReadAndListenActivity) baseActivity;
                readAndListenActivity.audioService = ((ServiceBinder) iBinder).service;
                readAndListenActivity.isBound = true;
                readAndListenActivity.audioService.setLessons(readAndListenActivity.lessons);
                // Same restart rule as the first branch. With the service on lesson 3, lessonIndex
                // 3 and playback running, nothing restarts; if either differs, lesson lessonIndex
                // is played.
                if (readAndListenActivity.audioService.getCurrentIndex() != readAndListenActivity.lessonIndex || !readAndListenActivity.audioService.isPlaying()) {
                    readAndListenActivity.audioService.playLesson(readAndListenActivity.lessonIndex);
                }
                readAndListenActivity.updateLessonTitle();
                readAndListenActivity.playPauseButton.setImageResource(readAndListenActivity.audioService.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play_arrow);
                // This branch posts progressRunnable rather than progressUpdater, and it registers
                // no completion callback.
                readAndListenActivity.handler.post(readAndListenActivity.progressRunnable);
                return;
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        BaseActivity baseActivity = this.activity;
        switch (this.kind) {
            case 0:
                ((AudioPlayerActivity) baseActivity).isBound = false;
                return;
            default:
                ((ReadAndListenActivity) baseActivity).isBound = false;
                return;
        }
    }
}
