package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.core.bus.NotificationBus

/**
 * Класс-обработчик NotificationBus.
 *
 * @property notificationBus Шина нотификаций.
 * @property resourcesProvider Поставщик ресурсов.
 */
class LicenseScreenNotificationHandler(
    val notificationBus: NotificationBus,
    val resourcesProvider: ResourcesProvider
)

/**
 * Фабрика для обработчика [LicenseScreenNotificationHandler], чтобы позволить Compose Runtime корректно обрабатывать
 * каждую перекомпозицию и получать экземпляр [LicenseScreenNotificationHandler].
 *
 * @param notificationBus Шина нотификаций.
 * @param resourcesProvider Поставщик ресурсов.
 * @return Экземпляр [LicenseScreenNotificationHandler].
 */
@Composable
fun rememberLicenseScreenNotificationHandler(
    notificationBus: NotificationBus,
    resourcesProvider: ResourcesProvider
) = remember {
    /**
     * remember has no keys, so this is built once while the call stays in composition. A different
     * notificationBus or resourcesProvider passed on recomposition is ignored, and the first ones
     * stay in use.
     */
    LicenseScreenNotificationHandler(
        notificationBus = notificationBus,
        resourcesProvider = resourcesProvider
    )
}
