/*
 * Dismissal listener for the privacy options form. A null FormError means the form closed normally
 * and nothing happens; otherwise the error code and message go to the warning log.
 */
package app.ads;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * The privacy options form's dismissal: it has no screen to update, so it only logs a form error.
 */
public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {

    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            Log.w("ConsentFormListener", formError.getErrorCode() + ": " + formError.getMessage());
        }
    }
}
