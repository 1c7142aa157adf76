/*
 * Caches the views of activity_google_driver. inflate builds the layout with no parent, casts its
 * root to ConstraintLayout and hands it to the private constructor, which looks up each child by
 * id once. A root of another type makes the cast throw ClassCastException. A missing id leaves its
 * field null, since findViewById returns null instead of throwing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.drarirel.casttotv.screenmirroring.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityGoogleDriverBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FloatingActionButton btnAdd;
    public final LinearLayout layoutEmpty;
    public final ProgressBar progressBar;
    public final RecyclerView rvFiles;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;

    private ActivityGoogleDriverBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        btnAdd = rootView.findViewById(R.id.btn_add);
        layoutEmpty = rootView.findViewById(R.id.layout_empty);
        progressBar = rootView.findViewById(R.id.progress_bar);
        rvFiles = rootView.findViewById(R.id.rv_files);
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
        toolbar = rootView.findViewById(R.id.toolbar);
    }

    public static ActivityGoogleDriverBinding inflate(LayoutInflater inflater) {
        // The result is not attached to anything; the caller installs getRoot(), for example with
        // setContentView.
        return new ActivityGoogleDriverBinding((ConstraintLayout) inflater.inflate(R.layout.activity_google_driver, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
