/*
 * Holds an RFID value tied to a unit by unitId, plus its exchange status, as a Parcelable.
 */
package com.galnodex.datamobile.toir.data.models.toir

import android.os.Parcelable
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import kotlinx.parcelize.Parcelize

@Parcelize
data class UnitRfid(
    val rowId: Long? = null,
    val unitId: String,
    val value: String?,
    val exchangeStatus: ExchangeStatus,
    val createdAt: Long? = null,
    val updatedAt: Long? = null
) : Parcelable
