package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler.ChecklistDocActionHandler

/**
 * Default [ChecklistDocActionHandler] factory that throws an error if accessed
 * but no handler was provided via CompositionLocal.
 *
 * If the invoke operator is called without a provided handler,
 * it will throw an [IllegalStateException] with a descriptive message.
 *
 * Usage example:
 *
 * ```
 * CompositionLocalProvider(LocalChecklistDocActionHandler provides handler) {
 *     // Your composable UI here
 * }
 * ```
 */
internal object DefaultChecklistDocActionHandler : () -> ChecklistDocActionHandler {
    override fun invoke(): ChecklistDocActionHandler {
        // Throws on first call rather than returning a no-op handler, so a checklist screen
        // composed without a provided handler fails right away instead of silently ignoring
        // document actions.
        error("No ChecklistDocActionHandler provided")
    }
}
