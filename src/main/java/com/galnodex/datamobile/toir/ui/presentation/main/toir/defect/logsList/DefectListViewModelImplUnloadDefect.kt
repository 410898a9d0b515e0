package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.DefectLog

/**
 * Passes the view model's progressListenerFlow to the unloader along with the log and returns its
 * Either result unchanged.
 */
internal suspend fun DefectListViewModelImpl.runUnloadDefect(defectLog: DefectLog): Either<Failure, Boolean> = defectLogUnloader.run(progressListenerFlow, defectLog)
