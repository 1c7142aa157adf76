/*
 * Caches the views of activity_one_drive. inflate builds the layout unattached and casts its root
 * to ConstraintLayout, then the private constructor looks each child up once. A field stays null
 * for any id the layout lacks, because findViewById returns null instead of throwing.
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

public final class OneDriveBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FloatingActionButton fabAdd;
    public final LinearLayout emptyView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;

    private OneDriveBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        fabAdd = rootView.findViewById(R.id.fab_add);
        emptyView = rootView.findViewById(R.id.empty_view);
        progressBar = rootView.findViewById(R.id.progress_bar);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
        toolbar = rootView.findViewById(R.id.toolbar);
    }

    public static OneDriveBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not resolved against a parent, and
        // the view is not attached; the caller attaches getRoot() afterwards.
        return new OneDriveBinding((ConstraintLayout) inflater.inflate(R.layout.activity_one_drive, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
