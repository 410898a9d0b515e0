package com.galnodex.datamobile.toir.licensing

/**
 * Данные с лицензии + данные пользователя с политики
 */
data class LicenseData(
    // Признак наличия модуля "ToIR Management"
    val hasToir: Boolean,
    // Признак NFR лицензии
    val isNfr: Boolean,
    // Признак наличия модуля "RFID"
    val isRfid: Boolean,
    // Вид подписки
    val subscriptionType: LicenseSubscriptionType?,
    // Признак наличия файла Offline Auth
    val isOffline: Boolean,
    // Дата окончания срока действия решения для Offline режима
    val offlineExpiredAt: Long?,
    // Дата окончания лицензии
    val licenseExpiredAt: Long?,
    // Дата окончания поддержки
    val supportExpiredAt: Long?,
    // ID устройства
    val deviceId: String,
    // ID мерчанта
    val merchantId: String?,
    // Признак дубликата ID из Lic файла на другом устройстве
    val isDuplicate: Boolean,
    // Вид лицензии
    val variant: LicenseVariant,
    // Тип Offline режима (Системный или Пользовательский)
    val offlineModeType: LicenseOfflineModeType?
)
