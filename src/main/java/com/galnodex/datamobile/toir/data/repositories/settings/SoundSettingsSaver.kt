/*
 * Declares one suspend save call per sound setting, each writing a single value: Boolean flags
 * enable sounds, and String values name sound files.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

interface SoundSettingsSaver : SettingsSaver {
    suspend fun saveUseSounds(value: Boolean)
    suspend fun saveSuccessScanSoundEnabled(value: Boolean)
    suspend fun saveSuccessRowSoundEnabled(value: Boolean)
    suspend fun saveSuccessOperationSoundEnabled(value: Boolean)
    suspend fun saveWarningOperationSoundEnabled(value: Boolean)
    suspend fun saveErrorSoundEnabled(value: Boolean)

    /**
     * Each filename setter pairs with an enable setter for the same event; the new-data enable
     * setter follows below.
     */
    suspend fun saveSuccessScanSoundFilename(value: String)
    suspend fun saveSuccessRowSoundFilename(value: String)
    suspend fun saveSuccessOperationSoundFilename(value: String)
    suspend fun saveWarningOperationSoundFilename(value: String)
    suspend fun saveErrorSoundFilename(value: String)
    suspend fun saveNewDataSoundFilename(value: String)

    suspend fun saveNewDataSoundEnabled(value: Boolean)
}
