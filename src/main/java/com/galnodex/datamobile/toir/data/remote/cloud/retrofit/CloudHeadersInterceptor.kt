/*
 * Stamps every outgoing request with app, device, license and language headers before passing it
 * on. Values come from BuildInfoProvider, SettingsManager and GetCloudHeaderAttributeUseCase and
 * are read fresh on each request, so the timestamp and settings reflect the moment of sending.
 * Header names live in the companion object.
 */
package com.galnodex.datamobile.toir.data.remote.cloud.retrofit

import com.galnodex.datamobile.toir.core.functional.getOrElse
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.BuildInfoProvider
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.GetCloudHeaderAttributeUseCase
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import okhttp3.Interceptor
import okhttp3.Response

/** Добавляет хеадеры со всей необходимой информацией о текущем приложении */
class CloudHeadersInterceptor(
	private val buildInfoProvider: BuildInfoProvider,
	private val settingsManager: SettingsManager,
	private val getCloudHeaderAttributeUseCase: GetCloudHeaderAttributeUseCase,
) : Interceptor {

	/**
	 * All inputs are gathered before the request is built; the device id and merchant id may be
	 * null and are then sent as empty strings.
	 */
	override fun intercept(chain: Interceptor.Chain): Response {
		val deviceId = settingsManager.app.deviceId
		val merchantId = settingsManager.license.merchantId
		val deviceBrand = buildInfoProvider.getBrand()
		val deviceModel = buildInfoProvider.getModel()
		val androidVersion = buildInfoProvider.getAndroidVersionName()
		val androidVersionCode = buildInfoProvider.getAndroidVersionCode()
		val androidBuild = buildInfoProvider.getBuildNumber()

		// Build core and firmware lookups may throw; a failure becomes null and then an empty
		// header value, so the request still goes out.
		val androidCore = try {
			buildInfoProvider.getAndroidBuildCore()
		} catch (e: Exception) {
			null
		}
		val firmwareVersion = try {
			buildInfoProvider.getAndroidFirmwareVersion()
		} catch (e: Exception) {
			null
		}
		// A failed attribute lookup yields null rather than an error, which ends up as an empty
		// Attribute header.
		val attribute = getCloudHeaderAttributeUseCase.execute(GetCloudHeaderAttributeUseCase.Params).getOrElse(null)
		val languageCode = settingsManager.language.language.code

		// addHeader appends, so a same-named header already set on the request is kept alongside
		// these values.
		chain.request().newBuilder()
			// Информация о приложении
			.addHeader(APP_VERSION_HEADER, buildInfoProvider.getAppVersionName())
			.addHeader(APP_VERSION_CODE_HEADER, buildInfoProvider.getAppVersionCode().toString())
			.addHeader(DEVICE_TIMESTAMP, timestampInSeconds().toString())
			// Информация об устройстве
			.addHeader(PRODUCT_ID, "5") // 5 - номер продукта ТОИР в ядре
			.addHeader(DEVICE_BRAND, deviceBrand)
			.addHeader(DEVICE_MODEL, deviceModel)
			.addHeader(ANDROID_VERSION, androidVersion)
			.addHeader(ANDROID_VERSION_CODE, androidVersionCode.toString())
			.addHeader(ANDROID_CORE, androidCore.orEmpty())
			.addHeader(ANDROID_BUILD, androidBuild.orEmpty())
			.addHeader(FIRMWARE_VERSION, firmwareVersion.orEmpty())
			// Информация о состоянии устройства
			.addHeader(ATTRIBUTE, attribute.orEmpty())
			// Уникальный код устройства
			.addHeader(DEVICE_CODE, deviceId.orEmpty())
			// Уникальный код лицензии (клиента)
			.addHeader(CLIENT_CODE, merchantId.orEmpty())
			// Текущий язык приложения
			.addHeader(APP_LANGUAGE, languageCode)
			.build()
			.also { newRequest -> return chain.proceed(newRequest) }
	}

	/**
	 * Header names as they appear on the wire; renaming a value changes what the server receives.
	 */
	companion object {
		const val APP_VERSION_HEADER = "App-Version"
		const val APP_VERSION_CODE_HEADER = "App-Version-Code"
		const val DEVICE_TIMESTAMP = "Device-Timestamp"
		const val PRODUCT_ID = "Product-Id"
		const val DEVICE_BRAND = "Device-Brand"
		const val DEVICE_MODEL = "Device-Model"
		const val ANDROID_VERSION = "Android-Version"
		const val ANDROID_VERSION_CODE = "Android-Version-Code"
		const val ANDROID_CORE = "Android-Core"
		const val ANDROID_BUILD = "Android-Build"
		const val FIRMWARE_VERSION = "Firmware-Version"
		const val ATTRIBUTE = "Attribute"
		const val DEVICE_CODE = "Device-Code"
		const val CLIENT_CODE = "Client-Code"
		const val APP_LANGUAGE = "App-Language"
	}
}
