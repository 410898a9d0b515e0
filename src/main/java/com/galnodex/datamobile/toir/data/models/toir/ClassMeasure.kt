package com.galnodex.datamobile.toir.data.models.toir

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Объект единиц измерения для класса
 *
 * @property rowId идентификатор строки в table
 * @property classId идентификатор класса
 * @property measureId идентификатор единицы измерения
 * @property measure единица измерения
 * @property createdAt дата создания
 * @property updatedAt дата обновления
 */
@Parcelize
data class ClassMeasure(
    val rowId: Long? = null,
    val classId: String,
    val measureId: String,
    val measure: Measure? = null,
    val createdAt: Long? = null,
    val updatedAt: Long? = null,
) : Parcelable
