package app.drive;

import android.app.Application;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.applovin.exoplayer2.eventlisteners.b0_2;
import com.applovin.exoplayer2.eventlisteners.c0_2;
import com.applovin.exoplayer2.eventlisteners.k0_2;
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
import app.events.ResultCallback;
import app.utils.FileTypeUtils;
import app.links.LinkSource;
import app.upload2.UploadCompleteListener;
import app.events.NotificationEvent;
import app.ui.LinkResultMapper;
import app.utils.NotificationHelper;
import app.viewmodel.base.AppViewModel;

/**
 * Holds the file list and runs at most one download and one upload at a time; the waiting items
 * are queued in selectedFiles and pendingPaths.
 */
public final class DriveViewModel extends AppViewModel implements EventSubscriber {

    public androidx.lifecycle.v_2<List<fe.a_2>> files = new androidx.lifecycle.v_2<>();
    public androidx.lifecycle.v_2<Boolean> loading = new androidx.lifecycle.v_2<>(Boolean.FALSE);
    public ArrayList selectedFiles = new ArrayList();
    public ArrayList pendingPaths = new ArrayList();
    public androidx.lifecycle.v_2<Boolean> downloading = new androidx.lifecycle.v_2<>(Boolean.FALSE);
    public androidx.lifecycle.v_2<Boolean> uploading = new androidx.lifecycle.v_2<>(Boolean.FALSE);
    public fk.a_2 disposables = new fk.a_2();
    public androidx.lifecycle.v_2<fe.a_2> currentFile = new androidx.lifecycle.v_2<>();
    public DriveSession session;
    public int maxConcurrent = 3;
    public Application appContext;

