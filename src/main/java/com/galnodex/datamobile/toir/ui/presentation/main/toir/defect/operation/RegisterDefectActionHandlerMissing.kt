package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation

import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.handler.RegisterDefectActionHandler

/**
 * Missing implementation for [RegisterDefectActionHandler]
 */
internal val RegisterDefectActionHandlerMissing: () -> RegisterDefectActionHandler = {
    error("No RegisterDefectActionHandler provided")
}
