// Stand-in for Google's User Messaging Platform ConsentInformation: consent is never required here.
package com.google.android.ump;

public interface ConsentInformation {
    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }
}
