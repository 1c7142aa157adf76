/*
 * Inflates the activity_menu layout and binds a frame, a grid ConstraintLayout, an icon, seven
 * item ConstraintLayouts and a divider to final fields. inflate resolves every view through the
 * private find helper, which throws with the missing id's resource name. The results go straight
 * into the constructor in argument order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import com.drarirel.casttotv.screenmirroring.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MenuGridBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ConstraintLayout grid;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ConstraintLayout item1;

    @NonNull
    public final ConstraintLayout item2;

    @NonNull
    public final ConstraintLayout item3;

    @NonNull
    public final ConstraintLayout item4;

    @NonNull
    public final ConstraintLayout item5;

    @NonNull
    public final ConstraintLayout item6;

    @NonNull
    public final ConstraintLayout item7;

    @NonNull
    public final View divider;

    public MenuGridBinding(@NonNull ConstraintLayout root,
                           @NonNull FrameLayout container,
                           @NonNull ConstraintLayout grid,
                           @NonNull AppCompatImageView icon,
                           @NonNull ConstraintLayout item1,
                           @NonNull ConstraintLayout item2,
                           @NonNull ConstraintLayout item3,
                           @NonNull ConstraintLayout item4,
                           @NonNull ConstraintLayout item5,
                           @NonNull ConstraintLayout item6,
                           @NonNull ConstraintLayout item7,
                           @NonNull View divider) {
        this.root = root;
        this.container = container;
        this.grid = grid;
        this.icon = icon;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item5 = item5;
        this.item6 = item6;
        this.item7 = item7;
        this.divider = divider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static MenuGridBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must place the returned root.
        View root = inflater.inflate(R.layout.activity_menu, null, false);
        // Arguments are evaluated left to right, so the lookups run in this order and stop at the
        // first failure. If item3 is missing, container, grid, icon, item1 and item2 are found and
        // the exception names item3. Eight arguments share the ConstraintLayout type, so the id
        // order here must match the item order in the constructor.
        return new MenuGridBinding((ConstraintLayout) root, find(root, R.id.container), find(root, R.id.grid),
                find(root, R.id.icon), find(root, R.id.item1), find(root, R.id.item2), find(root, R.id.item3),
                find(root, R.id.item4), find(root, R.id.item5), find(root, R.id.item6), find(root, R.id.item7),
                find(root, R.id.divider));
    }

    /**
     * T is inferred from the parameter each call feeds, and the cast to it happens at that call
     * site. A view of the wrong class therefore fails with ClassCastException in inflate rather
     * than inside this method.
     */
    @NonNull
    private static <T extends View> T find(@NonNull View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
