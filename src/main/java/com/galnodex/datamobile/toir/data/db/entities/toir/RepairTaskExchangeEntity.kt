/*
 * Plain value, not a Room table: required repair type and unit ids, with an optional node id and
 * comment.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

data class RepairTaskExchangeEntity(
    val exchangeRepairTypeId: String,
    val exchangeUnitId: String,
    val exchangeNodeId: String?,
    val exchangeComment: String?
)
