/*
 * Wraps a single mutable Boolean flag, isNeedBreak, in a data class.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map

data class ExchangeToEntityStepResult(
    var isNeedBreak: Boolean,
)
