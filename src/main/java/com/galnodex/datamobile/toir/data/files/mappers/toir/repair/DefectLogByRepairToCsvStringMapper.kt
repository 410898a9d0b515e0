package com.galnodex.datamobile.toir.data.files.mappers.toir.repair

import com.galnodex.datamobile.toir.core.mappers.EntityToCsvStringMapper
import com.galnodex.datamobile.toir.data.files.mappers.toir.DefectLogToCsvStringMapper
import com.galnodex.datamobile.toir.data.models.toir.DefectLog

/** Маппер подстановки параметров формы и создания строки в формате CSV из [DefectLog] для док. Ремонта (для сохранения в файл) */
class DefectLogByRepairToCsvStringMapper : EntityToCsvStringMapper<DefectLog>() {

    override fun map(from: DefectLog): String {
        // The DEFECT tag comes first. The body comes from a new DefectLogToCsvStringMapper, built
        // with false, on every call.
        return "DEFECT;" + DefectLogToCsvStringMapper(false).map(from)
    }
}
