/*
 * Receives the outcome of an interstitial load and stores it in the interstitialAd field of the
 * screen that asked, chosen by the kind code and a cast of the held activity. A loaded ad on a
 * player screen also gets an AdDismissCallback, with 0 for the audio player and 1 for the
 * read-and-listen screen. A failure clears the field, so callers see null and skip the ad. The
 * kind and the activity's type must match, or the cast throws ClassCastException.
 */
package app.tasks;

import android.app.Activity;

import app.listeners.AdDismissCallback;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.quarevex.hulasot.AudioPlayerActivity;
import com.quarevex.hulasot.MainActivity;
import com.quarevex.hulasot.ReadAndListenActivity;

/**
 * Interstitial load callback: kind 10 fills an AudioPlayerActivity, 11 a ReadAndListenActivity and
 * any other kind a MainActivity. On the player screens a closed ad loads the next one.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final int kind;
    public final Activity activity;

    public InterstitialLoadCallback(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        switch (this.kind) {
            // Kind 10 pairs with AudioPlayerActivity. ConsentCallback passes 12 with MainActivity,
            // which lands in the default branch.
            case 10:
                ((AudioPlayerActivity) activity).interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new AdDismissCallback((AudioPlayerActivity) activity, 0));
                return;
            case 11:
                ((ReadAndListenActivity) activity).interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new AdDismissCallback((ReadAndListenActivity) activity, 1));
                return;
            default:
                ((MainActivity) activity).interstitialAd = interstitialAd;
                return;
        }
    }

    @Override // com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.kind) {
            case 10:
                ((AudioPlayerActivity) activity).interstitialAd = null;
                return;
            case 11:
                ((ReadAndListenActivity) activity).interstitialAd = null;
                return;
            default:
                ((MainActivity) activity).interstitialAd = null;
                return;
        }
    }
}
