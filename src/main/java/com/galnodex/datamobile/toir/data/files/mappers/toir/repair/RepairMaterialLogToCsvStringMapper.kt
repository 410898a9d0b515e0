package com.galnodex.datamobile.toir.data.files.mappers.toir.repair

import com.galnodex.datamobile.toir.core.mappers.EntityToCsvStringMapper
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialLog

/** Маппер создания строки в формате CSV из [RepairMaterialLog] для док. Ремонта (для сохранения в файл) */
class RepairMaterialLogToCsvStringMapper : EntityToCsvStringMapper<RepairMaterialLog>() {

    override fun map(from: RepairMaterialLog): String {
        // Both fields end with ';'. For example, materialId M1 with an integer qty of 5 gives
        // "M1;5;".
        return from.materialId + ";" + from.qty + ";"
    }
}
