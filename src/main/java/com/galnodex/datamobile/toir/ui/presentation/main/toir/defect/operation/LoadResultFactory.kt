package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation

import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.models.toir.DefectType
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.RegisterDefectViewModelImpl.LoadResult

/**
 * Holds one DefectLog and pairs it with whatever defect type list it is invoked with, so every
 * result shares that log.
 */
class LoadResultFactory(private val defectLog: DefectLog) : ((List<DefectType>) -> LoadResult) {
    override fun invoke(defectTypes: List<DefectType>): LoadResult {
        return LoadResult(
            defectLog = defectLog,
            defectTypes = defectTypes
        )
    }
}
