/*
 * Binds the views of the play-media screen layout to typed, non-null fields. inflate builds the
 * layout with no parent and looks up each required child by id in a fixed order. It hands the
 * found views to the constructor, and if any lookup comes back null it throws instead of returning
 * a partial binding. Callers take the screen's top view from getRoot and reach the controls
 * through the public fields, which never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarirel.casttotv.screenmirroring.R;

/**
 * Every field is final and set once in the constructor, so one instance describes one inflated
 * view tree; inflating again gives a new instance with new views.
 */
public final class ActivityPlayMediaBinding implements ViewBinding {
  /**
   * Top ConstraintLayout of the inflated layout; getRoot returns this same object on every call.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final AppCompatImageView icBack;

  @NonNull
  public final AppCompatImageView icCasting;

  @NonNull
  public final AppCompatImageView icDown;

  @NonNull
  public final AppCompatImageView icFastForward;

  @NonNull
  public final AppCompatImageView icMute;

  @NonNull
  public final AppCompatImageView icNext;

  @NonNull
  public final AppCompatImageView icPlay;

  @NonNull
  public final AppCompatImageView icPrevious;

  @NonNull
  public final AppCompatImageView icRewind;

  @NonNull
  public final AppCompatImageView icUp;

  @NonNull
  public final ConstraintLayout layoutMode;

  @NonNull
  public final ConstraintLayout layoutMute;

  @NonNull
  public final ConstraintLayout layoutQueue;

  @NonNull
  public final ConstraintLayout layoutStop;

  @NonNull
  public final AppCompatSeekBar seekbarController;

  @NonNull
  public final AppCompatTextView txtDuration;

  @NonNull
  public final AppCompatTextView txtMute;

  @NonNull
  public final AppCompatTextView txtRealtime;

  @NonNull
  public final AppCompatTextView txtTitle;

  public ActivityPlayMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout frAds,
      @NonNull AppCompatImageView icBack, @NonNull AppCompatImageView icCasting,
      @NonNull AppCompatImageView icDown, @NonNull AppCompatImageView icFastForward,
      @NonNull AppCompatImageView icMute, @NonNull AppCompatImageView icNext,
      @NonNull AppCompatImageView icPlay, @NonNull AppCompatImageView icPrevious,
      @NonNull AppCompatImageView icRewind, @NonNull AppCompatImageView icUp,
      @NonNull ConstraintLayout layoutMode, @NonNull ConstraintLayout layoutMute,
      @NonNull ConstraintLayout layoutQueue, @NonNull ConstraintLayout layoutStop,
      @NonNull AppCompatSeekBar seekbarController, @NonNull AppCompatTextView txtDuration,
      @NonNull AppCompatTextView txtMute, @NonNull AppCompatTextView txtRealtime,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.frAds = frAds;
    this.icBack = icBack;
    this.icCasting = icCasting;
    this.icDown = icDown;
    this.icFastForward = icFastForward;
    this.icMute = icMute;
    this.icNext = icNext;
    this.icPlay = icPlay;
    this.icPrevious = icPrevious;
    this.icRewind = icRewind;
    this.icUp = icUp;
    this.layoutMode = layoutMode;
    this.layoutMute = layoutMute;
    this.layoutQueue = layoutQueue;
    this.layoutStop = layoutStop;
    this.seekbarController = seekbarController;
    this.txtDuration = txtDuration;
    this.txtMute = txtMute;
    this.txtRealtime = txtRealtime;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayMediaBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_play_media, null, false);
    // id always holds the last id tried, so when a break leaves the block it names the view that
    // was not found.
    int id;
    // Breaks out with the id of the first required view that is missing.
    missingId: {
      id = R.id.content_layout;
      // findChildViewById searches the children of root, not root itself, and yields null when
      // nothing matches. With ic_mute missing, for example, the lookups from content_layout
      // through ic_mode succeed, id becomes R.id.ic_mute, and the later ids are never tried.
      LinearLayout contentLayout = ViewBindings.findChildViewById(root, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fr_ads;
      FrameLayout frAds = ViewBindings.findChildViewById(root, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.ic_back;
      AppCompatImageView icBack = ViewBindings.findChildViewById(root, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ic_casting;
      AppCompatImageView icCasting = ViewBindings.findChildViewById(root, id);
      if (icCasting == null) {
        break missingId;
      }

      id = R.id.ic_down;
      AppCompatImageView icDown = ViewBindings.findChildViewById(root, id);
      if (icDown == null) {
        break missingId;
      }

      id = R.id.ic_fast_forward;
      AppCompatImageView icFastForward = ViewBindings.findChildViewById(root, id);
      if (icFastForward == null) {
        break missingId;
      }

      // ic_mode has no field, yet the lookup still runs, so the layout must contain it or inflate
      // throws; the same holds for ic_queue, ic_stop, ic_volume, layout_title, layout_volume,
      // txt_value_volume and txt_volume.
      id = R.id.ic_mode;
      AppCompatImageView icMode = ViewBindings.findChildViewById(root, id);
      if (icMode == null) {
        break missingId;
      }

      id = R.id.ic_mute;
      AppCompatImageView icMute = ViewBindings.findChildViewById(root, id);
      if (icMute == null) {
        break missingId;
      }

      id = R.id.ic_next;
      AppCompatImageView icNext = ViewBindings.findChildViewById(root, id);
      if (icNext == null) {
        break missingId;
      }

      id = R.id.ic_play;
      AppCompatImageView icPlay = ViewBindings.findChildViewById(root, id);
      if (icPlay == null) {
        break missingId;
      }

      id = R.id.ic_previous;
      AppCompatImageView icPrevious = ViewBindings.findChildViewById(root, id);
      if (icPrevious == null) {
        break missingId;
      }

      id = R.id.ic_queue;
      AppCompatImageView icQueue = ViewBindings.findChildViewById(root, id);
      if (icQueue == null) {
        break missingId;
      }

      id = R.id.ic_rewind;
      AppCompatImageView icRewind = ViewBindings.findChildViewById(root, id);
      if (icRewind == null) {
        break missingId;
      }

      id = R.id.ic_stop;
      AppCompatImageView icStop = ViewBindings.findChildViewById(root, id);
      if (icStop == null) {
        break missingId;
      }

      id = R.id.ic_up;
      AppCompatImageView icUp = ViewBindings.findChildViewById(root, id);
      if (icUp == null) {
        break missingId;
      }

      id = R.id.ic_volume;
      AppCompatImageView icVolume = ViewBindings.findChildViewById(root, id);
      if (icVolume == null) {
        break missingId;
      }

      id = R.id.layout_mode;
      ConstraintLayout layoutMode = ViewBindings.findChildViewById(root, id);
      if (layoutMode == null) {
        break missingId;
      }

      id = R.id.layout_mute;
      ConstraintLayout layoutMute = ViewBindings.findChildViewById(root, id);
      if (layoutMute == null) {
        break missingId;
      }

      id = R.id.layout_queue;
      ConstraintLayout layoutQueue = ViewBindings.findChildViewById(root, id);
      if (layoutQueue == null) {
        break missingId;
      }

      id = R.id.layout_stop;
      ConstraintLayout layoutStop = ViewBindings.findChildViewById(root, id);
      if (layoutStop == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(root, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_volume;
      ConstraintLayout layoutVolume = ViewBindings.findChildViewById(root, id);
      if (layoutVolume == null) {
        break missingId;
      }

      id = R.id.seekbar_controller;
      AppCompatSeekBar seekbarController = ViewBindings.findChildViewById(root, id);
      if (seekbarController == null) {
        break missingId;
      }

      id = R.id.txt_duration;
      AppCompatTextView txtDuration = ViewBindings.findChildViewById(root, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txt_mute;
      AppCompatTextView txtMute = ViewBindings.findChildViewById(root, id);
      if (txtMute == null) {
        break missingId;
      }

      id = R.id.txt_realtime;
      AppCompatTextView txtRealtime = ViewBindings.findChildViewById(root, id);
      if (txtRealtime == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(root, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_value_volume;
      AppCompatTextView txtValueVolume = ViewBindings.findChildViewById(root, id);
      if (txtValueVolume == null) {
        break missingId;
      }

      id = R.id.txt_volume;
      AppCompatTextView txtVolume = ViewBindings.findChildViewById(root, id);
      if (txtVolume == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast requires the layout's top view to
      // be a ConstraintLayout, otherwise a ClassCastException escapes.
      return new ActivityPlayMediaBinding((ConstraintLayout) root, contentLayout, frAds, icBack,
          icCasting, icDown, icFastForward, icMute, icNext, icPlay, icPrevious, icRewind, icUp,
          layoutMode, layoutMute, layoutQueue, layoutStop, seekbarController, txtDuration, txtMute,
          txtRealtime, txtTitle);
    }
    // Only reached through a break. getResourceName turns the numeric id into the
    // package:type/entry form, so a missing ic_mute gives a message ending in id/ic_mute.
    String missingId = root.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block and the failure surfaces at the inflate
    // call rather than later, when a field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
