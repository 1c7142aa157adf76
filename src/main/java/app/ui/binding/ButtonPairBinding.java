package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * positiveButton and negativeButton share the AppCompatButton type, and leftIcon and rightIcon
 * share AppCompatImageView. Each pair is told apart only by argument position.
 */
public final class ButtonPairBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatButton positiveButton;

    @NonNull
    public final AppCompatButton negativeButton;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    /**
     * container sits between the buttons and the icons in the argument list. Its distinct type
     * makes a call with those groups swapped fail to compile.
     */
    public ButtonPairBinding(@NonNull LinearLayout root,
                             @NonNull AppCompatButton positiveButton,
                             @NonNull AppCompatButton negativeButton,
                             @NonNull FrameLayout container,
                             @NonNull AppCompatImageView leftIcon,
                             @NonNull AppCompatImageView rightIcon) {
        this.root = root;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.container = container;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
