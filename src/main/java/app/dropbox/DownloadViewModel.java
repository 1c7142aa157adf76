package app.dropbox;

import android.app.Application;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.lifecycle.v_2;

import com.applovin.exoplayer2.eventlisteners.a0_2;
import com.applovin.exoplayer2.d0_2;
import com.applovin.exoplayer2.h.l0_2;
import com.drarirel.casttotv.screenmirroring.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.events.EventBus;
import app.events.EventSubscriber;
import app.callbacks.ResultCallback;
import app.events.DownloadCompletedEvent;
import app.events.NotificationEvent;
import app.utils.NotificationHelper;
import app.viewmodel.base.AppViewModel;
import r8.e0_2;
import r8.y0_2;

/**
 * Runs one download and one conversion at a time, each from its own queue. Subscriptions live in
 * disposables and are released in c().
 */
public final class DownloadViewModel extends AppViewModel implements EventSubscriber {

    public Application application;
    public fk.a_2 disposables;
    public b8.i_2 activeDownload;

    public v_2<Boolean> loading = new v_2<>(false);
    public v_2<List<e0_2>> files = new v_2<>();
    public ArrayList pendingDownloads;
    public ArrayList pendingPaths;
    public y0_2 fileWriter;
    public v_2<Boolean> downloading;
    public v_2<Boolean> converting;

    public v_2<e0_2> selectedFile = new v_2<>();

    public int retryLimit = 3;

    /**
     * A null stored value reads as false.
     */
    public final boolean isDownloading() {
        if (downloading.d() == null) {
            return false;
        }
        return downloading.d();
    }

    public final boolean isConverting() {
        if (converting.d() == null) {
            return false;
        }
        return converting.d();
    }

    public final void loadRootFolder() {
        // Loading is shown while the root listing runs and is cleared when the stream finishes.
        ek.j_2 single = new ok.a_2<>(d0_2.f).d(uk.a_2.a);
        ek.i_2 scheduler = dk.b_2.a();
        ok.e_2 observed = new ok.e_2<>(single, scheduler);
        ok.d_2 withLoading = new ok.d_2<>(observed, new ShowLoadingConsumer(this, 1));
        disposables.b(new ok.b_2<>(withLoading, new LoadingStopper(this, 1)).a(new l0_2(this, 3)));
    }

    public DownloadViewModel(@NonNull Application application) {
        super(application);

        disposables = new fk.a_2();
        this.pendingDownloads = new ArrayList<>();
        this.pendingPaths = new ArrayList<>();
        this.downloading = new v_2<>(false);
        this.converting = new v_2<>(false);
        this.application = application;
        // Paired with unregister in c().
        EventBus.getInstance().register(this);
    }

    @Override
    public final void c() {
        this.disposables.f();
        EventBus.getInstance().unregister(this);
    }

    public static void onDownloadFinished(DownloadViewModel viewModel, r8.r_2 file) {
        // Removes by identity, every occurrence, walking backwards so indices stay valid.
        int index = viewModel.pendingDownloads.size();
        while (--index >= 0) {
            if (viewModel.pendingDownloads.get(index) == file) {
                viewModel.pendingDownloads.remove(index);
            }
        }
        // Must be cleared before starting the next file, because download() returns early while
        // downloading is true.
        viewModel.downloading.l(Boolean.FALSE);
        viewModel.activeDownload = null;
        if (!viewModel.pendingDownloads.isEmpty()) {
            viewModel.download((r8.r_2) viewModel.pendingDownloads.get(0));
        }
    }

    @Override
    public final void onEvent(Object event) {
        if (event instanceof NotificationEvent) {
            // A NotificationEvent closes a running download and a running conversion off the main
            // thread.
            if (activeDownload != null && isDownloading()) {
                ek.j_2 single = new ok.a_2<>(new ViewModelStateUpdater(this)).d(uk.a_2.a);
                ek.i_2 scheduler = dk.b_2.a();
                disposables.b(new ok.e_2<>(single, scheduler).a(t2.o_2.j));
            }
            if (fileWriter != null && isConverting()) {
                ek.j_2 single = new ok.a_2<>(new ViewModelCloser(this)).d(uk.a_2.a);
                ek.i_2 scheduler = dk.b_2.a();
                disposables.b(new ok.e_2<>(single, scheduler).a(j2.f_2.f));
            }
        }
    }

    public final void download(r8.r_2 file) {
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DOWNLOADS + File.separator + application.getString(R.string.folder_save));
        File target = new File(folder, file.a);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // A file already in the queue is not added again.
        if (!pendingDownloads.contains(file)) {
            pendingDownloads.add(file);
        }
        // Other files wait in pendingDownloads until onDownloadFinished starts them.
        if (isDownloading()) {
            return;
        }
        downloading.l(Boolean.TRUE);
        a0_2 task = new a0_2(this, file, target);
        ek.d_2 observable = new nk.b_2<>(task).e(uk.a_2.a).a(dk.b_2.a());
        sk.a_2 observer = new sk.a_2() {
            @Override
            public final void onError(Throwable error) {
                // Failure and success both go through onDownloadFinished, so the queue advances
                // either way.
                NotificationHelper.getInstance(DownloadViewModel.this.e()).showFailed(true, file.a);
                DownloadViewModel.onDownloadFinished(DownloadViewModel.this, file);
            }

            @Override
            public final void onComplete() {
                EventBus.getInstance().post(new DownloadCompletedEvent(target.getPath()));
                NotificationHelper.getInstance(DownloadViewModel.this.e()).showProgress(true, 100, file.a);
                DownloadViewModel.onDownloadFinished(DownloadViewModel.this, file);
            }

            @Override
            public final void b(Object progress) {
                // Progress is shown by the notification, nothing to do here.
            }
        };
        observable.b(observer);
        // Held in disposables so c() cancels it.
        disposables.b(observer);
    }

    public final void convertFile(String name, ResultCallback<r8.r_2> callback) {
        // Nothing to convert with an empty queue.
        if (pendingPaths.isEmpty()) {
            return;
        }
        String path = (String) pendingPaths.get(0);
        if (!pendingPaths.contains(path)) {
            pendingPaths.add(path);
        }
        // DownloadCallback starts the next path when the current one ends.
        if (isConverting()) {
            return;
        }
        converting.j(Boolean.TRUE);
        // DownloadCallback removes every copy of this path when done, so the extra entry added
        // here does not cause a repeat.
        pendingPaths.add(path);
        File file = new File(path);
        com.applovin.exoplayer2.a.d0_2 task = new com.applovin.exoplayer2.a.d0_2(this, file, name);
        ek.j_2 single = new ok.a_2<>(task).d(uk.a_2.a);
        ek.i_2 scheduler = dk.b_2.a();
        ek.j_2 observed = new ok.e_2<>(single, scheduler);
        DownloadCallback downloadCallback = new DownloadCallback(this, callback, path, name);
        lk.b_2 observer = new lk.b_2<>(downloadCallback);
        observed.b(observer);
        disposables.b(observer);
    }
}
