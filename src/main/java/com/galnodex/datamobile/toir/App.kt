/*
 * Application entry point. It installs a global crash handler, starts Koin with the app's modules
 * and then applies the saved language setting. Locale handling also runs earlier, in
 * attachBaseContext, where the base context is wrapped through SetLocaleUseCase before onCreate.
 * onConfigurationChanged repeats that call.
 */
package com.galnodex.datamobile.toir

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.galnodex.datamobile.toir.core.exceptions.AppUncaughtExceptionHandler
import com.galnodex.datamobile.toir.core.functional.getOrElse
import com.galnodex.datamobile.toir.di.AppModule
import com.galnodex.datamobile.toir.di.CloudModule
import com.galnodex.datamobile.toir.di.ExchangeModule
import com.galnodex.datamobile.toir.di.ManagersModule
import com.galnodex.datamobile.toir.di.RepositoryModule
import com.galnodex.datamobile.toir.di.UseCaseModule
import com.galnodex.datamobile.toir.di.UtilsModule
import com.galnodex.datamobile.toir.di.ViewModelModule
import com.galnodex.datamobile.toir.domain.usecases.ApplyLanguageSettingsBySharedPrefsIfNeedUseCase
import com.galnodex.datamobile.toir.domain.usecases.SetLocaleUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // It is set before Koin starts, so exceptions thrown during module setup also reach this
        // handler.
        Thread.setDefaultUncaughtExceptionHandler(AppUncaughtExceptionHandler())
        // All listed modules load into one global Koin context, which is bound to this Application
        // as its Android context.
        startKoin {
            androidContext(this@App)
            modules(
                AppModule.module,
                CloudModule.cloudModule,
                ExchangeModule.exchangeModule,
                ManagersModule.module,
                ViewModelModule.module,
                UseCaseModule.module,
                RepositoryModule.module,
                UtilsModule.module
            )
        }

        // This runs only after startKoin has finished and receives the Application itself as its
        // context.
        ApplyLanguageSettingsBySharedPrefsIfNeedUseCase().execute(
            ApplyLanguageSettingsBySharedPrefsIfNeedUseCase.Params(this)
        )
    }

    override fun attachBaseContext(baseContext: Context) = super.attachBaseContext(
        createContextWithLocale(baseContext)
    )

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The context returned here is discarded, so only the side effects of SetLocaleUseCase
        // apply.
        createContextWithLocale(context = this)
    }

    /**
     * getOrElse returns the passed context unchanged when SetLocaleUseCase does not yield a
     * localized one.
     */
    private fun createContextWithLocale(context: Context): Context {
        return SetLocaleUseCase().execute(
            SetLocaleUseCase.Params(context)
        ).getOrElse(context)
    }
}
