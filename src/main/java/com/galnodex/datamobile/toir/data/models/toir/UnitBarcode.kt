/*
 * Holds one barcode value tied to a unit by unitId, with an optional unit object attached, as a
 * Parcelable.
 */
package com.galnodex.datamobile.toir.data.models.toir

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UnitBarcode(
    val rowId: Long? = null,
    val unitId: String,
    val value: String?,
    val createdAt: Long? = null,
    val updatedAt: Long? = null,
    val unit: Unit? = null
) : Parcelable
