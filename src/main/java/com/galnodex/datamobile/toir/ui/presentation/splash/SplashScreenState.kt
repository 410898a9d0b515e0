package com.galnodex.datamobile.toir.ui.presentation.splash

import com.galnodex.datamobile.toir.ui.base.BaseScreenState

/**
 * Abstract class representing the state of the Splash screen.
 */
abstract class SplashScreenState : BaseScreenState() {

    /**
     * The current message displayed on the Splash screen, if any.
     */
    abstract val stateMessage: String?

    /**
     * Indicates whether the app needs to request permissions.
     */
    abstract val isNeedRequestPermissions: Boolean

    /**
     * The result of requesting multiple permissions, containing a map of permission names
     * and their grant status (true if granted, false otherwise).
     */
    abstract val resultRequestMultiplePermissionsState: Map<String, @JvmSuppressWildcards Boolean>?

    /**
     * Updates the [stateMessage] with a new message.
     *
     * @param message The new message to display.
     */
    abstract fun updateStateMessage(message: String)

    /**
     * Updates the [isNeedRequestPermissions] state.
     *
     * @param value True if permissions need to be requested, false otherwise.
     */
    abstract fun updateNeedRequestPermissions(value: Boolean)

    /**
     * Updates the [resultRequestMultiplePermissionsState] with the results of a permission request.
     *
     * @param value The result of the permission request.
     */
    abstract fun updateResultRequestMultiplePermissionsState(value: Map<String, @JvmSuppressWildcards Boolean>)
}
