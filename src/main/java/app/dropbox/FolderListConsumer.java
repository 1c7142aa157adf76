/*
 * Puts a listed folder into the view model's files LiveData as a Consumer and lowers the loading
 * flag as an Action; both branches of run do the same thing whatever kind is.
 */
package app.dropbox;

import java.util.List;

import com.dropbox.core.v2.files.Metadata;

public final class FolderListConsumer implements io.reactivex.rxjava3.functions.Consumer<List<Metadata>>, io.reactivex.rxjava3.functions.Action {

    public final int kind;
    public final DownloadViewModel viewModel;

    public FolderListConsumer(DownloadViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    /**
     * setValue requires the main thread, so the Single must deliver there.
     */
    @Override
    public final void accept(List<Metadata> mediaEntries) {
        viewModel.files.setValue(mediaEntries);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                viewModel.loading.setValue(false);
                return;
            default:
                viewModel.loading.setValue(false);
                return;
        }
    }
}
