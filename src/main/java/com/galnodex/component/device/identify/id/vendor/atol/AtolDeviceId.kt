/*
 * Picks an Atol serial source by device type: T71I and I2 read the first word of
 * vendor.gsm.serial, other types read ro.product.serial, and SmartPro.BeforeApiR bypasses the
 * inherited get to use the Android ID without a prefix; getUsual always returns null.
 */
package com.galnodex.component.device.identify.id.vendor.atol

import com.galnodex.component.device.identify.id.DeviceIdIdentifier.DeviceId
import com.galnodex.component.device.SysProp
import com.galnodex.component.device.identify.id.DeviceIdIdentifier
import com.galnodex.component.device.identify.id.HardwareDeviceId
import com.galnodex.component.device.identify.type.DeviceType

class AtolDeviceId(
    private val deviceType: DeviceType.Atol,
    private val prefix: String?,
) : HardwareDeviceId() {
    override suspend fun getQ(): DeviceId? =
        if (deviceType == DeviceType.Atol.T71I || deviceType == DeviceType.Atol.I2) {
            getTRevisionDeviceId()
        } else {
            getUsualFromProductSerialDeviceId()
        }

    override suspend fun getUsual(): DeviceId? = null

    /**
     * Only SmartPro.BeforeApiR overrides the inherited lookup; every other type defers to
     * super.get().
     */
    override suspend fun get(): DeviceId? =
        if (deviceType == DeviceType.Atol.SmartPro.BeforeApiR) {
            getFromAndroidId()
        } else {
            super.get()
        }

    // A serial starting with "012345" is replaced by an error text asking to update the firmware
    private fun getUsualFromProductSerialDeviceId() =
        SysProp.getString("ro.product.serial")?.let {
            if (it.startsWith("012345")) "Ошибка получения серийного номера ($it) - обновите прошивку" else it
        }?.takeIf { it.isNotEmpty() }?.toDeviceId(
            source = DeviceIdIdentifier.Source.SYS_PROP_SERIAL,
            prefix = prefix,
        )

    /**
     * Passes false to getAndroidId and gives no prefix, so the ID carries only the ANDROID_ID
     * source.
     */
    private fun getFromAndroidId() =
        getAndroidId(isBuildSerialAsSecondVariant = false)?.takeIf { it.isNotEmpty() }?.toDeviceId(
            source = DeviceIdIdentifier.Source.ANDROID_ID,
        )

    /**
     * Keeps the text before the first space, e.g. "A1B2 rev3" becomes "A1B2"; a value with no
     * space is kept whole.
     */
    private fun getTRevisionDeviceId() = SysProp.getString("vendor.gsm.serial")?.let {
        it.substringBefore(" ")
    }?.toDeviceId(
        source = DeviceIdIdentifier.Source.SYS_PROP_SERIAL,
        prefix = prefix,
    )
}
