/*
 * Lays out a caller-built list of bottom-sheet buttons side by side, with no question text above
 * them. Their order and actions come only from the list.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

import androidx.compose.runtime.Composable
import com.galnodex.component.ui.element.bottomsheet.BottomContentSheet
import com.galnodex.component.ui.element.bottomsheet.BottomSheetButton
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation

@Composable
internal fun InputCertificateBottomContent(buttons: List<BottomSheetButton>) {
    BottomContentSheet(
        question = null,
        buttonsOrientation = BottomSheetButtonsOrientation.HORIZONTAL,
        buttons = buttons,
    )
}
