/*
 * Holds the paddings a theme gives to components: eight PaddingDpValues fields set through the
 * constructor, plus two progress-dialog paddings fixed in code.
 */
package com.galnodex.component.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/**
 * The progress-dialog getters build a new PaddingValues on each read and are not constructor
 * properties, so equals and copy ignore them.
 */
data class ComponentPaddings(
    val loadDataIndicator: PaddingDpValues,
    val cardContent: PaddingDpValues,
    val content: PaddingDpValues,
    val indicator: PaddingDpValues,
    val bottomSheetCard: PaddingDpValues,
    val progressDialogCardPaddings: PaddingDpValues,
    val gridCard: PaddingDpValues,
    val list: PaddingDpValues
) {
    /** Oбёртка диалога прогресса */
    val outerProgressDialog: PaddingValues
        get() = PaddingValues(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 16.dp)

    /**
     * Внутренний контейнер диалога прогресса.
     */
    val innerProgressDialog: PaddingValues
        get() = PaddingValues(horizontal = 0.dp, vertical = 16.dp)
}
