/*
 * Names the material table and its id, row_id and name columns as constants.
 */
package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

object DbMaterialConst : DbConst() {
    const val TABLE = "material"
    const val ID = "id"
    const val ROW_ID = "row_id"
    const val NAME = "name"
}
