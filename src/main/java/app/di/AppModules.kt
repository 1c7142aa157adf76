package app.di

import app.media.MediaSource
import app.viewmodel.MainViewModel

import com.drarirel.casttotv.screenmirroring.database.AppDatabase
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {
    /**
     * The module is built once, when AppModules is first accessed.
     */
    val module: Module = module(moduleDeclaration = AppModuleConfig.instance)

    class AppModuleConfig : Function1<Module, Unit> {
        override fun invoke(module: Module) {
            // All three definitions are singletons in the root scope, so each type, MainViewModel
            // included, resolves to one shared instance.
            module.single<MediaSource>(definition = ContextDefinition.instance)
            module.single<AppDatabase>(definition = DatabaseDefinition.instance)
            // MainViewModel depends on the MediaSource definition registered first in this module.
            module.single<MainViewModel>(definition = ServiceDefinition.instance)
        }

        companion object {
            val instance: AppModuleConfig = AppModuleConfig()
        }
    }
}
