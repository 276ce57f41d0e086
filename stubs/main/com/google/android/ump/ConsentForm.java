/* Stand-in for the consent SDK's consent form type. */
package com.google.android.ump;

/**
 * Declares no show method, unlike the SDK's form.
 */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
