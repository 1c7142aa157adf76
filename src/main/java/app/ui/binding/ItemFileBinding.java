/*
 * Holds direct references to a list row's views under a ConstraintLayout root, so callers reach
 * them without repeated lookups. There is no inflate or bind method, so whoever constructs it must
 * pass views it has already found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemFileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Arguments are stored by position: the second goes to ivMore, the third to tvDescription and
   * the fourth to tvTitle.
   */
  public ItemFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvSubtitle) {
    this.rootView = rootView;
    this.ivMore = ivIcon;
    this.tvDescription = tvTitle;
    this.tvTitle = tvSubtitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
