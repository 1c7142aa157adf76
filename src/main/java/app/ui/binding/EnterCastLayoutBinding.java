/*
 * Binds an already inflated cast-card layout to typed fields. bind casts the given view to the
 * ConstraintLayout root, then uses find to look up the cast container, the mirror container and
 * the device-name text by id. find throws on the first missing id, so a built binding never holds
 * a null view.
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
 * The home screen's cast card: mirroring, casting and the connected TV's name.
 */
public final class EnterCastLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout ctrCast;

    @NonNull
    public final ConstraintLayout ctrMirror;

    @NonNull
    public final TextView nameDevice;

    public EnterCastLayoutBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout ctrCast, @NonNull ConstraintLayout ctrMirror, @NonNull TextView nameDevice) {
        this.root = root;
        this.ctrCast = ctrCast;
        this.ctrMirror = ctrMirror;
        this.nameDevice = nameDevice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static EnterCastLayoutBinding bind(@NonNull View root) {
        // Arguments are evaluated left to right. A root that is not a ConstraintLayout therefore
        // fails with ClassCastException before any lookup, and a missing ctr_cast is reported
        // before ctr_mirror or name_device.
        return new EnterCastLayoutBinding((ConstraintLayout) root, find(root, R.id.ctr_cast), find(root, R.id.ctr_mirror), find(root, R.id.name_device));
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
