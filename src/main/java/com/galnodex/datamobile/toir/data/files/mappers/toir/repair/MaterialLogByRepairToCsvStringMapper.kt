package com.galnodex.datamobile.toir.data.files.mappers.toir.repair

import com.galnodex.datamobile.toir.core.mappers.EntityToCsvStringMapper
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialLog

/** Маппер подстановки параметров формы и создания строки в формате CSV из [RepairMaterialLog] для док. Ремонта (для сохранения в файл) */
class MaterialLogByRepairToCsvStringMapper : EntityToCsvStringMapper<RepairMaterialLog>() {

    override fun map(from: RepairMaterialLog): String {
        // The MATERIAL tag marks the row's kind. The body is materialId and qty, each ending in
        // ';'.
        return "MATERIAL;" + RepairMaterialLogToCsvStringMapper().map(from)
    }
}
