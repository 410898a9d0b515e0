/*
 * Holds optional progress display settings; every field defaults to null, and action pairs a label
 * with its callback.
 */
package com.galnodex.component.ui.element.indicator

import com.galnodex.component.ui.element.dialog.progress.AppProgressDialogState

data class ProgressParams(
    val title: String? = null,
    val text: String? = null,
    val action: Pair<String, () -> Unit>? = null,
    val progress: Float? = null,
    val operation: AppProgressDialogState.Operation? = null
)
