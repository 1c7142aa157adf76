/*
 * Groups a search screen's views under a ConstraintLayout root: an edit field, four image views
 * and a RecyclerView. The caller locates and passes every view, since there is no inflate or bind
 * here, and getRoot returns the root for attaching.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SearchActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText edtSearch;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final RecyclerView rcvList;

  /**
   * Arguments go to the like-named fields. Four of them share the type AppCompatImageView, so
   * swapping ivBack, ivClear, ivSearch or ivFilter at a call site still compiles.
   */
  public SearchActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText edtSearch, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivClear, @NonNull AppCompatImageView ivSearch,
      @NonNull AppCompatImageView ivFilter, @NonNull RecyclerView rcvList) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.ivFilter = ivFilter;
    this.rcvList = rcvList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
