/*
 * Ignores scope and parameters and returns the captured context cast to Application; a context
 * that is not an Application throws ClassCastException.
 */
package app.koin

import android.app.Application
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ApplicationDefinition(val context: Context) : (Scope, ParametersHolder) -> Application {
    override fun invoke(scope: Scope, params: ParametersHolder): Application =
        (context as Application)
}
