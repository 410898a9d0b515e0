package com.galnodex.datamobile.toir.ui.presentation.splash

import androidx.compose.runtime.mutableStateOf

import com.galnodex.component.provider.ResourcesProvider

/**
 * Implementation of [SplashScreenState] that manages the state of the Splash screen.
 * It handles messages, permission requests, and their results.
 *
 * @param resourcesProvider An instance of [ResourcesProvider] to manage resources, such as strings.
 */
class SplashStateImpl(val resourcesProvider: ResourcesProvider) : SplashScreenState() {

    /**
     * The current message state for the Splash screen.
     */
    private val _stateMessage = mutableStateOf<String?>(null)

    /**
     * The current message displayed on the Splash screen.
     */
    override val stateMessage get() = _stateMessage.value

    /**
     * Sets the current [stateMessage] for the Splash screen.
     *
     * @param stateMessage The message to set.
     */
    private fun _setStateMessage(stateMessage: String?) {
        // Backed by Compose state, so readers of stateMessage recompose on change; the default
        // structural policy skips notifying when an equal string is written.
        _stateMessage.value = stateMessage
    }

    /**
     * Flag indicating whether permissions need to be requested.
     */
    private val _isNeedRequestPermissions = mutableStateOf(false)

    /**
     * Returns true if permissions need to be requested, false otherwise.
     */
    override val isNeedRequestPermissions get() = _isNeedRequestPermissions.value

    /**
     * Sets the [isNeedRequestPermissions] flag.
     *
     * @param isNeedRequestPermissions The flag indicating if permissions need to be requested.
     */
    private fun _setNeedRequestPermissions(isNeedRequestPermissions: Boolean) {
        // Starts false, so nothing asks for a permission prompt until a caller sets it.
        _isNeedRequestPermissions.value = isNeedRequestPermissions
    }

    /**
     * The result of multiple permission requests, stored as a map of permission names to their grant status.
     */
    private val _resultRequestMultiplePermissionsState =
        mutableStateOf<Map<String, @JvmSuppressWildcards Boolean>?>(null)

    /**
     * The result of multiple permission requests.
     */
    override val resultRequestMultiplePermissionsState get() = _resultRequestMultiplePermissionsState.value

    /**
     * Sets the result of multiple permission requests.
     *
     * @param resultRequestMultiplePermissionsState The map of permission names and their grant status.
     */
    private fun _setResultRequestMultiplePermissionsState(
        resultRequestMultiplePermissionsState: Map<String, @JvmSuppressWildcards Boolean>?,
    ) {
        // Null means no permission result has arrived yet; writing a map equal to the current one
        // does not trigger recomposition.
        _resultRequestMultiplePermissionsState.value = resultRequestMultiplePermissionsState
    }

    /**
     * Updates the [stateMessage] with a new message.
     *
     * @param message The new message to display.
     */
    override fun updateStateMessage(message: String) {
        // Only non-null messages are accepted, so once set the message cannot go back to null
        // through the public API.
        _setStateMessage(message)
    }

    /**
     * Updates the [isNeedRequestPermissions] flag.
     *
     * @param value True if permissions need to be requested, false otherwise.
     */
    override fun updateNeedRequestPermissions(value: Boolean) {
        _setNeedRequestPermissions(value)
    }

    /**
     * Updates the result of the multiple permission request.
     *
     * @param value The map of permission results.
     */
    override fun updateResultRequestMultiplePermissionsState(
        value: Map<String, @JvmSuppressWildcards Boolean>,
    ) {
        // The map is non-null, so after the first result the state never returns to null; an empty
        // map is stored as is and differs from null.
        _setResultRequestMultiplePermissionsState(value)
    }
}
