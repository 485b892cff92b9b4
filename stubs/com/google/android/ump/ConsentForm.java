// Stand-in for Google's User Messaging Platform, which Maven Central does not serve.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** formError is null when the form was shown and dismissed, or was not needed. */
        void onConsentFormDismissed(FormError formError);
    }
}
