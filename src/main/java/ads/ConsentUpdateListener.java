/*
 * Links a refresh of the consent information to the form step. The held activity is where any form
 * appears, and the held ConsentCallback receives the dismissal, which is where the home screen's
 * ads get started.
 */
package ads;

import callbacks.ConsentCallback;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.quarevex.hulasot.MainActivity;

/**
 * On a successful consent update, shows the consent form when one is required; its dismissal, or
 * the form not being needed, reaches the callback.
 */
public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final MainActivity activity;
    public final ConsentCallback callback;

    public ConsentUpdateListener(MainActivity mainActivity, ConsentCallback callback) {
        this.activity = mainActivity;
        this.callback = callback;
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public final void onConsentInfoUpdateSuccess() {
        // The callback serves as the dismissal listener, so ConsentCallback runs its ad start-up
        // check whether or not a form was actually shown.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, callback);
    }
}
