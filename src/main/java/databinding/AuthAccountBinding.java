/*
 * Wraps a ConstraintLayout the caller supplies and returns it from getRoot. It exposes no child
 * views and inflates nothing itself.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AuthAccountBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public AuthAccountBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
