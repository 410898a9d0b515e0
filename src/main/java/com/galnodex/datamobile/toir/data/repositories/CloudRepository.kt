/*
 * Declares the app's cloud operations: sign-in by credentials or PIN code, token refresh, license
 * lookup and checking, certificate activation, license binding and unbinding, user registration
 * and deletion, and per-device trial checks and activation. Every method is suspend and returns
 * Either<Failure, T>. Callers therefore run it in a coroutine and branch on the failure or the
 * typed response.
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

interface CloudRepository {
    suspend fun login(entity: LoginCloudRequestEntity): Either<Failure, LoginCloudResponseEntity>
    suspend fun loginByPinCode(pinCode: String): Either<Failure, LoginByPinCodeCloudResponseEntity>
    suspend fun refreshToken(): Either<Failure, RefreshTokenCloudResponseEntity>

    suspend fun getLicenseInfo(): Either<Failure, String>
    /**
     * Unlike getLicenseInfo, this takes the token explicitly. CloudRepositoryImpl adds the "Bearer
     * " prefix, so callers pass the bare token.
     */
    suspend fun checkLicenseInfo(token: String): Either<Failure, String>
    /**
     * The success value is an untyped List<Any>, as for bindLicense and unbindLicense, so only
     * success versus failure is typed.
     */
    suspend fun activateCertificate(entity: ActivateCertificateCloudRequestEntity): Either<Failure, List<Any>>
    suspend fun bindLicense(entity: BindLicenseCloudRequestEntity): Either<Failure, List<Any>>
    suspend fun unbindLicense(): Either<Failure, List<Any>>

    suspend fun registration(email: String, deviceId: String): Either<Failure, RegistrationCloudResponseEntity>
    suspend fun deleteUserAccount(): Either<Failure, Unit>
    /**
     * merchantId may be null here, but activateTrialForDevice requires a non-null one.
     */
    suspend fun checkTrialForDevice(
        deviceId: String,
        brand: String,
        model: String,
        merchantId: String?
    ): Either<Failure, CheckTrialCloudResponseEntity>
    suspend fun activateTrialForDevice(
        deviceId: String,
        brand: String,
        model: String,
        merchantId: String
    ): Either<Failure, ActivateTrialCloudResponseEntity>
}
