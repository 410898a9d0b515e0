/*
 * Holds the Others screen's four values in Compose mutable states, so composables that read the
 * username or the allow and settings flags recompose when those values change. Each public update
 * method forwards to a private setter that writes one state, and each overridden property reads
 * that state's current value. The constructor arguments only seed the states; every later change
 * goes through the update methods.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.others

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class OtherScreenStateImpl(
    initialUsername: String?,
    initialIsAllowLoadData: Boolean,
    initialIsAllowUnloadData: Boolean,
    initialIsSettingsVisible: Boolean
) : OthersScreenState() {
    /**
     * Starts with the constructor value; null means no username is set yet.
     */
    private val usernameState: MutableState<String?> = mutableStateOf(initialUsername)
    private val isAllowLoadDataState: MutableState<Boolean> = mutableStateOf(initialIsAllowLoadData)
    private val isAllowUnloadDataState: MutableState<Boolean> =
        mutableStateOf(initialIsAllowUnloadData)
    private val isSettingsVisibleState: MutableState<Boolean> =
        mutableStateOf(initialIsSettingsVisible)

    private fun setUsername(value: String?) {
        usernameState.value = value
    }

    override val username: String?
        get() = usernameState.value

    private fun setAllowLoadData(value: Boolean) {
        isAllowLoadDataState.value = value
    }

    override val isAllowLoadData: Boolean
        get() = isAllowLoadDataState.value

    private fun setAllowUnloadData(value: Boolean) {
        isAllowUnloadDataState.value = value
    }

    override val isAllowUnloadData: Boolean
        get() = isAllowUnloadDataState.value

    private fun setSettingsVisible(value: Boolean) {
        isSettingsVisibleState.value = value
    }

    override val isSettingsVisible: Boolean
        get() = isSettingsVisibleState.value

    /**
     * These expression bodies return the setter's Unit, so callers get no result back.
     */
    override fun updateAllowLoadData(value: Boolean) = setAllowLoadData(value)

    override fun updateAllowUnloadData(value: Boolean) = setAllowUnloadData(value)

    override fun updateSettingsVisible(value: Boolean) = setSettingsVisible(value)

    override fun updateUsername(value: String?) = setUsername(value)
}
