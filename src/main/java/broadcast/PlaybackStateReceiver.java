/*
 * Applies one playback-state broadcast to the player screen it was built for. It reads the playing
 * flag, defaulting to paused, and picks the pause icon while playing and the play icon otherwise.
 * It then writes the broadcast's lesson index into the screen's field, keeping the old index when
 * the extra is absent, refreshes the title and sets the toggle icon. The read-and-listen screen
 * also moves its book to that lesson's page.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quarevex.hulasot.AudioPlayerActivity;
import com.quarevex.hulasot.AudioService;
import com.quarevex.hulasot.R;
import com.quarevex.hulasot.ReadAndListenActivity;

import app.base.BaseActivity;

/**
 * Takes AudioService's state broadcast into a player screen: kind 2 an AudioPlayerActivity, any
 * other kind a ReadAndListenActivity. The lesson index and title follow the service, and the
 * play/pause toggle shows what a tap will do.
 */
public final class PlaybackStateReceiver extends BroadcastReceiver {
    public final int kind;
    public final BaseActivity activity;

    public PlaybackStateReceiver(int kind, BaseActivity baseActivity) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        boolean playing = intent.getBooleanExtra(AudioService.EXTRA_IS_PLAYING, false);
        int icon = playing ? R.drawable.ic_pause : R.drawable.ic_play_arrow;
        switch (this.kind) {
            case 2: {
                AudioPlayerActivity player = (AudioPlayerActivity) activity;
                // The index is stored first, so the title refresh that follows runs after the
                // screen already holds the service's lesson.
                player.currentLessonIndex = intent.getIntExtra(AudioService.EXTRA_CURRENT_INDEX, player.currentLessonIndex);
                player.updateTitleView();
                player.playPauseButton.setImageResource(icon);
                return;
            }
            default: {
                ReadAndListenActivity reader = (ReadAndListenActivity) activity;
                reader.lessonIndex = intent.getIntExtra(AudioService.EXTRA_CURRENT_INDEX, reader.lessonIndex);
                reader.updateLessonTitle();
                // highlightLessonPage receives the just-updated index directly.
                reader.highlightLessonPage(reader.lessonIndex);
                reader.playPauseButton.setImageResource(icon);
                return;
            }
        }
    }
}
