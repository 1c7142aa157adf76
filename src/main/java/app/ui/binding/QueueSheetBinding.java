/*
 * Holds four views of the queue sheet that the caller has already found: the root, a back image,
 * the list and a count text. The constructor stores them unchanged, with no lookups or checks, and
 * getRoot returns the root typed as plain View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of bottom_queue, the queue sheet; CastBottomSheet finds each and passes it in.
 */
public final class QueueSheetBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView ivBack;
    @NonNull public final RecyclerView rcvData;
    @NonNull public final AppCompatTextView tvCount;

    public QueueSheetBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivBack,
            @NonNull RecyclerView rcvData, @NonNull AppCompatTextView tvCount) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rcvData = rcvData;
        this.tvCount = tvCount;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
