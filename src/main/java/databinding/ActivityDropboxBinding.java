/*
 * Holds direct references to the views of activity_dropbox so callers skip repeated lookups.
 * inflate builds the layout with no parent and casts its root to ConstraintLayout. The private
 * constructor then finds each child by id once. findViewById returns null for an absent id, so a
 * field can be null if the layout lacks that view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.drarirel.casttotv.screenmirroring.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityDropboxBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FloatingActionButton btnUpload;
    public final LinearLayout llTransfer;
    public final RecyclerView rvDropbox;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final Toolbar toolbar;
    public final TextView tvEmptyFolder;

    private ActivityDropboxBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        btnUpload = rootView.findViewById(R.id.btn_upload);
        llTransfer = rootView.findViewById(R.id.ll_transfer);
        rvDropbox = rootView.findViewById(R.id.rv_dropbox);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        toolbar = rootView.findViewById(R.id.toolbar);
        tvEmptyFolder = rootView.findViewById(R.id.tv_empty_folder);
    }

    public static ActivityDropboxBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view is not attached; the caller must
        // install getRoot() itself, for example with setContentView.
        return new ActivityDropboxBinding((ConstraintLayout) inflater.inflate(R.layout.activity_dropbox, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
