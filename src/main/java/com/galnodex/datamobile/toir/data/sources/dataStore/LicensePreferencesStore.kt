/*
 * Declares the Preferences DataStore that keeps the licensing state: the work mode, the cloud
 * token and identifiers, the promo flag and an optional cloud endpoint. Keys are built from the
 * Names strings, which are what the store persists. Defaults gives the fallback for each absent
 * key. The work mode is an int in storage but a LicenseWorkMode in Defaults, so callers convert
 * between them.
 */
package com.galnodex.datamobile.toir.data.sources.dataStore

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode

/**
 * DataStore для хранения настроек лицензий.
 */
object LicensePreferencesStore {
    /**
     * This is the backing file name of the license store, and changing it loses the saved token,
     * identifiers and mode.
     */
    private const val DATA_STORE_NAME = "license_preferences"

    /**
     * A single delegate inside the object gives every Context the same store instance for this
     * file.
     */
    val Context.licensePreferencesStore by preferencesDataStore(
        name = DATA_STORE_NAME
    )

    object Data {
        object Keys {
            /**
             * Режим работы с лицензиями.
             */
            val WORK_MODE = intPreferencesKey(Names.WORK_MODE)

            /**
             * Токен доступа к облачным лицензиям
             */
            val TOKEN = stringPreferencesKey(Names.TOKEN)

            /**
             * Идентификатор компании в cloud сервисе лицензирования.
             */
            val MERCHANT_ID = stringPreferencesKey(Names.MERCHANT_ID)

            /**
             * Идентификатор устройства в cloud сервисе лицензирования.
             */
            val DEVICE_ID = stringPreferencesKey(Names.DEVICE_ID)

            /**
             * Признак активации промо лицензии.
             */
            val IS_PROMO_LICENSE_ACTIVATED = booleanPreferencesKey(Names.IS_PROMO_LICENSE_ACTIVATED)

            /**
             * Адрес сервиса облачных лицензий.
             */
            val CLOUD_API_ENDPOINT = stringPreferencesKey(Names.CLOUD_API_ENDPOINT)
        }

        object Names {
            const val WORK_MODE = "work_mode"
            /**
             * The stored name is cloud_token rather than token, and this string must stay
             * unchanged or saved tokens are no longer found.
             */
            const val TOKEN = "cloud_token"
            const val MERCHANT_ID = "merchant_id"
            const val DEVICE_ID = "device_id"
            const val IS_PROMO_LICENSE_ACTIVATED = "is_promo_license_activated"
            const val CLOUD_API_ENDPOINT = "cloud_api_endpoint"
        }

        // With Demo as the fallback, a device that has never saved a mode reads as Demo.
        object Defaults {
            val workMode: LicenseWorkMode = LicenseWorkMode.Demo

            /**
             * The token, merchant and device identifiers all default to null, meaning no value has
             * been stored for them yet.
             */
            val token: String? = null

            val merchantId: String? = null

            val deviceId: String? = null

            /**
             * Null means the build's endpoint is used.
             */
            val cloudApiEndpoint: String? = null

            /**
             * This flag reads as false until a stored true exists.
             */
            const val isPromoLicenseActivated: Boolean = false
        }
    }
}
