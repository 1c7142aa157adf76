package app.filelist;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.listener.ItemClickCallback;
import app.model.FileItem;

/**
 * OnClickListener for the option image of a file row. Passes the row's FileItem
 * and the clicked image view to the adapter's callback.
 */
public final class ThumbnailClickListener implements View.OnClickListener {
    public final FileListAdapter.ItemViewHolder holder;
    public final FileItem item;

    public ThumbnailClickListener(FileListAdapter.ItemViewHolder holder, FileItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // When no thumbnail listener is set the click does nothing. Otherwise the callback gets
        // this row's item and the more-options image as its anchor view.
        ItemClickCallback<FileItem> callback = holder.owner().thumbnailListener;
        if (callback != null) {
            AppCompatImageView anchor = holder.binding.imageMore;
            holder.getAdapterPosition();
            callback.onItemClick(item, anchor);
        }
    }
}
