/*
 * Stores the three views of a photo cell that the caller passes in. getRoot hands back the same
 * ConstraintLayout kept in the public root field.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_image: the square photo cell and its selection mark.
 */
public final class ItemImageBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatImageView imageView;
    @NonNull public final AppCompatImageView ivSelected;

    /**
     * The NonNull marks are annotations only; nothing here checks for null at run time.
     */
    public ItemImageBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView imageView,
                            @NonNull AppCompatImageView ivSelected) {
        this.root = root;
        this.imageView = imageView;
        this.ivSelected = ivSelected;
    }

    @Override
    @NonNull public View getRoot() { return root; }
}
