/*
 * Fills in the barcode scanner vendor setting from the detected device type, but only while it is
 * still set to the universal vendor. run reads the stored settings and the device type from
 * DeviceManager. Only on UNIVERSAL does it hand the type to tryDetectScanner, which maps it to a
 * concrete vendor. A match saves that vendor together with a soft scanner button mode of NONE,
 * while an unlisted device leaves the settings unchanged. run reports success in every case.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.component.device.identify.type.DeviceType
import com.galnodex.component.device.terminal.barcode.BarcodeScannerVendor
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.DeviceManager
import com.galnodex.datamobile.toir.data.repositories.settings.DeviceSettingsRepository
import com.galnodex.datamobile.toir.domain.enums.SoftScannerButtonMode

class DeviceAutoDetector(
    private val deviceManager: DeviceManager,
    private val deviceSettingsRepository: DeviceSettingsRepository
) : SimpleUseCase {

    suspend fun run(): Either<Failure, UseCase.None> {
        val settings = deviceSettingsRepository.settings()
        val deviceType = deviceManager.deviceType

        // A vendor that is already set, whether chosen by hand or by an earlier detection, is
        // never overwritten, because only UNIVERSAL triggers detection.
        if (settings.scannerVendor == BarcodeScannerVendor.UNIVERSAL) {
            tryDetectScanner(deviceType)
        }

        // Finding no vendor is not treated as an error.
        return UseCase.None.toRight()
    }

    private suspend fun tryDetectScanner(deviceType: DeviceType) {
        // Branches are tried top to bottom and the first match wins, so a device matching both
        // Atol.SmartPro and Atol gets ATOL_SMART_PRO. The `is` branches match by type, and the
        // branches below match by equality.
        val detectedVendor: BarcodeScannerVendor? = when (deviceType) {
            is DeviceType.Honeywell -> BarcodeScannerVendor.HONEYWELL
            is DeviceType.Atol.SmartPro -> BarcodeScannerVendor.ATOL_SMART_PRO
            is DeviceType.Atol -> BarcodeScannerVendor.ATOL_SMART_LITE_SLIM_PRIME
            is DeviceType.Bita -> BarcodeScannerVendor.BITA
            is DeviceType.Chainway -> BarcodeScannerVendor.CHAINWAY_SDK
            is DeviceType.Drametix -> BarcodeScannerVendor.DRAMETIX
            is DeviceType.Urovo.Broadcast -> BarcodeScannerVendor.UROVO_BROADCAST
            is DeviceType.Zebra -> BarcodeScannerVendor.ZEBRA
            is DeviceType.PointMobile -> BarcodeScannerVendor.POINT_MOBILE
            is DeviceType.Mertech.Movfast -> BarcodeScannerVendor.MERTECH_MOVFAST
            is DeviceType.Amber -> BarcodeScannerVendor.AMBER
            is DeviceType.Sunmi -> BarcodeScannerVendor.SUNMI
            is DeviceType.Bluebird -> BarcodeScannerVendor.BLUEBIRD
            is DeviceType.Quariza -> BarcodeScannerVendor.QUARIZA
            is DeviceType.Cilico -> BarcodeScannerVendor.CILICO
            DeviceType.Mertech.S5 -> BarcodeScannerVendor.MERTECH_S5
            DeviceType.Mertech.Seuic -> BarcodeScannerVendor.MERTECH_SEUIC
            DeviceType.Newland.Symphone -> BarcodeScannerVendor.NEWLAND_SYMPHONE_N2S_2D
            // These three Newland models share one vendor.
            DeviceType.Newland.MT65,
            DeviceType.Newland.M90,
            DeviceType.Newland.N7 -> BarcodeScannerVendor.NEWLAND_MT65_M90_N7

            DeviceType.Mindeo -> BarcodeScannerVendor.MINDEO
            DeviceType.EltaLia -> BarcodeScannerVendor.CIPHER
            DeviceType.Csi -> BarcodeScannerVendor.CSI_MOBY_ONE
            DeviceType.DataLogic -> BarcodeScannerVendor.DATALOGIC_BROADCAST
            DeviceType.GSense -> BarcodeScannerVendor.G_SENSE
            DeviceType.Kaicom -> BarcodeScannerVendor.KAICOM
            DeviceType.M3 -> BarcodeScannerVendor.M3
            DeviceType.MobileBase -> BarcodeScannerVendor.MOBILEBASE
            DeviceType.Proton -> BarcodeScannerVendor.PROTON
            DeviceType.Space -> BarcodeScannerVendor.SPACE

            else -> null
        }

        // A type that is not listed falls to else and yields null, so the UNIVERSAL setting stays
        // and nothing is written.
        if (detectedVendor == null) return

        deviceSettingsRepository.saveScannerVendor(detectedVendor)
        // The button mode is reset to NONE only when a vendor was detected and saved.
        deviceSettingsRepository.saveSoftScannerButtonMode(SoftScannerButtonMode.NONE)
    }
}
