/*
 * Wraps a single root view with no child lookups. bind only casts the given view to
 * ConstraintLayout, so any other root fails there with ClassCastException. getRoot returns that
 * root typed as ConstraintLayout rather than plain View.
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

/**
 * The home screen's rate row.
 */
public final class FooterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public FooterBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FooterBinding bind(@NonNull View root) {
        return new FooterBinding((ConstraintLayout) root);
    }

}
