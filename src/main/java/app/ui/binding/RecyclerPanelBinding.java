/*
 * Keeps a panel's views as final fields: a RelativeLayout root, a frame, a LinearLayout toolbar,
 * back and menu icons, a RecyclerView and a divider. getRoot returns the RelativeLayout so the
 * panel can be attached as one view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout toolbar;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatImageView menuIcon;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final View divider;

    /**
     * backIcon and menuIcon share a type, so swapping them compiles and silently exchanges the
     * two; divider accepts any View at all.
     */
    public RecyclerPanelBinding(@NonNull RelativeLayout root,
                                @NonNull FrameLayout container,
                                @NonNull LinearLayout toolbar,
                                @NonNull AppCompatImageView backIcon,
                                @NonNull AppCompatImageView menuIcon,
                                @NonNull RecyclerView list,
                                @NonNull View divider) {
        this.root = root;
        this.container = container;
        this.toolbar = toolbar;
        this.backIcon = backIcon;
        this.menuIcon = menuIcon;
        this.list = list;
        this.divider = divider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
