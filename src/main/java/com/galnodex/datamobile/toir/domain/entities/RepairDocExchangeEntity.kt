package com.galnodex.datamobile.toir.domain.entities

/**
 * Both dates may be null. copy() shares the same mutable group id list.
 */
data class RepairDocExchangeEntity(
    val exchangeId: String,         // UID обмена
    val exchangeNumber: String,     // Номер обмена
    val exchangeDate: Long?,     // Дата создания обмена
    val exchangeDateFinish: Long?,     // Дата завершения обмена
    val exchangeUserGroupIds: MutableList<String>,  // Открепленные к обмену группы пользователей
)
