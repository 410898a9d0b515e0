/*
 * Activates a trial license for this device through the cloud repository and records the result in
 * the license settings. The device id is fetched first, and a failure there is returned before any
 * network or field check runs. After that, flatMap runs these steps in order: a connectivity
 * check, a check that the merchant id, device id, brand and model are all present, and the
 * repository call. The server's boolean is returned as is, but settings are written only when it
 * is true.
 */
package com.galnodex.datamobile.toir.domain.usecases.license.cloud

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.BuildInfoProvider
import com.galnodex.datamobile.toir.data.repositories.CloudRepository
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode

class ActivateTrialLicenseUseCase(
    private val settingsManager: SettingsManager,
    private val networkManager: NetworkManager,
    private val buildInfoProvider: BuildInfoProvider,
    private val cloudRepository: CloudRepository,
    private val deviceIdManager: DeviceIdManager,
) : UseCase<Boolean, ActivateTrialLicenseUseCase.Params>() {

    class Params(val merchantId: String?)

    override suspend fun run(params: Params): Either<Failure, Boolean> {
        val brand = buildInfoProvider.getBrand()
        val model = buildInfoProvider.getModel()
        /**
         * The device id is resolved before the chain, so its failure takes precedence over
         * NoInternet and EmptyFields.
         */
        val deviceId = when (val deviceIdResult = getDeviceId()) {
            is Either.Left<Failure> -> return deviceIdResult
            is Either.Right<String> -> deviceIdResult.b
        }

        return checkInternetConnection()
            .flatMap {
                checkCloudFields(
                    merchantId = params.merchantId,
                    deviceId = deviceId,
                    brand = brand,
                    model = model,
                )
            }
            .flatMap {
                activateDevice(
                    merchantId = params.merchantId!!,
                    deviceId = deviceId,
                    brand = brand,
                    model = model,
                )
            }
            .flatMap { isActivated ->
                if (isActivated) {
                    // The Either returned by saveSettings is ignored. When the server reports
                    // false, nothing is saved and the caller receives Right(false), not a Left.
                    saveSettings(merchantId = params.merchantId!!)
                }
                isActivated.toRight()
            }
    }

    private fun checkInternetConnection(): Either<Failure, None> {
        return if (networkManager.isNetworkConnected()) {
            None.toRight()
        } else {
            Failure.License.Cloud.NoInternet.toLeft()
        }
    }

    private fun checkCloudFields(
        merchantId: String?,
        deviceId: String,
        brand: String,
        model: String,
    ): Either<Failure, None> {
        // For example, merchantId null or "" gives EmptyFields, and so does an empty brand. A
        // value of only spaces is not empty and passes.
        return if (merchantId.isNullOrEmpty() || deviceId.isEmpty() || brand.isEmpty() || model.isEmpty()) {
            Failure.License.Cloud.EmptyFields.toLeft()
        } else {
            None.toRight()
        }
    }

    private suspend fun activateDevice(
        merchantId: String,
        deviceId: String,
        brand: String,
        model: String,
    ): Either<Failure, Boolean> {
        return cloudRepository.activateTrialForDevice(
            deviceId = deviceId,
            brand = brand,
            model = model,
            merchantId = merchantId,
        ).flatMap { licenseResult ->
            licenseResult.result.toRight()
        }
    }

    private suspend fun saveSettings(merchantId: String): Either<Failure, None> {
        // Work mode, merchant id and the promo-activated flag are written one after another, and
        // the function returns Right no matter what these writes do.
        settingsManager.license().saveWorkMode(LicenseWorkMode.License)
        settingsManager.license().saveMerchantId(merchantId)
        settingsManager.license().saveIsPromoLicenseActivated()
        return None.toRight()
    }

    private suspend fun getDeviceId(): Either<Failure, String> {
        // A Left from the manager makes run return that failure right away, before the network is
        // checked.
        return deviceIdManager.getIdOrFail()
    }
}
