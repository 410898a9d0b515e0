package com.galnodex.datamobile.toir.ui.presentation.main.signIn.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalSettingsManager
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.SignInScreenState
import kotlinx.coroutines.CoroutineScope

/**
 * Resources, sheet state and settings default to the enclosing composition locals; callers must
 * pass the screen state and coroutine scope.
 */
@Composable
fun rememberSignInScreenBottomSheetHandler(
    screenState: SignInScreenState,
    provider: ResourcesProvider = LocalResources.current,
    state: AppBottomSheetState = LocalBottomSheetState.current,
    coroutineScope: CoroutineScope,
    manager: SettingsManager = LocalSettingsManager.current
): SignInScreenBottomSheetHandler {
    // Keyless remember: the handler keeps the first composition's arguments, even if callers later
    // pass new ones.
    return remember {
        SignInScreenBottomSheetHandler(
            provider = provider,
            bottomSheetState = state,
            coroutineScope = coroutineScope,
            screenState = screenState,
            manager = manager
        )
    }
}
