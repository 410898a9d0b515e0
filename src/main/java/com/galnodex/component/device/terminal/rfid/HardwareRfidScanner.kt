package com.galnodex.component.device.terminal.rfid

import android.content.Context
import java.io.IOException

/**
 * Base for vendor readers. Subclasses report reader events through the handle* methods, which keep
 * isConnected and isScanning in step with the listener callbacks.
 */
abstract class HardwareRfidScanner(
    open var context: Context,
    override var listener: RfidScannerListener?
) : RfidScanner {

    /** Состояние подключения к считывателю. */
    override var isConnected: Boolean = false

    /** Состояние выполнения процедуры инвентаризации меток. */
    @Volatile
    override var isScanning: Boolean = false

    override var scanMode: RfidScanner.ScanMode = RfidScanner.ScanMode.INVENTORY
    override var searchedEpcId: String? = null
    override val countRfidTickets: Int
        get() = scannedTickets.size

    private fun onTicketRead(ticket: RfidTicket) {
        listener?.onTicketRead(ticket)
    }

    /**
     * Any throwable from action is printed and passed to onError instead of propagating, so the
     * caller never sees it.
     */
    protected fun handleAction(action: () -> Unit) {
        try {
            action()
        } catch (ex: Throwable) {
            ex.printStackTrace()
            handleError(ex)
        }
    }

    /** Состояние - Подключаемся к считывателю. */
    protected fun handleConnecting() {
        isScanning = false
        isConnected = false
        listener?.onConnecting()
    }

    /** Состояние - Подключение к считывателю успешно. */
    fun handleConnected() {
        isConnected = true
        listener?.onConnected()
    }

    /** Состояние - Отключено от считывателя. */
    protected fun handleDisconnected() {
        isScanning = false
        isConnected = false
        listener?.onDisconnected()
    }

    /** Событие - Начало поиска меток. */
    protected fun handleStartInventory() {
        // Clearing at the start of a pass means duplicates are judged only within one inventory
        // pass.
        scannedTickets.clear()
        isScanning = true
        listener?.onStartInventory()
    }

    /** Событие - Окончание поиска меток. */
    protected fun handleStopInventory() {
        // The copy is handed to the listener, so clearing scannedTickets below does not empty the
        // reported result.
        val resultList = mutableListOf<RfidTicket>()
        resultList.addAll(scannedTickets)
        isScanning = false
        listener?.onStopInventory(RfidData(tickets = resultList))
        scannedTickets.clear()
    }

    /** Событие - Состояние, когда искомая метка сканирована, можно использовать данные для расчета растояния. */
    protected fun handleSearchTickedScanned(percentToTicket: Int) {
        isScanning = true
        listener?.onLocationToSearchedTicket(percentToTicket)
    }

    /** Событие - Ошибка. */
    protected fun handleError(throwable: Throwable) {
        listener?.onError(throwable)
    }

    /** Событие - Ошибка подключения к считывателю. */
    fun handleConnectError(throwable: Throwable) {
        isConnected = false
        listener?.onError(throwable)
    }

    /** Событие - Нажатие клавиши на считывателе. */
    fun handleKeyPressed() {
        listener?.onKeyPressed()
    }

    /** Событие - Изменение заряда батареи */
    protected fun handleBatteryStatusChanged(percent: Int) {
        listener?.onBatteryStatusChanged(percent)
    }

    /** Событие- Метка была отсканирована/прочитана сканнером. */
    fun handleTicketScan(ticket: RfidTicket) {
        // Reads with an empty EPC are dropped in both modes. In inventory mode, only the first
        // read of each EPC in a pass reaches onTicketRead.
        if (ticket.epcId.isNotEmpty()) {
            when (scanMode) {
                RfidScanner.ScanMode.INVENTORY -> if (addTicket(ticket)) onTicketRead(ticket)
                RfidScanner.ScanMode.SEARCH -> if (searchedEpcId == ticket.epcId)
                    // A read without a distance value is reported as 0.
                    handleSearchTickedScanned(percentToTicket = ticket.percentToTicket ?: 0)
            }
        }
    }

    private val scannedTickets = mutableListOf<RfidTicket>()

    /**
     * Функция для добавдения метки к списку считанных.
     * Используется для формирования списка считанных меток в рамках одного подхода.
     * Возвращает true - метка успешно добавлена и не присутствует в списке
     */
    private fun addTicket(ticket: RfidTicket): Boolean {
        // This is a linear scan, so each read costs time proportional to the tags already
        // collected in this pass.
        val foundTicket = scannedTickets.find { it.epcId == ticket.epcId }

        if (foundTicket == null) {
            scannedTickets.add(ticket)
        }

        return foundTicket == null
    }

    /** Конвертация кода метки из массива байт в Hex строку (16 значений). */
    @Throws(IOException::class)
    protected fun bytesToHex(bytes: ByteArray): String {
        // Each byte becomes two uppercase hex digits, so the output is twice the input length. The
        // 0xFF mask turns a signed byte into 0..255, for example -1 gives "FF" and 10 gives "0A".
        val hexArray = "0123456789ABCDEF".toCharArray()
        val hexChars = CharArray(bytes.size * 2)
        for (j in bytes.indices) {
            val v = bytes[j].toInt() and 0xFF
            hexChars[j * 2] = hexArray[v / 16]
            hexChars[j * 2 + 1] = hexArray[v % 16]
        }

        return String(hexChars)
    }

    /**
     * Switching modes does not clear the tags already collected.
     */
    override fun setSearchMode(epcId: String) {
        scanMode = RfidScanner.ScanMode.SEARCH
        searchedEpcId = epcId
    }

    override fun setScanMode() {
        scanMode = RfidScanner.ScanMode.INVENTORY
        searchedEpcId = null
    }
}
