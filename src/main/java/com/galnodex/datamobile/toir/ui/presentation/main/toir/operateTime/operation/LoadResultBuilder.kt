package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation

import com.galnodex.datamobile.toir.data.models.toir.Measure
import com.galnodex.datamobile.toir.data.models.toir.OperateLog

/**
 * [EnterOperateTimeViewModelImpl] Билдер результата при загрузке данных по операции.
 */
internal class LoadResultBuilder(private val operateLog: OperateLog) :
    (List<Measure>) -> EnterOperateTimeViewModelImpl.LoadResult {
    /**
     * The operate log is fixed at construction, and only the measures list changes from call to
     * call.
     */
    override fun invoke(measures: List<Measure>) =
        EnterOperateTimeViewModelImpl.LoadResult(operateLog, measures)
}
