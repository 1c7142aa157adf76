/*
 * Binds an inflated category tile to typed fields. bind casts the root to ConstraintLayout and
 * looks up the icon and the name text through find, which throws NullPointerException naming the
 * first id it cannot find. getRoot returns the root typed as ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drarirel.casttotv.screenmirroring.R;

/**
 * One home-screen category tile (layout_item_main): its icon and name.
 */
public final class ItemMainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView name;

    public ItemMainBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView name) {
        this.root = root;
        this.icon = icon;
        this.name = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemMainBinding bind(@NonNull View root) {
        // The field names don't follow the ids here: icon comes from ic_item and name from
        // txt_name, so search by id when tracing the layout.
        return new ItemMainBinding((ConstraintLayout) root, find(root, R.id.ic_item), find(root, R.id.txt_name));
    }

    @NonNull
    private static <T extends View> T find(@NonNull View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
