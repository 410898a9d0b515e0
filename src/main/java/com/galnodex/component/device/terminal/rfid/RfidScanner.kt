package com.galnodex.component.device.terminal.rfid

import com.honeywell.rfidservice.rfid.RfidReaderException
import com.zebra.rfid.api3.InvalidUsageException
import com.zebra.rfid.api3.OperationFailureException
import org.json.JSONException

interface RfidScanner {

    /**
     * INVENTORY collects distinct tags. SEARCH reports only the proximity of searchedEpcId.
     */
    enum class ScanMode { INVENTORY, SEARCH }

    /** Состояние подключения к считывателю. */
    val isConnected: Boolean

    /** Состояние выполнения процедуры инвентаризации меток. */
    val isScanning: Boolean

    /** Доступность режима ручного управления мощностью. */
    val canChangePower: Boolean

    /** Значение мощности считывателя. */
    @get:Throws(RfidReaderException::class, JSONException::class)
    val antennaPower: Int

    /** Минимальное значение мощности смартфона. */
    val minAntennaPower: Int

    /** Максимальное значение мощности смартфона. */
    val maxAntennaPower: Int

    /** Текущий режим работы (Поиск или инвентаризация меток). */
    var scanMode: ScanMode

    /** ЕРС искомой метки (при поиске). */
    val searchedEpcId: String?

    /** Доступность режима поиска метки. */
    val canLocateTag: Boolean

    /**
     * In HardwareRfidScanner this counts distinct EPCs in the current pass and is reset when
     * inventory starts and stops.
     */
    val countRfidTickets: Int // Количество считанных меток

    /** Слушатель событий сканирования RFID (метки, состояние подключения и т.д.). */
    var listener: RfidScannerListener?

    /** Какое-то действие при необходимости. */
    @Throws(InvalidUsageException::class, OperationFailureException::class)
    fun enableScanner(isEnabled: Boolean) {}

    /** Выполнение подключения к Bluetooth считывателю (Если применимо - иначе не реализуем). */
    fun connect()

    /** Выполнение отключения от Bluetooth считывателя (Если применимо - иначе не реализуем). */
    fun disconnect()

    /** Настройка мощности считывателя. [value] в диапазоне min и max значений */
    @Throws(
        RfidReaderException::class,
        InvalidUsageException::class,
        OperationFailureException::class,
        JSONException::class
    )
    /**
     * The value should lie within minAntennaPower..maxAntennaPower. The interface itself does not
     * enforce this range.
     */
    fun setupAntennaPower(value: Int)

    /** Выполнение сканирования меток. */
    fun startScan()

    /** Остановка сканирования меток. */
    fun stopScan()

    /** Установка режима "Инвентаризация" считывателя метк. */
    fun setScanMode()

    /** Установка режима "Поиск по ЕРС" ищического считывателя метк (Если применимо). */
    fun setSearchMode(epcId: String)
}
