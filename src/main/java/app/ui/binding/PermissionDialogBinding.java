/*
 * Binds the permission dialog's inflated layout to eight typed fields. bind casts the given view
 * to ConstraintLayout and calls find once per child id, in the order of the constructor's
 * parameters. find returns the result of ViewBindings.findChildViewById or throws
 * NullPointerException with the missing id's resource name, so a built binding holds no null.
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
 * The home screen's permission dialog (dialog_permission_home).
 */
public final class PermissionDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout frAds;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final ImageView ivTickPer;

    @NonNull
    public final ImageView ivTickPerNotifi;

    @NonNull
    public final RelativeLayout rlAllow;

    @NonNull
    public final RelativeLayout rlNotifi;

    @NonNull
    public final ConstraintLayout layoutContent;

    public PermissionDialogBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frAds, @NonNull AppCompatImageView ivClose, @NonNull ImageView ivTickPer, @NonNull ImageView ivTickPerNotifi, @NonNull RelativeLayout rlAllow, @NonNull RelativeLayout rlNotifi, @NonNull ConstraintLayout layoutContent) {
        this.root = root;
        this.frAds = frAds;
        this.ivClose = ivClose;
        this.ivTickPer = ivTickPer;
        this.ivTickPerNotifi = ivTickPerNotifi;
        this.rlAllow = rlAllow;
        this.rlNotifi = rlNotifi;
        this.layoutContent = layoutContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PermissionDialogBinding bind(@NonNull View root) {
        // A missing child is reported by the first failing find in this argument order, starting
        // with fr_ads. layout_content is looked up last, so a layout lacking several ids names
        // only the earliest of them.
        return new PermissionDialogBinding((ConstraintLayout) root, find(root, R.id.fr_ads), find(root, R.id.iv_close), find(root, R.id.iv_tick_per), find(root, R.id.iv_tick_per_notifi), find(root, R.id.rl_allow), find(root, R.id.rl_notifi), find(root, R.id.layout_content));
    }

    @NonNull
    private static <T extends View> T find(@NonNull View root, int id) {
        // The result reaches T through an unchecked cast. A view whose class does not match its
        // field type therefore fails with ClassCastException at the argument in bind, not here.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
