/*
 * Holds the views of a video player screen in final, typed fields. The class has no inflate or
 * bind method, so whoever creates it looks up the views and passes them to the constructor;
 * getRoot then returns the top ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsLayout;

  @NonNull
  public final ConstraintLayout controllerLayout;

  @NonNull
  public final AppCompatImageView imagePlay;

  @NonNull
  public final AppCompatImageView imageNext;

  @NonNull
  public final AppCompatImageView imagePrevious;

  @NonNull
  public final AppCompatImageView imageRewind;

  @NonNull
  public final AppCompatImageView imageForward;

  @NonNull
  public final AppCompatSeekBar seekBar;

  /**
   * Typed as plain View, so any view class can be passed here.
   */
  @NonNull
  public final View shadeView;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatTextView realtimeText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final VideoView videoView;

  // iv_back and iv_casting, as PlayVideoOnPhoneActivity reads them.
  @NonNull
  public final AppCompatImageView imageBack;

  @NonNull
  public final AppCompatImageView imageCasting;

  /**
   * Arguments arrive in a different order from the fields: imageNext comes before imagePlay, and
   * titleText before durationText and realtimeText. Callers must follow the parameter list, not
   * the field list, and two same-typed arguments swapped still compile.
   */
  public ActivityVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsLayout, @NonNull ConstraintLayout controllerLayout,
      @NonNull AppCompatImageView imageNext, @NonNull AppCompatImageView imagePlay,
      @NonNull AppCompatImageView imagePrevious, @NonNull AppCompatImageView imageRewind,
      @NonNull AppCompatImageView imageForward, @NonNull AppCompatSeekBar seekBar,
      @NonNull View shadeView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView durationText, @NonNull AppCompatTextView realtimeText,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.controllerLayout = controllerLayout;
    this.imagePlay = imagePlay;
    this.imageNext = imageNext;
    this.imagePrevious = imagePrevious;
    this.imageRewind = imageRewind;
    this.imageForward = imageForward;
    this.seekBar = seekBar;
    this.shadeView = shadeView;
    this.durationText = durationText;
    this.realtimeText = realtimeText;
    this.titleText = titleText;
    this.videoView = videoView;
    this.imageBack = imageRewind;
    this.imageCasting = imageForward;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
