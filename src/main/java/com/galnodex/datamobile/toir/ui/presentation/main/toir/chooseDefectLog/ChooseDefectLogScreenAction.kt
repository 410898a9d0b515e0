package com.galnodex.datamobile.toir.ui.presentation.main.toir.chooseDefectLog

import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.ui.base.ScreenAction

/**
 * UI actions for Choose Defect Log screen.
 */
sealed class ChooseDefectLogScreenAction : ScreenAction {
    /**
     * Action to select a defect log.
     * @property defect The selected defect log.
     */
    data class SelectDefectLog(val defect: DefectLog) : ChooseDefectLogScreenAction()
}
