/*
 * Declares the Others screen fields that can be read and the update calls that change them;
 * implementations such as OtherScreenStateImpl decide how the values are stored.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.others

import com.galnodex.datamobile.toir.ui.base.BaseScreenState

abstract class OthersScreenState : BaseScreenState() {
    abstract val username: String?
    abstract val isAllowLoadData: Boolean
    abstract val isAllowUnloadData: Boolean
    abstract val isSettingsVisible: Boolean

    abstract fun updateUsername(value: String?)
    abstract fun updateAllowLoadData(value: Boolean)
    abstract fun updateAllowUnloadData(value: Boolean)
    abstract fun updateSettingsVisible(value: Boolean)
}
