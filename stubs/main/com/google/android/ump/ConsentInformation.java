/*
 * Stand-in for the consent SDK's consent information: one consent state per app, with no server.
 * An update answers on the main looper; once one has answered, ads may be requested. The privacy
 * options requirement status starts UNKNOWN, as the SDK's does before an update; the host side (a
 * test or a run) sets it.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {

    public enum PrivacyOptionsRequirementStatus { NOT_REQUIRED, REQUIRED, UNKNOWN }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private static ConsentInformation instance;

    private final Context application;
    private PrivacyOptionsRequirementStatus privacyOptionsStatus = PrivacyOptionsRequirementStatus.UNKNOWN;
    private boolean updated;

    private ConsentInformation(Context application) {
        this.application = application;
    }

    static synchronized ConsentInformation of(Context context) {
        Context application = context.getApplicationContext();
        // A different application context replaces the instance, so the update flag and the status
        // start over. The SDK instead keeps consent stored across launches.
        if (instance == null || instance.application != application) {
            instance = new ConsentInformation(application);
        }
        return instance;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        // The parameters are ignored and the failure listener is never called; every update
        // succeeds.
        new Handler(Looper.getMainLooper()).post(() -> {
            updated = true;
            success.onConsentInfoUpdateSuccess();
        });
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return privacyOptionsStatus;
    }

    /** The host side's setting; the SDK learns it from its server. */
    public void setPrivacyOptionsRequirementStatus(PrivacyOptionsRequirementStatus status) {
        privacyOptionsStatus = status;
    }

    public boolean canRequestAds() {
        return updated;
    }
}
