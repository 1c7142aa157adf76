package com.applovin.impl.mediation.debugger.ui.listeners;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.model.FileItem;
import app.upload2.CloudUploadViewModel;
import app.utils.NotificationHelper;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Writes a downloaded item's stream into its local file, emitting the percentage done; the
 * view model holds the output stream so that a cancel can close it.
 */
public final class h_2 implements ObservableOnSubscribe<Integer> {

    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;

    public h_2(Object owner, Object item, Object file, Object stream) {
        this.a = owner;
        this.b = item;
        this.c = file;
        this.d = stream;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        CloudUploadViewModel viewModel = (CloudUploadViewModel) a;
        FileItem item = (FileItem) b;
        File file = (File) c;
        byte[] buffer = new byte[8192];
        long done = 0;
        int shown = 0;
        try (InputStream input = (InputStream) d; FileOutputStream output = new FileOutputStream(file)) {
            viewModel.outputStream = output;
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
                done += read;
                int percent = item.size > 0 ? (int) (done * 100 / item.size) : 0;
                if (percent != shown) {
                    shown = percent;
                    NotificationHelper.getInstance(viewModel.getAppContext()).showProgress(true, percent, item.name);
                    emitter.onNext(percent);
                }
            }
            output.flush();
            emitter.onComplete();
        } catch (Exception e) {
            file.delete();
            emitter.tryOnError(e);
        } finally {
            viewModel.outputStream = null;
        }
    }
}
