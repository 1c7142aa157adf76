/*
 * Groups the views of one file-or-folder row: a round check image, an icon, a next arrow, an inner
 * layout, and title and description texts. The caller locates every view and passes it in, and the
 * constructor only stores them. getRoot returns rootView, not the itemRoot field.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemAllFileFolderBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final CircleImageView imChecked;
    public final AppCompatImageView imIcon;
    public final AppCompatImageView imNext;
    public final ConstraintLayout itemRoot;
    public final AppCompatTextView tvDescription;
    public final AppCompatTextView tvTitle;

    /**
     * Several parameters share a type, such as imIcon and imNext or tvDescription and tvTitle.
     * Passing two of them in swapped order still compiles but binds the wrong views.
     */
    public ItemAllFileFolderBinding(ConstraintLayout rootView, CircleImageView imChecked, AppCompatImageView imIcon,
                                    AppCompatImageView imNext, ConstraintLayout itemRoot,
                                    AppCompatTextView tvDescription, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.imChecked = imChecked;
        this.imIcon = imIcon;
        this.imNext = imNext;
        this.itemRoot = itemRoot;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
