package com.galnodex.datamobile.toir.data.models.toir

/**
 * Елемент списку матеріалів для виду ремонту.
 *
 * @property requiredMaterial Необхідний матеріал із довідника видів ремонту.
 * @property selectedMaterial Обраний матеріал для ремонту.
 */
data class RepairMaterialDetail(
	val requiredMaterial: RepairMaterialValue?,
	val selectedMaterial: RepairMaterialLog?,
)
