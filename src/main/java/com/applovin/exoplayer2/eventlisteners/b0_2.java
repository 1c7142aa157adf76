/*
 * Handles a failed Drive task: the view model's loading flag goes false and, when a callback was
 * given, it is answered false.
 */
package com.applovin.exoplayer2.eventlisteners;

import com.google.android.gms.tasks.OnFailureListener;

import app.drive.DriveViewModel;
import callback.ResultCallback;

/** Failure of a Drive task; kind 2 is a folder listing. */
public final class b0_2 implements OnFailureListener {

    public final Object b;
    public final Object c;
    public final int a;

    public b0_2(Object b, Object c, int a) {
        this.b = b;
        this.c = c;
        this.a = a;
    }

    @Override
    public final void onFailure(Exception exception) {
        // Case 2 and default share one branch, so every value of a ends the same way.
        switch (a) {
            case 2:
            default:
                DriveViewModel viewModel = (DriveViewModel) b;
                ResultCallback callback = (ResultCallback) c;
                // Loading is cleared even when c is null.
                viewModel.loading.setValue(Boolean.FALSE);
                if (callback != null) {
                    callback.onResult(Boolean.FALSE);
                }
        }
    }
}
