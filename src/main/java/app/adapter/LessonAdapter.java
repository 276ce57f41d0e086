/*
 * Lists Lesson objects from a shared raw ArrayList as rows inflated from item_lesson, each showing
 * its title, with the row at selectedIndex marked as selected. A tap reads the row's current
 * adapter position and routes through MainActivity. If its interstitialAd field holds an ad, an
 * InterstitialCallback carrying the position is installed and the ad is shown; otherwise
 * showLessonOptionsDialog is called with the position directly. Selection is applied only in
 * onBindViewHolder, so a change to selectedIndex shows once notifier has the affected rows
 * rebound.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.list.ItemChangeNotifier;
import app.listeners.InterstitialCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.quarevex.hulasot.MainActivity;
import com.quarevex.hulasot.R;
import com.quarevex.hulasot.models.Lesson;

import java.util.ArrayList;

/**
 * The home screen's lesson rows. selectedIndex is the marked row, negative for none. A tap shows
 * the loaded interstitial first, whose close opens the lesson dialog; without one the dialog opens
 * at once.
 */
public final class LessonAdapter extends RecyclerView.Adapter<LessonAdapter.Row> {
    /**
     * A raw list: every element must be a Lesson because binding casts it, and its size is the row
     * count.
     */
    public final ArrayList lessons;
    public final MainActivity activity;
    public final ItemChangeNotifier notifier = new ItemChangeNotifier(this);
    /**
     * -1 matches no position, so no row starts out selected.
     */
    public int selectedIndex = -1;

    public LessonAdapter(ArrayList lessons, MainActivity mainActivity) {
        this.lessons = lessons;
        this.activity = mainActivity;
    }

    @Override
    public final Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson, parent, false));
    }

    @Override
    public final void onBindViewHolder(Row row, int position) {
        row.title.setText(((Lesson) lessons.get(position)).getTitle());
        row.itemView.setSelected(position == selectedIndex);
    }

    @Override
    public final int getItemCount() {
        return lessons.size();
    }

    public final class Row extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView title;

        public Row(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.lessonTitle);
            // Each row is its own click listener, set once here, so a recycled row reads its
            // position at tap time rather than at bind time.
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            int position = getAdapterPosition();
            // NO_POSITION occurs when the row was removed or the data changed before layout caught
            // up; the tap is dropped in that case.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            InterstitialAd ad = activity.interstitialAd;
            if (ad != null) {
                // The callback is set on every tap so that it carries this row's position, and it
                // is installed before show so the close event reaches it.
                ad.setFullScreenContentCallback(new InterstitialCallback(activity, position));
                ad.show(activity);
            } else {
                activity.showLessonOptionsDialog(position);
            }
        }
    }
}
