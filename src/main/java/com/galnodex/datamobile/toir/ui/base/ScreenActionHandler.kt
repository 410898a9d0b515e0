package com.galnodex.datamobile.toir.ui.base

/**
 * Контракт обработчика Action.
 */
interface ScreenActionHandler<T : ScreenAction> {

    /**
     * Each handler takes only its own screen's action type T.
     */
    fun handle(action: T)
}
