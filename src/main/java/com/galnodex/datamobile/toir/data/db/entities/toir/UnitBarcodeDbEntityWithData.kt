package com.galnodex.datamobile.toir.data.db.entities.toir

class UnitBarcodeDbEntityWithData : UnitBarcodeDbEntity() {

    /**
     * Defaults to null, even when unitId is set.
     */
    var unit: UnitDbEntityWithData? = null

}
