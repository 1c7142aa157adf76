/*
 * Binds an already inflated main-menu view to six CustomViewItemMain fields. bind looks up each id
 * through find, which throws as soon as one is absent, and passes the results to the constructor
 * in order.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import com.drarirel.casttotv.screenmirroring.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarirel.casttotv.screenmirroring.widget.CustomViewItemMain;

public final class MainItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomViewItemMain videos;

  @NonNull
  public final CustomViewItemMain imageOnline;

  @NonNull
  public final CustomViewItemMain drive;

  @NonNull
  public final CustomViewItemMain youTobe;

  @NonNull
  public final CustomViewItemMain images;

  @NonNull
  public final CustomViewItemMain audios;

  /**
   * Parameter names differ from the fields: itemCast fills videos, itemMirror fills imageOnline,
   * itemFile fills drive, itemBrowse fills youTobe, itemPhoto fills images and itemMusic fills
   * audios.
   */
  public MainItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomViewItemMain itemCast, @NonNull CustomViewItemMain itemMirror,
      @NonNull CustomViewItemMain itemFile, @NonNull CustomViewItemMain itemBrowse,
      @NonNull CustomViewItemMain itemPhoto, @NonNull CustomViewItemMain itemMusic) {
    this.rootView = rootView;
    this.videos = itemCast;
    this.imageOnline = itemMirror;
    this.drive = itemFile;
    this.youTobe = itemBrowse;
    this.images = itemPhoto;
    this.audios = itemMusic;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }


  @NonNull
  public static MainItemBinding bind(@NonNull View root) {
    // Arguments are evaluated left to right, so the first missing id in the order videos,
    // image_online, drive, you_tobe, images, audios is the one reported. The root cast needs a
    // ConstraintLayout.
    return new MainItemBinding((ConstraintLayout) root, find(root, R.id.videos), find(root, R.id.image_online),
        find(root, R.id.drive), find(root, R.id.you_tobe), find(root, R.id.images), find(root, R.id.audios));
  }

    @NonNull
    private static <T extends View> T find(@NonNull View root, int id) {
        // T is inferred from the constructor parameter, so a view of the wrong class fails with a
        // ClassCastException at the call in bind, not here.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
