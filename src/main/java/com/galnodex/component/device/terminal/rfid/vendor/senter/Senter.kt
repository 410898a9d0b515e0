package com.galnodex.component.device.terminal.rfid.vendor.senter

import com.ralvivan.support.openapi.StUhf
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.InterrogatorModelD2

/**
 * Holds the one UHF interrogator of the device SDK for SenterD2 and ContinuousInventoryWorker.
 * getUhf must run before uhfInit and uhfInterfaceAsModelD2.
 */
internal object Senter {

    private var uhf: StUhf? = null

    /** Берёт считыватель SDK для модели [model]. */
    fun getUhf(model: StUhf.InterrogatorModel): StUhf {
        val instance = StUhf.getUhfInstance(model)
        uhf = instance
        return instance
    }

    /** Инициализация считывателя, взятого в getUhf. */
    fun uhfInit() {
        uhf!!.init()
    }

    /** Интерфейс модели D2 у считывателя, взятого в getUhf. */
    fun uhfInterfaceAsModelD2(): InterrogatorModelD2 =
        uhf!!.getInterrogatorAs(InterrogatorModelD2::class.java)

    /** Байты EPC в Hex строку; без байтов - пустая строка. */
    fun xGetString(bytes: ByteArray?): String =
        bytes?.joinToString("") { "%02X".format(it.toInt() and 0xFF) } ?: ""
}
