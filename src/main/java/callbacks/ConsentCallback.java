/*
 * Final step of the consent flow, shared by two objects. The first constructor makes an init
 * callback that points at itself; the second wraps an existing one and forwards update failures to
 * it after logging them. On every dismissal, the init callback checks the UMP consent state and
 * the activity's adsInitialized flag. Only the first call that finds ads allowed sets the flag,
 * finds the banner view and starts the banner and interstitial loads.
 */
package callbacks;

import ads.AdHelper;

import android.util.Log;

import app.tasks.InterstitialLoadCallback;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.quarevex.hulasot.MainActivity;
import com.quarevex.hulasot.R;

/**
 * The init callback starts the home screen's ads, once, as soon as consent allows them. Built
 * around another ConsentCallback it is the consent update's failure listener, and hands on to that
 * init callback, since ads may still be allowed from an earlier consent.
 */
public final class ConsentCallback implements ConsentForm.OnConsentFormDismissedListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final MainActivity activity;
    public final ConsentCallback initCallback;

    public ConsentCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
        this.initCallback = this;
    }

    public ConsentCallback(ConsentCallback initCallback) {
        this.activity = initCallback.activity;
        this.initCallback = initCallback;
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
    public final void onConsentInfoUpdateFailure(FormError formError) {
        Log.w("ConsentCallback", formError.getErrorCode() + ": " + formError.getMessage());
        // onConsentFormDismissed does not read the error, so a failed update still starts ads when
        // consent stored earlier allows them.
        initCallback.onConsentFormDismissed(formError);
    }

    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        MainActivity mainActivity = this.activity;
        if (!UserMessagingPlatform.getConsentInformation(mainActivity).canRequestAds() || mainActivity.adsInitialized) {
            return;
        }
        // The flag is set before the loads start, so a second dismissal or failure callback cannot
        // load the ads twice.
        mainActivity.adsInitialized = true;
        mainActivity.adView = mainActivity.findViewById(R.id.adView);
        AdHelper.loadBanner(mainActivity.adView);
        AdHelper.loadInterstitial(mainActivity, new InterstitialLoadCallback(12, mainActivity));
    }
}
