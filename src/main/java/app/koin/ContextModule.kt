/*
 * Follows the same steps as AppModule but for Context with ContextDefinition: the Singleton
 * definition wrapped by ro.d_2 goes to module.a, and to module.b when module.a is true, with no
 * extra bound types.
 */
package app.koin

import android.content.Context

class ContextModule(val context: Context) : (to.a_2) -> Unit {

    override fun invoke(module: to.a_2) {

        val contextDefinition = ContextDefinition(context)
        val beanDefinition = po.a_2<Context>(
            wo.c_2.f,
            Context::class,
            null,
            contextDefinition,
            po.d_2.Singleton,
            emptyList()
        )
        val factory = ro.d_2(beanDefinition)
        module.a(factory)
        if (module.a) {
            module.b(factory)
        }
        Pair(module, factory)
    }
}
