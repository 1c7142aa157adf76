/*
 * Ignores scope and parameters and returns the context captured at construction.
 */
package app.koin

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextDefinition(val context: Context) : (Scope, ParametersHolder) -> Context {
    override fun invoke(scope: Scope, params: ParametersHolder): Context =
        context
}
