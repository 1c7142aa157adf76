/*
 * Holds the root ConstraintLayout of an avatar row with its icon, rounded avatar image and two
 * text views as final fields; it has no factory, so the code building it looks each view up and
 * passes it in.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class AvatarRowBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatImageView icon;
    @NonNull public final RoundedImageView avatar;
    @NonNull public final AppCompatTextView name;
    @NonNull public final AppCompatTextView subtitle;

    /**
     * name and subtitle share a type, so swapping those two arguments compiles and exchanges the
     * labels.
     */
    public AvatarRowBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView icon,
                            @NonNull RoundedImageView avatar, @NonNull AppCompatTextView name,
                            @NonNull AppCompatTextView subtitle) {
        this.root = root;
        this.icon = icon;
        this.avatar = avatar;
        this.name = name;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull public View getRoot() { return root; }
}
