/*
 * Inflates the photo screen, verifies that every required descendant view exists, and stores the
 * root and the views the screen works with in final fields. inflate checks the ids in alphabetical
 * order inside a labeled block. It breaks out on the first null, so the code after the block can
 * name that id in a NullPointerException. contentLayout is not a looked-up child but the root
 * itself, so rootView and contentLayout refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.drarirel.casttotv.screenmirroring.R;

/**
 * All thirteen fields are final and set only by the constructor, so a binding always reflects the
 * tree it was built from.
 */
public final class PhotoActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerAll;

  /**
   * When the binding is built by inflate, this is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatEditText edtSearch;

  @NonNull
  public final AppCompatImageView icPlayCast;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCasting;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final ConstraintLayout layoutControl;

  @NonNull
  public final RecyclerView rcvPhoto;

  /**
   * Declared as plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View shimmer;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ConstraintLayout vNoData;

  /**
   * Stores each argument in the like-named field; it does not check that contentLayout and
   * rootView match, which only inflate guarantees.
   */
  public PhotoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAll, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatEditText edtSearch, @NonNull AppCompatImageView icPlayCast,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCasting,
      @NonNull AppCompatImageView ivSearch, @NonNull ConstraintLayout layoutControl,
      @NonNull RecyclerView rcvPhoto, @NonNull View shimmer, @NonNull AppCompatTextView tvTitle,
      @NonNull ConstraintLayout vNoData) {
    this.rootView = rootView;
    this.bannerAll = bannerAll;
    this.contentLayout = contentLayout;
    this.edtSearch = edtSearch;
    this.icPlayCast = icPlayCast;
    this.ivBack = ivBack;
    this.ivCasting = ivCasting;
    this.ivSearch = ivSearch;
    this.layoutControl = layoutControl;
    this.rcvPhoto = rcvPhoto;
    this.shimmer = shimmer;
    this.tvTitle = tvTitle;
    this.vNoData = vNoData;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are ignored and the tree stays detached
    // until the caller attaches it.
    View rootView = inflater.inflate(R.layout.activity_photo, null, false);
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    // Each check assigns id before the lookup, so a break always leaves id on the view that was
    // not found; a new view must keep that order of steps.
    missingId: {
      id = R.id.banner_all;
      // findChildViewById is generic, so assigning its result to a typed local inserts a cast; a
      // view of the wrong class under this id throws ClassCastException instead of being reported
      // as missing.
      FrameLayout bannerAll = ViewBindings.findChildViewById(rootView, id);
      if (bannerAll == null) {
        break missingId;
      }

      id = R.id.card_view;
      // A missing card_view aborts the whole binding, just as a missing stored view would.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The root is reused as contentLayout instead of being looked up. This cast runs in the
      // middle of the checks, so a root that is not a ConstraintLayout fails here with
      // ClassCastException once banner_all and card_view have been found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ctr_search;
      ConstraintLayout ctrSearch = ViewBindings.findChildViewById(rootView, id);
      if (ctrSearch == null) {
        break missingId;
      }

      id = R.id.edt_search;
      AppCompatEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.ic_play_cast;
      AppCompatImageView icPlayCast = ViewBindings.findChildViewById(rootView, id);
      if (icPlayCast == null) {
        break missingId;
      }

      id = R.id.img_file_cast;
      AppCompatImageView imgFileCast = ViewBindings.findChildViewById(rootView, id);
      if (imgFileCast == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_casting;
      AppCompatImageView ivCasting = ViewBindings.findChildViewById(rootView, id);
      if (ivCasting == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_control;
      ConstraintLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.layout_image_music;
      ConstraintLayout layoutImageMusic = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageMusic == null) {
        break missingId;
      }

      id = R.id.name_cast;
      AppCompatTextView nameCast = ViewBindings.findChildViewById(rootView, id);
      if (nameCast == null) {
        break missingId;
      }

      id = R.id.rcv_photo;
      RecyclerView rcvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rcvPhoto == null) {
        break missingId;
      }

      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      AppCompatTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txt_path;
      AppCompatTextView txtPath = ViewBindings.findChildViewById(rootView, id);
      if (txtPath == null) {
        break missingId;
      }

      id = R.id.v_no_data;
      ConstraintLayout vNoData = ViewBindings.findChildViewById(rootView, id);
      if (vNoData == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups and the root cast have succeeded; the root is
      // passed twice, once as rootView and once as contentLayout.
      return new PhotoActivityBinding((ConstraintLayout) rootView, bannerAll, contentLayout,
          edtSearch, icPlayCast, ivBack, ivCasting, ivSearch, layoutControl, rcvPhoto, shimmer,
          tvTitle, vNoData);
    }
    // Runs only after a break; for example, if tv_time is absent, id still holds R.id.tv_time and
    // the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
