/*
 * Holds the keys that link a repair type and a material to a quantity.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts.response

object RepairMaterialValuesAccountingResponseConst {
    const val REPAIR_TYPE_ID = "repair_type_id"
    const val MATERIAL_ID = "material_id"
    const val QUANTITY = "quantity"
}
