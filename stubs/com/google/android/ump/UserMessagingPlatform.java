// Stand-in for Google's User Messaging Platform, which Maven Central does not serve. The consent
// server can't be reached here: an update succeeds and leaves consent REQUIRED, and no consent form
// can be loaded, so ads may not be requested. Only a test's own call to StandInConsentInformation
// sets another status or makes the update fail.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final StandInConsentInformation consentInformation = new StandInConsentInformation();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        // Never shows a form, unlike the library, which loads and shows one when consent is
        // required.
        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            listener.onConsentFormDismissed(
                new FormError(FormError.ErrorCode.INTERNET_ERROR, "No consent form can be loaded"));
        } else {
            listener.onConsentFormDismissed(null);
        }
    }

    public static final class StandInConsentInformation implements ConsentInformation {
        private int consentStatus = ConsentStatus.UNKNOWN;
        private FormError updateFailure;

        /** For tests: the status that a user's earlier choice left. */
        public void setConsentStatus(int consentStatus) {
            this.consentStatus = consentStatus;
        }

        /** For tests: the next updates fail with this error. */
        public void setUpdateFailure(FormError updateFailure) {
            this.updateFailure = updateFailure;
        }

        @Override
        public boolean isConsentFormAvailable() {
            return false;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            // The activity and params are ignored and no server is asked, whereas the library
            // queries Google's consent server.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (updateFailure != null) {
                    onFailure.onConsentInfoUpdateFailure(updateFailure);
                    return;
                }
                if (consentStatus == ConsentStatus.UNKNOWN) {
                    consentStatus = ConsentStatus.REQUIRED;
                }
                onSuccess.onConsentInfoUpdateSuccess();
            });
        }

        @Override
        public boolean canRequestAds() {
            return consentStatus == ConsentStatus.OBTAINED || consentStatus == ConsentStatus.NOT_REQUIRED;
        }

        @Override
        public int getConsentStatus() {
            return consentStatus;
        }

        @Override
        public void reset() {
            consentStatus = ConsentStatus.UNKNOWN;
            updateFailure = null;
        }
    }
}
