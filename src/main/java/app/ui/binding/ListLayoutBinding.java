/*
 * Binds the playlist screen layout, activity_playlist, to typed fields under two sets of names.
 * inflate looks up eight ids in an array-driven loop, throws on the first absent one, and passes
 * the found views to the constructor by array position. The constructor stores each view under a
 * generic name and, for four of them, also under the id-style name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarirel.casttotv.screenmirroring.R;

/**
 * Holds the views of a list screen under a ConstraintLayout root; the playlist screen reads them
 * under the names of activity_playlist's ids.
 */
public final class ListLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout bannerAll;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCreatePlaylist;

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
    // These four assignments make each id-style field the same object as its generic counterpart:
    // rootLayout is rootView, bannerAll is fragmentContainer, ivBack is imageA and
    // ivCreatePlaylist is imageB. A listener set through one name is therefore set on the shared
    // view.
    this.rootLayout = rootView;
    this.bannerAll = fragmentContainer;
    this.ivBack = imageA;
    this.ivCreatePlaylist = imageB;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_playlist, null, false);
    // The array order must match the casts below. Index 0, banner_all, becomes the FrameLayout,
    // index 1, top_layout, becomes the ConstraintLayout, and so on up to index 7, title_text.
    // Inserting an id shifts every later index.
    int[] ids = {R.id.banner_all, R.id.top_layout, R.id.iv_back, R.id.iv_create_playlist, R.id.list_layout,
        R.id.recycler_view, R.id.shimmer, R.id.title_text};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // The loop stops at the first null; with iv_back absent, banner_all and top_layout are found
      // and the message names iv_back.
      views[i] = ViewBindings.findChildViewById(root, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
      }
    }
    // views[6] stays a plain View. Every other element is cast and throws a ClassCastException if
    // the layout gives that id another class.
    return new ListLayoutBinding((ConstraintLayout) root, (FrameLayout) views[0], (ConstraintLayout) views[1],
        (AppCompatImageView) views[2], (AppCompatImageView) views[3], (ConstraintLayout) views[4],
        (RecyclerView) views[5], views[6], (AppCompatTextView) views[7]);
  }
}
