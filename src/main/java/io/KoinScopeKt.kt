package io

import android.content.ComponentCallbacks
import no.b_2
import xo.a_2

class KoinScopeKt {
    companion object {
        @JvmStatic
        fun koinScopeOf(componentCallbacks: ComponentCallbacks): a_2 {
            // Branches are tried in order, so a callback matching several types uses the first
            // match. All others fall back to the global instance in oo.a_2.b.
            return when (componentCallbacks) {
                is ko.a_2 -> {
                    componentCallbacks.getScope()
                }

                is b_2 -> {
                    componentCallbacks.getScope()
                }

                is no.a_2 -> {
                    componentCallbacks.a().a.d
                }

                else -> {
                    val koin = oo.a_2.b
                    if (koin != null) {
                        koin.a.d
                    } else {
                        throw IllegalStateException("KoinApplication has not been started")
                    }
                }
            }
        }
    }
}
