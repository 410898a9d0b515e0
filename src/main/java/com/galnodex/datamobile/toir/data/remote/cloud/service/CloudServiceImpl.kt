/*
 * Wraps the cloud licensing API so each call returns an Either instead of throwing. Each public
 * method logs an endpoint label through logInDebug, then runs its CloudApi call inside bySafety,
 * which turns any thrown Exception into a Left failure. The CloudApi client is built once when the
 * service is created and again on every rebuild call. Its base URL is read from the developer and
 * licence settings at that moment. The token authenticator attached to the client is given a
 * reference back to this service.
 */
package com.galnodex.datamobile.toir.data.remote.cloud.service

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.BuildInfoProvider
import com.galnodex.datamobile.toir.data.remote.cloud.api.CloudApi
import com.galnodex.datamobile.toir.data.remote.cloud.entity.response.ActivateTrialCloudResponseEntity
import com.galnodex.datamobile.toir.data.remote.cloud.entity.response.CheckTrialCloudResponseEntity
import com.galnodex.datamobile.toir.data.remote.cloud.entity.response.LoginByPinCodeCloudResponseEntity
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.request.ActivateCertificateCloudRequestEntity
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.request.BindLicenseCloudRequestEntity
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.request.LoginCloudRequestEntity
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.response.LoginCloudResponseEntity
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.response.RefreshTokenCloudResponseEntity
import com.galnodex.datamobile.toir.data.remote.cloud.mapper.response.RegistrationCloudResponseEntity
import com.galnodex.datamobile.toir.data.remote.cloud.retrofit.CloudTokenAuthenticator
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.CheckCloudTokenUseCase
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.toMaskString

