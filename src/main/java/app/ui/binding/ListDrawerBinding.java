/*
 * Keeps the views of a list layout as final fields: a root ConstraintLayout, a frame, an icon, a
 * RecyclerView, a RelativeLayout header and a LinearLayout footer. Nothing here inflates or finds
 * them, so the builder passes each view in; getRoot returns the ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListDrawerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final LinearLayout footer;

    /**
     * Every parameter has its own unrelated type, so a misordered call fails to compile rather
     * than binding the wrong view.
     */
    public ListDrawerBinding(@NonNull ConstraintLayout root,
                             @NonNull FrameLayout container,
                             @NonNull AppCompatImageView icon,
                             @NonNull RecyclerView list,
                             @NonNull RelativeLayout header,
                             @NonNull LinearLayout footer) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.list = list;
        this.header = header;
        this.footer = footer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
