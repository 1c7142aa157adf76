/*
 * Holds the views of one file row in final fields set by the constructor: a ConstraintLayout top
 * view with an icon, a container and three text views. No inflate or bind method exists, so the
 * caller finds the views and passes them in; getRoot returns the row's top view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FileItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView sizeText;

  @NonNull
  public final AppCompatTextView dateText;

  /**
   * The three text parameters share a type, so swapping nameText, sizeText or dateText compiles
   * and only shows on screen.
   */
  public FileItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView iconImage,
      @NonNull LinearLayout listContainer, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView sizeText, @NonNull AppCompatTextView dateText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.listContainer = listContainer;
    this.nameText = nameText;
    this.sizeText = sizeText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
