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

import app.ads.AdCallback;
import app.callbacks.ResultCallback;
import r8.e0_2;

/**
 * The three Object fields change type with the entry point. accept expects a view model, an entry
 * and a callback. apply expects an event store, a map and a builder. onPaidEvent expects a
 * context, an ad and an ad callback. Wrong types fail with ClassCastException.
 */
public final class EventStoreCallbacks implements hk.c_2<e0_2>, ub.o_2.a_2,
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
     * Swaps finalEntry in at the position of the entry whose c() matches the original. The search
     * runs from the end, so only the last match is replaced. With no match, the list is
     * republished unchanged.
     */
    @Override
    public final void accept(e0_2 finalEntry) {
        DownloadViewModel model = (DownloadViewModel) viewModel;
        e0_2 entry = (e0_2) entries;
        ResultCallback callback = (ResultCallback) this.callback;
        List<e0_2> entries = model.files.d();
        int index = entries.size();
        while (--index >= 0) {
            e0_2 existingEntry = entries.get(index);
            if (existingEntry.c().equals(entry.c())) {
                entries.remove(index);
                entries.add(index, finalEntry);
                break;
            }
        }
        model.files.l(entries);
        model.loading.j(false);
        if (callback != null) {
            callback.onResult(true);
        }
    }

    @Override
    public final Object apply(Object cursor) {
        ub.o_2 eventStore = (ub.o_2) viewModel;
        Map<String, List<qb.c_2>> hashMap = (Map<String, List<qb.c_2>>) entries;
        qb.a_2.a_3 builder = (qb.a_2.a_3) callback;

        kb.c_2 allEvent = ub.o_2.f;

        qb.c_2.a_2 defaultReason = qb.c_2.a_2.REASON_UNKNOWN;
        qb.c_2.a_2 logEventDroppedReason;
        Cursor cursor1 = (Cursor) cursor;
        while (cursor1.moveToNext()) {
            String logEventString = cursor1.getString(0);
            int reasonNumber = cursor1.getInt(1);
            // Codes 0 to 6 map to drop reasons. Any other code is logged and counted as
            // REASON_UNKNOWN rather than failing.
            switch (reasonNumber) {
                case 0:
                    logEventDroppedReason = defaultReason;
                    break;
                case 1:
                    logEventDroppedReason = qb.c_2.a_2.MESSAGE_TOO_OLD;
                    break;
                case 2:
                    logEventDroppedReason = qb.c_2.a_2.CACHE_FULL;
                    break;
                case 3:
                    logEventDroppedReason = qb.c_2.a_2.PAYLOAD_TOO_BIG;
                    break;
                case 4:
                    logEventDroppedReason = qb.c_2.a_2.MAX_RETRIES_REACHED;
                    break;
                case 5:
                    logEventDroppedReason = qb.c_2.a_2.INVALID_PAYLOD;
                    break;
                case 6:
                    logEventDroppedReason = qb.c_2.a_2.SERVER_ERROR;
                    break;
                default:
                    rb.a_2.a(
                            "SQLiteEventStore",
                            "%n is not valid. No matched LogEventDropped-Reason found. Treated it as"
                                    + " REASON_UNKNOWN",
                            reasonNumber);
                    logEventDroppedReason = defaultReason;
                    break;
            }
            long numEvent = cursor1.getLong(2);
            // Groups rows by log source. Several rows for one source stay as separate entries.
            if (!hashMap.containsKey(logEventString)) {
                hashMap.put(logEventString, new ArrayList<qb.c_2>());
            }
            hashMap.get(logEventString).add(new qb.c_2(numEvent, logEventDroppedReason));
        }

        for (Map.Entry<String, List<qb.c_2>> entry : hashMap.entrySet()) {
            int sectionType = qb.d_2.c;
            List<qb.c_2> metricsList = new ArrayList<>();
            qb.d_2 section = new qb.d_2(entry.getKey(), Collections.unmodifiableList(entry.getValue()));
            builder.b.add(section);
        }

        qb.f_2 header;
        long currentTime = eventStore.b.a();
        SQLiteDatabase database = eventStore.e();

        // The last upload time is read inside a transaction, and endTransaction sits in finally so
        // a failed read still ends it.
        database.beginTransaction();
        final long finalCurrentTime = currentTime;

        try {
            header = (qb.f_2) ub.o_2.j(database.rawQuery(
                    "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                    new String[0]),
                    new ub.k_2(finalCurrentTime));
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        builder.a = header;

        // Storage size in bytes is page_count × page_size, e.g. 250 × 4096 = 1,024,000.
        long pageCount = eventStore.e().compileStatement("PRAGMA page_count").simpleQueryForLong();
        long pageSize = eventStore.e().compileStatement("PRAGMA page_size").simpleQueryForLong();

        qb.e_2 storageMetrics = new qb.e_2(pageCount * pageSize, ub.e_2.a.b);

        builder.c = new qb.b_2(storageMetrics);
        builder.d = eventStore.e.get();
        // Sections are exposed as an unmodifiable list.
        return new qb.a_2(builder.a, Collections.unmodifiableList(builder.b), builder.c, builder.d);
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        InterstitialAd mInterstitialAd = (InterstitialAd) entries;
        Context context = (Context) viewModel;
        AdCallback adCallback = (AdCallback) callback;
        // The ad value is in micros, millionths of the currency unit.
        Log.d("Admob", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
        com.facebook.appevents.o_2.c(context, adValue, mInterstitialAd.getAdUnitId(), 2);
        adValue.getValueMicros();
        Objects.requireNonNull(adCallback);
    }
}
