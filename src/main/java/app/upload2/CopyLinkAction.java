/*
 * Pipeline callback for CloudUploadViewModel whose role depends on how it is used. As an Action it
 * clears isLoading whatever the kind; CloudUploadViewModel.loadFiles passes it to doFinally. As a
 * Consumer, kind 1 raises isLoading, and any other kind reads a Retrofit share-link response,
 * shows a toast and copies the link URL to the clipboard.
 */
package app.upload2;

import android.text.TextUtils;
import android.widget.Toast;

import app.cloud.ShareLinkResult;
import retrofit2.Response;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import app.utils.DateFormatter;

import com.drarirel.casttotv.screenmirroring.R;

import java.util.Objects;

public final class CopyLinkAction implements Action, Consumer {

    public final int kind;
    public final CloudUploadViewModel owner;
    public CopyLinkAction(CloudUploadViewModel owner, int kind){
        this.kind = kind;
        this.owner = owner;
    }
    @Override
    public final void run() {
        owner.isLoading.setValue(Boolean.FALSE);
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            default:
                CloudUploadViewModel cloudUploadViewModel = this.owner;
                Response response = (Response) obj;
                Objects.requireNonNull(cloudUploadViewModel);
                // Each step of the chain is checked before use, so a null response, body or link,
                // or an empty URL, gives no toast and no copy.
                if (response != null && response.body() != null && ((ShareLinkResult) response.body()).getLink() != null && !TextUtils.isEmpty((((ShareLinkResult) response.body()).getLink()).getUrl())) {
                    Toast.makeText(cloudUploadViewModel.application, cloudUploadViewModel.application.getString(R.string.link_coppied), 0).show();
                    DateFormatter.copyToClipboard(cloudUploadViewModel.application, ((ShareLinkResult) response.body()).getLink().getUrl());
                }
                return;
            case 1:
                CloudUploadViewModel cloudUploadViewModel1 = this.owner;
                cloudUploadViewModel1.isLoading.setValue(Boolean.TRUE);
                return;
        }
    }
}
