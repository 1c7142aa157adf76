package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarirel.casttotv.screenmirroring.widget.CustomViewItemMain;

/**
 * Holds six CustomViewItemMain entries under one ConstraintLayout root. It has no inflate method,
 * so the caller supplies every view.
 */
public final class MainItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomViewItemMain itemCast;

  @NonNull
  public final CustomViewItemMain itemMirror;

  @NonNull
  public final CustomViewItemMain itemFile;

  @NonNull
  public final CustomViewItemMain itemBrowse;

  @NonNull
  public final CustomViewItemMain itemPhoto;

  @NonNull
  public final CustomViewItemMain itemMusic;

  /**
   * Stores the six items in the order given. They share one type, so a swapped argument still
   * compiles.
   */
  public MainItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomViewItemMain itemCast, @NonNull CustomViewItemMain itemMirror,
      @NonNull CustomViewItemMain itemFile, @NonNull CustomViewItemMain itemBrowse,
      @NonNull CustomViewItemMain itemPhoto, @NonNull CustomViewItemMain itemMusic) {
    this.rootView = rootView;
    this.itemCast = itemCast;
    this.itemMirror = itemMirror;
    this.itemFile = itemFile;
    this.itemBrowse = itemBrowse;
    this.itemPhoto = itemPhoto;
    this.itemMusic = itemMusic;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
