/*
 * Keeps the state of a Dropbox file browser for the UI as LiveData: the listed entries, a loading
 * flag, the entry picked for copy or move, and queues with busy flags for downloads and uploads.
 * Background work runs as RxJava Singles or Observables on the io scheduler and delivers on the
 * main thread. Each subscription goes into disposables, so onCleared can drop them together.
 * Downloads are chained: download queues a file and starts it only when none is running, and
 * onDownloadFinished removes it and starts the new head. Uploads chain the same way through
 * uploadFile and UploadCallback. A NotificationEvent from the EventBus can close a running
 * transfer.
 */
package app.dropbox;

import android.app.Application;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.applovin.exoplayer2.eventlisteners.a0_2;
import com.applovin.exoplayer2.d0_2;
import com.applovin.exoplayer2.h.l0_2;
import com.drarirel.casttotv.screenmirroring.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.events.EventBus;
import app.events.EventSubscriber;
import callback.ResultCallback;
import app.events.DownloadCompletedEvent;
import app.events.NotificationEvent;
import app.utils.NotificationHelper;
import app.viewmodel.base.AppViewModel;
import com.dropbox.core.DbxDownloader;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.files.UploadUploader;

import auth.DropboxAuthHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs one download and one upload at a time, each from its own queue. Subscriptions live in
 * disposables and are released in c().
 */
public final class DownloadViewModel extends AppViewModel implements EventSubscriber {

    public Application application;
    public CompositeDisposable disposables;
    /**
     * Closed by ViewModelStateUpdater when a NotificationEvent arrives during a download; set back
     * to null in onDownloadFinished.
     */
    public DbxDownloader<FileMetadata> activeDownload;

    public MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public MutableLiveData<List<Metadata>> files = new MutableLiveData<>();
    /**
     * Queue of FileMetadata waiting to download; onDownloadFinished always starts index 0 next.
     * The list is a raw type, so elements are cast when read.
     */
    public ArrayList pendingDownloads;
    /**
     * Queue of local file paths (Strings) waiting to upload; uploadFile always takes index 0.
     */
    public ArrayList pendingPaths;
    /**
     * Writer for the running upload. UploadCallback sets it to null, which also makes
     * ProgressUpdater skip late progress. ViewModelCloser aborts it.
     */
    public UploadUploader fileWriter;
    /**
     * Busy flags that gate download and uploadFile; true means a transfer is running.
     */
    public MutableLiveData<Boolean> downloading;
    public MutableLiveData<Boolean> uploading;

    /**
     * Entry waiting for pasteTo, which posts null once a copy or move succeeds.
     */
    public MutableLiveData<Metadata> selectedFile = new MutableLiveData<>();

    public int retryLimit = 3;

    /**
     * LiveData can hold null before any value is set; null counts as not busy here instead of
     * failing when the Boolean is unboxed.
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

    public final void loadRootFolder() {
        // Runs d0_2.f on the io scheduler and hands the result to l0_2(this, 3) on the main
        // thread. doOnSubscribe raises the loading flag. doFinally lowers it on success, error and
        // dispose alike.
        Single<Object> single = Single.create(d0_2.f).subscribeOn(Schedulers.io());
        Scheduler scheduler = AndroidSchedulers.mainThread();
        Single<Object> observed = single.observeOn(scheduler);
        Single<Object> withLoading = observed.doOnSubscribe(new ShowLoadingConsumer(this, 1));
        disposables.add(withLoading.doFinally(new LoadingStopper(this, 1)).subscribe(new l0_2(this, 3)));
    }

    public DownloadViewModel(@NonNull Application application) {
        super(application);

        disposables = new CompositeDisposable();
        this.pendingDownloads = new ArrayList<>();
        this.pendingPaths = new ArrayList<>();
        // Both flags start false, so the first download or uploadFile call starts at once instead
        // of only queueing.
        this.downloading = new MutableLiveData<>(false);
        this.uploading = new MutableLiveData<>(false);
        this.application = application;
        EventBus.getInstance().register(this);
    }

    @Override
    public final void onCleared() {
        this.disposables.dispose();
        // Pairs with the register call in the constructor.
        EventBus.getInstance().unregister(this);
    }

    /**
     * Removes every copy of file that is the same object (==), walking backwards so a removal does
     * not shift indexes still to be checked. Example: queue [A, B, A] finishing A removes index 2,
     * keeps B at 1, removes index 0, leaving [B]. The busy flag is cleared before the next head
     * starts, because download returns early while downloading is true.
     */
    public static void onDownloadFinished(DownloadViewModel viewModel, FileMetadata file) {
        int index = viewModel.pendingDownloads.size();
        while (--index >= 0) {
            if (viewModel.pendingDownloads.get(index) == file) {
                viewModel.pendingDownloads.remove(index);
            }
        }
        viewModel.downloading.setValue(Boolean.FALSE);
        viewModel.activeDownload = null;
        if (!viewModel.pendingDownloads.isEmpty()) {
            viewModel.download((FileMetadata) viewModel.pendingDownloads.get(0));
        }
    }

