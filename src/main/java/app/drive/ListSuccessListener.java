package app.drive;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;
import java.util.Objects;

import app.events.ResultCallback;

public final class ListSuccessListener implements OnSuccessListener {

    public final DriveViewModel model;
    public final ResultCallback callback;

    @Override
    public final void onSuccess(Object obj) {
        DriveViewModel model = this.model;
        ResultCallback callback = this.callback;
        ee.a_2.b_2.c_2 listRequest = (ee.a_2.b_2.c_2) obj;
        List d = model.files.d();
        int last = d.size() - 1;
        // A non-empty list always ends in a NullPointerException here
        if (last >= 0) {
            Objects.requireNonNull(d.get(last));
            throw null;
        }
        model.files.l(d);
        // Only an empty list gets here. Loading is cleared before the callback runs, so the
        // callback already sees it off.
        model.loading.j(false);
        // A null callback is allowed and skipped.
        if (callback != null) {
            callback.onResult(true);
        }
    }

    public ListSuccessListener(DriveViewModel model, ResultCallback callback) {
        this.model = model;
        this.callback = callback;
    }
}
