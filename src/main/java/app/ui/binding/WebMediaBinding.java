/*
 * Keeps the browser screen's views as typed final fields: two ConstraintLayouts, four
 * AppCompatImageButtons, four AppCompatImageViews, an edit text and a WebView. It performs no
 * lookup. The public constructor assigns its twelve arguments in order, and getRoot returns the
 * root typed as ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The browser screen's views; WebMediaActivity looks them up in activity_webmedia and builds it.
 */
public final class WebMediaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonBack;

  /**
   * buttonClear and buttonListVideo are AppCompatImageView, not image buttons like their
   * button-prefixed neighbours. Code that treats every button field as AppCompatImageButton will
   * not compile.
   */
  @NonNull
  public final AppCompatImageView buttonClear;

  @NonNull
  public final AppCompatImageButton buttonForward;

  @NonNull
  public final AppCompatImageButton buttonHome;

  @NonNull
  public final AppCompatImageView buttonListVideo;

  @NonNull
  public final AppCompatImageButton buttonReload;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatEditText edtUrl;

  @NonNull
  public final AppCompatImageView icBack;

  @NonNull
  public final AppCompatImageView icCast;

  @NonNull
  public final WebView webView;

  /**
   * Arguments are positional, and image buttons and image views alternate. Two swapped arguments
   * of the same type still compile, so keep the order in step with the caller.
   */
  public WebMediaBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton buttonBack,
      @NonNull AppCompatImageView buttonClear, @NonNull AppCompatImageButton buttonForward,
      @NonNull AppCompatImageButton buttonHome, @NonNull AppCompatImageView buttonListVideo,
      @NonNull AppCompatImageButton buttonReload, @NonNull ConstraintLayout container,
      @NonNull AppCompatEditText edtUrl, @NonNull AppCompatImageView icBack,
      @NonNull AppCompatImageView icCast, @NonNull WebView webView) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonClear = buttonClear;
    this.buttonForward = buttonForward;
    this.buttonHome = buttonHome;
    this.buttonListVideo = buttonListVideo;
    this.buttonReload = buttonReload;
    this.container = container;
    this.edtUrl = edtUrl;
    this.icBack = icBack;
    this.icCast = icCast;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
