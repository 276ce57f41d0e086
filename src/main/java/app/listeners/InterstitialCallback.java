/*
 * After a full-screen ad is dismissed or fails to show, queues the next interstitial load with
 * callback code 12, then opens the lesson options dialog for the stored index. Both callbacks run
 * the same two steps, so the dialog appears whether or not the ad was displayed.
 */
package app.listeners;

import ads.AdHelper;
import app.tasks.InterstitialLoadCallback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.quarevex.hulasot.MainActivity;

public final class InterstitialCallback extends FullScreenContentCallback {
    public final MainActivity activity;
    public final int lessonIndex;

    public InterstitialCallback(MainActivity mainActivity, int lessonIndex) {
        this.activity = mainActivity;
        this.lessonIndex = lessonIndex;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        MainActivity mainActivity = this.activity;
        // The reload is requested before the dialog is shown.
        AdHelper.loadInterstitial(mainActivity, new InterstitialLoadCallback(12, mainActivity));
        mainActivity.showLessonOptionsDialog(this.lessonIndex);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        MainActivity mainActivity = this.activity;
        // A failed show still reaches the dialog, so the user is not left without the options.
        AdHelper.loadInterstitial(mainActivity, new InterstitialLoadCallback(12, mainActivity));
        mainActivity.showLessonOptionsDialog(this.lessonIndex);
    }
}
