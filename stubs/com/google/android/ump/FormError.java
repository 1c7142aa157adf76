// Stand-in for Google's User Messaging Platform FormError: the error a dismissed consent form reports (none here).
package com.google.android.ump;

public final class FormError {
    private FormError() {
    }
}
