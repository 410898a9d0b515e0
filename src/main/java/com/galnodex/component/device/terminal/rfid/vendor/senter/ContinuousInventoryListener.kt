package com.galnodex.component.device.terminal.rfid.vendor.senter

import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdFrequencyPoint
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdRssi
import com.ralvivan.support.openapi.StUhf.UII

interface ContinuousInventoryListener {

    /** Вызывается, когда производится считывание EPC. */
   fun onTagInventory(
        uii: UII?,
        frequencyPoint: UmdFrequencyPoint?,
        antennaId: Int?,
        rssi: UmdRssi?,
    )

    /** Вызывается, когда завершается операция непрерывного чтения. */
    fun onFinished()
}
