/*
 * Implements the sign-in state with Compose snapshot state, so each read inside a composable
 * recomposes when the value changes. Most properties start from constructor arguments.
 * isShowLanguageButton and canSelectUser start false and get real values only in initialize.
 * Setters are private except canSelectUser, so outside code mostly goes through the interface
 * methods.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.signIn

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList

import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.domain.enums.Language

class SignInStateImpl(
    initialContentState: SignInScreenState.ContentState,
    initialUser: User?,
    initialPassword: String?,
    initialUsers: List<User>,
    initialIsShowCameraScanner: Boolean,
    initialLanguage: Language,
    initialIsCloudPinInput: Boolean,
    initialIsWaitCloudPinScanFromCamera: Boolean
) : SignInScreenState {

    override var contentState by mutableStateOf(initialContentState)
        private set
    override var selectedUser by mutableStateOf(initialUser)
        private set
    override var password by mutableStateOf(initialPassword)
        private set
    /**
     * Is a snapshot list, so adding or removing users recomposes readers. It is a copy, so later
     * changes to initialUsers are not seen.
     */
    override val users = initialUsers.toMutableStateList()
    override var isShowCameraScanner by mutableStateOf(initialIsShowCameraScanner)
        private set
    override var language by mutableStateOf(initialLanguage)
        private set
    /**
     * Is not a constructor parameter; stays false until initialize runs.
     */
    override var isShowLanguageButton by mutableStateOf(false)
        private set

    // Cloud PIN
    override var isCloudPinInput by mutableStateOf(initialIsCloudPinInput)
        private set
    override var isWaitCloudPinScanFromCamera by mutableStateOf(initialIsWaitCloudPinScanFromCamera)
        private set

    /**
     * Has no private setter, unlike the others, so code holding SignInStateImpl can assign it
     * directly.
     */
    override var canSelectUser by mutableStateOf(false)

    override fun initialize(
        users: List<User>,
        selectedUser: User?,
        isShowCameraScanner: Boolean,
        language: Language,
        isShowLanguageButton: Boolean,
        canSelectUser: Boolean
    ) {
        // Refills the existing list instead of replacing it, so observers keep watching the same
        // instance. For example, initializing with 3 users over 5 leaves exactly those 3.
        this.users.clear()
        this.users.addAll(users)
        // Is assigned even when null, which clears any earlier choice. password, contentState and
        // the cloud PIN flags are left untouched.
        this.selectedUser = selectedUser
        this.isShowCameraScanner = isShowCameraScanner
        this.language = language
        this.isShowLanguageButton = isShowLanguageButton
        this.canSelectUser = canSelectUser
    }

    override fun setContentStateUsual() {
        contentState = SignInScreenState.ContentState.USUAL
    }

    override fun setContentStateLoading() {
        contentState = SignInScreenState.ContentState.LOADING
    }

    override fun changePassword(newPassword: String) {
        password = newPassword
    }

    override fun changeUser(user: User) {
        selectedUser = user
    }

    override fun updateIsCloudPinInput(isInput: Boolean) {
        isCloudPinInput = isInput
    }

    override fun updateIsWaitCloudPinScanFromCamera(isWait: Boolean) {
        isWaitCloudPinScanFromCamera = isWait
    }
}
