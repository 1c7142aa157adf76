/*
 * Finds the Koin Scope for an Android ComponentCallbacks object. A component that owns a scope
 * returns that scope. A KoinComponent returns the root scope of its own Koin instance. Anything
 * else uses the root scope of the global Koin, or throws IllegalStateException if Koin has not
 * been started.
 */
package io

import android.content.ComponentCallbacks
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

class KoinScopeKt {
    companion object {
        @JvmStatic
        @OptIn(KoinInternalApi::class)
        fun koinScopeOf(componentCallbacks: ComponentCallbacks): Scope {
            // Branches are tried in order, so a callback matching several types uses the first
            // match. All others fall back to the global instance in GlobalContext.
            return when (componentCallbacks) {
                is AndroidScopeComponent -> {
                    componentCallbacks.scope
                }

                is KoinScopeComponent -> {
                    componentCallbacks.scope
                }

                is KoinComponent -> {
                    // Uses the Koin instance that this component returns, which need not be the
                    // one held in GlobalContext.
                    componentCallbacks.getKoin().scopeRegistry.rootScope
                }

                else -> {
                    // getOrNull returns null instead of throwing when no Koin application has been
                    // started, so the exception thrown below is the only failure path.
                    val koin = GlobalContext.getOrNull()
                    if (koin != null) {
                        koin.scopeRegistry.rootScope
                    } else {
                        throw IllegalStateException("KoinApplication has not been started")
                    }
                }
            }
        }
    }
}
