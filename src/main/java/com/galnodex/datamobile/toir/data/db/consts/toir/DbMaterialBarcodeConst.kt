/*
 * Names the material_barcode table and its row_id, value and material_id columns as shared
 * compile-time string constants.
 */
package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

object DbMaterialBarcodeConst : DbConst() {
    const val TABLE = "material_barcode"
    const val ROW_ID = "row_id"
    const val VALUE = "value"
    const val MATERIAL_ID = "material_id"
}
