package com.applovin.exoplayer2.a;

import android.util.Log;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.am_2;
import com.applovin.exoplayer2.l.p_2;
import com.facebook.appevents.o_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.nlbn.ads.util.l_2;

import functions.Consumer;

import java.util.Objects;

import app.drive.DriveViewModel;

import com.google.api.services.drive.model.File;

import app.upload2.CloudUploadViewModel;

import transport.TransportUploader;

import app.utils.NotificationHelper;

import items.FileItem;

import ads.AdCallback;

import callback.ResultCallback;

import guard.LockGuard;

public final class k0_2 implements p_2.a_2, ResultCallback, OnFailureListener, Consumer, LockGuard.Section, OnPaidEventListener {

    /**
     * Selects the invoke branch: 0 calls W, and every other value calls k.
     */
    public final int a;

    public final Object b;

    public final Object c;

    public k0_2(Object target, Object payload, int kind) {
        this.a = kind;
        this.b = target;
        this.c = payload;
    }

    @Override
    public final void invoke(Object o) {
        switch (a) {
            case 0:
                a_2.W((b_2.a_2) b, (ac_2) c, (b_2) o);
                return;

            default:
                a_2.k((b_2.a_2) b, (am_2) c, (b_2) o);
                return;
        }
    }

    /**
     * The error itself is not inspected; any failure shows the failure notification and then ends
     * the upload for this item.
     */
    @Override
    public final void accept(Object o) {
        CloudUploadViewModel viewModel = (CloudUploadViewModel) b;
        FileItem item = (FileItem) c;
        Throwable error = (Throwable) o;
        NotificationHelper.getInstance(viewModel.e()).showFailed(true, item.name);
        viewModel.finishUpload(item);
    }

    /**
     * Loading is cleared before the optional callback gets FALSE; a null callback is skipped.
     */
    @Override
    public final void onFailure(Exception exception) {
        DriveViewModel viewModel = (DriveViewModel) b;
        ResultCallback callback = (ResultCallback) c;
        viewModel.loading.setValue(Boolean.FALSE);
        if (callback != null) {
            callback.onResult(Boolean.FALSE);
        }
    }

    /**
     * Always returns null; the work is applying every event in c to the store.
     */
    @Override
    public final Object execute() {
        TransportUploader uploader = (TransportUploader) b;
        uploader.eventStore.applyAll((Iterable) c);
        return null;
    }

    @Override
    public final void onResult(Object o) {
        DriveViewModel viewModel = (DriveViewModel) b;
        File file = (File) c;
        Double progress = (Double) o;
        // Progress is truncated rather than rounded, e.g. 42.9 shows as 42.
        NotificationHelper.getInstance(viewModel.getApplication()).showProgress(true, (int) progress.doubleValue(), file.getName());
    }

    /**
     * Logs the value in micros, then passes the ad value with the unit id and the constant 2 to
     * o_2.c.
     */
    @Override
    public final void onPaidEvent(AdValue adValue) {
        l_2 ads = (l_2) b;
        AdCallback callback = (AdCallback) c;
        Objects.requireNonNull(ads);
        Log.d("Admob", "OnPaidEvent splash:" + adValue.getValueMicros());
        o_2.c(ads.g, adValue, ads.h.getAdUnitId(), 2);
        adValue.getValueMicros();
        Objects.requireNonNull(callback);
    }
}
