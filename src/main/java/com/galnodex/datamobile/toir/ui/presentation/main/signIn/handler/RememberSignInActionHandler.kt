/*
 * Builds the sign-in screen's action handler in composition, defaulting the navigator and activity
 * to the current composition locals.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.signIn.handler

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.theme.LocalActivity
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.SignInScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.SignInViewModel

@Composable
fun rememberSignInActionHandler(
    context: Context,
    viewModel: SignInViewModel,
    navigator: Navigator = LocalNavigator.current,
    activity: AppActivity = LocalActivity.current,
    onRequestBottomSheet: (
        handler: SignInActionHandler,
        event: SignInScreenEvent.BottomSheet,
    ) -> Unit,
): SignInActionHandler = remember {
    // remember has no keys, so the handler is created once per composition and kept on
    // recomposition; arguments passed later, such as a new callback or view model, do not reach
    // it.
    SignInActionHandler(
        context,
        viewModel,
        navigator,
        activity,
        onRequestBottomSheet
    )
}
