/*
 * Holds a profile header's views as final fields: a root ConstraintLayout, a title and two detail
 * text views, a card, a RecyclerView, three divider views and a LinearLayout of actions. getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ProfileHeaderBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatTextView title;
    @NonNull public final ConstraintLayout card;
    @NonNull public final View topDivider;
    @NonNull public final RecyclerView list;
    @NonNull public final View middleDivider;
    @NonNull public final View bottomDivider;
    @NonNull public final AppCompatTextView statusText;
    @NonNull public final AppCompatTextView detailText;
    @NonNull public final LinearLayout actions;

    /**
     * Argument order differs from field order: actions is the third argument, right after title,
     * and the card, dividers, list and texts follow. The three dividers are plain View, so any
     * view fits those slots and a swap among them compiles.
     */
    public ProfileHeaderBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView title,
                                @NonNull LinearLayout actions, @NonNull ConstraintLayout card,
                                @NonNull View topDivider, @NonNull RecyclerView list,
                                @NonNull View middleDivider, @NonNull View bottomDivider,
                                @NonNull AppCompatTextView statusText,
                                @NonNull AppCompatTextView detailText, @NonNull LinearLayout actionsList) {
        this.root = root;
        this.title = title;
        this.card = card;
        this.topDivider = topDivider;
        this.list = list;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
        this.statusText = statusText;
        this.detailText = detailText;
        this.actions = actions;
    }

    @Override
    @NonNull public View getRoot() { return root; }
}
