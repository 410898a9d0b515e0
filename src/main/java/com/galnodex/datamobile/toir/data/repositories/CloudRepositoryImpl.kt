/*
 * Implements CloudRepository by forwarding each call straight to CloudService with the same
 * arguments and returning its Either unchanged. No mapping, caching, retry or error translation
 * happens here, so any Failure that callers see is the one CloudService built. The only argument
 * rewriting is in checkLicenseInfo, which turns a raw token into a bearer credential string.
 * Adding an operation means declaring it on the interface, providing it on CloudService and
 * forwarding it here.
 */
package com.galnodex.datamobile.toir.data.repositories

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.remote.cloud.entity.response.ActivateTrialCloudResponseEntity
import com.galnodex.datamobile.toir.data.remote.cloud.entity.response.CheckTrialCloudResponseEntity
import com.galnodex.datamobile.toir.data.remote.cloud.entity.response.LoginByPinCodeCloudResponseEntity
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.request.ActivateCertificateCloudRequestEntity
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.request.BindLicenseCloudRequestEntity
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.request.LoginCloudRequestEntity
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.response.LoginCloudResponseEntity
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.response.RefreshTokenCloudResponseEntity
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.response.RegistrationCloudResponseEntity
import com.galnodex.datamobile.toir.data.remote.cloud.service.CloudService

/**
 * cloudService is the only dependency and is injected through the constructor; this class keeps no
 * other state.
 */
class CloudRepositoryImpl(
    private val cloudService: CloudService
) : CloudRepository {

    /**
     * Prefixes the token with "Bearer ", so "abc123" becomes "Bearer abc123". A token that already
     * carries the prefix would be sent as "Bearer Bearer abc123".
     */
    override suspend fun checkLicenseInfo(token: String): Either<Failure, String> {
        return cloudService.checkLicenseInfo("Bearer $token")
    }

    override suspend fun login(entity: LoginCloudRequestEntity): Either<Failure, LoginCloudResponseEntity> {
        return cloudService.login(entity)
    }

    override suspend fun refreshToken(): Either<Failure, RefreshTokenCloudResponseEntity> {
        return cloudService.refreshToken()
    }

    override suspend fun getLicenseInfo(): Either<Failure, String> {
        return cloudService.getLicenseInfo()
    }

    override suspend fun registration(email: String, deviceId: String): Either<Failure, RegistrationCloudResponseEntity> {
        return cloudService.registration(email, deviceId)
    }

    override suspend fun checkTrialForDevice(
        deviceId: String,
        brand: String,
        model: String,
        merchantId: String?
    ): Either<Failure, CheckTrialCloudResponseEntity> {
        // A null merchantId is passed on as is; this method substitutes no default.
        return cloudService.checkTrialForDevice(deviceId, brand, model, merchantId)
    }

    override suspend fun activateTrialForDevice(
        deviceId: String,
        brand: String,
        model: String,
        merchantId: String
    ): Either<Failure, ActivateTrialCloudResponseEntity> {
        // Takes the same device fields as checkTrialForDevice, but merchantId is non-null by
        // signature. Callers must resolve it before activating.
        return cloudService.activateTrialForDevice(deviceId, brand, model, merchantId)
    }

    override suspend fun activateCertificate(entity: ActivateCertificateCloudRequestEntity): Either<Failure, List<Any>> {
        return cloudService.activateCertificate(entity)
    }

    override suspend fun bindLicense(entity: BindLicenseCloudRequestEntity): Either<Failure, List<Any>> {
        return cloudService.bindLicense(entity)
    }

    override suspend fun unbindLicense(): Either<Failure, List<Any>> {
        return cloudService.unbindLicense()
    }

    override suspend fun loginByPinCode(pinCode: String): Either<Failure, LoginByPinCodeCloudResponseEntity> {
        return cloudService.loginByPinCode(pinCode)
    }

    /**
     * The service's Unit result is returned as is, so success carries no data.
     */
    override suspend fun deleteUserAccount(): Either<Failure, Unit> {
        return cloudService.deleteUserAccount()
    }
}
