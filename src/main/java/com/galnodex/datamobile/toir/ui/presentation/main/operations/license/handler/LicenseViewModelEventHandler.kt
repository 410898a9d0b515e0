package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseScreenState

/**
 * Класс-обработчик событий основной ViewModel экрана.
 *
 * @property screenState Состояние экрана.
 */
class LicenseViewModelEventHandler(
    private val screenState: LicenseScreenState
)

/**
 * Фабрика для обработчика [LicenseViewModelEventHandler], чтобы позволить Compose Runtime корректно обрабатывать
 * каждую перекомпозицию и получать экземпляр [LicenseViewModelEventHandler].
 *
 * @param screenState Состояние экрана.
 * @return Экземпляр [LicenseViewModelEventHandler].
 */
@Composable
fun rememberLicenseViewModelEventHandler(
    screenState: LicenseScreenState
) = remember {
    /**
     * remember has no keys, so this is created once, and a different screenState passed on later
     * recompositions is not picked up.
     */
    LicenseViewModelEventHandler(
        screenState = screenState
    )
}
