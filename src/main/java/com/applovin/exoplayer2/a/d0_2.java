/*
 * Bundles three unrelated callbacks that share the untyped fields a, b and c. Each method casts
 * them to the types it needs, so an instance only works in the role its constructor arguments were
 * chosen for. subscribe streams a local file to Dropbox while driving a progress notification.
 * accept takes a session response and starts a file job on the IO scheduler, with its result
 * delivered on the main thread and its observer tracked in the view model's disposables.
 * onConsentInfoUpdateSuccess asks the consent platform to load and show the form, at most once per
 * i_2 state.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.nlbn.ads.util.h_2;
import com.nlbn.ads.util.i_2;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.functions.Consumer;

import tasks.FileOnSubscribe;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;

import app.upload2.CloudUploadViewModel;
import app.upload2.UploadCompleteListener;
import app.upload2.UploadStarter;

import com.dropbox.core.v2.files.DbxUserFilesRequests;
import com.dropbox.core.util.IOUtil;
import com.dropbox.core.v2.files.UploadBuilder;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.UploadUploader;
import com.dropbox.core.v2.files.WriteMode;

import app.api.UploadSession;

import app.utils.NotificationHelper;

import app.model.FileItem;

import app.dropbox.DownloadViewModel;
import app.dropbox.ProgressUpdater;

import auth.DropboxAuthHelper;

import java.io.OutputStream;

import com.dropbox.core.NetworkIOException;

import io.reactivex.rxjava3.disposables.CompositeDisposable;


import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

public final class d0_2 implements SingleOnSubscribe, Consumer, ConsentInformation.OnConsentInfoUpdateSuccessListener {

    /**
     * Read as the DownloadViewModel in subscribe, the CloudUploadViewModel in accept and the i_2
     * state in onConsentInfoUpdateSuccess.
     */
    public final Object a;

    /**
     * Read as the local File in subscribe, the local path string in accept and the Activity in the
     * consent callback.
     */
    public final Object b;

    /**
     * Read as the remote folder string in subscribe, the FileItem in accept and the Runnable in
     * the consent callback.
     */
    public final Object c;

    /**
     * Stores the arguments unchecked; a wrong type shows up only as a ClassCastException when the
     * matching callback runs.
     */
    public d0_2(Object file, Object path, Object remotePath) {
        this.a = file;
        this.b = path;
        this.c = remotePath;
    }

    /**
     * Uploads file b into folder c and finishes with onSuccess carrying the upload result, or with
     * onError on any failure. A null file emits nothing, so the single never completes.
     */
    @Override
    public void subscribe(SingleEmitter emitter) {
        try {
            // The casts sit inside the outer try, so a bad cast is rethrown by the final catch
            // rather than reported through the emitter.
            DownloadViewModel viewModel = (DownloadViewModel) this.a;
            File file = (File) this.b;
            String folder = (String) this.c;
            Objects.requireNonNull(viewModel);
            if (file != null) {
                String name = file.getName();
                // Taken before the upload starts and handed to ProgressUpdater as the total that
                // written bytes are measured against.
                long length = file.length();
                try (InputStream inputStream = new FileInputStream(file)) {
                    NotificationHelper.getInstance(viewModel.getApplication()).showProgress(false, 0, name);
                    DbxUserFilesRequests client = DropboxAuthHelper.client.files();
                    // For folder "/Photos" and file "a.jpg" the target is "/Photos/a.jpg"; an
                    // empty folder gives "/a.jpg".
                    UploadBuilder uploadBuilder = client.uploadBuilder(folder + "/" + name);
                    // ADD never overwrites an existing file at the target path.
                    uploadBuilder.withMode(WriteMode.ADD);
                    UploadUploader uploader = uploadBuilder.start();
                    // Exposes the live uploader on the view model while the transfer runs; the
                    // field is not cleared afterwards.
                    viewModel.fileWriter = uploader;
                    ProgressUpdater progressUpdater = new ProgressUpdater(viewModel, length, name);
                    Object result;
                    try {
                        try {
                            // The body stream reports bytes to progressUpdater as they are
                            // written, which drives the notification.
                            OutputStream body = uploader.getOutputStream(progressUpdater);
                            IOUtil.copyStreamToStream(inputStream, body);
                        } catch (IOUtil.ReadException readException) {
                            // A ReadException means reading the local file failed, so its
                            // underlying IOException is rethrown instead of being treated as a
                            // network error.
                            throw readException.getCause();
                        } catch (IOException ioException) {
                            // Any other IOException came from writing the request body, so it is
                            // wrapped as a Dropbox network error.
                            throw new NetworkIOException(ioException);
                        }
                        // Only reached after the whole file was copied; finish completes the
                        // request and yields the file metadata.
                        result = uploader.finish();
                    } finally {
                        // Closes the uploader whether finish succeeded or threw.
                        uploader.close();
                    }
                    FileMetadata uploadResult = (FileMetadata) result;
                    io.reactivex.rxjava3.core.SingleEmitter createEmitter = (io.reactivex.rxjava3.core.SingleEmitter) emitter;
                    // Nothing is emitted once the subscriber has disposed.
                    if (!createEmitter.isDisposed()) {
                        createEmitter.onSuccess(uploadResult);
                    }
                } catch (Exception exception) {
                    // Covers failures opening the file, uploading, finishing and closing the
                    // stream alike; each shows the failed notification for this file name.
                    NotificationHelper.getInstance(viewModel.getApplication()).showFailed(false, name);
                    io.reactivex.rxjava3.core.SingleEmitter createEmitter = (io.reactivex.rxjava3.core.SingleEmitter) emitter;
                    if (!createEmitter.isDisposed()) {
                        // Failure arrives as an error carrying the cause, since RxJava 3 does not
                        // allow a null success value.
                        createEmitter.onError(exception);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Whatever escapes the inner catch, such as a failed cast, the null check or an Error,
            // is rethrown unchanged without being declared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void accept(Object o) {
        CloudUploadViewModel viewModel = (CloudUploadViewModel) a;
        String path = (String) b;
        FileItem item = (FileItem) c;
        Response response = (Response) o;
        Objects.requireNonNull(viewModel);
        // Only status 200 starts the upload; any other status leaves this callback with nothing
        // done.
        if (response.code() == 200) {
             // Strips the API host prefix so the stored upload URL is relative; a URL with a
             // different host is kept whole.
             String uploadPath = ((UploadSession) response.body()).uploadUrl.replace("https://api.onedrive.com", "");
             viewModel.uploadUrl = uploadPath;
             File file = new File(path);
             NotificationHelper.getInstance(viewModel.getAppContext()).showProgress(false, 0, file.getName());
             CompositeDisposable disposables = viewModel.disposables;
             // Opens the file job on the IO scheduler, with results delivered on the main thread.
             Single single = Single.create(new FileOnSubscribe(viewModel, file, 4)).subscribeOn(Schedulers.io());
             Scheduler mainScheduler = AndroidSchedulers.mainThread();
             Single observed = single.observeOn(mainScheduler);
             UploadStarter uploadStarter = new UploadStarter(viewModel, uploadPath, file, path, item);
             UploadCompleteListener completeListener = new UploadCompleteListener(viewModel, file, path, item, 0);
             // UploadStarter receives the success value and UploadCompleteListener receives the
             // error.
             ConsumerSingleObserver observer = new ConsumerSingleObserver<>(uploadStarter, completeListener);
             observed.subscribe(observer);
             // Adding the observer lets clearing the view model's disposables cancel the job.
             disposables.add(observer);
        }
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        i_2 consentState = (i_2) a;
        Activity activity = (Activity) b;
        Runnable runnable = (Runnable) c;
        // The flag is set before the form is requested, so a repeated success callback on the same
        // state does not request it again.
        if (!consentState.a) {
            consentState.a = true;
            // h_2 gets the state, activity and runnable as the listener called when the form flow
            // ends.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new h_2(consentState, activity, runnable));
        }
    }

    /** Rethrows a throwable that the implemented method does not declare. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable is thrown as is; the declared return only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