    @Override
    public final void onEvent(Object event) {
        // Other event types are ignored. A close runs only when there is a transfer object and its
        // busy flag is true, so an idle or finished transfer is not touched.
        if (event instanceof NotificationEvent) {
            // A NotificationEvent closes a running download and a running upload off the main
            // thread.
            if (activeDownload != null && isDownloading()) {
                Single<Object> single = Single.create(new ViewModelStateUpdater(this)).subscribeOn(Schedulers.io());
                Scheduler scheduler = AndroidSchedulers.mainThread();
                // The empty lambdas discard both the result and any error of the close.
                disposables.add(single.observeOn(scheduler).subscribe(value -> { }, error -> { }));
            }
            if (fileWriter != null && isUploading()) {
                Single<Object> single = Single.create(new ViewModelCloser(this)).subscribeOn(Schedulers.io());
                Scheduler scheduler = AndroidSchedulers.mainThread();
                disposables.add(single.observeOn(scheduler).subscribe(value -> { }, error -> { }));
            }
        }
    }

    public final void download(FileMetadata file) {
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DOWNLOADS + File.separator + application.getString(R.string.folder_save));
        File target = new File(folder, file.getName());
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // contains compares with equals, so a file already queued is not added twice. While
        // another download runs, the file only waits here until onDownloadFinished starts it.
        if (!pendingDownloads.contains(file)) {
            pendingDownloads.add(file);
        }
        if (isDownloading()) {
            return;
        }
        // Set before subscribing, so a call made while this download is running only adds to the
        // queue.
        downloading.setValue(Boolean.TRUE);
        // a0_2 gets the view model, the entry and the local target, and feeds the Observable
        // below.
        a0_2 task = new a0_2(this, file, target);
        io.reactivex.rxjava3.core.Observable<Object> observable = io.reactivex.rxjava3.core.Observable.create(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        DisposableObserver<Object> observer = new DisposableObserver<Object>() {
            @Override
            public final void onError(Throwable error) {
                // A failed file shows the failure notification and still advances the queue, so
                // later files are not left waiting.
                NotificationHelper.getInstance(DownloadViewModel.this.getApplication()).showFailed(true, file.getName());
                DownloadViewModel.onDownloadFinished(DownloadViewModel.this, file);
            }

            @Override
            public final void onComplete() {
                // On success the saved path goes out on the bus, the notification shows 100, and
                // the next queued file starts.
                EventBus.getInstance().post(new DownloadCompletedEvent(target.getPath()));
                NotificationHelper.getInstance(DownloadViewModel.this.getApplication()).showProgress(true, 100, file.getName());
                DownloadViewModel.onDownloadFinished(DownloadViewModel.this, file);
            }

            @Override
            public final void onNext(Object progress) {
                // Progress is shown by the notification, nothing to do here.
            }
        };
        observable.subscribe(observer);
        // Kept in disposables so onCleared disposes it with the other subscriptions.
        disposables.add(observer);
    }

    /**
     * Callers fill pendingPaths, for example through getFileUpload, before calling. With an empty
     * queue the callback is never called. UploadCallback passes the same name and callback again
     * for each following path.
     */
    public final void uploadFile(String name, ResultCallback<FileMetadata> callback) {
        // Nothing to upload with an empty queue.
        if (pendingPaths.isEmpty()) {
            return;
        }
        String path = (String) pendingPaths.get(0);
        if (!pendingPaths.contains(path)) {
            pendingPaths.add(path);
        }
        // UploadCallback starts the next path when the current one ends.
        if (isUploading()) {
            return;
        }
        // Set on the main thread before the io work starts, so a second call returns at the
        // isUploading check.
        uploading.setValue(Boolean.TRUE);
        // UploadCallback removes every copy of this path when done, so the extra entry added
        // here does not cause a repeat.
        pendingPaths.add(path);
        File file = new File(path);
        // This d0_2 is the one in com.applovin.exoplayer2.a, not the d0_2 imported above. It gets
        // the view model, the local file and name.
        com.applovin.exoplayer2.a.d0_2 task = new com.applovin.exoplayer2.a.d0_2(this, file, name);
        Single<FileMetadata> single = Single.create(task).subscribeOn(Schedulers.io());
        Scheduler scheduler = AndroidSchedulers.mainThread();
        Single<FileMetadata> observed = single.observeOn(scheduler);
        // As a BiConsumer, UploadCallback receives errors as well as results, so a failed upload
        // also clears the flag and advances the queue.
        UploadCallback uploadCallback = new UploadCallback(this, callback, path, name);
        disposables.add(observed.subscribe(uploadCallback));
    }