class CloudServiceImpl(
	private val settingsManager: SettingsManager,
	private val checkCloudTokenUseCase: CheckCloudTokenUseCase,
	private val networkManager: NetworkManager,
	private val cloudRetrofitBuilder: CloudRetrofitBuilder,
	private val logger: Logger,
	private val buildInfoProvider: BuildInfoProvider
) : CloudService {

	/**
	 * Built by the initializer, so the base URL comes from the settings as they stand at
	 * construction. Later changes to the endpoint settings reach requests only after rebuild
	 * replaces this client.
	 */
	private var cloudApi: CloudApi = buildApi()

	/**
	 * The custom endpoint is used only when developer mode and custom endpoints are both enabled
	 * in the build and a custom endpoint is set; otherwise the licence settings' endpoint, or the
	 * build's endpoint when none is saved.
	 */
	private fun getBaseUrl(): String {
		// Cloud API Base URL
		return if (buildInfoProvider.isDeveloperModeEnabled()
			&& buildInfoProvider.isAllowCloudCustomEndpoint()
			&& settingsManager.developerMode.cloudCustomEndpoint != null
		) settingsManager.developerMode.cloudCustomEndpoint!!.url!!
		else settingsManager.license.cloudApiEndpoint ?: buildInfoProvider.getCloudApiEndpoint()
	}

	/**
	 * Creates a fresh client and a fresh CloudTokenAuthenticator, and re-reads getBaseUrl. Calls
	 * made after this use the new client.
	 */
	override fun rebuild() {
		cloudApi = buildApi()
	}

	/**
	 * The authenticator receives the settings, network manager, token use case and this service.
	 * The Retrofit client is then produced by CloudRetrofitBuilder for the current base URL.
	 */
	private fun buildApi(): CloudApi {
		return cloudRetrofitBuilder.build(
			tokenAuthenticator = CloudTokenAuthenticator(
				settingsManager,
				networkManager,
				this@CloudServiceImpl,
				checkCloudTokenUseCase
			),
			baseUrl = getBaseUrl()
		)
	}

	/**
	 * Takes the raw token and sends it as a Bearer value on this call.
	 */
	override suspend fun checkLicenseInfo(token: String): Either<Failure, String> {
		// This label is the same one getLicenseInfo logs, so the log alone does not tell the two
		// calls apart.
		logInDebug("mobile/sync")
		return bySafety { cloudApi.checkLicenseInfo("Bearer $token") }
	}

	override suspend fun login(entity: LoginCloudRequestEntity): Either<Failure, LoginCloudResponseEntity> {
		logInDebug("mobile/login")
		return bySafety { cloudApi.login(entity) }
	}

	override suspend fun refreshToken(): Either<Failure, RefreshTokenCloudResponseEntity> {
		logInDebug("mobile/refresh")
		return bySafety { cloudApi.refreshToken() }
	}

	override suspend fun getLicenseInfo(): Either<Failure, String> {
		logInDebug("mobile/sync")
		return bySafety { cloudApi.getLicenseInfo() }
	}

	override suspend fun registration(
		email: String,
		deviceId: String
	): Either<Failure, RegistrationCloudResponseEntity> {
		logInDebug("mobile/registrationClient")
		return bySafety { cloudApi.registrationClient(email, deviceId) }
	}

	override suspend fun checkTrialForDevice(
		deviceId: String,
		brand: String,
		model: String,
		merchantId: String?
	): Either<Failure, CheckTrialCloudResponseEntity> {
		logInDebug("mobile/checkTrial")
		return bySafety { cloudApi.checkTrial(deviceId, brand, model, merchantId) }
	}

	override suspend fun activateTrialForDevice(
		deviceId: String,
		brand: String,
		model: String,
		merchantId: String
	): Either<Failure, ActivateTrialCloudResponseEntity> {
		logInDebug("mobile/activateTrial")
		return bySafety { cloudApi.activateTrial(deviceId, brand, model, merchantId) }
	}

	override suspend fun activateCertificate(entity: ActivateCertificateCloudRequestEntity): Either<Failure, List<Any>> {
		logInDebug("mobile/addCert")
		return bySafety { cloudApi.activateCertificate(entity) }
	}

	override suspend fun bindLicense(entity: BindLicenseCloudRequestEntity): Either<Failure, List<Any>> {
		logInDebug("mobile/useCert")
		return bySafety { cloudApi.bindLicense(entity) }
	}

	override suspend fun unbindLicense(): Either<Failure, List<Any>> {
		logInDebug("mobile/releaseDevice")
		return bySafety { cloudApi.unbindLicense() }
	}

	override suspend fun loginByPinCode(pinCode: String): Either<Failure, LoginByPinCodeCloudResponseEntity> {
		logInDebug("mobile/pincode")
		return bySafety { cloudApi.loginByPinCode(pinCode) }
	}

	override suspend fun deleteUserAccount(): Either<Failure, Unit> {
		logInDebug("mobile/client")
		return bySafety { cloudApi.deleteUserAccount() }
	}

	/**
	 * Writes only when the build enables cloud logging, and the logger's writeActionIfEnabled may
	 * skip it as well. Lines look like "dd.MM.yyyy HH:mm:ss, cloud request: mobile/login", with
	 * the time taken in whole seconds.
	 */
	private fun logInDebug(message: String) {
		if (buildInfoProvider.isUseCloudLogging()) {
			val formatedDate =
				timestampInSeconds().toMaskString("dd.MM.yyyy HH:mm:ss")
			logger.writeActionIfEnabled("$formatedDate, cloud request: $message")
		}
	}

	/**
	 * Being inline lets the block call suspend API methods from the calling suspend function.
	 * Failures the API already returns as Left pass through unchanged; only thrown exceptions are
	 * converted here.
	 */
	private inline fun <T> bySafety(block: () -> Either<Failure, T>): Either<Failure, T> {
		return try {
			block()
		} catch (ex: Exception) {
			ex.printStackTrace()
			// Every caught exception becomes the same failure type,
			// Failure.License.Cloud.Exception, which holds the original exception, whichever
			// endpoint threw it.
			Failure.License.Cloud.Exception(ex).toLeft()
		}
	}
}
