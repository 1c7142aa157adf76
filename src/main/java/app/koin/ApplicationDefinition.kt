package app.koin

import android.app.Application
import android.content.Context

class ApplicationDefinition(val context: Context) : (xo.a_2, uo.a_2) -> Application {
    /**
     * Fails with ClassCastException unless the held context is itself an Application.
     */
    override fun invoke(scope: xo.a_2, params: uo.a_2): Application =
        (context as Application)
}
