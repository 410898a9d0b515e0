package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

import com.galnodex.datamobile.toir.data.models.toir.OperateLog
import com.galnodex.datamobile.toir.domain.usecases.toir.DeleteOperateLogByIdUseCase

/**
 * Only the id is passed, so a stale copy of the log still deletes the stored record.
 */
internal suspend fun OperateListViewModelImpl.deleteOperateLog(operateLog: OperateLog) =
    deleteOperateLogByIdUseCase.run(DeleteOperateLogByIdUseCase.Params(operateLog.id))
