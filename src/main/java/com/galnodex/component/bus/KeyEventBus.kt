package com.galnodex.component.bus

import android.view.KeyEvent

/**
 * Интерфейс шины событий клавиатуры
 */
interface KeyEventBus {

    /**
     * Вызов из [Activity.dispatchKeyEvent] для взаимодействия с UI сервисами
     */
    fun dispatchKeyEvent(event: KeyEvent): Boolean

    /**
     * Вызов из [Activity.onKeyDown] для взаимодействия с UI сервисами
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean

    /**
     * Вызов из [Activity.onKeyUp] для взаимодействия с UI сервисами
     */
    fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean

    /**
     * Подписаться на [Activity.dispatchKeyEvent]
     */
    fun listenDispatchKeyEvent(listener: (event: KeyEvent) -> Boolean)

    /**
     * Отписаться от [Activity.dispatchKeyEvent]
     */
    fun cancelListenDispatchKeyEvent()

    /**
     * Подписаться на [Activity.onKeyDown]
     */
    fun listenKeyDown(listener: (keyCode: Int, event: KeyEvent) -> Boolean)

    /**
     * Отписаться от [Activity.onKeyDown]
     */
    fun cancelListenKeyDown()

    /**
     * Подписаться на [Activity.onKeyUp]
     */
    fun listenKeyUp(listener: (keyCode: Int, event: KeyEvent) -> Boolean)

    /**
     * Отписаться от [Activity.onKeyUp]
     */
    fun cancelListenKeyUp()
}
