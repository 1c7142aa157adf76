package app.di

import app.media.MediaSource
import app.viewmodel.MainViewModel

import com.drarirel.casttotv.screenmirroring.database.AppDatabase

object AppModules {
    /**
     * The module is built once, when AppModules is first accessed.
     */
    val module: to.a_2 = b1.d_2.i(AppModuleConfig.instance)

    class AppModuleConfig : Function1<to.a_2, Unit> {
        override fun invoke(module: to.a_2) {
            val contextDefinition = ContextDefinition.instance
            val rootQualifier = wo.c_2.f
            // All three definitions share Singleton kind and the root qualifier, so each type,
            // MainViewModel included, resolves to one shared instance.
            val kind = po.d_2.Singleton
            val bean = po.a_2(
                rootQualifier,
                MediaSource::class,
                null,
                contextDefinition,
                kind,
                emptyList()
            )
            val factory1 = ro.d_2(bean)
            module.a(factory1)
            // The extra b() call is made only while the module's flag a is set. Each factory
            // follows the same pattern.
            if (module.a) {
                module.b(factory1)
            }
            // The returned pair is discarded. Registration happens through module.a above.
            Pair(module, factory1)

            val databaseDefinition = DatabaseDefinition.instance
            val factory3 = ro.d_2(
                po.a_2(
                    rootQualifier,
                    AppDatabase::class,
                    null,
                    databaseDefinition,
                    kind,
                    emptyList()
                )
            )
            module.a(factory3)
            if (module.a) {
                module.b(factory3)
            }
            Pair(module, factory3)

            // MainViewModel depends on the MediaSource definition registered first in this module.
            val serviceDefinition = ServiceDefinition.instance
            val factory4 = ro.d_2(
                po.a_2(
                    rootQualifier,
                    MainViewModel::class,
                    null,
                    serviceDefinition,
                    kind,
                    emptyList()
                )
            )
            module.a(factory4)
            if (module.a) {
                module.b(factory4)
            }
            Pair(module, factory4)
        }

        companion object {
            val instance: AppModuleConfig = AppModuleConfig()
        }
    }
}
