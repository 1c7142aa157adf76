package app.koin

import android.content.Context

class ContextDefinition(val context: Context) : (xo.a_2, uo.a_2) -> Context {
    /**
     * Returns the held context as it is, with no cast, so any Context subtype works.
     */
    override fun invoke(scope: xo.a_2, params: uo.a_2): Context =
        context
}
