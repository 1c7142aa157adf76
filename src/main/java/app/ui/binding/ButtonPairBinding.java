/*
 * Inflates the activity_mirroring layout and binds its two buttons, frame container and two icons
 * to final fields. inflate looks the views up one at a time, stops at the first id it cannot find
 * and throws with that id's resource name. When every lookup succeeds, it casts the root to
 * LinearLayout and passes all views to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarirel.casttotv.screenmirroring.R;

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

    /**
     * Binding for the activity_mirroring layout: button_browser, button_smart_tv, container,
     * ic_back and right_icon.
     */
    @NonNull
    public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned root is detached and the
        // caller is responsible for placing it.
        View rootView = inflater.inflate(R.layout.activity_mirroring, null, false);
        // Holds the id currently being looked up, so after a break it still names the view that
        // was missing; the labeled block lets each failed lookup jump straight to the error path.
        int id;
        missingId: {
            id = R.id.button_browser;
            AppCompatButton buttonBrowser = ViewBindings.findChildViewById(rootView, id);
            if (buttonBrowser == null) {
                break missingId;
            }

            id = R.id.button_smart_tv;
            AppCompatButton buttonSmartTv = ViewBindings.findChildViewById(rootView, id);
            if (buttonSmartTv == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.ic_back;
            AppCompatImageView icBack = ViewBindings.findChildViewById(rootView, id);
            if (icBack == null) {
                break missingId;
            }

            id = R.id.right_icon;
            AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            // button_browser becomes positiveButton, button_smart_tv negativeButton and ic_back
            // leftIcon; the cast throws ClassCastException if the layout's root is not a
            // LinearLayout.
            return new ButtonPairBinding((LinearLayout) rootView, buttonBrowser, buttonSmartTv,
                    container, icBack, rightIcon);
        }
        // Reached only through a break. For example, if button_smart_tv is absent, id still holds
        // R.id.button_smart_tv and the message names it, while container and the icons are never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
