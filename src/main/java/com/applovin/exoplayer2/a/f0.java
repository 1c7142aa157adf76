/*
 * Consumes a response whose body is a byte stream and hands that stream, with the view model, item
 * and file, to an h_2 observable source. The source runs on the IO scheduler, UploadObserver
 * receives its events on the main thread, and the observer is added to the view model's
 * disposables.
 */
package com.applovin.exoplayer2.a;

import okhttp3.ResponseBody;

import com.applovin.impl.mediation.debugger.ui.listeners.h_2;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.io.InputStream;
import java.util.Objects;

import retrofit2.Response;

import app.upload2.CloudUploadViewModel;
import app.upload2.UploadObserver;

import app.model.FileItem;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class f0 implements Consumer {

    /**
     * Used as the CloudUploadViewModel; b is read as the FileItem and c as the local File.
     */
    public final Object a;

    public final Object b;

    public final Object c;

    public f0(Object session, Object listener, Object file) {
        this.a = session;
        this.b = listener;
        this.c = file;
    }

    @Override
    public final void accept(Object o) {
        CloudUploadViewModel viewModel = (CloudUploadViewModel) a;
        FileItem item = (FileItem) b;
        File file = (File) c;
        Response response = (Response) o;
        Objects.requireNonNull(viewModel);
        // The stream is not read here; it is consumed by the h_2 source on the IO thread after
        // subscription.
        InputStream byteStream = ((ResponseBody) response.body()).byteStream();
        CompositeDisposable disposables = viewModel.disposables;
        Observable operation = Observable.create(new h_2(viewModel, item, file, byteStream)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        UploadObserver observer = new UploadObserver(viewModel, item, file);
        operation.subscribe(observer);
        // Tracking the observer lets clearing the view model's disposables cancel the running
        // operation.
        disposables.add(observer);
    }
}
