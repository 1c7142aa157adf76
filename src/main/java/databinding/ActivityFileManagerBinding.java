/*
 * Bundles a LinearLayout root with a button, a list and two toolbars. It does no lookups or
 * inflation: the caller finds and passes every view, and the constructor only stores them.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityFileManagerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatButton btnDone;
    public final RecyclerView rcvAllFile;
    public final Toolbar toolbarDeteail;
    public final Toolbar toolbarSelect;

    /**
     * Nothing here checks that the views are non-null or lie inside rootView; the caller has to
     * ensure both.
     */
    public ActivityFileManagerBinding(LinearLayout rootView, AppCompatButton btnDone, RecyclerView rcvAllFile,
                                      Toolbar toolbarDeteail, Toolbar toolbarSelect) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.rcvAllFile = rcvAllFile;
        this.toolbarDeteail = toolbarDeteail;
        this.toolbarSelect = toolbarSelect;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
