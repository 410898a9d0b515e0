/*
 * Holds the screen's output file path in Compose state, so composables that read fileOutPath
 * recompose whenever updateFileOutPath stores a new value.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.db

import androidx.compose.runtime.mutableStateOf

class SettingsDbScreenStateImpl(
    initialFileOutPath: String?,
) : SettingsDbScreenState() {
    private val fileOutPathState = mutableStateOf(initialFileOutPath)

    private fun setFileOutPath(value: String?) {
        fileOutPathState.value = value
    }

    override val fileOutPath: String?
        get() = fileOutPathState.value

    /**
     * Only the initial value can be null, because updates always store a non-null path.
     */
    override fun updateFileOutPath(value: String) {
        setFileOutPath(value)
    }
}
