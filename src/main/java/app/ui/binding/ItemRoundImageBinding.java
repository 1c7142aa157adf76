package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * There is no inflate method. Callers build this from views they already hold, and only the root
 * is exposed.
 */
public final class ItemRoundImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ItemRoundImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivThumbnail, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvSubtitle) {
    this.rootView = rootView;
    this.ivIcon = ivThumbnail;
    this.tvDescription = tvTitle;
    this.tvTitle = tvSubtitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
