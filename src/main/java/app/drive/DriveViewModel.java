/*
 * Backs the Drive browsing screen: it lists a folder, and it downloads, uploads, deletes and
 * copies links for Drive files. Each Drive request runs as a Callable on its own single-thread
 * executor through Tasks.call, and results come back through LiveData. Downloads and uploads are
 * queued: selectedFiles and pendingPaths hold the work, and the downloading and uploading flags
 * let only one of each start at a time. When a transfer ends, removeSelected or removePending
 * drops the item, clears the flag and starts the next one. The session comes from
 * DriveSession.instance at construction, so that must be set before the model is created.
 */
package app.drive;

import android.app.Application;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.applovin.exoplayer2.eventlisteners.b0_2;
import com.applovin.exoplayer2.a.c0_2;
import com.applovin.exoplayer2.a.k0_2;
import com.google.android.gms.tasks.Tasks;
import com.drarirel.casttotv.screenmirroring.R;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

import app.events.EventBus;
import app.events.EventSubscriber;
import callback.ResultCallback;
import app.utils.FileTypeUtils;
import app.upload2.UploadCompleteListener;
import app.events.NotificationEvent;
import app.utils.NotificationHelper;
import app.viewmodel.base.AppViewModel;

public final class DriveViewModel extends AppViewModel implements EventSubscriber {

    /**
     * Listing of the current folder. ListSuccessListener replaces it, while an upload success or a
     * delete edits the same list object in place and then sets it again.
     */
    public androidx.lifecycle.MutableLiveData<List<com.google.api.services.drive.model.File>> files = new androidx.lifecycle.MutableLiveData<>(new ArrayList<>());
    public androidx.lifecycle.MutableLiveData<Boolean> loading = new androidx.lifecycle.MutableLiveData<>(Boolean.FALSE);
    /**
     * Download queue of Drive files. Element 0 is the next to fetch, and removeSelected matches
     * entries by identity.
     */
    public ArrayList selectedFiles = new ArrayList();
    /**
     * Upload queue of local paths. uploadFile always takes element 0.
     */
    public ArrayList pendingPaths = new ArrayList();
    public androidx.lifecycle.MutableLiveData<Boolean> downloading = new androidx.lifecycle.MutableLiveData<>(Boolean.FALSE);
    public androidx.lifecycle.MutableLiveData<Boolean> uploading = new androidx.lifecycle.MutableLiveData<>(Boolean.FALSE);
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    public androidx.lifecycle.MutableLiveData<com.google.api.services.drive.model.File> currentFile = new androidx.lifecycle.MutableLiveData<>();
    public DriveSession session;
    /**
     * Only read and written through the mode getters and the setter; nothing in this class
     * branches on it.
     */
    public int actionMode = 3;
    public Application appContext;

