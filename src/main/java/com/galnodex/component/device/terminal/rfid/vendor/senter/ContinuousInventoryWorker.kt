/*
 * Keeps the interrogator in continuous inventory by restarting each iso18k6cRealTimeInventory
 * round from its own finish callback until it is stopped, and forwards every tag read to the
 * listener. Three flags share the state. isInventroing is the public view of whether running was
 * requested. goOnInventoring tells the finish callback whether to restart. hardwareRunning records
 * whether a hardware round is still outstanding. stopInventory only clears flags, so the current
 * round runs to its end and onFinished fires only when no restart follows.
 */
package com.galnodex.component.device.terminal.rfid.vendor.senter

import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdErrorCode
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdFrequencyPoint
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdOnIso18k6cRealTimeInventory
import com.ralvivan.support.openapi.StUhf.InterrogatorModelDs.UmdRssi
import com.ralvivan.support.openapi.StUhf.UII

class ContinuousInventoryWorker(
    listener: ContinuousInventoryListener,
) {


    //region ==================== Values ====================

    private var mListener: ContinuousInventoryListener? = null

    var isInventroing = false
        private set

    /** 是否继续冲EPC */
    private var goOnInventoring = true

    /** 硬件Inventory是否仍在进行 */
    private var hardwareRunning = false

    //endregion
    //region ==================== Init ====================

    init {
        mListener = listener
    }

    //endregion
    //region ==================== Public methods ====================

    /**
     * 开始连冲EPC
     */
    fun startInventory() {
        // A restart requested while a stopped round is still finishing only sets the flags; that
        // round's finish callback sees goOnInventoring and starts the next round, so two hardware
        // calls never overlap.
        if (hardwareRunning && !goOnInventoring) {
            // 上一次Inventory尚未结束，由其完成回调继续
            goOnInventoring = true
            isInventroing = true
            return
        }
        // 继续Inventory
        goOnInventoring = true
        isInventroing = true
        hardwareRunning = true
        Senter.uhfInterfaceAsModelD2().iso18k6cRealTimeInventory(
            1,
            object : UmdOnIso18k6cRealTimeInventory {
                override fun onTagInventory(
                    uii: UII,
                    frequencyPoint: UmdFrequencyPoint,
                    antennaId: Int,
                    rssi: UmdRssi,
                ) {
                    mListener?.onTagInventory(
                        uii = uii,
                        frequencyPoint = frequencyPoint,
                        antennaId = antennaId,
                        rssi = rssi,
                    )
                }

                // Successful and failed rounds are handled the same way, so a round that ends with
                // an error is simply restarted while inventory is wanted.
                override fun onFinishedSuccessfully(antennaId: Int, readRate: Int, totalRead: Int,) {
                    onFinishedOnce()
                }

                override fun onFinishedWithError(error: UmdErrorCode) {
                    onFinishedOnce()
                }

                private fun onFinishedOnce() {
                    if (goOnInventoring) {
                        startInventory()
                    } else {
                        // hardwareRunning is cleared here, so the next startInventory issues a new
                        // hardware call instead of waiting on a callback.
                        hardwareRunning = false
                        isInventroing = false
                        mListener?.onFinished()
                    }
                }
            },
        )
    }

    /**
     * 停止连冲EPC
     */
    fun stopInventory() {
        // hardwareRunning is left set because the hardware round is still in progress until its
        // finish callback runs.
        goOnInventoring = false
        isInventroing = false
    }

    //endregion
}
