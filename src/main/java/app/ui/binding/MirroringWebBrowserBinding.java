/*
 * Inflates the mirroring web browser screen and checks that each required child view exists before
 * building the binding. inflate walks the ids in a fixed order inside a labeled block. On a miss
 * it breaks out with id still naming that view, and the code after the block turns it into an
 * exception. The block returns the new binding only when every lookup succeeds, so the throwing
 * lines run only on failure.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarirel.casttotv.screenmirroring.R;

public final class MirroringWebBrowserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerAll;

  @NonNull
  public final AppCompatButton buttonStart;

  @NonNull
  public final AppCompatImageView icBack;

  @NonNull
  public final LinearLayout ipView;

  @NonNull
  public final View shimmer;

  @NonNull
  public final AppCompatTextView tvIp;

  /**
   * Every argument is stored in the field of the same name; the binding keeps no other state.
   */
  public MirroringWebBrowserBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerAll, @NonNull AppCompatButton buttonStart,
      @NonNull AppCompatImageView icBack, @NonNull LinearLayout ipView, @NonNull View shimmer,
      @NonNull AppCompatTextView tvIp) {
    this.rootView = rootView;
    this.bannerAll = bannerAll;
    this.buttonStart = buttonStart;
    this.icBack = icBack;
    this.ipView = ipView;
    this.shimmer = shimmer;
    this.tvIp = tvIp;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MirroringWebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated without a parent, so the root's own layout attributes are not applied
    // until the caller attaches it.
    View rootView = inflater.inflate(R.layout.activity_mirroring_web_browser, null, false);
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    // Each check below repeats one pattern: assign id, look the view up, break on null. A new view
    // must follow that pattern so that a miss is reported with the correct id.
    missingId: {
      id = R.id.banner_all;
      FrameLayout bannerAll = ViewBindings.findChildViewById(rootView, id);
      if (bannerAll == null) {
        break missingId;
      }

      id = R.id.button_start;
      AppCompatButton buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.ic_back;
      AppCompatImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ic_order_layout;
      AppCompatImageView icOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (icOrderLayout == null) {
        break missingId;
      }

      id = R.id.ip_view;
      LinearLayout ipView = ViewBindings.findChildViewById(rootView, id);
      if (ipView == null) {
        break missingId;
      }

      id = R.id.layout_title;
      androidx.constraintlayout.widget.ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.shimmer;
      // shimmer is typed as plain View, so a view of any class with this id satisfies the lookup.
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      AppCompatTextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new MirroringWebBrowserBinding((LinearLayout) rootView, bannerAll, buttonStart,
          icBack, ipView, shimmer, tvIp);
    }
    // getResourceName renders the missing id in package:type/name form, so an absent tv_ip is
    // reported by its full resource name rather than by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
