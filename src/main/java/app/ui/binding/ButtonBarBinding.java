/*
 * Keeps the views of a button bar as final fields for direct access: a root LinearLayout, a frame
 * container, an action button, an icon and a divider. getRoot returns the LinearLayout so the bar
 * can be placed as a whole.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ButtonBarBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * Typed as plain View, so any view class can be passed here, whatever the divider is in the
     * layout.
     */
    @NonNull
    public final View divider;

    public ButtonBarBinding(@NonNull LinearLayout root,
                            @NonNull FrameLayout container,
                            @NonNull AppCompatButton actionButton,
                            @NonNull AppCompatImageView icon,
                            @NonNull View divider) {
        this.root = root;
        this.container = container;
        this.actionButton = actionButton;
        this.icon = icon;
        this.divider = divider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
