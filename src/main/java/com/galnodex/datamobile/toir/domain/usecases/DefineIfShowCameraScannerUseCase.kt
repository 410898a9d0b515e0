/*
 * Decides whether to offer the camera scanner. The answer is true only when the device settings
 * select the UNIVERSAL scanner vendor and the device reports at least one camera.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.component.device.terminal.barcode.BarcodeScannerVendor
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.providers.SystemServiceProvider
import com.galnodex.datamobile.toir.data.repositories.settings.DeviceSettingsRepository

class DefineIfShowCameraScannerUseCase(
    private val systemServiceProvider: SystemServiceProvider,
    private val deviceSettingsRepository: DeviceSettingsRepository

) : UseCase<Boolean, DefineIfShowCameraScannerUseCase.Params>() {

    class Params

    override suspend fun run(params: Params): Either<Failure, Boolean> {
        val settings = deviceSettingsRepository.settings()
        val scannerVendorNotUniversal = settings.scannerVendor != BarcodeScannerVendor.UNIVERSAL
        val hasAnyDeviceCameras = systemServiceProvider.isDeviceHasAnyCameras()
        // The double negation means the vendor equals UNIVERSAL. For example, UNIVERSAL on a
        // device with no camera gives false, and any other vendor gives false whatever the
        // cameras.
        return (!scannerVendorNotUniversal && hasAnyDeviceCameras).toRight()
    }
}
