/*
 * Handles AudioPlayerActivity's controls by kind: 0 toggles play and pause, 1 skips forward, 2
 * skips back, and any other value finishes the activity. The first three act only while bound to
 * AudioService.
 */
package app.listeners;

import android.view.View;

import com.quarevex.hulasot.AudioPlayerActivity;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * 0 to 2 pick a playback control; everything else closes the screen.
     */
    public final int kind;
    public final AudioPlayerActivity activity;

    public ViewClickListener(AudioPlayerActivity audioPlayerActivity, int kind) {
        this.kind = kind;
        this.activity = audioPlayerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AudioPlayerActivity audioPlayerActivity = this.activity;
        switch (this.kind) {
            case 0:
                if (audioPlayerActivity.isBound) {
                    if (audioPlayerActivity.audioService.isPlaying()) {
                        audioPlayerActivity.audioService.pauseAudio();
                        return;
                    } else {
                        audioPlayerActivity.audioService.resumeAudio();
                        return;
                    }
                }
                return;
            // playNext and the title refresh run even at the last lesson; only currentLessonIndex
            // stays put, so with 5 lessons index 4 stays 4.
            case 1:
                if (audioPlayerActivity.isBound) {
                    int index = audioPlayerActivity.currentLessonIndex;
                    if (index < audioPlayerActivity.lessons.size() - 1) {
                        audioPlayerActivity.currentLessonIndex = index + 1;
                    }
                    audioPlayerActivity.audioService.playNext();
                    // Refreshed after the index change, so it reads the updated
                    // currentLessonIndex.
                    audioPlayerActivity.updateTitleView();
                    return;
                }
                return;
            // Index 0 stays at 0, but playPrevious and the title refresh still run.
            case 2:
                if (audioPlayerActivity.isBound) {
                    int index = audioPlayerActivity.currentLessonIndex;
                    if (index > 0) {
                        audioPlayerActivity.currentLessonIndex = index - 1;
                    }
                    audioPlayerActivity.audioService.playPrevious();
                    audioPlayerActivity.updateTitleView();
                    return;
                }
                return;
            // Any kind above 2 closes the screen, whether or not the activity is bound.
            default:
                audioPlayerActivity.finish();
                return;
        }
    }
}
