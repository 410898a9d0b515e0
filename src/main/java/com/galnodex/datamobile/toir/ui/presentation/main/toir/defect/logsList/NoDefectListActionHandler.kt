package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList

import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.handler.DefectListActionHandler

/**
 * Значение по умолчанию для [DefectListActionHandler].
 * Генерирует исключение при вызове, если обработчик не был предоставлен.
 *
 * @see DefectListActionHandler
 */
internal object NoDefectListActionHandler : () -> DefectListActionHandler {
    /**
     * error throws IllegalStateException, so a missing handler fails on first use and actions are
     * never silently dropped.
     */
    override fun invoke(): DefectListActionHandler =
        error("No DefectListActionHandler provided")
}
