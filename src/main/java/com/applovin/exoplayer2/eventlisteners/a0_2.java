package com.applovin.exoplayer2.eventlisteners;

import com.dropbox.core.DbxDownloader;
import com.dropbox.core.v2.files.FileMetadata;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.dropbox.DownloadViewModel;
import app.dropbox.ProgressListener;
import auth.DropboxAuthHelper;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Downloads one Dropbox file into target; its ProgressListener shows the progress and completes the emitter at 100%.
 */
public final class a0_2 implements ObservableOnSubscribe<Object> {

    public final DownloadViewModel viewModel;
    public final FileMetadata file;
    public final File target;

    public a0_2(DownloadViewModel viewModel, FileMetadata file, File target) {
        this.viewModel = viewModel;
        this.file = file;
        this.target = target;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
        DbxDownloader<FileMetadata> downloader = DropboxAuthHelper.client.files().download(file.getPathLower());
        // Kept so a stop from the notification can close it.
        viewModel.activeDownload = downloader;
        try (OutputStream out = new FileOutputStream(target)) {
            downloader.download(out, new ProgressListener(viewModel, file.getSize(), emitter, file));
        }
        // A stop from the notification can end the stream early without an error: a short file failed.
        if (target.length() < file.getSize()) {
            throw new java.io.IOException("Download of " + file.getName() + " stopped");
        }
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }
}
