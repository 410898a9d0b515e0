/*
 * Declares the read-only view of sign-in screen state and the operations that change it. The UI
 * reads properties, and callers change them only through the listed methods. Among these methods,
 * only initialize can set isShowLanguageButton and canSelectUser.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.signIn

import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.domain.enums.Language
import com.galnodex.datamobile.toir.licensing.License
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode

interface SignInScreenState {
    val contentState: ContentState
    val selectedUser: User?
    val password: String?
    val users: List<User>
    val isShowCameraScanner: Boolean
    val language: Language
    val isShowLanguageButton: Boolean
    val canSelectUser: Boolean

    // Cloud PIN
    val isCloudPinInput: Boolean
    val isWaitCloudPinScanFromCamera: Boolean

    fun initialize(
        users: List<User>,
        selectedUser: User?,
        isShowCameraScanner: Boolean,
        language: Language,
        isShowLanguageButton: Boolean,
        canSelectUser: Boolean
    )

    fun setContentStateLoading()

    fun setContentStateUsual()

    fun changePassword(newPassword: String)

    fun changeUser(user: User)

    fun updateIsCloudPinInput(isInput: Boolean)

    fun updateIsWaitCloudPinScanFromCamera(isWait: Boolean)

    /**
     * LOADING and USUAL are switched only by setContentStateLoading and setContentStateUsual.
     */
    enum class ContentState {
        LOADING, USUAL
    }

    /**
     * Bundles device and license details as one immutable value. deviceId and merchantId may be
     * null; the other fields may not.
     */
    data class Licensing(
        val deviceId: String?,
        val isBanned: Boolean,
        val merchantId: String?,
        val licenseWorkMode: LicenseWorkMode,
        val license: License,
    )
}
