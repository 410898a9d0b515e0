/*
 * Declares the cloud endpoints as suspend Retrofit methods for login, token refresh, registration,
 * account deletion and licensing. Query parameters take their names from CloudRequestParamsConst
 * and are marked encoded, so Retrofit puts their values onto the URL unescaped and callers must
 * encode them first. Either is not a type Retrofit returns on its own, so these declarations
 * depend on a call adapter that turns responses and errors into it. Licensing calls that report an
 * outcome come back as an untyped List<Any> or a plain String.
 */
package com.galnodex.datamobile.toir.data.remote.cloud.api

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.remote.cloud.consts.request.CloudRequestParamsConst
import com.galnodex.datamobile.toir.data.remote.cloud.entity.response.ActivateTrialCloudResponseEntity
import com.galnodex.datamobile.toir.data.remote.cloud.entity.response.CheckTrialCloudResponseEntity
import com.galnodex.datamobile.toir.data.remote.cloud.entity.response.LoginByPinCodeCloudResponseEntity
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.request.ActivateCertificateCloudRequestEntity
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.request.BindLicenseCloudRequestEntity
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.request.LoginCloudRequestEntity
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.response.LoginCloudResponseEntity
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.response.RefreshTokenCloudResponseEntity
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.response.RegistrationCloudResponseEntity

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit service for the cloud endpoints. Every call yields Either, holding a Failure or the
 * result.
 */
interface CloudApi {
    // Auth
    @POST("mobile/login")
    suspend fun login(
        @Body entity: LoginCloudRequestEntity?
    ): Either<Failure, LoginCloudResponseEntity>

    /**
     * The pin code travels in the query string of a GET, not in a body; because it is marked
     * encoded, a value containing a character such as & would split the query unless the caller
     * escapes it.
     */
    @GET("mobile/pincode")
    suspend fun loginByPinCode(
        @Query(CloudRequestParamsConst.PIN_CODE, encoded = true) pinCode: String
    ): Either<Failure, LoginByPinCodeCloudResponseEntity>

    // Refresh
    @POST("mobile/refresh")
    suspend fun refreshToken(): Either<Failure, RefreshTokenCloudResponseEntity>

    // Registration
    @GET("mobile/fastRegisterClient")
    suspend fun registrationClient(
        @Query(CloudRequestParamsConst.EMAIL, encoded = true) email: String,
        @Query(CloudRequestParamsConst.DEVICE_ID, encoded = true) deviceId: String,
    ): Either<Failure, RegistrationCloudResponseEntity>

    /**
     * The success value is Unit, so callers only learn whether the call succeeded.
     */
    @DELETE("mobile/client")
    suspend fun deleteUserAccount(): Either<Failure, Unit>

    // Licensing
    @GET("mobile/activateTrial")
    suspend fun activateTrial(
        @Query(CloudRequestParamsConst.DEVICE_ID, encoded = true) deviceId: String,
        @Query(CloudRequestParamsConst.DEVICE_BRAND, encoded = true) deviceBrand: String,
        @Query(CloudRequestParamsConst.DEVICE_MODEL, encoded = true) deviceModel: String,
        @Query(CloudRequestParamsConst.MERCHANT_ID, encoded = true) merchantId: String,
    ): Either<Failure, ActivateTrialCloudResponseEntity>

    @GET("mobile/checkTrial")
    suspend fun checkTrial(
        @Query(CloudRequestParamsConst.DEVICE_ID, encoded = true) deviceId: String,
        @Query(CloudRequestParamsConst.DEVICE_BRAND, encoded = true) deviceBrand: String,
        @Query(CloudRequestParamsConst.DEVICE_MODEL, encoded = true) deviceModel: String,
        @Query(CloudRequestParamsConst.MERCHANT_ID, encoded = true) merchantId: String?,
    ): Either<Failure, CheckTrialCloudResponseEntity>

    /**
     * Posts to the same path as getLicenseInfo with no body, but sets the Authorization header
     * from the argument, so the caller passes the whole header value; the response body arrives as
     * a String for the caller to parse.
     */
    @POST("mobile/sync")
    suspend fun checkLicenseInfo(
        @Header("Authorization") token: String,
    ): Either<Failure, String>

    /**
     * Differs from checkLicenseInfo only in sending no header of its own.
     */
    @POST("mobile/sync")
    suspend fun getLicenseInfo(): Either<Failure, String>

    /**
     * Sends the entity as the request body; the success value is a List<Any>, so its elements
     * reach callers without a declared type.
     */
    @POST("mobile/useCert")
    suspend fun bindLicense(
        @Body entity: BindLicenseCloudRequestEntity?
    ): Either<Failure, List<Any>>

    /**
     * Takes no arguments and sends no body, so nothing in the request itself names what is
     * released.
     */
    @POST("mobile/releaseDevice")
    suspend fun unbindLicense(): Either<Failure, List<Any>>

    /**
     * Built like bindLicense: one entity in the body and an untyped List<Any> back.
     */
    @POST("mobile/addCert")
    suspend fun activateCertificate(
        @Body entity: ActivateCertificateCloudRequestEntity?
    ): Either<Failure, List<Any>>

}
