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

/**
 * Has the same layout of fields as VideoPlayerBinding, but with seven image buttons instead of
 * six.
 */
public final class FullPlayerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ConstraintLayout controls;

    @NonNull
    public final AppCompatImageView rewindButton;

    @NonNull
    public final AppCompatImageView playButton;

    @NonNull
    public final AppCompatImageView forwardButton;

    @NonNull
    public final AppCompatImageView fullscreenButton;

    @NonNull
    public final AppCompatImageView muteButton;

    @NonNull
    public final AppCompatImageView captionsButton;

    @NonNull
    public final AppCompatImageView settingsButton;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final View overlay;

    @NonNull
    public final AppCompatTextView currentTime;

    @NonNull
    public final AppCompatTextView totalTime;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final VideoView video;

    /**
     * Takes sixteen positional arguments. The seven image buttons form one unbroken run of one
     * type, and currentTime, totalTime and title form another, so a shifted argument compiles and
     * moves each later control in that run by one slot. seekBar, overlay and video have distinct
     * types and would catch some of these shifts.
     */
    public FullPlayerBinding(@NonNull ConstraintLayout root,
                             @NonNull FrameLayout container,
                             @NonNull ConstraintLayout controls,
                             @NonNull AppCompatImageView rewindButton,
                             @NonNull AppCompatImageView playButton,
                             @NonNull AppCompatImageView forwardButton,
                             @NonNull AppCompatImageView fullscreenButton,
                             @NonNull AppCompatImageView muteButton,
                             @NonNull AppCompatImageView captionsButton,
                             @NonNull AppCompatImageView settingsButton,
                             @NonNull AppCompatSeekBar seekBar,
                             @NonNull View overlay,
                             @NonNull AppCompatTextView currentTime,
                             @NonNull AppCompatTextView totalTime,
                             @NonNull AppCompatTextView title,
                             @NonNull VideoView video) {
        this.root = root;
        this.container = container;
        this.controls = controls;
        this.rewindButton = rewindButton;
        this.playButton = playButton;
        this.forwardButton = forwardButton;
        this.fullscreenButton = fullscreenButton;
        this.muteButton = muteButton;
        this.captionsButton = captionsButton;
        this.settingsButton = settingsButton;
        this.seekBar = seekBar;
        this.overlay = overlay;
        this.currentTime = currentTime;
        this.totalTime = totalTime;
        this.title = title;
        this.video = video;
    }

    /**
     * Returns the outer ConstraintLayout as a View.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
