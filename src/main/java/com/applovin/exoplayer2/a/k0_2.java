/*
 * Implements three callbacks over the same two untyped fields b and c, each casting them
 * differently. accept turns an upload error into a failed notification and finishes the item.
 * onFailure ends the Drive loading state and reports false. onResult turns a progress value into a
 * notification.
 */
package com.applovin.exoplayer2.a;

import com.google.android.gms.tasks.OnFailureListener;

import io.reactivex.rxjava3.functions.Consumer;

import app.drive.DriveViewModel;

import com.google.api.services.drive.model.File;

import app.upload2.CloudUploadViewModel;

import app.utils.NotificationHelper;

import app.model.FileItem;

import callback.ResultCallback;

public final class k0_2 implements ResultCallback, OnFailureListener, Consumer {

    public final int a;

    public final Object b;

    public final Object c;

    /**
     * The order is not kept: target goes to b and payload to c.
     */
    public k0_2(Object target, Object payload, int kind) {
        this.a = kind;
        this.b = target;
        this.c = payload;
    }

    @Override
    public final void accept(Object o) {
        CloudUploadViewModel viewModel = (CloudUploadViewModel) b;
        FileItem item = (FileItem) c;
        // The error value is not used; only the item's name reaches the notification.
        Throwable error = (Throwable) o;
        NotificationHelper.getInstance(viewModel.getAppContext()).showFailed(true, item.name);
        // Runs after the notification so the item is finished even though the error itself is
        // dropped.
        viewModel.finishDownload(item);
    }

    @Override
    public final void onFailure(Exception exception) {
        DriveViewModel viewModel = (DriveViewModel) b;
        ResultCallback callback = (ResultCallback) c;
        // The loading flag is cleared before the callback runs; a null callback just skips the
        // report.
        viewModel.loading.setValue(Boolean.FALSE);
        if (callback != null) {
            callback.onResult(Boolean.FALSE);
        }
    }

    @Override
    public final void onResult(Object o) {
        DriveViewModel viewModel = (DriveViewModel) b;
        File file = (File) c;
        Double progress = (Double) o;
        // The percentage is truncated, not rounded: 42.9 shows as 42.
        NotificationHelper.getInstance(viewModel.getApplication()).showProgress(true, (int) progress.doubleValue(), file.getName());
    }
}
