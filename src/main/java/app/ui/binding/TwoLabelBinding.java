/*
 * Holds a root ConstraintLayout and two text views as final fields; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoLabelBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final TextView primaryText;
    @NonNull public final TextView secondaryText;

    /**
     * primaryText and secondaryText are plain TextView, so any TextView subclass fits and a swap
     * between the two compiles.
     */
    public TwoLabelBinding(@NonNull ConstraintLayout root, @NonNull TextView primaryText,
                           @NonNull TextView secondaryText, @NonNull AppCompatTextView extra) {
        this.root = root;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull public View getRoot() { return root; }
}
