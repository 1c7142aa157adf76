/*
 * Groups the scan dialog's views as typed final fields and does no lookup of its own. The public
 * constructor stores the eleven views it is given, and getRoot returns the one passed as rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of dialog_scan_devices; ScanDevicesDialog finds each and passes it in.
 */
public final class DialogScanDevicesBinding implements ViewBinding {
    /**
     * Returned unchanged by getRoot, typed there as plain View.
     */
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatTextView btnCandle;
    @NonNull public final LinearLayout layout;
    @NonNull public final ConstraintLayout layoutScanning;
    @NonNull public final View lineBottom;
    @NonNull public final RecyclerView rclRouter;
    @NonNull public final View scanning1;
    @NonNull public final View scanning2;
    @NonNull public final AppCompatTextView txtConnect;
    @NonNull public final AppCompatTextView txtNoDevices;
    @NonNull public final LinearLayout webBrowserCast;

    public DialogScanDevicesBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnCandle,
            @NonNull LinearLayout layout, @NonNull ConstraintLayout layoutScanning, @NonNull View lineBottom,
            @NonNull RecyclerView rclRouter, @NonNull View scanning1, @NonNull View scanning2,
            @NonNull AppCompatTextView txtConnect, @NonNull AppCompatTextView txtNoDevices,
            @NonNull LinearLayout webBrowserCast) {
        this.rootView = rootView;
        this.btnCandle = btnCandle;
        this.layout = layout;
        this.layoutScanning = layoutScanning;
        this.lineBottom = lineBottom;
        this.rclRouter = rclRouter;
        this.scanning1 = scanning1;
        this.scanning2 = scanning2;
        this.txtConnect = txtConnect;
        this.txtNoDevices = txtNoDevices;
        this.webBrowserCast = webBrowserCast;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
