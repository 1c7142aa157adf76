/*
 * Holds a card title's root ConstraintLayout, its title and subtitle text views and an action text
 * view as final fields, with getRoot returning the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardTitleBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final TextView title;
    @NonNull public final TextView subtitle;
    @NonNull public final AppCompatTextView action;

    /**
     * title and subtitle are both TextView, so the two can be swapped without a compile error.
     */
    public CardTitleBinding(@NonNull ConstraintLayout root, @NonNull TextView title, @NonNull TextView subtitle,
                            @NonNull AppCompatTextView action) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
    }

    @Override
    @NonNull public View getRoot() { return root; }
}
