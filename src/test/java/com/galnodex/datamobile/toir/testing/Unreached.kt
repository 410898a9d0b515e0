package com.galnodex.datamobile.toir.testing

import android.app.Application
import android.content.Context
import com.galnodex.component.device.identify.type.DeviceTypeIdentifier
import com.galnodex.component.source.StringsSource
import com.galnodex.component.source.SystemStringsSourceImpl
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.DmToirDatabaseImpl
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingExchangeService
import com.galnodex.datamobile.toir.data.remote.accounting.service.DebugAccountingExchangeService
import com.galnodex.datamobile.toir.domain.usecases.OnlineConnectionChecker
import com.galnodex.datamobile.toir.domain.usecases.OnlineLoginPerformer
import sun.misc.Unsafe

/**
 * An instance whose constructor never ran, for a collaborator that the tested path does not reach
 * (for example the online exchange while the exchange type is not ONLINE).
 */
inline fun <reified T> unreached(): T = unreached(T::class.java) as T

fun unreached(type: Class<*>): Any {
    val field = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }
    return (field.get(null) as Unsafe).allocateInstance(type)
}

/**
 * The app's classes over a fresh database, [settings] and [bus], with the online services left
 * [unreached]: while the exchange type is not ONLINE, the screens only ask whether they are built.
 */
fun offlineWiring(app: Application, settings: SettingsManager, bus: ActivityEventBus) = Wiring(
    Context::class.java to app,
    Application::class.java to app,
    StringsSource::class.java to SystemStringsSourceImpl(app),
    DeviceTypeIdentifier::class.java to DeviceTypeIdentifier(),
    AccountingExchangeService::class.java to unreached<AccountingExchangeService>(),
    DebugAccountingExchangeService::class.java to unreached<DebugAccountingExchangeService>(),
    OnlineConnectionChecker::class.java to unreached<OnlineConnectionChecker>(),
    OnlineLoginPerformer::class.java to unreached<OnlineLoginPerformer>(),
    DmToirDatabase::class.java to DmToirDatabaseImpl(app),
    SettingsManager::class.java to settings,
    ActivityEventBus::class.java to bus,
)
