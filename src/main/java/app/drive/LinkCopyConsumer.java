/*
 * Ends DriveViewModel's copyLink chain. As the subscriber it receives the link and, if it is
 * non-empty, shows a toast and puts it on the clipboard; as the doFinally action it clears
 * loading.
 */
package app.drive;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.drarirel.casttotv.screenmirroring.R;

import java.util.Objects;

import app.utils.DateFormatter;

public final class LinkCopyConsumer implements io.reactivex.rxjava3.functions.Action, io.reactivex.rxjava3.functions.Consumer {

    public final DriveViewModel model;

    @Override
    public final void run() {
        model.loading.setValue(false);
    }

    @Override
    public final void accept(Object obj) {
        DriveViewModel model = this.model;
        Objects.requireNonNull(model);
        String url = obj.toString();
        if (!TextUtils.isEmpty(url)) {
            Context context = model.appContext;
            // The duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(context, context.getString(R.string.link_coppied), 0).show();
            DateFormatter.copyToClipboard(model.appContext, url);
        }
    }

    public LinkCopyConsumer(DriveViewModel model) {
        this.model = model;
    }
}
