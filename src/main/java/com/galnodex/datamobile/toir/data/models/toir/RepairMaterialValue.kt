package com.galnodex.datamobile.toir.data.models.toir

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Необхідні до витрачання матеріали в ході ремонту.
 *
 * @property rowId Ідентифікатор рядка запису
 * @property repairTypeId Ідентифікатор виду ремонту
 * @property repairType Об'єкт виду ремонту
 * @property materialId Ідентифікатор матеріалу
 * @property material Об'єкт матеріалу
 * @property quantity Кількість необхідного матеріалу
 * @property createdAt Дата та час створення
 * @property updatedAt Дата та час останнього оновлення
 */
@Parcelize
data class RepairMaterialValue(
	val rowId: Long? = null,
	val repairTypeId: String,
	val repairType: RepairType? = null,
	val materialId: String,
	val material: Material? = null,
	val quantity: Float?,
	val createdAt: Long? = null,
	val updatedAt: Long? = null,
) : Parcelable