    @Override
    public final void onEvent(Object event) {
        if (event instanceof NotificationEvent) {
            if (isDownloading()) {
                DriveSession session = this.session;
                OutputStream outputStream = session.outputStream;
                if (outputStream != null) {
                    try {
                        outputStream.close();
                        session.outputStream = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            isUploading();
        }
    }

    @Override
    public final void onCleared() {
        this.disposables.dispose();
        EventBus.getInstance().unregister(this);
    }

    /**
     * Drops every queued entry that is the same object as file (identity, not equals) and clears
     * the download flag, then starts the next queued file if there is one. This is the step that
     * advances the download queue when a download ends, as handleFailure shows.
     */
    public final void removeSelected(com.google.api.services.drive.model.File file) {
        // Walking from the end keeps the indexes of unvisited entries valid while removing.
        for (int i = selectedFiles.size() - 1; i >= 0; i--) {
            if (selectedFiles.get(i) == file) {
                selectedFiles.remove(i);
            }
        }
        downloading.setValue(false);
        if (!selectedFiles.isEmpty()) {
            downloadFile((com.google.api.services.drive.model.File) selectedFiles.get(0));
        }
    }

    /**
     * Works like removeSelected for uploads, but paths are matched with equals. The name argument
     * is handed to uploadFile as the folder id for the next upload.
     */
    public final void removePending(String name, String path) {
        for (int i = pendingPaths.size() - 1; i >= 0; i--) {
            if (((String) pendingPaths.get(i)).equals(path)) {
                pendingPaths.remove(i);
            }
        }
        uploading.setValue(false);
        if (!pendingPaths.isEmpty()) {
            uploadFile(name);
        }
    }

    /**
     * Lists folderId (FileQueryTask treats null as root) on a fresh single-thread executor.
     * ListSuccessListener sorts the result, publishes it, clears loading and calls back, and the
     * callback may be null. Calling shutdown() right after submitting lets the queued task still
     * run, after which the thread ends.
     */
    public final void loadFiles(ResultCallback callback, String folderId) {
        loading.setValue(true);
        DriveSession session = this.session;
        Objects.requireNonNull(session);
        java.util.concurrent.ExecutorService executor = Executors.newSingleThreadExecutor();
        Tasks.call(executor, new FileQueryTask(session, folderId)).addOnSuccessListener(new ListSuccessListener(this, callback)).addOnFailureListener(new b0_2(this, callback, 2));
        executor.shutdown();
    }

    /**
     * Saves into the app's named folder under the Downloads directory, creating the folder if it
     * is missing. The file is added to the queue if absent; a download starts only when none is
     * running, so a call made while busy just queues the file.
     */
    public final void downloadFile(com.google.api.services.drive.model.File file) {
        String separator = File.separator;
        File folder = new File(Environment.getExternalStorageDirectory() + separator + Environment.DIRECTORY_DOWNLOADS + separator + appContext.getString(R.string.folder_save));
        File localFile = new File(folder, localNameFor(file));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        if (!selectedFiles.contains(file)) {
            selectedFiles.add(file);
        }
        if (!isDownloading()) {
            downloading.setValue(true);
            // Shows the progress notification at 0 for this file; the first argument is true here
            // and false in uploadFile.
            NotificationHelper.getInstance(getApplication()).showProgress(true, 0, file.getName());
            DriveSession session = this.session;
            k0_2 callbackWrapped = new k0_2(this, file, 2);
            Objects.requireNonNull(session);
            java.util.concurrent.ExecutorService executor = Executors.newSingleThreadExecutor();
            Tasks.call(executor, new ExportDownloadTask(session, localFile, file, callbackWrapped)).addOnSuccessListener(new com.applovin.impl.mediation.debugger.ui.a.k_2(this, localFile, file, 1)).addOnFailureListener(new c0_2(this, file));
            executor.shutdown();
        }
    }

    /**
     * Appends the export extension and replaces both path separators, so the name stays a single
     * path component. For example, "Q1/Q2" as a Google spreadsheet becomes "Q1_Q2.xlsx", and a
     * bare ".." becomes "__".
     */
    private static String localNameFor(com.google.api.services.drive.model.File file) {
        String name = file.getName() + DriveSession.extensionFor(file);
        name = name.replace('/', '_').replace('\\', '_');
        if (name.equals(".") || name.equals("..")) {
            name = name.replace('.', '_');
        }
        return name;
    }

    /**
     * The session is taken from DriveSession.instance, so if that was never set, calls that
     * requireNonNull(session) throw. The EventBus registration made here is undone in onCleared.
     */
    public DriveViewModel(@NonNull Application appContext) {
        super(appContext);
        this.appContext = appContext;
        this.session = DriveSession.instance;
        EventBus.getInstance().register(this);
    }

    /**
     * The work built from this model and file runs on the io scheduler and is delivered on the
     * main thread. LoadingStateConsumer sets loading on subscribe, and LinkCopyConsumer copies a
     * non-empty result to the clipboard; its doFinally action clears loading after success or
     * failure.
     */
    public final void copyLink(com.google.api.services.drive.model.File file) {
        io.reactivex.rxjava3.disposables.CompositeDisposable disposables = this.disposables;
        com.applovin.exoplayer2.a.e0_2 runnable = new com.applovin.exoplayer2.a.e0_2(this, file, 2);
        io.reactivex.rxjava3.core.Single source = io.reactivex.rxjava3.core.Single.create(runnable).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        io.reactivex.rxjava3.core.Scheduler scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
        io.reactivex.rxjava3.core.Single observeOnScheduler = source.observeOn(scheduler);
        LoadingStateConsumer loadingStateConsumer = new LoadingStateConsumer(this);
        io.reactivex.rxjava3.core.Single withLoading = observeOnScheduler.doOnSubscribe(loadingStateConsumer);
        LinkCopyConsumer linkCopyConsumer = new LinkCopyConsumer(this);
        io.reactivex.rxjava3.core.Single withFinally = withLoading.doFinally(linkCopyConsumer);
        // The subscription goes into disposables, so onCleared() ends it along with the others.
        disposables.add(withFinally.subscribe(linkCopyConsumer));
    }

    /**
     * LiveData may hold null, which counts as not downloading.
     */
    public final boolean isDownloading() {
        if (downloading.getValue() == null) {
            return false;
        }
        return downloading.getValue();
    }

    public final boolean isUploading() {
        if (uploading.getValue() == null) {
            return false;
        }
        return uploading.getValue();
    }

    /**
     * Starts the upload at the head of pendingPaths unless one is already running. The media type
     * from FileTypeUtils picks an Office, PDF, HTML or plain-text mime type, and unmapped types
     * keep the empty string. On success, UploadSuccessListener removes the path and chains the
     * next upload into the same folderId, where null means root in UploadFileTask.
     */
    public final void uploadFile(String folderId) {
        if (!pendingPaths.isEmpty()) {
            String path = (String) pendingPaths.get(0);
            if (!pendingPaths.contains(path)) {
                pendingPaths.add(path);
            }
            if (!isUploading()) {
                uploading.setValue(true);
                pendingPaths.add(path);
                File file = new File(path);
                String extension = FileTypeUtils.getMediaType(file.getName());
                NotificationHelper.getInstance(getApplication()).showProgress(false, 0, file.getName());
                DriveSession session = this.session;
                String mimeType = "";
                // For example, a file name that FileTypeUtils reports as "pdf" is uploaded as
                // application/pdf.
                if (!TextUtils.isEmpty(extension)) {
                    if (extension.equals("excel")) {
                        mimeType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                    } else if (extension.equals("powerpoint")) {
                        mimeType = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                    } else if (extension.equals("word")) {
                        mimeType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                    } else if (extension.equals("pdf")) {
                        mimeType = "application/pdf";
                    } else if (extension.equals("html")) {
                        mimeType = "text/html";
                    } else if (extension.equals("text")) {
                        mimeType = "text/plain";
                    }
                }
                com.applovin.impl.mediation.debugger.ui.a.l_2 callbackWrapped = new com.applovin.impl.mediation.debugger.ui.a.l_2(this, file);
                Objects.requireNonNull(session);
                java.util.concurrent.ExecutorService executor = Executors.newSingleThreadExecutor();
                Tasks.call(executor, new UploadFileTask(session, folderId, mimeType, file, callbackWrapped)).addOnSuccessListener(new UploadSuccessListener(this, file, folderId, path)).addOnFailureListener(new UploadCompleteListener(this, file, folderId, path, 2));
                executor.shutdown();
            }
        }
    }

    public final void loadFiles(com.google.api.services.drive.model.File parent) {
        // A null parent lists the root folder.
        loadFiles(null, parent == null ? null : parent.getId());
    }

    public final void openFolder(com.google.api.services.drive.model.File folder) {
        loadFiles(folder);
    }

    /**
     * A failed download is handled like a finished one, so the queue still moves on.
     */
    public final void handleFailure(com.google.api.services.drive.model.File file) {
        removeSelected(file);
    }

    /**
     * Deletes on a background executor. On success the file is removed from the listing (by
     * equals, on the same list object) and the list is set again, then loading clears before the
     * callback gets true. The callback is called without a null check, so it must be non-null.
     */
    public final void deleteFile(com.google.api.services.drive.model.File file, ResultCallback callback) {
        loading.setValue(true);
        java.util.concurrent.ExecutorService executor = Executors.newSingleThreadExecutor();
        Tasks.call(executor, () -> session.service.files().delete(file.getId()).execute())
                .addOnSuccessListener(result -> {
                    List<com.google.api.services.drive.model.File> list = files.getValue();
                    list.remove(file);
                    files.setValue(list);
                    loading.setValue(false);
                    callback.onResult(true);
                })
                .addOnFailureListener(new k0_2(this, callback, 3));
        executor.shutdown();
    }

    // The screen and the menu actions read these under other names.
    public androidx.lifecycle.MutableLiveData<Boolean> getIsLoading() {
        return loading;
    }

    public androidx.lifecycle.MutableLiveData<List<com.google.api.services.drive.model.File>> getFileList() {
        return files;
    }

    public androidx.lifecycle.MutableLiveData<Boolean> getShowDownloadProgress() {
        return downloading;
    }

    public androidx.lifecycle.MutableLiveData<Boolean> getShowUploadProgress() {
        return uploading;
    }

    public androidx.lifecycle.MutableLiveData<com.google.api.services.drive.model.File> getFileCopy() {
        return currentFile;
    }

    /**
     * This and getDownloadingFiles both return the download queue itself, so callers that change
     * the result change the queue.
     */
    public ArrayList getFileDownload() {
        return selectedFiles;
    }

    public ArrayList getDownloadingFiles() {
        return selectedFiles;
    }

    public ArrayList getFileUpload() {
        return pendingPaths;
    }

    public final void uploadFiles(String folderId) {
        uploadFile(folderId);
    }

    /**
     * These three getters return the same session.
     */
    public DriveSession getDriveServiceHelper() {
        return session;
    }

    public DriveSession getRepository() {
        return session;
    }

    public DriveSession getDriveService() {
        return session;
    }

    public int getActionMode() {
        return actionMode;
    }

    public void setActionMode(int mode) {
        actionMode = mode;
    }

    public int getTransferMode() {
        return actionMode;
    }
}
