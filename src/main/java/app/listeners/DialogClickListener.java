/*
 * Handles a choice in the lesson options dialog for one lesson. It marks that lesson as selected
 * in MainActivity's LessonAdapter, refreshes the affected rows, then opens a lesson screen with
 * the index as the "lessonIndex" extra. kind 0 opens ReadAndListenActivity; any other kind opens
 * AudioPlayerActivity. The dialog's which argument is ignored.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import app.adapter.LessonAdapter;
import app.list.ItemChangeNotifier;

import com.quarevex.hulasot.AudioPlayerActivity;
import com.quarevex.hulasot.MainActivity;
import com.quarevex.hulasot.ReadAndListenActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the screen to open; only 0 is distinguished, and all other values fall to the
     * default branch.
     */
    public final int kind;
    public final MainActivity activity;
    /**
     * Position of the lesson in the adapter; it is also passed to the opened activity.
     */
    public final int lessonIndex;

    public DialogClickListener(MainActivity mainActivity, int lessonIndex, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.lessonIndex = lessonIndex;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int index = this.lessonIndex;
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0: {
                LessonAdapter adapter = mainActivity.lessonAdapter;
                ItemChangeNotifier notifier = adapter.notifier;
                // Saved before the overwrite so the old row can be redrawn without its selection;
                // a negative value means nothing was selected before.
                int previous = adapter.selectedIndex;
                adapter.selectedIndex = index;
                // Refresh both the previously selected and the newly selected rows.
                if (previous >= 0) {
                    notifier.notifyChanged(previous);
                }
                // Re-read from the adapter, so a negative index refreshes no new row. If previous
                // equals index, the same row is notified twice.
                int current = adapter.selectedIndex;
                if (current >= 0) {
                    notifier.notifyChanged(current);
                }
                // The selection and row refreshes are done before startActivity is called.
                Intent intent = new Intent(mainActivity, ReadAndListenActivity.class);
                intent.putExtra("lessonIndex", index);
                mainActivity.startActivity(intent);
                return;
            }
            // Same selection steps as case 0; only the target activity differs.
            default: {
                LessonAdapter adapter = mainActivity.lessonAdapter;
                ItemChangeNotifier notifier = adapter.notifier;
                int previous = adapter.selectedIndex;
                adapter.selectedIndex = index;
                if (previous >= 0) {
                    notifier.notifyChanged(previous);
                }
                int current = adapter.selectedIndex;
                if (current >= 0) {
                    notifier.notifyChanged(current);
                }
                Intent intent = new Intent(mainActivity, AudioPlayerActivity.class);
                // The extra key must match what AudioPlayerActivity reads.
                intent.putExtra("lessonIndex", index);
                mainActivity.startActivity(intent);
                return;
            }
        }
    }
}
