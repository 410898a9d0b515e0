/*
 * Declares suspending writes for individual app settings, one function per value, on top of the
 * shared SettingsSaver contract. Each call takes one value, so callers change settings field by
 * field instead of replacing the whole settings entity; only the verify timestamp accepts null.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import com.galnodex.datamobile.toir.domain.enums.PowerSavingMode

interface AppSettingsSaver : SettingsSaver {
    suspend fun saveDeviceId(deviceId: String)
    suspend fun saveTerminalName(terminalName: String)
    suspend fun saveIsFirstLaunch(isFirstLaunch: Boolean)
    suspend fun savePowerSavingMode(powerSavingMode: PowerSavingMode)
    suspend fun saveLastAppVersionCode(lastAppVersionCode: Int)
    suspend fun saveVerifyTimestamp(applicationVerifyTimestamp: Long?)
    suspend fun saveUseExchangeEmulation(value: Boolean)
    suspend fun saveIsWriteNetworkLog(isWriteNetworkLog: Boolean)
    suspend fun saveIsWriteBarcodeLog(isWriteBarcodeLog: Boolean)
    suspend fun saveLoggerKeepDataInDays(daysValue: Int)
    suspend fun saveIsLoggerEnabled(isLoggerEnabled: Boolean)
    suspend fun saveIsNeedShowChangelog(isNeedShowChangelog: Boolean)
}
