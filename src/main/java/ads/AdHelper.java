/*
 * Starts ad loads with a default AdRequest: either a banner into the given AdView, or an
 * interstitial for the unit id in the app's string resources, whose outcome reaches the given load
 * callback.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.quarevex.hulasot.R;

public abstract class AdHelper {

    public static void loadBanner(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void loadInterstitial(Context context, InterstitialAdLoadCallback callback) {
        InterstitialAd.load(context, context.getString(R.string.interstitial_ad_unit_id),
                new AdRequest.Builder().build(), callback);
    }
}
