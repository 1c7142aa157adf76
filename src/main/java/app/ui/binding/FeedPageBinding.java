package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * root and content are both ConstraintLayouts, and container and overlay are both FrameLayouts, so
 * only the field names tell them apart.
 */
public final class FeedPageBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final FrameLayout container;
    @NonNull public final ConstraintLayout content;
    @NonNull public final FrameLayout overlay;
    @NonNull public final AppCompatImageView leftIcon;
    @NonNull public final AppCompatImageView rightIcon;
    @NonNull public final RecyclerView list;
    @NonNull public final View divider;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView subtitleText;
    @NonNull public final View bottomDivider;

    /**
     * Arguments bind by position. leftIcon and rightIcon, divider and bottomDivider, and titleText
     * and subtitleText are same-typed pairs, so swapping either member of a pair compiles and
     * binds the wrong view. No argument is checked for null.
     */
    public FeedPageBinding(@NonNull ConstraintLayout root,
                           @NonNull FrameLayout container,
                           @NonNull ConstraintLayout content,
                           @NonNull FrameLayout overlay,
                           @NonNull AppCompatImageView leftIcon,
                           @NonNull AppCompatImageView rightIcon,
                           @NonNull RecyclerView list,
                           @NonNull View divider,
                           @NonNull AppCompatTextView titleText,
                           @NonNull AppCompatTextView subtitleText,
                           @NonNull View bottomDivider) {
        this.root = root;
        this.container = container;
        this.content = content;
        this.overlay = overlay;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.list = list;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull public View getRoot() { return root; }
}