    @Override
    public final void onEvent(Object event) {
        // Only a NotificationEvent is handled. During a download, closing the shared stream makes
        // the running ExportDownloadTask's later writes throw IOException.
        if (event instanceof NotificationEvent) {
            if (isDownloading()) {
                DriveSession session = this.session;
                OutputStream outputStream = session.outputStream;
                if (outputStream != null) {
                    try {
                        outputStream.close();
                        // The field is cleared only after close succeeds; if close throws, the
                        // stream stays on the session.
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
    public final void c() {
        // After this no more events reach this model, and every subscription in disposables is
        // ended.
        this.disposables.f();
        EventBus.getInstance().unregister(this);
    }

    public final void removeSelected(fe.a_2 file) {
        // The loop runs in reverse so removals don't skip entries. It matches by identity (==),
        // not equals.
        for (int i = selectedFiles.size() - 1; i >= 0; i--) {
            if (selectedFiles.get(i) == file) {
                selectedFiles.remove(i);
            }
        }
        // downloading must be false before the next call, because downloadFile only starts a
        // transfer when nothing is downloading.
        downloading.l(false);
        if (!selectedFiles.isEmpty()) {
            downloadFile((fe.a_2) selectedFiles.get(0));
        }
    }

    public final void removePending(String name, String path) {
        // This runs in reverse and removes every entry equal to path, including duplicates added
        // by uploadFile.
        for (int i = pendingPaths.size() - 1; i >= 0; i--) {
            if (((String) pendingPaths.get(i)).equals(path)) {
                pendingPaths.remove(i);
            }
        }
        uploading.l(false);
        if (!pendingPaths.isEmpty()) {
            // name carries the folder id from uploadFile, so the next queued upload goes to the
            // same folder.
            uploadFile(name);
        }
    }

    public final void loadFiles(ResultCallback callback) {
        // Loading is set before the query starts; ListSuccessListener clears it on success. Each
        // call makes its own single-thread executor.
        loading.j(true);
        DriveSession session = this.session;
        Objects.requireNonNull(session);
        Tasks.call(Executors.newSingleThreadExecutor(), new FileQueryTask(session)).addOnSuccessListener(new ListSuccessListener(this, callback)).addOnFailureListener(new b0_2(this, callback, 2));
    }

    public final void downloadFile(fe.a_2 file) {
        String separator = File.separator;
        // Files land in Downloads/<folder_save> on external storage; the folder is created when
        // missing.
        File folder = new File(Environment.getExternalStorageDirectory() + separator + Environment.DIRECTORY_DOWNLOADS + separator + appContext.getString(R.string.folder_save));
        File localFile = new File(folder, localNameFor(file));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The file is queued once, matched by equals. While another download runs, it waits until
        // removeSelected starts it.
        if (!selectedFiles.contains(file)) {
            selectedFiles.add(file);
        }
        if (!isDownloading()) {
            downloading.l(true);
            // 0 marks the start; progress and completion are reported later.
            NotificationHelper.getInstance(e()).showProgress(true, 0, file.e);
            DriveSession session = this.session;
            k0_2 callbackWrapped = new k0_2(this, file, 2);
            Objects.requireNonNull(session);
            Tasks.call(Executors.newSingleThreadExecutor(), new ExportDownloadTask(session, localFile, file, callbackWrapped)).addOnSuccessListener(new com.applovin.impl.mediation.debugger.ui.a.k_2(this, localFile, file, 1)).addOnFailureListener(new c0_2(this, file));
        }
    }

    private static String localNameFor(fe.a_2 file) {
        // For example, an exported document named "Q1/plan" becomes "Q1_plan.docx".
        String name = file.e + DriveSession.extensionFor(file);
        // Separators are replaced so a remote name can't reach another directory.
        name = name.replace('/', '_').replace('\\', '_');
        if (name.equals(".") || name.equals("..")) {
            // "." and ".." become "_" and "__", so they never name the folder itself or its
            // parent.
            name = name.replace('.', '_');
        }
        return name;
    }

    public DriveViewModel(@NonNull Application appContext) {
        super(appContext);
        this.appContext = appContext;
        // The session is read once; later changes to DriveSession.instance are not seen here.
        this.session = DriveSession.instance;
        EventBus.getInstance().register(this);
    }

    public final void copyLink(fe.a_2 file) {
        fk.a_2 disposables = this.disposables;
        LinkSource runnable = new LinkSource(this, file);
        ek.j_2 source = new ok.a_2<>(runnable).d(uk.a_2.a);
        ek.i_2 scheduler = dk.b_2.a();
        ok.e_2 observeOnScheduler = new ok.e_2<>(source, scheduler);
        LoadingStateConsumer loadingStateConsumer = new LoadingStateConsumer(this);
        ok.d_2 withLoading = new ok.d_2<>(observeOnScheduler, loadingStateConsumer);
        LinkCopyConsumer linkCopyConsumer = new LinkCopyConsumer(this);
        ok.b_2 withFinally = new ok.b_2<>(withLoading, linkCopyConsumer);
        // The subscription goes into disposables, so c() ends it along with the others.
        disposables.b(withFinally.a(new LinkResultMapper(this)));
    }

    public final boolean isDownloading() {
        // Unboxing a null value would throw, so null counts as not downloading.
        if (downloading.d() == null) {
            return false;
        }
        return downloading.d();
    }

    public final boolean isUploading() {
        if (uploading.d() == null) {
            return false;
        }
        return uploading.d();
    }

    public final void uploadFile(String folderId) {
        // Uploads always take the head of pendingPaths; an empty queue does nothing.
        if (!pendingPaths.isEmpty()) {
            String path = (String) pendingPaths.get(0);
            if (!pendingPaths.contains(path)) {
                pendingPaths.add(path);
            }
            if (!isUploading()) {
                uploading.j(true);
                pendingPaths.add(path);
                File file = new File(path);
                String extension = android.support.v4.media.c_2.f(".").append(FileTypeUtils.getMediaType(file.getName())).toString();
                NotificationHelper.getInstance(e()).showProgress(false, 0, file.getName());
                DriveSession session = this.session;
                // A type with no match leaves mimeType empty, and the empty string is passed on to
                // UploadFileTask.
                String mimeType = "";
                if (!TextUtils.isEmpty(extension)) {
                    if (extension.equals("excel")) {
                        mimeType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                    } else if (extension.equals("powerpoint")) {
                        mimeType = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                    } else if (extension.equals("word")) {
                        mimeType = "application/vnd.oasis.opendocument.text";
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
                // Success and failure both receive the same file, folder id and path, so either
                // one can remove the path from the queue.
                Tasks.call(Executors.newSingleThreadExecutor(), new UploadFileTask(session, folderId, mimeType, file, callbackWrapped)).addOnSuccessListener(new UploadSuccessListener(this, file, folderId, path)).addOnFailureListener(new UploadCompleteListener(this, file, folderId, path, 2));
            }
        }
    }
}
