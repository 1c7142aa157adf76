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
 * Holds the views of a list screen under a ConstraintLayout root. With no inflate method here, the
 * caller must find each view and pass it in.
 */
public final class ListLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final AppCompatImageView imageA;

  @NonNull
  public final AppCompatImageView imageB;

  @NonNull
  public final ConstraintLayout listLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View shimmerView;

  @NonNull
  public final AppCompatTextView titleText;

  public ListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ConstraintLayout topLayout,
      @NonNull AppCompatImageView imageA, @NonNull AppCompatImageView imageB,
      @NonNull ConstraintLayout listLayout, @NonNull RecyclerView recyclerView,
      @NonNull View shimmerView, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.topLayout = topLayout;
    this.imageA = imageA;
    this.imageB = imageB;
    this.listLayout = listLayout;
    this.recyclerView = recyclerView;
    this.shimmerView = shimmerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
