/*
 * Holds the views of the bottom_add_to_playlist layout, and instances come only from inflate.
 * inflate inflates the layout, attaches it to the parent when asked, looks up the back image and
 * the list by id, and passes all three to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarirel.casttotv.screenmirroring.R;

public final class BottomAddToPlaylistBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final AppCompatImageView ivBack;
    @NonNull public final RecyclerView rcvData;

    private BottomAddToPlaylistBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView ivBack,
                                       @NonNull RecyclerView rcvData) {
        this.root = root;
        this.ivBack = ivBack;
        this.rcvData = rcvData;
    }

    @Override
    @NonNull public View getRoot() { return root; }

    @NonNull
    public static BottomAddToPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root instead of the parent,
        // so the LinearLayout cast below holds. Attaching is then done separately, so the caller's
        // choice is still honoured.
        View root = inflater.inflate(R.layout.bottom_add_to_playlist, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        AppCompatImageView ivBack = ViewBindings.findChildViewById(root, R.id.iv_back);
        RecyclerView rcvData = ViewBindings.findChildViewById(root, R.id.rcv_data);
        if (ivBack == null || rcvData == null) {
            // When both views are missing, the message names iv_back, because that id is tested
            // first.
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(ivBack == null ? R.id.iv_back : R.id.rcv_data));
        }
        return new BottomAddToPlaylistBinding((LinearLayout) root, ivBack, rcvData);
    }
}
