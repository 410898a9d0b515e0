/*
 * Function object that receives reloaded logs and writes them into the owner's document, returning
 * UseCase.None.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistLog

/** Callback, сохраняющий перезагруженные логи в документ. */
internal class ReloadLogsCallback(
    private val owner: ChecklistDocViewModelImpl
) : (List<ChecklistLog>) -> UseCase.None {
    override fun invoke(logs: List<ChecklistLog>): UseCase.None {
        // The whole list is replaced, not merged, so an empty result clears the document's logs.
        owner.doc.logs = logs
        return UseCase.None
    }
}