    /** 1 copies the entry held in pickFolder into the folder it is pasted to, 2 moves it there. */
    public int actionType;

    public MutableLiveData<Boolean> getIsLoading() {
        return loading;
    }

    public void setLoading(boolean value) {
        loading.setValue(value);
    }

    public MutableLiveData<List<Metadata>> getFilesListResult() {
        return files;
    }

    public CompositeDisposable getCompositeDisposable() {
        return disposables;
    }

    /**
     * These return the busy flags, so true means a transfer is running, not that a new one may
     * start.
     */
    public MutableLiveData<Boolean> getCanDownload() {
        return downloading;
    }

    public MutableLiveData<Boolean> getCanUpload() {
        return uploading;
    }

    public boolean canDownload() {
        return isDownloading();
    }

    public boolean canUpload() {
        return isUploading();
    }

    public MutableLiveData<Metadata> getPickFolder() {
        return selectedFile;
    }

    /**
     * Returns the live queue itself, so paths added through it are what uploadFile takes next.
     */
    public ArrayList getFileUpload() {
        return pendingPaths;
    }

    public ArrayList getFileDownload() {
        return pendingDownloads;
    }

    public void onListFolderResult(List<Metadata> entries) {
        files.setValue(entries);
    }

    /**
     * Copies the list before removing, so the value set is a new list and not the old one changed
     * in place. Only the first entry equal to entry is removed. Nothing happens if no list has
     * been set.
     */
    public void onEntryDeleted(Metadata entry, Function0<Unit> onDeleted) {
        List<Metadata> entries = files.getValue();
        if (entries != null) {
            List<Metadata> left = new ArrayList<>(entries);
            left.remove(entry);
            files.setValue(left);
        }
    }

    /** Copies or moves the entry held in pickFolder into folder; runs off the main thread. */
    public boolean pasteTo(String folder) throws com.dropbox.core.DbxException {
        // The Dropbox call blocks, so this must run off the main thread, which is why postValue is
        // used rather than setValue. Any actionType except 2 copies. Example: folder "/photos" and
        // entry "a.jpg" give "/photos/a.jpg". A DbxException propagates and leaves selectedFile
        // set.
        Metadata entry = selectedFile.getValue();
        if (entry == null) {
            return false;
        }
        String target = folder + "/" + entry.getName();
        if (actionType == 2) {
            DropboxAuthHelper.client.files().moveV2(entry.getPathLower(), target);
        } else {
            DropboxAuthHelper.client.files().copyV2(entry.getPathLower(), target);
        }
        selectedFile.postValue(null);
        return true;
    }

    public void createNewFolder(String path, String name, ResultCallback<Object> callback) {
        // Example: path "/docs" and name "new" create "/docs/new". On success ResultForwarder kind
        // 0 passes on the FolderMetadata. On error kind 1 reports Boolean.FALSE. The loading flag
        // covers the whole call.
        Single<FolderMetadata> single = Single.create(new FileMetadataTask(path + "/" + name)).subscribeOn(Schedulers.io());
        disposables.add(single.observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new ShowLoadingConsumer(this, 0))
                .doFinally(new LoadingStopper(this, 0)).subscribe(new ResultForwarder(callback, 0), new ResultForwarder(callback, 1)));
    }

    /** Uploads the queued paths of fileUpload one after another into the folder path. */
    public void synchronizeFileListToCloud(String path, ResultCallback<Boolean> callback) {
        // UploadCallback calls this lambda for each successful file, so callback receives true
        // once per uploaded path. The path argument becomes uploadFile's name.
        uploadFile(path, entry -> callback.onResult(true));
    }

    public void startDownloadTask(FileMetadata file) {
        download(file);
    }

    public void logout() {
        loadRootFolder();
    }
}
