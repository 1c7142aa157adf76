package app.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

/** Loads drawables by resource id through the shared resource manager. */
public final class DrawableLoader {

  /**
   * Passes the context and id straight through; a null result reaches the caller unchanged.
   */
  @Nullable
  public static Drawable load(@NonNull Context context, int resourceId) {
    return AppCompatResources.getDrawable(context, resourceId);
  }
}
