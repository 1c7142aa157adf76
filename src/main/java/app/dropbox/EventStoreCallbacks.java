/*
 * Serves as two unrelated callbacks that share three untyped fields. One is an RxJava Consumer
 * that swaps an updated Dropbox entry into the view model's list. The other is an AdMob paid-event
 * listener for an interstitial ad.
 */
package app.dropbox;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import ai.a_2;
import callback.ResultCallback;
import com.dropbox.core.v2.files.Metadata;

/**
 * The three Object fields change type with the entry point. accept expects a view model, an entry
 * and a callback. onPaidEvent expects a
 * context, an ad and an ad callback. Wrong types fail with ClassCastException.
 */
public final class EventStoreCallbacks implements io.reactivex.rxjava3.functions.Consumer<Metadata>,
        OnPaidEventListener {

    public final Object viewModel;
    public final Object entries;
    public final Object callback;

    public EventStoreCallbacks(Object viewModel, Object entries, Object callback) {
        this.viewModel = viewModel;
        this.entries = entries;
        this.callback = callback;
    }

    /**
     * files must already hold a list. Walking from the end, the first entry whose display path
     * equals the old entry's is replaced in place by finalEntry. The same list is set again so
     * observers are notified. Loading is then lowered and the callback gets true. With no match
     * the list is re-set unchanged.
     */
    @Override
    public final void accept(Metadata finalEntry) {
        DownloadViewModel model = (DownloadViewModel) viewModel;
        Metadata entry = (Metadata) entries;
        ResultCallback callback = (ResultCallback) this.callback;
        List<Metadata> entries = model.files.getValue();
        int index = entries.size();
        while (--index >= 0) {
            Metadata existingEntry = entries.get(index);
            if (existingEntry.getPathDisplay().equals(entry.getPathDisplay())) {
                entries.remove(index);
                entries.add(index, finalEntry);
                break;
            }
        }
        model.files.setValue(entries);
        model.loading.setValue(false);
        if (callback != null) {
            callback.onResult(true);
        }
    }

    /**
     * Logs the paid value in micros under the Admob tag. requireNonNull throws
     * NullPointerException when no ad callback was passed.
     */
    @Override
    public final void onPaidEvent(AdValue adValue) {
        InterstitialAd mInterstitialAd = (InterstitialAd) entries;
        Context context = (Context) viewModel;
        a_2 adCallback = (a_2) callback;
        Log.d("Admob", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
        adValue.getValueMicros();
        Objects.requireNonNull(adCallback);
    }
}
