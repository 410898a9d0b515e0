package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseScreenState

import kotlinx.coroutines.CoroutineScope

/**
 * Класс реализует обработчика нижней шторки.
 *
 * @property screenState Состояние экрана.
 * @property resourcesProvider Поставщик ресурсов.
 * @property bottomSheetState Состояние нижней шторки.
 * @property coroutineScope CoroutineScope для выполнения корутин.
 * @property settingsManager Менеджер настроек.
 */
class LicenseScreenBottomSheetHandler(
    val screenState: LicenseScreenState,
    val resourcesProvider: ResourcesProvider,
    val bottomSheetState: AppBottomSheetState,
    val coroutineScope: CoroutineScope,
    val settingsManager: SettingsManager
)

/**
 * Фабрика для [LicenseScreenBottomSheetHandler], чтобы позволить Compose Runtime корректно обрабатывать
 * каждую перекомпозицию и получать экземпляр [LicenseScreenBottomSheetHandler].
 *
 * @param screenState Состояние экрана.
 * @param resourcesProvider Поставщик ресурсов.
 * @param bottomSheetState Состояние нижней шторки.
 * @param coroutineScope CoroutineScope для выполнения корутин.
 * @param settingsManager Менеджер настроек.
 * @return Экземпляр [LicenseScreenBottomSheetHandler].
 */
@Composable
fun rememberLicenseScreenBottomSheetHandler(
    screenState: LicenseScreenState,
    resourcesProvider: ResourcesProvider,
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope,
    settingsManager: SettingsManager
) = remember {
    /**
     * remember has no keys, so this instance is built once while the call stays in composition.
     * Later recompositions with new arguments keep the first screenState, bottomSheetState,
     * coroutineScope and other values. The extension handlers in this package read
     * bottomSheetState and screenState from this instance, so they see the values captured on
     * first composition.
     */
    LicenseScreenBottomSheetHandler(
        screenState = screenState,
        resourcesProvider = resourcesProvider,
        bottomSheetState = bottomSheetState,
        coroutineScope = coroutineScope,
        settingsManager = settingsManager
    )
}
