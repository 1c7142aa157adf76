/*
 * Holds a root ConstraintLayout and five image views, icon1 to icon5, as final fields; getRoot
 * returns the root for attaching the whole grid.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IconGridBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView icon1;

    @NonNull
    public final AppCompatImageView icon2;

    @NonNull
    public final AppCompatImageView icon3;

    @NonNull
    public final AppCompatImageView icon4;

    @NonNull
    public final AppCompatImageView icon5;

    /**
     * All five icon parameters share one type, so the compiler cannot catch a shifted or swapped
     * argument; each view lands in the field whose number matches its position.
     */
    public IconGridBinding(@NonNull ConstraintLayout root,
                           @NonNull AppCompatImageView icon1,
                           @NonNull AppCompatImageView icon2,
                           @NonNull AppCompatImageView icon3,
                           @NonNull AppCompatImageView icon4,
                           @NonNull AppCompatImageView icon5) {
        this.root = root;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
