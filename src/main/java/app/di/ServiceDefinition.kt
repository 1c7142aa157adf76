/*
 * Koin definition that builds MainViewModel from the Android Application and the MediaSource
 * resolved from the same scope, so the view model gets the shared MediaStoreSource.
 */
package app.di

import app.media.MediaSource
import app.viewmodel.MainViewModel

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceDefinition : Function2<Scope, ParametersHolder, MainViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): MainViewModel {
        return MainViewModel(
            scope.androidApplication(),
            scope.get(MediaSource::class, null, null)
        )
    }

    companion object {
        val instance: ServiceDefinition = ServiceDefinition()
    }
}
