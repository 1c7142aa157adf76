/*
 * Gives typed access to the views of a file's action sheet: a thumbnail, two text views, a
 * favorite label and seven LinearLayout fields named func. It finds nothing itself. The public
 * constructor stores the twelve views it is given in final fields, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Views of bottom_sheet_file_function, in the order FileFunctionSheet passes them.
 */
public final class FileFunctionBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final LinearLayout funcAddToFavorite;
    @NonNull public final LinearLayout funcAddToPlaylist;
    @NonNull public final LinearLayout funcCast;
    @NonNull public final LinearLayout funcDelete;
    @NonNull public final LinearLayout funcDeleteFromPlaylist;
    @NonNull public final LinearLayout funcDeleteFromRecent;
    @NonNull public final LinearLayout funcPlayOnPhone;
    /**
     * RoundedImageView comes from the makeramen roundedimageview library. It is still an ImageView
     * subclass, so ImageView-based image loaders accept it.
     */
    @NonNull public final RoundedImageView icThumb;
    @NonNull public final AppCompatTextView tvAddFavorite;
    @NonNull public final AppCompatTextView tvInfo;
    @NonNull public final AppCompatTextView tvName;

    /**
     * Parameters are positional, and many neighbours share the type LinearLayout or
     * AppCompatTextView. Swapping two of them still compiles but binds the wrong view silently, so
     * keep callers in step when adding or reordering views.
     */
    public FileFunctionBinding(@NonNull LinearLayout root, @NonNull LinearLayout funcAddToFavorite,
                               @NonNull LinearLayout funcAddToPlaylist, @NonNull LinearLayout funcCast,
                               @NonNull LinearLayout funcDelete, @NonNull LinearLayout funcDeleteFromPlaylist,
                               @NonNull LinearLayout funcDeleteFromRecent, @NonNull LinearLayout funcPlayOnPhone,
                               @NonNull RoundedImageView icThumb, @NonNull AppCompatTextView tvAddFavorite,
                               @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvName) {
        this.root = root;
        this.funcAddToFavorite = funcAddToFavorite;
        this.funcAddToPlaylist = funcAddToPlaylist;
        this.funcCast = funcCast;
        this.funcDelete = funcDelete;
        this.funcDeleteFromPlaylist = funcDeleteFromPlaylist;
        this.funcDeleteFromRecent = funcDeleteFromRecent;
        this.funcPlayOnPhone = funcPlayOnPhone;
        this.icThumb = icThumb;
        this.tvAddFavorite = tvAddFavorite;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
    }

    @Override
    @NonNull public View getRoot() { return root; }
}
