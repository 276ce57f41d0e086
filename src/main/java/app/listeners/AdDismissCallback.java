/*
 * After a full-screen ad is dismissed, starts loading the next interstitial for the activity that
 * showed it. kind selects the activity type and the code passed to InterstitialLoadCallback.
 */
package app.listeners;

import ads.AdHelper;
import app.base.BaseActivity;
import app.tasks.InterstitialLoadCallback;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.quarevex.hulasot.AudioPlayerActivity;
import com.quarevex.hulasot.ReadAndListenActivity;

public final class AdDismissCallback extends FullScreenContentCallback {
    /**
     * 0 means the activity is an AudioPlayerActivity; any other value means a
     * ReadAndListenActivity. A mismatch throws ClassCastException on dismissal.
     */
    public final int kind;
    public final BaseActivity activity;

    public AdDismissCallback(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        BaseActivity baseActivity = this.activity;
        switch (this.kind) {
            case 0:
                AudioPlayerActivity audioPlayerActivity = (AudioPlayerActivity) baseActivity;
                // The audio player's reload uses callback code 10.
                AdHelper.loadInterstitial(audioPlayerActivity, new InterstitialLoadCallback(10, audioPlayerActivity));
                return;
            default:
                ReadAndListenActivity readAndListenActivity = (ReadAndListenActivity) baseActivity;
                // Every non-zero kind reloads for the read-and-listen screen with code 11.
                AdHelper.loadInterstitial(readAndListenActivity, new InterstitialLoadCallback(11, readAndListenActivity));
                return;
        }
    }
}
