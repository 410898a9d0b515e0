package com.galnodex.datamobile.toir.data.models.toir

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Матеріали використані в ході ремонту.
 *
 * @property rowId Ідентифікатор рядка запису
 * @property repairLogId Ідентифікатор запису журналу ремонтів
 * @property repairLog Об'єкт запису журналу ремонтів
 * @property materialId Ідентифікатор матеріалу
 * @property material Об'єкт матеріалу
 * @property selectedQty Обрана кількість матеріалу
 * @property qty Фактична кількість використаного матеріалу
 * @property createdAt Дата та час створення
 * @property updatedAt Дата та час останнього оновлення
 */
@Parcelize
data class RepairMaterialLog(
	val rowId: Long? = null,
	val repairLogId: String,
	val repairLog: RepairLog? = null,
	val materialId: String,
	val material: Material? = null,
	val selectedQty: Float? = null,
	val qty: Float,
	val createdAt: Long? = null,
	val updatedAt: Long? = null,
) : Parcelable
