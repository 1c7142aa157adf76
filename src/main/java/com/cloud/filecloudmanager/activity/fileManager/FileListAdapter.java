/*
 * Shows a list of FileItem entries as rows inflated from item_all_file_folder, filling in title,
 * date or child count, an icon and a selection mark for each. The adapter keeps the items and
 * selectedPaths lists it is given rather than copying them, so the caller changes them in place
 * and then calls refreshItemsExceptParent or another notify method. An entry flagged isParent at
 * index 0 stands for the folder above. It is left out of the selectable count and of refreshes,
 * and it never shows the check mark. Each bind attaches new click and long-click handlers built
 * from the row's holder and item.
 */
package com.cloud.filecloudmanager.activity.fileManager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.drarirel.casttotv.screenmirroring.R;

import de.hdodenhof.circleimageview.CircleImageView;

import click.FileItem;
import app.click.ItemClickListener;
import click.ItemLongClickListener;

import databinding.ItemAllFileFolderBinding;

import app.utils.DateFormatter;
import app.utils.IconUtils;

import java.util.Date;
import java.util.List;

public final class FileListAdapter extends RecyclerView.Adapter {
    /**
     * Rows in display order; index 0 may be the parent entry, which the count and refresh methods
     * skip.
     */
    public List<FileItem> items;
    public FileItemListener listener;
    /**
     * Set only in onCreateViewHolder, so it is null until the first row is created; bind reads it
     * for folder and parent strings.
     */
    public Context context;
    /**
     * Paths compared with equals against each item's path; a match shows the check mark instead of
     * the icon.
     */
    public List<String> selectedPaths;

    /**
     * Declares no methods; the activity passes an implementation that gives click handlers access
     * to it.
     */
    public interface FileItemListener {
    }


    public FileListAdapter(List<FileItem> items, List<String> selectedPaths, FileItemListener listener) {
        this.items = items;
        this.listener = listener;
        this.selectedPaths = selectedPaths;
    }

    /**
     * For 5 items with a parent first this returns 4; for an empty list it returns 0 without
     * touching index 0.
     */
    public final int getSelectableCount() {
        if (!items.isEmpty() && items.get(0).isParent) {
            return items.size() - 1;
        }
        return items.size();
    }

    /**
     * Rebinds rows so selection marks follow selectedPaths; with 4 items and a parent first, rows
     * 1 to 3 are notified. The parent row is skipped because bind never marks it.
     */
    public final void refreshItemsExceptParent() {
        if (items.isEmpty()) {
            return;
        }
        int startIndex = items.get(0).isParent ? 1 : 0;
        for (int i = startIndex; i < items.size(); i++) {
            notifyItemChanged(i);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_file_folder, parent, false);
        // Captured here because bind needs a Context for string resources and has no parent view
        // of its own.
        context = parent.getContext();
        return new FileViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates FileViewHolder.
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        FileItem item = items.get(position);
        fileViewHolder.bind(item);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }


    public final class FileViewHolder extends RecyclerView.ViewHolder {

        public ItemAllFileFolderBinding binding;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            // Every required child view must be present; otherwise report the missing id.
            int id = R.id.im_checked;
            CircleImageView imChecked = (CircleImageView) ViewBindings.findChildViewById(itemView, R.id.im_checked);
            if (imChecked != null) {
                id = R.id.im_icon;
                AppCompatImageView imIcon = (AppCompatImageView) ViewBindings.findChildViewById(itemView, R.id.im_icon);
                if (imIcon != null) {
                    id = R.id.im_next;
                    AppCompatImageView imNext = (AppCompatImageView) ViewBindings.findChildViewById(itemView, R.id.im_next);
                    if (imNext != null) {
                        ConstraintLayout root = (ConstraintLayout) itemView;
                        id = R.id.ll_icon;
                        // ll_icon only has to exist; it is not kept in the binding.
                        if ((RelativeLayout) ViewBindings.findChildViewById(itemView, R.id.ll_icon) != null) {
                            id = R.id.tv_description;
                            AppCompatTextView tvDescription = (AppCompatTextView) ViewBindings.findChildViewById(itemView, R.id.tv_description);
                            if (tvDescription != null) {
                                id = R.id.tv_title;
                                AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(itemView, R.id.tv_title);
                                if (tvTitle != null) {
                                    id = R.id.tv_total;
                                    // tv_total is checked for presence but not passed to the
                                    // binding.
                                    if ((AppCompatTextView) ViewBindings.findChildViewById(itemView, R.id.tv_total) != null) {
                                        // The root layout fills two slots of the binding.
                                        binding = new ItemAllFileFolderBinding(root, imChecked, imIcon, imNext, root, tvDescription, tvTitle);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // id still holds the last view looked up, which is the first one found missing.
            String resourceName = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        public FileListAdapter getAdapter() {
            return FileListAdapter.this;
        }

        /**
         * Later steps overwrite earlier ones: the date is set first, a folder with children
         * replaces it with count plus date, and a parent entry replaces both. For a folder with 3
         * children this gives the items string for 3 followed by the formatted date. Views are
         * reused, so an empty name or zero modified time leaves the text from the row's last bind.
         */
        void bind(FileItem item) {
            if (item == null) {
                return;
            }
            if (!TextUtils.isEmpty(item.name)) {
                binding.tvTitle.setText(item.name);
            }
            if (item.modified != 0L) {
                binding.tvDescription.setText(DateFormatter.format(item.modified));
            }
            if (item.isFolder) {
                // A folder with childCount 0 keeps the date-only description set above.
                if (item.childCount != 0) {
                    binding.tvDescription.setText(context.getString(R.string.items, Integer.valueOf(item.childCount))
                            + " " + DateFormatter.format(item.modified));
                }
                binding.imIcon.setImageResource(R.drawable.ic_folder_default);
                binding.imNext.setVisibility(View.VISIBLE);
                // The parent entry shows "..." and the parent-folder label in place of its own
                // name and date.
                if (item.isParent) {
                    binding.tvDescription.setText(context.getString(R.string.parent_folder));
                    binding.tvTitle.setText("...");
                }
            } else {
                binding.imNext.setVisibility(View.GONE);
                IconUtils.setIcon(binding.imIcon, item.path);
                // reset color filter
                binding.imIcon.clearColorFilter();
            }

            // Hidden items are drawn at 30% opacity; others are reset to full opacity, since the
            // view may have shown a hidden item before.
            binding.imIcon.setAlpha(item.isHidden ? 0.3f : 1.0f);
            // Start from the unchecked state each time, because a reused row may still show a
            // check mark.
            binding.imChecked.setVisibility(View.GONE);
            binding.imIcon.setVisibility(View.VISIBLE);
            // Linear scan over selectedPaths, stopping at the first match; the parent entry stays
            // unchecked even when its path is in the list.
            for (String path : selectedPaths) {
                if (item.path.equals(path) && !item.isParent) {
                    binding.imChecked.setVisibility(View.VISIBLE);
                    binding.imIcon.setVisibility(View.GONE);
                    break;
                }
            }

            // Handlers are made again on every bind so they refer to the item this row now shows.
            binding.itemRoot.setOnClickListener(new ItemClickListener(this, item, 0));
            binding.itemRoot.setOnLongClickListener(new ItemLongClickListener(this, item));
        }

    }
}
