package com.galnodex.component.device.terminal.rfid

/**
 * Базовый интерфейс для слушателей событий сканирования RFID (метки, состояние подключения и т.д.).
 */
interface RfidScannerListener {

    /** Подключение к считывателю. */
    fun onConnecting()

    /** Выполнено подключение к считывателю успешно. */
    fun onConnected()

    /** Изменение состояния заряда батареи считывателя. */
    fun onBatteryStatusChanged(percent: Int)

    /** Выполнено отключение от считывателя. */
    fun onDisconnected()

    /** Завершение скана метки. */
    fun onTicketRead(ticket: RfidTicket)

    /** Старт скана (инвентаризации). */
    fun onStartInventory()

    /** Остановка скана (инвентаризации). */
    fun onStopInventory(rfidData: RfidData)

    /** Изменение расстояния до искомой метки (в процентах), на основе RSSI. */
    fun onLocationToSearchedTicket(percentToTicket: Int)

    /** Исключение при работе сканера. */
    fun onError(throwable: Throwable)

    /** Исключение при подключении к устройсту. */
    fun onConnectError(throwable: Throwable)

    /** Нажатие физической кнопки на считывателе, если поддерживается. */
    fun onKeyPressed()
}
