/*
 * Inflates the browser-cast screen's layout and keeps five of its child views as fields. inflate
 * inflates with no parent and casts the result to LinearLayout. The private constructor then finds
 * each child with findViewById on that root, so each lookup runs once and the fields stay fixed
 * afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.drarirel.casttotv.screenmirroring.R;

/**
 * The views of activity_web_browser_cast, the screen that tells how to cast through the TV's browser.
 */
public final class WebBrowserCastBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView icBack;
    @NonNull public final LinearLayout ipView;
    @NonNull public final AppCompatTextView tvIp;
    @NonNull public final FrameLayout bannerAll;
    @NonNull public final View shimmer;

    private WebBrowserCastBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.icBack = rootView.findViewById(R.id.ic_back);
        this.ipView = rootView.findViewById(R.id.ip_view);
        this.tvIp = rootView.findViewById(R.id.tv_ip);
        this.bannerAll = rootView.findViewById(R.id.banner_all);
        this.shimmer = rootView.findViewById(R.id.shimmer);
    }

    @NonNull
    public static WebBrowserCastBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes from the XML are not turned into
        // layout parameters until a caller adds it to a container.
        return new WebBrowserCastBinding((LinearLayout) inflater.inflate(R.layout.activity_web_browser_cast, null, false));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
