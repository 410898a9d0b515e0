package com.galnodex.datamobile.toir.data.db.entities.toir

/**
 * Adds an optional task and log to the doc columns. Either may be null, so callers must check.
 */
class RepairDocDbEntityWithData : RepairDocDbEntity() {
    var task: RepairTaskDbEntityWithData? = null
    var log: RepairLogDbEntityWithData? = null
}
