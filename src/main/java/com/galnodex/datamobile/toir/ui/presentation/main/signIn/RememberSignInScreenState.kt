/*
 * Creates the sign-in screen's state holder once and keeps that same instance across
 * recompositions. The parameters only seed its first values.
 */
@file:JvmName("SignInScreenStateKt")

package com.galnodex.datamobile.toir.ui.presentation.main.signIn

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.domain.enums.Language

@Composable
fun rememberSignInScreenState(
    contentState: SignInScreenState.ContentState,
    user: User? = null,
    password: String? = null,
    users: List<User> = emptyList(),
    isShowCameraScanner: Boolean = false,
    language: Language = Language.RU,
    isCloudPinInput: Boolean = false,
    isWaitCloudPinScanFromCamera: Boolean = false
): SignInScreenState {
    // remember has no keys, so the block runs only on first composition. Later calls with
    // different arguments return the old holder unchanged. To change state afterwards, use the
    // holder's methods.
    return remember {
        SignInStateImpl(
            initialContentState = contentState,
            initialUser = user,
            initialPassword = password,
            initialUsers = users,
            initialIsShowCameraScanner = isShowCameraScanner,
            initialLanguage = language,
            initialIsCloudPinInput = isCloudPinInput,
            initialIsWaitCloudPinScanFromCamera = isWaitCloudPinScanFromCamera
        )
    }
}
