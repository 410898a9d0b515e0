package com.galnodex.datamobile.toir.data.remote.accounting.consts.request

/**
 * Объект положений архива документа материалов в ремонте
 */
internal object RepairDocMaterialAccountingRequestConst {
    /** See [RepairMaterialEntity.materialId] */
    const val MATERIAL_ID = "material_id"

    /** See [RepairMaterialEntity.qty] */
    const val QTY = "qty"
}
