package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.OperateLog

/**
 * Returns the unloader's result as is, and shares progressListenerFlow so progress shows while the
 * log unloads.
 */
suspend fun OperateListViewModelImpl.unloadOperateLog(operateLog: OperateLog): Either<Failure, Boolean> =
    operateLogUnloader.run(
        progressListenerFlow, operateLog
    )
