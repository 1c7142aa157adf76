package app.dropbox;

import android.text.TextUtils;
import android.widget.Toast;

import com.drarirel.casttotv.screenmirroring.R;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ResultCallback;
import app.cloud.DropboxClientFactory;
import app.utils.DateFormatter;
import app.utils.FileTypeUtils;
import r8.a0_2;
import r8.e0_2;

/**
 * accept uses kind. e treats target as a folder path, and a treats it as a provider.
 */
public final class FolderActions implements ek.m_2, hk.c_2, bf.b_2 {

    public final int kind;
    public final Object target;

    public FolderActions(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void e(ek.k_2 emitter) throws b8.j_2 {
        String path = (String) target;
        r8.f_2 client = DropboxClientFactory.getClient().b;
        r8.x_2 listArg = new r8.x_2(path);
        a0_2 files;
        try {
            i8.e_2 rawClient = client.a;
            files = (a0_2) rawClient.h(rawClient.b.a, "2/files/list_folder", listArg,
                    r8.x_2.a_2.b, a0_2.a_2.b, r8.y_2.a_2.b);
        } catch (b8.r_2 e) {
            // Route errors are rethrown with the route name and the decoded error.
            throw new r8.z_2("2/files/list_folder", e.b, e.c, (r8.y_2) e.a);
        }
        List<e0_2> metadata = new ArrayList<>();

        // Keep folders and media files only.
        for (int i = 0; i < files.a.size(); i++) {
            e0_2 localMetadata = files.a.get(i);
            String fileType = FileTypeUtils.getMediaType(localMetadata.a());
            // The first branch keeps the entry whatever its type. The second keeps it only when
            // its media type is video, audio or image.
            if (files.a.get(i) instanceof r8.u_2) {
                metadata.add((e0_2) files.a.get(i));
            } else if (files.a.get(i) instanceof r8.r_2) {
                if (fileType.equals("video") || fileType.equals("audio") || fileType.equals("image")) {
                    metadata.add((e0_2) files.a.get(i));
                }
            }
        }

        ((ok.a_2.a_3) emitter).f(metadata);
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 1: {
                DownloadViewModel viewModel = ((DownloadViewModel) target);
                // Kind 1 receives a link. An empty string is ignored. Otherwise a toast is shown
                // and the link is copied to the clipboard.
                if (!TextUtils.isEmpty(value.toString())) {
                    Toast.makeText(viewModel.application, viewModel.application.getString(R.string.link_coppied), Toast.LENGTH_SHORT).show();
                    DateFormatter.copyToClipboard(viewModel.application, value.toString());
                }
                return;
            }
            default: {
                // Any other kind reports Boolean.FALSE. A null callback is ignored.
                ResultCallback callback = (ResultCallback) target;
                if (callback != null) {
                    callback.onResult(Boolean.FALSE);
                }
                return;
            }
        }
    }

    @Override
    public final void a(bf.a_2 handler) {
        ye.a_2 provider = (ye.a_2) target;
        // The provider's lock keeps the record in c and the hand-off to b together. The handler is
        // recorded only when b is a bf.c_2, and it is always passed to b.a.
        synchronized (provider) {
            if (provider.b instanceof bf.c_2) {
                provider.c.add(handler);
            }
            provider.b.a(handler);
        }
    }
}
