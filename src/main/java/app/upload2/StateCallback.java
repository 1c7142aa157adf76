package app.upload2;

import app.cloud.DriveSession;
import app.net.ApiResponse;
import app.rx.disposables.RxDisposable;
import app.rx.functions.RxAction;
import app.rx.functions.RxConsumer;

import java.util.Objects;

/**
 * Serves as both consumer and action; kind picks the branch, and any kind other than 0 takes the
 * default path.
 */
public final class StateCallback implements RxAction, RxConsumer {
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
                ApiResponse response = (ApiResponse) v;
                Objects.requireNonNull(cloudUploadViewModel);
                // The session changes only on a 200 response with a non-null body; any other
                // response keeps the previous session.
                if (response.raw.code == 200) {
                    Object session = response.body;
                    if (session != null) {
                        cloudUploadViewModel.session = (DriveSession) session;
                    }
                }

                break;
            default:
                CloudUploadViewModel cloudUploadViewModel1 = this.owner;
                RxDisposable disposable = (RxDisposable) v;
                cloudUploadViewModel1.isLoading.j(Boolean.TRUE);
                break;
        }
    }

    @Override
    public void run() {
        // Run gives isLoading FALSE whatever the kind.
        switch (kind) {
            case 0:
                owner.isLoading.j(Boolean.FALSE);

                break;
            default:
                owner.isLoading.j(Boolean.FALSE);

        }
    }
}
