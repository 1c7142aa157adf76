/*
 * Binds a player screen's root ConstraintLayout and fourteen views to final fields: a frame, a
 * controls layout, six image buttons, a seek bar, an overlay, three text views and a VideoView.
 * The constructor stores each view under a descriptive field and, for eleven of them, again under
 * an alias field, so both names point at the same object. There is no factory, so the caller finds
 * the views and passes them positionally.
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

public final class VideoPlayerBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final FrameLayout container;
    @NonNull public final ConstraintLayout controls;
    @NonNull public final AppCompatImageView prevButton;
    @NonNull public final AppCompatImageView playPause;
    @NonNull public final AppCompatImageView nextButton;
    @NonNull public final AppCompatImageView fullscreen;
    @NonNull public final AppCompatImageView shareButton;
    @NonNull public final AppCompatImageView closeButton;
    @NonNull public final AppCompatSeekBar seekBar;
    /**
     * Typed as plain View, so any view class is accepted for this slot.
     */
    @NonNull public final View overlay;
    @NonNull public final AppCompatTextView currentTime;
    @NonNull public final AppCompatTextView totalTime;
    @NonNull public final AppCompatTextView title;
    @NonNull public final VideoView video;
    // The same views under the names of their ids, as PlayAudioOnPhoneActivity reads them.
    @NonNull public final FrameLayout bannerAll;
    @NonNull public final AppCompatImageView icAudio;
    @NonNull public final AppCompatImageView icNext;
    @NonNull public final AppCompatImageView icPlay;
    @NonNull public final AppCompatImageView icPrevious;
    @NonNull public final AppCompatImageView ivBack;
    @NonNull public final AppCompatImageView ivCasting;
    @NonNull public final AppCompatSeekBar seekbarController;
    @NonNull public final AppCompatTextView tvTitle;
    @NonNull public final AppCompatTextView txtDuration;
    @NonNull public final AppCompatTextView txtRealtime;

    /**
     * Positional traps: the six image-button parameters share one type, as do the three text-view
     * parameters, so a shifted argument compiles and moves each later view in that run by one
     * slot; overlay accepts any View.
     */
    public VideoPlayerBinding(@NonNull ConstraintLayout root,
                              @NonNull FrameLayout container,
                              @NonNull ConstraintLayout controls,
                              @NonNull AppCompatImageView prevButton,
                              @NonNull AppCompatImageView playPause,
                              @NonNull AppCompatImageView nextButton,
                              @NonNull AppCompatImageView fullscreen,
                              @NonNull AppCompatImageView shareButton,
                              @NonNull AppCompatImageView closeButton,
                              @NonNull AppCompatSeekBar seekBar,
                              @NonNull View overlay,
                              @NonNull AppCompatTextView currentTime,
                              @NonNull AppCompatTextView totalTime,
                              @NonNull AppCompatTextView title,
                              @NonNull VideoView video) {
        this.root = root;
        this.container = container;
        this.controls = controls;
        this.prevButton = prevButton;
        this.playPause = playPause;
        this.nextButton = nextButton;
        this.fullscreen = fullscreen;
        this.shareButton = shareButton;
        this.closeButton = closeButton;
        this.seekBar = seekBar;
        this.overlay = overlay;
        this.currentTime = currentTime;
        this.totalTime = totalTime;
        this.title = title;
        this.video = video;
        // Alias mapping by parameter: bannerAll takes container, icAudio prevButton, icNext
        // playPause, icPlay nextButton, icPrevious fullscreen, ivBack shareButton, ivCasting
        // closeButton, seekbarController seekBar, tvTitle currentTime, txtDuration totalTime and
        // txtRealtime title. controls, overlay and video have no alias field.
        this.bannerAll = container;
        this.icAudio = prevButton;
        this.icNext = playPause;
        this.icPlay = nextButton;
        this.icPrevious = fullscreen;
        this.ivBack = shareButton;
        this.ivCasting = closeButton;
        this.seekbarController = seekBar;
        this.tvTitle = currentTime;
        this.txtDuration = totalTime;
        this.txtRealtime = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
