/*
 * Builds a Singleton definition for Application, backed by ApplicationDefinition, and wraps it
 * with ro.d_2. The result is handed to module.a, and also to module.b when module.a is true. The
 * definition's f list then gains Context and Application, and module.c receives the same factory
 * under a key for each of those classes.
 */
package app.koin

import android.app.Application
import android.content.Context
import kotlin.reflect.KClass

class AppModule(val context: Context) : (to.a_2) -> Unit {

    override fun invoke(module: to.a_2) {

        val applicationDefinition = ApplicationDefinition(context)
        val beanDefinition = po.a_2<Application>(
            wo.c_2.f,
            Application::class,
            null,
            applicationDefinition,
            po.d_2.Singleton,
            emptyList()
        )
        val factory = ro.d_2(beanDefinition)
        module.a(factory)
        if (module.a) {
            module.b(factory)
        }
        val pair = Pair(module, factory)

        // The single definition is also bound to Context and Application
        val classes = arrayOf<KClass<*>>(Context::class, Application::class)
        val definition = pair.second.a
        // The capacity covers the existing entries plus the two added classes.
        val secondaryTypes = ArrayList<KClass<*>>(definition.f.size + 2)
        secondaryTypes.addAll(definition.f)
        secondaryTypes.addAll(classes)
        definition.f = secondaryTypes
        // Each key is built from the class together with the definition's c and a_5 fields.
        for (clazz in classes) {
            val current = pair.second.a
            val key = po.b_2.a(clazz, current.c, current.a_5)
            pair.first.c(key, pair.second, true)
        }
    }
}
