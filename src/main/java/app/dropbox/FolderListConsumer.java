package app.dropbox;

import java.util.List;

import r8.e0_2;

/**
 * Publishes a folder listing to files and, as a completion action, clears loading. Kind does not
 * change behaviour.
 */
public final class FolderListConsumer implements hk.c_2<List<e0_2>>, hk.a_2 {

    public final int kind;
    public final DownloadViewModel viewModel;

    public FolderListConsumer(DownloadViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(List<e0_2> mediaEntries) {
        viewModel.files.l(mediaEntries);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                viewModel.loading.j(false);
                return;
            default:
                viewModel.loading.j(false);
                return;
        }
    }
}
