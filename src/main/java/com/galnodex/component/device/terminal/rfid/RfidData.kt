package com.galnodex.component.device.terminal.rfid

/**
 * Модель данных, результат инвентаризации.
 * @param tickets - Список считаннанных меток.
 */
data class RfidData(
   val tickets: List<RfidTicket>
)
