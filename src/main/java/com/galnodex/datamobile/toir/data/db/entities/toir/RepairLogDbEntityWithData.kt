package com.galnodex.datamobile.toir.data.db.entities.toir

import com.galnodex.datamobile.toir.data.db.entities.UserDbEntity

/**
 * Every joined object is nullable, even where the matching id, such as repairId or unitId, is
 * required.
 */
class RepairLogDbEntityWithData : RepairLogDbEntity() {
    var repair: RepairDocDbEntityWithHead? = null
    var user: UserDbEntity? = null
    var repairType: RepairTypeDbEntityWithData? = null
    var defectLog: DefectLogDbEntityWithData? = null
    var unit: UnitDbEntityWithData? = null
    var node: NodeDbEntityWithData? = null
}
