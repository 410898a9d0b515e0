/*
 * Holds a named unit group as a Parcelable; rowId and both timestamps default to null when
 * omitted.
 */
package com.galnodex.datamobile.toir.data.models.toir

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UnitGroup(
    val rowId: Long? = null,
    val id: String,
    val name: String,
    val createdAt: Long? = null,
    val updatedAt: Long? = null
) : Parcelable
