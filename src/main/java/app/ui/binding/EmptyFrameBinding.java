/*
 * Wraps a root ConstraintLayout and one FrameLayout as final fields, so callers reach the frame
 * without a lookup; getRoot returns the ConstraintLayout so the whole layout can be attached.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EmptyFrameBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout container;

    public EmptyFrameBinding(@NonNull ConstraintLayout root,
                             @NonNull FrameLayout container) {
        this.root = root;
        this.container = container;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
