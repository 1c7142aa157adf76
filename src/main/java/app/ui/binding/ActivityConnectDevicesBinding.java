/*
 * View binding for the device list layout: inflate builds the view tree without a parent, and the
 * private constructor looks up each child view once by id, so callers use these fields instead of
 * repeated findViewById calls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drarirel.casttotv.screenmirroring.R;

/**
 * The views of activity_connect_devices, the device list screen.
 */
public final class ActivityConnectDevicesBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView ivBack;
    @NonNull public final AppCompatTextView tvHelp;
    @NonNull public final AppCompatTextView txtNoDevices;
    @NonNull public final RecyclerView rclRouter;
    @NonNull public final LinearLayout webBrowserCast;

    /**
     * Each field is found under rootView by its id, so the ids must belong to views inside
     * activity_connect_devices.
     */
    private ActivityConnectDevicesBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.ivBack = rootView.findViewById(R.id.iv_back);
        this.tvHelp = rootView.findViewById(R.id.tv_help);
        this.txtNoDevices = rootView.findViewById(R.id.txt_no_devices);
        this.rclRouter = rootView.findViewById(R.id.rcl_router);
        this.webBrowserCast = rootView.findViewById(R.id.web_browser_cast);
    }

    @NonNull
    public static ActivityConnectDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's XML layout params are not applied until the view is
        // attached; the cast requires the layout's root to be a LinearLayout.
        return new ActivityConnectDevicesBinding((LinearLayout) inflater.inflate(R.layout.activity_connect_devices, null, false));
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the inflated LinearLayout itself, the view a caller hands to setContentView.
        return rootView;
    }
}
