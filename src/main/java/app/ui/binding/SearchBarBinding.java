/*
 * Holds a search bar's root ConstraintLayout with an edit text, a clear icon and three text views
 * as final fields, so callers reach each one without a lookup.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SearchBarBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final AppCompatEditText input;
    @NonNull public final AppCompatImageView clearIcon;
    @NonNull public final AppCompatTextView label;
    @NonNull public final AppCompatTextView hint;
    @NonNull public final AppCompatTextView counter;

    /**
     * label, hint and counter are all AppCompatTextView, so a shifted argument among those three
     * compiles and moves each text into the wrong field.
     */
    public SearchBarBinding(@NonNull ConstraintLayout root,
                            @NonNull AppCompatEditText input,
                            @NonNull AppCompatImageView clearIcon,
                            @NonNull AppCompatTextView label,
                            @NonNull AppCompatTextView hint,
                            @NonNull AppCompatTextView counter) {
        this.root = root;
        this.input = input;
        this.clearIcon = clearIcon;
        this.label = label;
        this.hint = hint;
        this.counter = counter;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
