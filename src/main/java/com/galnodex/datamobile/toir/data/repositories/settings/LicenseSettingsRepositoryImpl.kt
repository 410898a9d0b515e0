/*
 * Keeps license settings in a preferences DataStore and exposes them as a flow of
 * LicenseSettingsEntity. On reads, settingsFlow turns an IOException from the store into empty
 * preferences, maps each snapshot to an entity with a default for every missing key, and passes
 * the result through asSettingsFlow. settings takes the first value of that flow. Each save method
 * writes a single key with editItem inside handleSave.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.galnodex.datamobile.toir.data.prefs.entities.LicenseSettingsEntity
import com.galnodex.datamobile.toir.data.sources.PreferencesDataStore
import com.galnodex.datamobile.toir.data.sources.dataStore.LicensePreferencesStore
import com.galnodex.datamobile.toir.extensions.asSettingsFlow
import com.galnodex.datamobile.toir.extensions.editItem
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class LicenseSettingsRepositoryImpl(
    private val preferencesDataStore: PreferencesDataStore
) : LicenseSettingsRepository {

    /**
     * Fetched from preferencesDataStore on each access, so every read and save uses whatever store
     * getLicensePreferences returns at that moment.
     */
    private val preferences: DataStore<Preferences>
        get() = preferencesDataStore.getLicensePreferences()

    override var listener: SettingsRepository.Listener? = null

    override fun settingsFlow(): Flow<LicenseSettingsEntity> {
        // The catch comes before map, so it only covers errors from reading the store; an
        // exception thrown while mapping still reaches the collector.
        return preferences.data
            // Read errors fall back to empty preferences; anything else is rethrown
            .catch { exception ->
                if (exception is IOException) emit(emptyPreferences())
                else throw exception
            }
            .map { preferences -> mapPreferencesToEntity(preferences) }
            .asSettingsFlow()
    }

    override suspend fun settings(): LicenseSettingsEntity {
        // Suspends until the store yields its first snapshot, then stops collecting. After an
        // IOException, the result is built entirely from defaults.
        return settingsFlow().first()
    }

    override suspend fun saveWorkMode(workMode: LicenseWorkMode) {
        handleSave {
            preferences.editItem(LicensePreferencesStore.Data.Keys.WORK_MODE, workMode.id)
        }
    }

    override suspend fun saveCloudToken(token: String?) {
        handleSave {
            preferences.editItem(LicensePreferencesStore.Data.Keys.TOKEN, token)
        }
    }

    override suspend fun saveMerchantId(merchantId: String?) {
        handleSave {
            preferences.editItem(LicensePreferencesStore.Data.Keys.MERCHANT_ID, merchantId)
        }
    }

    override suspend fun saveDeviceId(deviceId: String) {
        handleSave {
            preferences.editItem(LicensePreferencesStore.Data.Keys.DEVICE_ID, deviceId)
        }
    }

    /**
     * This only ever writes true; nothing in this class sets the flag back to false.
     */
    override suspend fun saveIsPromoLicenseActivated() {
        handleSave {
            preferences.editItem(LicensePreferencesStore.Data.Keys.IS_PROMO_LICENSE_ACTIVATED, true)
        }
    }

    override suspend fun saveCloudApiEndpoint(endpoint: String?) {
        handleSave {
            preferences.editItem(LicensePreferencesStore.Data.Keys.CLOUD_API_ENDPOINT, endpoint)
        }
    }

    private fun mapPreferencesToEntity(preferences: Preferences): LicenseSettingsEntity {
        // Work mode falls back in two steps. A missing key uses the default id, and a stored id
        // for which getById returns null yields the default mode.
        val workModeId =
            preferences[LicensePreferencesStore.Data.Keys.WORK_MODE]
                ?: LicensePreferencesStore.Data.Defaults.workMode.id
        val workMode = LicenseWorkMode.getById(workModeId)
            ?: LicensePreferencesStore.Data.Defaults.workMode
        val token =
            preferences[LicensePreferencesStore.Data.Keys.TOKEN]
                ?: LicensePreferencesStore.Data.Defaults.token
        val merchantId =
            preferences[LicensePreferencesStore.Data.Keys.MERCHANT_ID]
                ?: LicensePreferencesStore.Data.Defaults.merchantId
        val deviceId =
            preferences[LicensePreferencesStore.Data.Keys.DEVICE_ID]
                ?: LicensePreferencesStore.Data.Defaults.deviceId
        // Unlike the other fields, the promo flag defaults to a literal false rather than a value
        // from Defaults.
        val isPromoLicenseActivated =
            preferences[LicensePreferencesStore.Data.Keys.IS_PROMO_LICENSE_ACTIVATED] ?: false
        val cloudApiEndpoint =
            preferences[LicensePreferencesStore.Data.Keys.CLOUD_API_ENDPOINT]
                ?: LicensePreferencesStore.Data.Defaults.cloudApiEndpoint

        return LicenseSettingsEntity(
            workMode = workMode,
            token = token,
            merchantId = merchantId,
            deviceId = deviceId,
            isPromoLicenseActivated = isPromoLicenseActivated,
            cloudApiEndpoint = cloudApiEndpoint
        )
    }
}
