/*
 * Handles ReadAndListenActivity's control buttons by kind. 0 toggles play and pause, 1 moves to
 * the next lesson, 2 to the previous one, and any other value finishes the activity. The first
 * three do nothing until the activity is bound to AudioService. The lesson steps update the
 * activity's lessonIndex, title and highlighted page alongside the service call.
 */
package app.listeners;

import android.view.View;

import com.quarevex.hulasot.ReadAndListenActivity;

public final class ReadAndListenClickListener implements View.OnClickListener {
    /**
     * 0 to 2 pick a playback control; everything else closes the screen.
     */
    public final int kind;
    public final ReadAndListenActivity activity;

    public ReadAndListenClickListener(ReadAndListenActivity readAndListenActivity, int kind) {
        this.kind = kind;
        this.activity = readAndListenActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReadAndListenActivity readAndListenActivity = this.activity;
        switch (this.kind) {
            // The toggle follows the service's current state, not any state stored in the
            // activity.
            case 0:
                if (readAndListenActivity.isBound) {
                    if (readAndListenActivity.audioService.isPlaying()) {
                        readAndListenActivity.audioService.pauseAudio();
                        return;
                    } else {
                        readAndListenActivity.audioService.resumeAudio();
                        return;
                    }
                }
                return;
            case 1:
                if (readAndListenActivity.isBound) {
                    int index = readAndListenActivity.lessonIndex;
                    // Stops at the last lesson: with 5 lessons and index 4, the test 4 < 4 fails,
                    // and nothing runs, not even playNext.
                    if (index < readAndListenActivity.lessons.size() - 1) {
                        // The index is advanced before the title and page refresh, which read
                        // lessonIndex.
                        readAndListenActivity.lessonIndex++;
                        readAndListenActivity.audioService.playNext();
                        readAndListenActivity.updateLessonTitle();
                        readAndListenActivity.highlightLessonPage(readAndListenActivity.lessonIndex);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                if (readAndListenActivity.isBound) {
                    int index = readAndListenActivity.lessonIndex;
                    // Index 0 stays at 0, yet playPrevious, the title refresh and the page
                    // highlight still run.
                    if (index > 0) {
                        readAndListenActivity.lessonIndex = index - 1;
                    }
                    readAndListenActivity.audioService.playPrevious();
                    readAndListenActivity.updateLessonTitle();
                    readAndListenActivity.highlightLessonPage(readAndListenActivity.lessonIndex);
                    return;
                }
                return;
            // Any kind above 2 closes the screen, whether or not the activity is bound.
            default:
                readAndListenActivity.finish();
                return;
        }
    }
}
