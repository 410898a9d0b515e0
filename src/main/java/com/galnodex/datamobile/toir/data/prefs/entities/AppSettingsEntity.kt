/*
 * Holds one immutable snapshot of application settings, where only deviceId and
 * applicationVerifyTimestamp may be null; data-class equality compares every field, so changing
 * one value means building a new entity with copy().
 */
package com.galnodex.datamobile.toir.data.prefs.entities

import com.galnodex.datamobile.toir.domain.enums.PowerSavingMode

data class AppSettingsEntity(
    val deviceId: String?,

    val isLoggerEnabled: Boolean,
    val isWriteBarcodeLog: Boolean,
    val isWriteNetworkLog: Boolean,
    val loggerKeepDataInDays: Int,

    val useExchangeEmulation: Boolean,

    val powerSavingMode: PowerSavingMode,

    val isFirstLaunch: Boolean,
    val applicationVerifyTimestamp: Long?,
    val terminalName: String,

    val lastAppVersionCode: Int,
    val isNeedShowChangelog: Boolean
)
