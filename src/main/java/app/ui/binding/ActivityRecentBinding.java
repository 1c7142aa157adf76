/*
 * Binds the recent-items screen layout to a handful of typed fields. inflate builds
 * activity_recent without a parent and requires twenty-two children to be present by id, checked
 * in a fixed order. It passes seven of them, plus the root, to the constructor. A missing child
 * aborts with a NullPointerException naming its id, so a binding object exists only when the whole
 * set was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.drarirel.casttotv.screenmirroring.R;

public final class ActivityRecentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView icBack;

  @NonNull
  public final ConstraintLayout noFileLayout;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final View shimmerView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameter order follows the field order, and inflate relies on it when it passes the found
   * views by position.
   */
  public ActivityRecentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView icBack, @NonNull ConstraintLayout noFileLayout,
      @NonNull RecyclerView photoList, @NonNull View shimmerView,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.contentLayout = contentLayout;
    this.icBack = icBack;
    this.noFileLayout = noFileLayout;
    this.photoList = photoList;
    this.shimmerView = shimmerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_recent, null, false);
    int id;
    // Breaks out with the id of the first required view that is missing.
    missingId: {
      id = R.id.banner_all;
      // A view that is found under an id but has another class fails at this assignment with a
      // ClassCastException, because the generic result is cast to the declared type; the null
      // check only covers absent ids.
      FrameLayout bannerAll = ViewBindings.findChildViewById(root, id);
      if (bannerAll == null) {
        break missingId;
      }

      // card_icon, card_view, content and most later ids are only checked for presence. They reach
      // no field, yet a layout without them still makes inflate throw.
      id = R.id.card_icon;
      CardView cardIcon = ViewBindings.findChildViewById(root, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(root, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(root, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ic_back;
      AppCompatImageView icBack = ViewBindings.findChildViewById(root, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ic_icon;
      RoundedImageView icIcon = ViewBindings.findChildViewById(root, id);
      if (icIcon == null) {
        break missingId;
      }

      id = R.id.ic_order_layout;
      AppCompatImageView icOrderLayout = ViewBindings.findChildViewById(root, id);
      if (icOrderLayout == null) {
        break missingId;
      }

      id = R.id.ic_play_cast;
      AppCompatImageView icPlayCast = ViewBindings.findChildViewById(root, id);
      if (icPlayCast == null) {
        break missingId;
      }

      id = R.id.img_file_cast;
      AppCompatImageView imgFileCast = ViewBindings.findChildViewById(root, id);
      if (imgFileCast == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(root, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_no_file;
      ConstraintLayout ivNoFile = ViewBindings.findChildViewById(root, id);
      if (ivNoFile == null) {
        break missingId;
      }

      id = R.id.layout_control;
      ConstraintLayout layoutControl = ViewBindings.findChildViewById(root, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.layout_image_music;
      ConstraintLayout layoutImageMusic = ViewBindings.findChildViewById(root, id);
      if (layoutImageMusic == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(root, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.name_cast;
      AppCompatTextView nameCast = ViewBindings.findChildViewById(root, id);
      if (nameCast == null) {
        break missingId;
      }

      id = R.id.rcv_photo;
      RecyclerView rcvPhoto = ViewBindings.findChildViewById(root, id);
      if (rcvPhoto == null) {
        break missingId;
      }

      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(root, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(root, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      AppCompatTextView tvTitle1 = ViewBindings.findChildViewById(root, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.txt_path;
      AppCompatTextView txtPath = ViewBindings.findChildViewById(root, id);
      if (txtPath == null) {
        break missingId;
      }

      // Hands over only seven of the children. The root cast needs a ConstraintLayout top view.
      return new ActivityRecentBinding((ConstraintLayout) root, bannerAll, contentLayout, icBack,
          ivNoFile, rcvPhoto, shimmer, title);
    }
    // With card_view missing, for example, the block breaks after banner_all and card_icon were
    // found, and the message names card_view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
