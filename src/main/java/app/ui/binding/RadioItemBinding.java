/*
 * Holds a radio item's views as final fields: the root ConstraintLayout, an inner
 * ConstraintLayout, a circular avatar image, a radio button and a label. getRoot returns the outer
 * root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RadioItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout item;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final AppCompatRadioButton radio;

    @NonNull
    public final AppCompatTextView label;

    /**
     * root and item share the ConstraintLayout type, so swapping those two arguments compiles; the
     * other three parameters each have their own type.
     */
    public RadioItemBinding(@NonNull ConstraintLayout root,
                            @NonNull ConstraintLayout item,
                            @NonNull CircleImageView avatar,
                            @NonNull AppCompatRadioButton radio,
                            @NonNull AppCompatTextView label) {
        this.root = root;
        this.item = item;
        this.avatar = avatar;
        this.radio = radio;
        this.label = label;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
