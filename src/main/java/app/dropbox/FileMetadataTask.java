package app.dropbox;

import app.cloud.DropboxClientFactory;

/**
 * Use to load file metadata
 */
public final class FileMetadataTask implements ek.m_2, com.facebook.internal.l_2.a_2 {

    public final String path;

    public FileMetadataTask(String path) {
        this.path = path;
    }

    /**
     * Emits the metadata for path using the shared Dropbox client. Exceptions are caught here and
     * not passed on.
     */
    @Override
    public final void e(ek.k_2 emitter) {
        try {
            r8.u_2 entry = DropboxClientFactory.getClient().b.a(path).a;
            ((ok.a_2.a_3) emitter).f(entry);
        } catch (Exception ignored) {
        }

    }

    @Override
    public final void d(boolean enabled) {
        final String path = this.path;
        int sdkFlag = k9.l_2.a;
        try {
            // A report is built only when enabled, and it is passed on only when its b and c are
            // set.
            if (enabled) {
                ea.a_2 report = new ea.a_2(path);
                if (report.b != null && report.c != null) {
                    aa.g_2.g(report.a, report.toString());
                }
            }
        } catch (Exception ignored) {
        }
    }
}
