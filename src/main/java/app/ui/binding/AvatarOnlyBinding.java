/*
 * Pairs the root ConstraintLayout of a layout with its single rounded avatar image; getRoot hands
 * back the root so the layout can be attached as one view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class AvatarOnlyBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final RoundedImageView avatar;

    public AvatarOnlyBinding(@NonNull ConstraintLayout root, @NonNull RoundedImageView avatar) {
        this.root = root;
        this.avatar = avatar;
    }

    @Override
    @NonNull public View getRoot() { return root; }
}
