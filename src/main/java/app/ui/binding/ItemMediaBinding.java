/*
 * Bundles a media row's views: a root ConstraintLayout, an icon, a RoundedImageView thumbnail and
 * two text views. The caller builds it from views it has already located, and getRoot hands back
 * the root for adding to a list or parent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMediaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final RoundedImageView ivThumbnail;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Title comes before subtitle in the parameters, while the fields declare subtitle first; each
   * argument is assigned by name, so that difference has no effect.
   */
  public ItemMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull RoundedImageView ivThumbnail,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvSubtitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivThumbnail = ivThumbnail;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
