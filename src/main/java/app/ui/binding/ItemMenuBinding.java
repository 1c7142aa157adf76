/*
 * inflate builds the view tree from activity_permission and hands it to bind. bind looks up seven
 * required descendants in a fixed order and constructs the binding only once all seven are found.
 * The first missing id is reported by its resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drarirel.casttotv.screenmirroring.R;

/**
 * The permission screen's views (activity_permission); its root is a RelativeLayout.
 */
public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTickPer;

  @NonNull
  public final ImageView ivTickPerNotifi;

  @NonNull
  public final FrameLayout nativeAds;

  @NonNull
  public final RelativeLayout rlAllow;

  @NonNull
  public final RelativeLayout rlNative;

  @NonNull
  public final RelativeLayout rlNotifi;

  @NonNull
  public final TextView tvGrant;

  /**
   * Arguments are stored by position: ivArrow becomes ivTickPer, ivIcon becomes ivTickPerNotifi,
   * flContainer becomes nativeAds, and rlFirst, rlSecond and rlThird become rlAllow, rlNative and
   * rlNotifi.
   */
  public ItemMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivIcon, @NonNull FrameLayout flContainer, @NonNull RelativeLayout rlFirst,
      @NonNull RelativeLayout rlSecond, @NonNull RelativeLayout rlThird,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTickPer = ivArrow;
    this.ivTickPerNotifi = ivIcon;
    this.nativeAds = flContainer;
    this.rlAllow = rlFirst;
    this.rlNative = rlSecond;
    this.rlNotifi = rlThird;
    this.tvGrant = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false gives a detached tree whose root layout attributes are
    // not applied; the caller must attach it.
    return bind(inflater.inflate(R.layout.activity_permission, null, false));
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so after a failed check it names the view that
    // was missing.
    int id = R.id.iv_tick_per;
    ImageView ivTickPer = ViewBindings.findChildViewById(rootView, id);
    if (ivTickPer != null) {
      id = R.id.iv_tick_per_notifi;
      ImageView ivTickPerNotifi = ViewBindings.findChildViewById(rootView, id);
      if (ivTickPerNotifi != null) {
        id = R.id.native_ads;
        FrameLayout nativeAds = ViewBindings.findChildViewById(rootView, id);
        if (nativeAds != null) {
          id = R.id.rl_allow;
          RelativeLayout rlAllow = ViewBindings.findChildViewById(rootView, id);
          if (rlAllow != null) {
            id = R.id.rl_native;
            RelativeLayout rlNative = ViewBindings.findChildViewById(rootView, id);
            if (rlNative != null) {
              id = R.id.rl_notifi;
              RelativeLayout rlNotifi = ViewBindings.findChildViewById(rootView, id);
              if (rlNotifi != null) {
                id = R.id.tv_grant;
                TextView tvGrant = ViewBindings.findChildViewById(rootView, id);
                if (tvGrant != null) {
                  // The cast requires the layout's root to be a RelativeLayout; any other root
                  // type throws ClassCastException.
                  return new ItemMenuBinding((RelativeLayout) rootView, ivTickPer, ivTickPerNotifi,
                      nativeAds, rlAllow, rlNative, rlNotifi, tvGrant);
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; getResourceName turns the numeric id into a
    // readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
