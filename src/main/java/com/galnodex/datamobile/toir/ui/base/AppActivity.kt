package com.galnodex.datamobile.toir.ui.base

import com.galnodex.component.ui.element.fab.SoftFloatingScanButtonEvent
import com.galnodex.datamobile.toir.domain.enums.PowerSavingMode

/**
 * Operations the host activity exposes for scanners, screen power saving, language and location.
 * Screen code can call them through this interface without a reference to the concrete activity
 * type.
 */
interface AppActivity {
    /**
     * Реагирует на нажатие на плавающую сенсорную кнопку(SoftFloatingScanButton) сканирования
     */
    fun onScreenFloatingButtonEvent(event: SoftFloatingScanButtonEvent)

    /**
     * Метод, что позволяет реагировать на нажатие на экранную плавающую кнопку из кода Activity
     */
    fun onScreenFloatingButtonClick()

    /**
     * Устанавливаем режим энергосбережения приложения
     */
    fun setPowerSavingMode(mode: PowerSavingMode)

    /**
     * Сброс принудительного режима энергосбережения.
     */
    fun clearPowerSavingMode()

    /**
     * Устанавливаем режим ожидания экрана в соответствии с настройками устройства.
     * Перезапуск процесса автоматической блокировки экрана
     */
    fun setupPowerSavingModeBySettings()

    /**
     * Не позволяет перейти устройству в спящий режим
     */
    fun setNoSleepPowerSavingMode()

    /**
     * Проверяем есть ли на устройстве камера
     */
    fun hasCamera() : Boolean

    /**
     * Запуск сканнера камеры
     */
    fun launchCameraScanner()

    /**
     * Обновление настроек сканнеров.
     */
    fun updateScannerSettings()

    /**
     * Повторное подключение к БК сканеру.
     */
    fun reconnectToBarcodeScanner()

    /**
     * Метод подключения к RFID считывателю
     */
    fun reconnectToRfid()

    /**
     * Действие при изменении настроек RFID
     */
    fun onRfidSettingsChanged()

    /**
     * Смена языка.
     */
    fun changeLanguage()

    /**
     * Включение сервиса геолокации.
     */
    fun startGettingLocation()

    /**
     * Выключение сервиса геолокации.
     */
    fun stopGettingLocation()
}
