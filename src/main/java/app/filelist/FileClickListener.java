package app.filelist;

import android.view.View;

import app.model.FileItem;
import callback.ResultCallback;

/**
 * OnClickListener for a file row: passes the row's FileItem to the adapter's selection listener, when one is set.
 */
public final class FileClickListener implements View.OnClickListener {
    public final FileListAdapter.ItemViewHolder holder;
    public final FileItem item;
    public final int kind;

    public FileClickListener(FileListAdapter.ItemViewHolder holder, FileItem item, int kind) {
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ResultCallback<FileItem> callback = holder.owner().selectionListener;
        if (callback != null) {
            callback.onResult(item);
        }
    }
}
