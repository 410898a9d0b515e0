package com.galnodex.datamobile.toir.ui.presentation.main.loadData

import com.galnodex.datamobile.toir.ui.base.ScreenAction

/**
 * Actions the load-data screen sends. Only ShowBookError carries data, as the element and its
 * state. The rest are singletons, so each instance equals any other instance of the same action.
 */
sealed class LoadDataScreenAction : ScreenAction {

    /**
     * Загрузить данные исходя из настроек.
     */
    data object Init : LoadDataScreenAction()

    /**
     * Загрузить данные.
     */
    data object StartLoadData : LoadDataScreenAction()

    /**
     * Отменить загрузку данных.
     */
    data object CancelLoadData : LoadDataScreenAction()

    /**
     * Отобразить диалог подтверждения отмены загрузки данных.
     */
    data object ShowConfirmCancelLoading : LoadDataScreenAction()

    /**
     * Exit to sign in screen.
     */
    data object Exit : LoadDataScreenAction()

    /**
     * Отобразить диалог подтверждения отмены загрузки данных и выхода из приложения.
     */
    data object ShowConfirmCancelLoadingAndExit : LoadDataScreenAction()

    /**
     * Отобразить диалоговое окно с сообщением об ошибке для указанного элемента данных.
     * @param element Справочник, для которого нужно показать сообщение об ошибке.
     * @param data Состояние данных справочника.
     */
    data class ShowBookError(val element: LoadDataScreenState.BookElement, val data: LoadDataScreenState.BookData) : LoadDataScreenAction()

    /**
     * Выйти из аккаунта.
     */
    data object Logout : LoadDataScreenAction()
}
