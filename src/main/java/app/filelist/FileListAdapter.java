/*
 * Binds file and folder rows of a RecyclerView, inflating each row from a vertical file layout and
 * filling it from a FileItem. Full or short names, the file size and the dividers follow stored
 * boolean preferences, which are read on every bind and default to true. Image and video files
 * show a Glide-loaded thumbnail, other files get a type icon and folders a fixed folder icon. The
 * row matching selectedItem by id is dimmed.
 */
package app.filelist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.drarirel.casttotv.screenmirroring.R;

import java.util.List;

import base.ImageAdapter;
import app.databinding.ItemBinding;
import app.listener.ItemClickCallback;
import callback.ResultCallback;
import app.model.FileItem;
import files.FileNameHelper;
import app.utils.DateFormatter;
import app.utils.IconUtils;
import storage.PrefsHelper;
import app.util.FileSizeKtKt;

public final class FileListAdapter extends ImageAdapter {

    public ResultCallback<FileItem> selectionListener;
    public ItemClickCallback<FileItem> thumbnailListener;
    /**
     * Compared by id on each bind, and the matching row is drawn at 30% opacity. Null dims no row.
     */
    public FileItem selectedItem;

    public FileListAdapter(Context context, List<FileItem> list) {
        super(context, list);
    }

    /**
     * Caches the view binding of one row. owner() lets listeners created outside the adapter reach
     * its callback fields.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemBinding binding;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemBinding.bind(itemView);
        }

        /** The adapter this holder belongs to. */
        FileListAdapter owner() {
            return FileListAdapter.this;
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_file_vertical, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder vHolder = (ItemViewHolder) holder;
        // A null entry leaves the recycled view showing whatever it bound last.
        FileItem item = (FileItem) items.get(position);
        if (item != null) {
            // With a null or empty path, the name view keeps its text from the previous bind.
            if (!TextUtils.isEmpty(item.path)) {
                if (PrefsHelper.getBoolean("show full name", true)) {
                    vHolder.binding.textName.setText(FileNameHelper.fullName(item.path));
                } else {
                    vHolder.binding.textName.setText(FileNameHelper.shortName(item.path));
                }
            }
            if (item.file != null) {
                // Clearing the icon first keeps a recycled row from showing the previous item's
                // image.
                vHolder.binding.imageIcon.setImageResource(0);
                if (!IconUtils.isImage(item.path) && !IconUtils.isVideo(item.path)) {
                    IconUtils.setIcon(vHolder.binding.imageIcon, item.path);
                } else {
                    List<FileItem.Thumbnail> thumbnails = item.thumbnails;
                    if (thumbnails != null && !thumbnails.isEmpty()) {
                        RequestManager requestManager = Glide.with(vHolder.itemView.getContext());
                        // Prefer the preview's model, then the thumbnail's own model, else an empty model.
                        Object model = item.thumbnails.get(0).preview != null ? item.thumbnails.get(0).preview.model
                                : item.thumbnails.get(0).model != null ? item.thumbnails.get(0).model : "";
                        // A failed load falls back to the default picture drawable.
                        requestManager.load(model).centerCrop().error(R.drawable.ic_picture_default).into(vHolder.binding.imageIcon);
                    } else {
                        vHolder.binding.imageIcon.setImageResource(R.drawable.ic_picture_default);
                    }
                }
                if (PrefsHelper.getBoolean("show file size", true)) {
                    // Three tab characters separate the size from the date.
                    vHolder.binding.textInfo.setText(DateFormatter.format(item.modified) + "\t\t\t" + FileSizeKtKt.formatFileSize(item.size));
                } else {
                    vHolder.binding.textInfo.setText(DateFormatter.format(item.modified));
                }
                vHolder.binding.textInfo.setVisibility(View.VISIBLE);
            } else if (item.folder != null) {
                vHolder.binding.textInfo.setVisibility(View.GONE);
                vHolder.binding.imageIcon.setImageResource(R.drawable.ic_folder_default);
            }
            if (PrefsHelper.getBoolean("show dividers in explorer", true)) {
                vHolder.binding.divider.setVisibility(View.VISIBLE);
            } else {
                vHolder.binding.divider.setVisibility(View.GONE);
            }
            // Both listeners are replaced on every bind, so a recycled view reports the item it
            // now shows.
            vHolder.itemView.setOnClickListener(new FileClickListener(vHolder, item, 0));
            vHolder.binding.imageMore.setOnClickListener(new ThumbnailClickListener(vHolder, item));
            FileItem selected = selectedItem;
            if (selected != null && selected.id.equals(item.id)) {
                vHolder.itemView.setAlpha(0.3F);
            } else {
                vHolder.itemView.setAlpha(1.0F);
            }
        }
    }
}
