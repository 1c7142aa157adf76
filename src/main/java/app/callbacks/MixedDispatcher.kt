/*
 * Implements several SDK callback interfaces, with the kind picking branches in d,
 * createExtractors and fromBundle. c reads one JSON object into a builder. d either issues a
 * settings GET request or sets an atomic flag. onAdRevenuePaid forwards ad revenue to Adjust.
 * onReady stores a generated token in memory. The companion object holds the shared instances for
 * kinds 0 to 12.
 */
package app.callbacks

import android.net.Uri
import android.os.Bundle
import android.util.JsonReader
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.exoplayer2.an_2
import com.applovin.exoplayer2.j0_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.unity3d.services.ads.token.INativeTokenGeneratorListener
import com.unity3d.services.ads.token.InMemoryTokenStorage
import java.io.IOException
import java.util.Objects
import org.json.JSONException

/** Shared callback whose behaviour is selected by [kind]. */
class MixedDispatcher(@JvmField val kind: Int) :
    p.a_2,
    com.applovin.exoplayer2.g_2.a_2,
    com.applovin.exoplayer2.e.l_2,
    com.facebook.internal.l_2.a_2,
    yf.a_2.a_3,
    ff.a_2.a_3,
    MaxAdRevenueListener,
    INativeTokenGeneratorListener {

    @Throws(IOException::class)
    override fun c(reader: JsonReader): Any? {
        // The fields can come in any order. A repeated key overwrites the earlier value, and
        // unknown keys are skipped with skipValue. For {"name":"x","importance":4,"extra":1}, a
        // becomes "x", b becomes 4 and extra is skipped. A key that is absent leaves its builder
        // field unset before builder.a() runs.
        val builder = ef.r_2.b_2()
        reader.beginObject()
        while (reader.hasNext()) {
            val nextName = reader.nextName()
            when (nextName) {
                "frames" -> {
                    val list = ff.a_2.d(reader, j0_2.f)
                    // A null list throws NullPointerException with the message "Null frames" and
                    // stops the parse.
                    Objects.requireNonNull(list, "Null frames")
                    builder.c = list
                }

                "name" -> {
                    val str = reader.nextString()
                    Objects.requireNonNull(str, "Null name")
                    builder.a = str
                }

                "importance" -> builder.b = reader.nextInt()

                else -> reader.skipValue()
            }
        }
        // Consumes the closing brace, leaving the reader just past this object so a caller can go
        // on reading the enclosing structure.
        reader.endObject()
        return builder.a()
    }

    override fun d(enabled: Boolean) {
        when (kind) {
            // Kind 6 acts only when enabled is true. It builds a GET request to the path made from
            // k9.r_2.b() and "/cloudbridge_settings", logs it, then runs it with d().
            6 -> if (enabled) {
                val behavior = k9.b0_2.APP_EVENTS
                try {
                    val callback = n9.c_2.a
                    val graphPath = "${k9.r_2.b()}/cloudbridge_settings"
                    val request = k9.u_2(null, graphPath, null, k9.a0_2.GET, callback)
                    com.facebook.internal.v_2.e.b(
                        behavior, "n9.d",
                        " \n\nCreating Graph Request: \n=============\n%s\n\n ", request
                    )
                    request.d()
                } catch (e: JSONException) {
                    com.facebook.internal.v_2.e.b(
                        behavior, "n9.d",
                        " \n\nGraph Request Exception: \n=============\n%s\n\n ", dl.e_2.b(e)
                    )
                }
            }

            else -> {
                // Together the two branches set f to the value of enabled, each one behind the
                // da.a_2.b check and with throwables sent to da.a_2.a.
                if (enabled) {
                    if (!da.a_2.b(o9.b_2::class.java)) {
                        try {
                            o9.b_2.f.set(true)
                        } catch (e: Throwable) {
                            da.a_2.a(e, o9.b_2::class.java)
                        }
                    }
                } else {
                    if (!da.a_2.b(o9.b_2::class.java)) {
                        try {
                            o9.b_2.f.set(false)
                        } catch (e: Throwable) {
                            da.a_2.a(e, o9.b_2::class.java)
                        }
                    }
                }
            }
        }
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        com.nlbn.ads.util.a_2.a()
        // Reports the ad's revenue in USD under the "applovin_max_sdk" source, together with the
        // ad's network name and ad unit id.
        val adRevenue = AdjustAdRevenue("applovin_max_sdk")
        adRevenue.setRevenue(ad.revenue, "USD")
        adRevenue.setAdRevenueNetwork(ad.networkName)
        adRevenue.setAdRevenueUnit(ad.adUnitId)
        Adjust.trackAdRevenue(adRevenue)
    }

    override fun a(b: yf.b_2) {
    }

    override fun a(uri: Uri, map: Map<*, *>?): Array<com.applovin.exoplayer2.e.h_2> {
        return when (kind) {
            2 -> com.applovin.exoplayer2.e.b0_2.a(this, uri, map)
            else -> com.applovin.exoplayer2.e.b0_2.a(this, uri, map)
        }
    }

    override fun apply(t: Any?): Any? {
        return (t as n2.f_2).O()
    }

    /**
     * Kind 2 uses the d_2 extractor set; every other kind uses the default one from b0_2.b().
     */
    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> {
        return when (kind) {
            2 -> com.applovin.exoplayer2.e.e.d_2.a()
            else -> com.applovin.exoplayer2.e.b0_2.b()
        }
    }

    override fun fromBundle(bundle: Bundle): com.applovin.exoplayer2.g_2 {
        // Kinds 1 and 4 each have their own bundle reader; all other kinds use the j.i_2 one.
        return when (kind) {
            1 -> an_2.e_2.a(bundle)
            4 -> com.applovin.exoplayer2.h.a.a_2.a(bundle)
            else -> com.applovin.exoplayer2.j.i_2.a(bundle)
        }
    }

    override fun onReady(token: String?) {
        // The token is stored as given, including null.
        InMemoryTokenStorage.a(token)
    }

    companion object {
        @JvmField val mixSlot0 = MixedDispatcher(0)
        @JvmField val mixSlot1 = MixedDispatcher(1)
        @JvmField val mixSlot2 = MixedDispatcher(2)
        @JvmField val mixSlot3 = MixedDispatcher(3)
        @JvmField val mixSlot4 = MixedDispatcher(4)
        @JvmField val mixSlot5 = MixedDispatcher(5)
        @JvmField val mixSlot6 = MixedDispatcher(6)
        @JvmField val mixSlot7 = MixedDispatcher(7)
        @JvmField val mixSlot8 = MixedDispatcher(8)
        @JvmField val mixSlot9 = MixedDispatcher(9)
        @JvmField val mixSlot10 = MixedDispatcher(10)
        @JvmField val mixSlot11 = MixedDispatcher(11)
        @JvmField val mixSlot12 = MixedDispatcher(12)
    }
}
