/*
 * Inflates the activity_media_on_phone layout and binds fifteen of its views, plus the root, to
 * final fields. inflate walks an id array in order and throws with the resource name at the first
 * id the layout lacks. Otherwise it casts each found view by array index into the matching
 * constructor slot. The constructor stores each view under a descriptive field and, for twelve of
 * them, again under an alias field. Both fields of a pair hold the same object, so a change made
 * through either one shows through the other.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarirel.casttotv.screenmirroring.R;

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

    /**
     * Declared as plain View, so this slot accepts any view class; inflate fills it with the
     * shimmer view.
     */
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
    // The same views under the names of their ids, as PlayMediaOnPhoneActivity reads them.
    @NonNull
    public final FrameLayout bannerAll;
    @NonNull
    public final AppCompatImageView icAudio;
    @NonNull
    public final AppCompatImageView icNext;
    @NonNull
    public final AppCompatImageView icPlay;
    @NonNull
    public final AppCompatImageView icPrevious;
    @NonNull
    public final AppCompatImageView icQueuePhone;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final AppCompatImageView ivCasting;
    @NonNull
    public final AppCompatSeekBar seekbarController;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final AppCompatTextView txtDuration;
    @NonNull
    public final AppCompatTextView txtRealtime;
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
        // The alias assignments reuse constructor parameters rather than doing lookups. bannerAll
        // takes container, icAudio rewindButton, icNext playButton, icPlay forwardButton,
        // icPrevious fullscreenButton, icQueuePhone muteButton, ivBack captionsButton, ivCasting
        // settingsButton, seekbarController seekBar, tvTitle currentTime, txtDuration totalTime
        // and txtRealtime title. controls, overlay and video have no alias.
        this.bannerAll = container;
        this.icAudio = rewindButton;
        this.icNext = playButton;
        this.icPlay = forwardButton;
        this.icPrevious = fullscreenButton;
        this.icQueuePhone = muteButton;
        this.ivBack = captionsButton;
        this.ivCasting = settingsButton;
        this.seekbarController = seekBar;
        this.tvTitle = currentTime;
        this.txtDuration = totalTime;
        this.txtRealtime = title;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FullPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent and not attached, so the caller places the returned root.
        View root = inflater.inflate(R.layout.activity_media_on_phone, null, false);
        // Order matters here: index i must match constructor slot i+1 below. For example, ids[2]
        // is ic_audio; its view becomes v[2], goes to rewindButton and so also to icAudio.
        // Likewise ids[0], banner_all, lands in container, and ids[1], container, lands in
        // controls.
        int[] ids = {R.id.banner_all, R.id.container, R.id.ic_audio, R.id.ic_next, R.id.ic_play, R.id.ic_previous,
                R.id.ic_queue_phone, R.id.iv_back, R.id.iv_casting, R.id.seekbar_controller, R.id.shimmer, R.id.tv_title,
                R.id.txt_duration, R.id.txt_realtime, R.id.video};
        View[] v = new View[ids.length];
        // The loop fails fast: it throws at the first null lookup, so later ids are never searched
        // and the message names only that first missing view.
        for (int i = 0; i < ids.length; i++) {
            v[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (v[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // Each cast throws ClassCastException if the layout gives that id a different view class;
        // v[10], the shimmer view, needs no cast because its slot accepts any View.
        return new FullPlayerBinding((ConstraintLayout) root, (FrameLayout) v[0], (ConstraintLayout) v[1],
                (AppCompatImageView) v[2], (AppCompatImageView) v[3], (AppCompatImageView) v[4], (AppCompatImageView) v[5],
                (AppCompatImageView) v[6], (AppCompatImageView) v[7], (AppCompatImageView) v[8], (AppCompatSeekBar) v[9],
                v[10], (AppCompatTextView) v[11], (AppCompatTextView) v[12], (AppCompatTextView) v[13], (VideoView) v[14]);
    }
}
