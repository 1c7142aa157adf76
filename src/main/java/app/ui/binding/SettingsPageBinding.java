package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Besides views, this class holds three fields typed MainItemBinding, EnterCastLayoutBinding and
 * FooterBinding, stored as passed. getRoot returns only this object's own root.
 */
public final class SettingsPageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final MainItemBinding header;

    @NonNull
    public final ConstraintLayout body;

    @NonNull
    public final EnterCastLayoutBinding nav;

    @NonNull
    public final ConstraintLayout sidebar;

    @NonNull
    public final AppCompatImageView avatar;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ConstraintLayout panel;

    @NonNull
    public final FooterBinding footer;

    @NonNull
    public final View divider;

    /**
     * Four ConstraintLayout arguments (root, body, sidebar and panel) share one type, and the two
     * image views share another. Their order at the call site is the only thing tying each field
     * to its view.
     */
    public SettingsPageBinding(@NonNull ConstraintLayout root,
                               @NonNull FrameLayout container,
                               @NonNull MainItemBinding header,
                               @NonNull ConstraintLayout body,
                               @NonNull EnterCastLayoutBinding nav,
                               @NonNull ConstraintLayout sidebar,
                               @NonNull AppCompatImageView avatar,
                               @NonNull AppCompatImageView icon,
                               @NonNull ConstraintLayout panel,
                               @NonNull FooterBinding footer,
                               @NonNull View divider) {
        this.root = root;
        this.container = container;
        this.header = header;
        this.body = body;
        this.nav = nav;
        this.sidebar = sidebar;
        this.avatar = avatar;
        this.icon = icon;
        this.panel = panel;
        this.footer = footer;
        this.divider = divider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
