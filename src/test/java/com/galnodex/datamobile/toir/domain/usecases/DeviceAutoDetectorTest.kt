package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.component.device.identify.type.DeviceType
import com.galnodex.component.device.identify.type.DeviceTypeIdentifier
import com.galnodex.component.device.terminal.barcode.BarcodeScannerVendor
import com.galnodex.datamobile.toir.data.managers.DeviceManager
import com.galnodex.datamobile.toir.data.prefs.entities.DeviceSettingsEntity
import com.galnodex.datamobile.toir.data.repositories.settings.DeviceSettingsRepository
import com.galnodex.datamobile.toir.domain.enums.SoftScannerButtonMode
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceAutoDetectorTest {

    private val triples = listOf(
        Triple("Zebra", "Zebra Technologies", "MC93") to DeviceType.Zebra.MC93,
        Triple("Urovo", "UBX", "DT50") to DeviceType.Urovo.Broadcast.DT50,
        Triple("alps", "alps", "c60_qhd_4inch") to DeviceType.Chainway.C60,
        Triple("Newland", "Newland", "N7") to DeviceType.Newland.N7,
        Triple("iData", "iData", "K1") to DeviceType.IData,
        Triple("Google", "Google", "Pixel 8") to DeviceType.Unknown,
    )

    /** Runs the detector for one device type with the saved vendor given; returns what it saved. */
    private fun detect(type: DeviceType, savedVendor: BarcodeScannerVendor): List<Any?> {
        val saved = mutableListOf<Any?>()
        val settings = DeviceSettingsEntity(
            scannerVendor = savedVendor, isIgnoreDoubleBarcode = false, ignoreDoubleOfBarcodesInterval = 0,
            isIgnoreBarcodeWithMinInterval = false, ignoreBarcodeMinScanInterval = 0, useScannerAsCursor = false,
            scannerCursorSensitivity = 0, softScannerButtonMode = SoftScannerButtonMode.CAMERA,
            softScannerButtonPosXPortrait = 0, softScannerButtonPosYPortrait = 0,
            softScannerButtonPosXLandscape = 0, softScannerButtonPosYLandscape = 0, isNfcEnabled = false,
        )
        val repository = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(DeviceSettingsRepository::class.java)
        ) { _, method, args ->
            when (method.name) {
                "settings" -> settings
                "saveScannerVendor", "saveSoftScannerButtonMode" -> saved.add(args[0]).let { Unit }
                else -> throw UnsupportedOperationException(method.name)
            }
        } as DeviceSettingsRepository
        val deviceManager = object : DeviceManager {
            override val deviceType = type
        }
        runBlocking { DeviceAutoDetector(deviceManager, repository).run() }
        return saved
    }

    @Test
    fun `brand, manufacturer and model map to the device type`() {
        triples.forEach { (device, type) ->
            val (brand, manufacturer, model) = device
            assertEquals(device.toString(), type, DeviceTypeIdentifier(brand, manufacturer, model).getDeviceType())
        }
    }

    @Test
    fun `the detector saves the vendor of a known device while the saved one is universal`() {
        assertEquals(
            listOf(BarcodeScannerVendor.ZEBRA, SoftScannerButtonMode.NONE),
            detect(DeviceType.Zebra.MC93, BarcodeScannerVendor.UNIVERSAL),
        )
        assertEquals(
            listOf(BarcodeScannerVendor.NEWLAND_MT65_M90_N7, SoftScannerButtonMode.NONE),
            detect(DeviceType.Newland.N7, BarcodeScannerVendor.UNIVERSAL),
        )
        assertEquals(emptyList<Any?>(), detect(DeviceType.IData, BarcodeScannerVendor.UNIVERSAL))
        assertEquals(emptyList<Any?>(), detect(DeviceType.Zebra.MC93, BarcodeScannerVendor.HONEYWELL))
    }
}
