/*
 * Holds a stats row's root ConstraintLayout and four value text views as final fields, with
 * getRoot returning the root for attaching.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class StatsRowBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatTextView firstValue;
    @NonNull public final AppCompatTextView secondValue;
    @NonNull public final AppCompatTextView thirdValue;
    @NonNull public final AppCompatTextView fourthValue;

    /**
     * All four values share AppCompatTextView, so a shifted argument compiles; each view lands in
     * the field matching its position, first through fourth.
     */
    public StatsRowBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView firstValue,
                           @NonNull AppCompatTextView secondValue, @NonNull AppCompatTextView thirdValue,
                           @NonNull AppCompatTextView fourthValue) {
        this.root = root;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
    }

    @Override
    @NonNull public View getRoot() { return root; }
}
