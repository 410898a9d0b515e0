/*
 * Groups exchange preferences: the exchange type, three nullable settings blocks (online, FTP and
 * Yandex Disk), and separate encodings and BOM flags for loading and for unloading data.
 */
package com.galnodex.datamobile.toir.data.prefs.entities

import com.galnodex.datamobile.toir.domain.enums.Encoding
import com.galnodex.datamobile.toir.domain.enums.ExchangeType

data class ExchangeSettingsEntity(
    val exchangeType: ExchangeType,
    val onlineSettings: OnlineExchangeSettingsEntity?,
    val ftpSettings: FtpExchangeSettingsEntity?,
    val yandexDiskSettings: YandexDiskExchangeSettingsEntity?,
    val loadDataEncoding: Encoding,
    val unloadDataEncoding: Encoding,
    val isLoadDataUseEncodingBom: Boolean,
    val isUnloadDataUseEncodingBom: Boolean,
)
