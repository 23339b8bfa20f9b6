/*
 * Declares the app's Koin dependency graph. The repository module keeps one shared instance each
 * of the Retrofit service, the repositories and the download manager, and the view-model module
 * builds a new view model on every request, resolving its constructor argument by type. appModel
 * gathers both modules for startup.
 */
package com.talritix.carmanager.di

import com.talritix.carmanager.api.AppRetrofitClient
import com.talritix.carmanager.api.DownloadManager
import com.talritix.carmanager.base.BaseApplication
import com.talritix.carmanager.repositories.LogoffRepository
import com.talritix.carmanager.repositories.MainRepository
import com.talritix.carmanager.repositories.MessageRepository
import com.talritix.carmanager.viewmodels.DownloadViewModel
import com.talritix.carmanager.viewmodels.LogoffVIewModel
import com.talritix.carmanager.viewmodels.MainViewModel
import com.talritix.carmanager.viewmodels.MessageViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val viewModelModule = module {
    factory { MainViewModel(get()) }
    factory { MessageViewModel(get()) }
    factory { LogoffVIewModel(get()) }
    factory { DownloadViewModel(get()) }
}

val repositoryModule = module {
    single { AppRetrofitClient.service }
    single { MainRepository(get()) }
    single { MessageRepository(get()) }
    single { LogoffRepository(get()) }
    // Koin creates singles lazily, so BaseApplication.instance is read on first resolution and
    // must already be set by then.
    single { DownloadManager(BaseApplication.instance) }
}

val factoryModule = module {
}

fun appModel(): List<Module> {
    val modules = ArrayList<Module>()
    modules.add(viewModelModule)
    modules.add(repositoryModule)
    return modules.toList()
}
