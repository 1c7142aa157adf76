package app.di

import app.media.MediaSource
import app.viewmodel.MainViewModel

import app.koin.e_2

class ServiceDefinition : Function2<xo.a_2, uo.a_2, MainViewModel> {
    override fun invoke(scope: xo.a_2, params: uo.a_2): MainViewModel {
        // MediaSource has to be registered in the same container, or this resolution fails.
        return MainViewModel(
            e_2.a(scope),
            scope.b(MediaSource::class, null, null)
        )
    }

    companion object {
        val instance: ServiceDefinition = ServiceDefinition()
    }
}
