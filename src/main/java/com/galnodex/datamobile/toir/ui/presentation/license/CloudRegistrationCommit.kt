package com.galnodex.datamobile.toir.ui.presentation.license

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.EditValueBottomSheetResult

/**
 * Логика фиксации результата bottom sheet облачной регистрации.
 */
private class CloudRegistrationCommit(
    private val bottomSheetState: AppBottomSheetState,
    private val result: EditValueBottomSheetResult<String>,
    private val onCommit: (String) -> Unit,
) {
    /**
     * Скрывает bottom sheet и передает введённое значение в onCommit, если оно есть.
     */
    suspend operator fun invoke() {
        // hide() finishes before onCommit runs. When data is null, onCommit is skipped but the
        // sheet still hides.
        bottomSheetState.hide()
        result.data?.let(onCommit)
    }
}
