package com.galnodex.datamobile.toir.testing

import android.app.Application
import android.content.Context
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.provider.ResourcesProviderImpl
import com.galnodex.component.provider.StringsProviderImpl
import com.galnodex.component.source.SystemStringsSourceImpl
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.di.AppModule
import com.galnodex.datamobile.toir.di.CloudModule
import com.galnodex.datamobile.toir.di.ExchangeModule
import com.galnodex.datamobile.toir.di.ManagersModule
import com.galnodex.datamobile.toir.di.RepositoryModule
import com.galnodex.datamobile.toir.di.UseCaseModule
import com.galnodex.datamobile.toir.di.UtilsModule
import com.galnodex.datamobile.toir.domain.usecases.FillDemoLicenseDataUseCase
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.module.Module

/** What filling the demo data takes: the database, the app and its strings, and [more]. */
fun demoWiring(db: DmToirDatabase, app: Application, vararg more: Pair<Class<*>, Any>) = Wiring(
    DmToirDatabase::class.java to db,
    Context::class.java to app,
    ResourcesProvider::class.java to ResourcesProviderImpl(StringsProviderImpl(SystemStringsSourceImpl(app))),
    *more,
)

/** The demo data, as entering demo mode fills it. */
fun fillDemoData(wiring: Wiring) = offMainThread {
    runBlocking { wiring.make<FillDemoLicenseDataUseCase>().run(FillDemoLicenseDataUseCase.Params) }
}

/**
 * The app's Koin modules and [extra] over the demo data, as entering demo mode fills it, signed in
 * as the demo user.
 */
fun startDemoKoin(app: Application, vararg extra: Module): Koin {
    val koin = startKoin {
        androidContext(app)
        modules(
            AppModule.module, RepositoryModule.module, UseCaseModule.module, ManagersModule.module,
            CloudModule.cloudModule, UtilsModule.module, ExchangeModule.exchangeModule, *extra,
        )
    }.koin
    offMainThread {
        runBlocking {
            koin.get<FillDemoLicenseDataUseCase>().run(FillDemoLicenseDataUseCase.Params)
            koin.get<SessionProvider>().applySignedUser(
                User(id = "default_admin", name = "Admin", barcode = "", password = "99999", isAdmin = true), false
            )
        }
    }
    return koin
}
