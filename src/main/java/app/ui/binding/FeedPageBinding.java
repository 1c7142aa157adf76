/*
 * Holds eleven views of a page as final fields: a root ConstraintLayout, a RecyclerView, two
 * frames, an inner ConstraintLayout, two icons, two text views and two plain views. The
 * constructor's parameter names differ from the field names, so only the argument position decides
 * which field a view lands in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FeedPageBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final FrameLayout bannerAll;
    @NonNull public final ConstraintLayout constraintLanguage;
    @NonNull public final FrameLayout frAds;
    @NonNull public final AppCompatImageView ivBack;
    @NonNull public final AppCompatImageView ivDone;
    @NonNull public final RecyclerView rcvData;
    @NonNull public final View shimmer;
    @NonNull public final AppCompatTextView tvTitle;
    @NonNull public final AppCompatTextView tvTitleStart;
    @NonNull public final View vBanner;

    /**
     * Mapping by position: container goes to bannerAll, content to constraintLanguage, overlay to
     * frAds, leftIcon to ivBack, rightIcon to ivDone, list to rcvData, divider to shimmer,
     * titleText to tvTitle, subtitleText to tvTitleStart and bottomDivider to vBanner. divider and
     * bottomDivider accept any View, so swapping them compiles.
     */
    public FeedPageBinding(@NonNull ConstraintLayout root,
                           @NonNull FrameLayout container,
                           @NonNull ConstraintLayout content,
                           @NonNull FrameLayout overlay,
                           @NonNull AppCompatImageView leftIcon,
                           @NonNull AppCompatImageView rightIcon,
                           @NonNull RecyclerView list,
                           @NonNull View divider,
                           @NonNull AppCompatTextView titleText,
                           @NonNull AppCompatTextView subtitleText,
                           @NonNull View bottomDivider) {
        this.root = root;
        this.bannerAll = container;
        this.constraintLanguage = content;
        this.frAds = overlay;
        this.ivBack = leftIcon;
        this.ivDone = rightIcon;
        this.rcvData = list;
        this.shimmer = divider;
        this.tvTitle = titleText;
        this.tvTitleStart = subtitleText;
        this.vBanner = bottomDivider;
    }

    @Override
    @NonNull public View getRoot() { return root; }
}
