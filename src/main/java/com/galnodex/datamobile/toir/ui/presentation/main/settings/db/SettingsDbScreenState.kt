/*
 * Screen state contract that holds a nullable export file path and a method to replace it.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.db

import com.galnodex.datamobile.toir.ui.base.BaseScreenState

abstract class SettingsDbScreenState : BaseScreenState() {
    abstract val fileOutPath: String?

    abstract fun updateFileOutPath(value: String)
}
