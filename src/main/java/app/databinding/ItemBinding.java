/*
 * Binds the views of one cloud list row by id once, so an adapter can reuse them without repeated
 * lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.drarirel.casttotv.screenmirroring.R;

/** Binding of item_file_vertical, the row of the cloud file lists. */
public final class ItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View divider;
    public final AppCompatImageView imageIcon;
    public final AppCompatImageView imageMore;
    public final TextView textInfo;
    public final TextView textName;

    /**
     * Each field gets whatever findViewById returns, which is null for an id missing from the
     * layout.
     */
    private ItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
        divider = rootView.findViewById(R.id.divider);
        imageIcon = rootView.findViewById(R.id.image_icon);
        imageMore = rootView.findViewById(R.id.image_more);
        textInfo = rootView.findViewById(R.id.text_info);
        textName = rootView.findViewById(R.id.text_name);
    }

    /**
     * The view must be the row's root LinearLayout, or the cast throws ClassCastException.
     */
    public static ItemBinding bind(View view) {
        return new ItemBinding((LinearLayout) view);
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same LinearLayout that was given to bind.
        return rootView;
    }
}
