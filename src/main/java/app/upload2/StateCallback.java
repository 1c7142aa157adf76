/*
 * The CloudUploadViewModel constructor uses this with kind 0 both as the session result consumer
 * and as the finally action. As a Consumer, kind 0 stores the response body as the view model's
 * DriveSession, and any other kind sets isLoading TRUE. As an Action, every kind clears isLoading.
 */
package app.upload2;

import app.cloud.DriveSession;
import retrofit2.Response;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

public final class StateCallback implements Action, Consumer {
    public final int kind;
    public final CloudUploadViewModel owner;

    public StateCallback(CloudUploadViewModel owner, int kind) {
        this.kind =kind;
        this.owner = owner;
    }

    @Override
    public void accept(Object v) {
        switch (kind) {
            case 0:
                CloudUploadViewModel cloudUploadViewModel = this.owner;
                Response response = (Response) v;
                Objects.requireNonNull(cloudUploadViewModel);
                // Only exactly 200 counts. A 201, an error status or a null body leaves any
                // earlier session in place.
                if (response.code() == 200) {
                    Object session = response.body();
                    if (session != null) {
                        // The body is cast unchecked, so the getSession call has to yield a
                        // DriveSession body.
                        cloudUploadViewModel.session = (DriveSession) session;
                    }
                }

                break;
            default:
                CloudUploadViewModel cloudUploadViewModel1 = this.owner;
                cloudUploadViewModel1.isLoading.setValue(Boolean.TRUE);
                break;
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                owner.isLoading.setValue(Boolean.FALSE);

                break;
            default:
                owner.isLoading.setValue(Boolean.FALSE);

        }
    }
}
