/*
 * Lists the cloud account and licensing calls as suspend functions. Each returns Either<Failure,
 * T> instead of throwing, so a caller branches on Left or Right. Registration, login by
 * credentials or PIN code, and token refresh give typed response entities. License binding,
 * certificate activation and unbinding give an untyped list, license queries give a raw String,
 * and account deletion gives Unit. Trial checks and activations take the device's id, brand and
 * model plus a merchant id.
 */
package com.galnodex.datamobile.toir.data.remote.cloud.service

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

interface CloudService {
    /**
     * rebuild takes no arguments and returns nothing, so any new client state must stay inside the
     * implementation.
     */
    fun rebuild()

    suspend fun registration(
        email: String,
        deviceId: String
    ): Either<Failure, RegistrationCloudResponseEntity>

    suspend fun login(entity: LoginCloudRequestEntity): Either<Failure, LoginCloudResponseEntity>
    suspend fun loginByPinCode(pinCode: String): Either<Failure, LoginByPinCodeCloudResponseEntity>
    suspend fun refreshToken(): Either<Failure, RefreshTokenCloudResponseEntity>
    suspend fun activateCertificate(entity: ActivateCertificateCloudRequestEntity): Either<Failure, List<Any>>
    suspend fun unbindLicense(): Either<Failure, List<Any>>
    suspend fun bindLicense(entity: BindLicenseCloudRequestEntity): Either<Failure, List<Any>>
    suspend fun getLicenseInfo(): Either<Failure, String>
    /**
     * Unlike getLicenseInfo, this call receives the token to check as an argument.
     */
    suspend fun checkLicenseInfo(token: String): Either<Failure, String>
    suspend fun deleteUserAccount(): Either<Failure, Unit>
    /**
     * merchantId may be null when checking a trial but is required when activating one.
     */
    suspend fun checkTrialForDevice(deviceId: String, brand: String, model: String, merchantId: String?): Either<Failure, CheckTrialCloudResponseEntity>
    suspend fun activateTrialForDevice(deviceId: String, brand: String, model: String, merchantId: String): Either<Failure, ActivateTrialCloudResponseEntity>
}
