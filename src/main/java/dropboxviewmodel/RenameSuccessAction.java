package dropboxviewmodel;

import java.util.List;

import app.dropbox.DownloadViewModel;
import callback.ResultCallback;
import com.dropbox.core.v2.files.Metadata;

/**
 * A Dropbox rename's result: the renamed entry takes the old entry's place in the listing (matched by display path,
 * searching from the end), loading ends and the callback gets true.
 */
public final class RenameSuccessAction implements io.reactivex.rxjava3.functions.Consumer<Metadata> {

    public final DownloadViewModel viewModel;
    public final Metadata entry;
    public final ResultCallback callback;

    public RenameSuccessAction(DownloadViewModel viewModel, Metadata entry, ResultCallback callback) {
        this.viewModel = viewModel;
        this.entry = entry;
        this.callback = callback;
    }

    @Override
    public void accept(Metadata renamed) {
        List<Metadata> entries = viewModel.files.getValue();
        int index = entries.size();
        while (--index >= 0) {
            if (entries.get(index).getPathDisplay().equals(entry.getPathDisplay())) {
                entries.set(index, renamed);
                break;
            }
        }
        viewModel.files.setValue(entries);
        viewModel.loading.setValue(false);
        if (callback != null) {
            callback.onResult(true);
        }
    }
}
