@file:JvmName("SplashScreenNotificationHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.splash.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.core.bus.NotificationBus

/**
 * Конструктор для удобного использования внутри `composable` функций
 * экрана Splash.
 *
 * @param notificationBus шина событий оповещений.
 */
@Composable
internal fun rememberSplashScreenNotificationHandler(
    notificationBus: NotificationBus,
): SplashScreenNotificationHandler =
    remember { SplashScreenNotificationHandler(notificationBus = notificationBus) }
