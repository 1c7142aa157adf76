package com.applovin.exoplayer2.a;

import net.ResponseBody;

import com.applovin.impl.mediation.debugger.ui.listeners.h_2;

import reactive.Operation;

import functions.Consumer;

import java.io.File;
import java.io.InputStream;
import java.util.Objects;

import http.Response;

import app.upload2.CloudUploadViewModel;
import app.upload2.UploadObserver;

import items.FileItem;

import disposables.DisposableBag;

import operations.ActionOperation;

import schedulers.Schedulers;

import ui.UiSchedulers;

/**
 * Fields are cast per callback; only the callback matching the construction site may be invoked.
 */
public final class f0 implements Consumer {

    public final Object a;

    public final Object b;

    public final Object c;

    public f0(Object session, Object listener, Object file) {
        this.a = session;
        this.b = listener;
        this.c = file;
    }

    /**
     * The response body stream is handed to work on the background scheduler, and the observer
     * receives the outcome on the main thread.
     */
    @Override
    public final void accept(Object o) {
        CloudUploadViewModel viewModel = (CloudUploadViewModel) a;
        FileItem item = (FileItem) b;
        File file = (File) c;
        Response response = (Response) o;
        Objects.requireNonNull(viewModel);
        InputStream byteStream = ((ResponseBody) response.body).byteStream();
        DisposableBag disposables = viewModel.disposables;
        Operation operation = new ActionOperation<>(new h_2(viewModel, item, file, byteStream)).subscribeOn(Schedulers.background).observeOn(UiSchedulers.main());
        UploadObserver observer = new UploadObserver(viewModel, item, file);
        operation.subscribe(observer);
        // Added to the bag so the upload is disposed with the view model's other subscriptions.
        disposables.add(observer);
    }
}
