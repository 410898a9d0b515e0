package com.galnodex.datamobile.toir.ui.presentation.main.signIn

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

// Singleton lambda expressions
object `ComposableSingletons$SignInScreenKt` {

    // Preview for the SignInScreen composable
    internal val lambda_1: @Composable () -> Unit = {
        var pageState = rememberSignInScreenState(
            SignInScreenState.ContentState.USUAL,
            User(serverId = "123", name = "Вася Пупкин", pin = "123", barcode = null, isActive = true)
        )
        SignInScreen(viewModel = getPreviewViewModel() as SignInViewModel, state = pageState)
    }

    // Preview of SignInScreen inside the app scaffold with a hidden toolbar
    internal val lambda_2: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
        toolbarState.setVisible(false)
        AppScaffold(toolbarState = toolbarState, content = lambda_1)
    }

    // Composable lambda for the preview of SignInAndScanner
    internal val lambda_3: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
        SignInAndScanner(Modifier.fillMaxWidth(), true, {}, {})
    }

    // Composable lambda for the preview of FooterContent
    internal val lambda_4: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
        FooterContent(Modifier.fillMaxWidth(), {}, {}, true)
    }

    // Composable lambda for the preview of UserNameSpinner
    internal val lambda_5: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
        UserNameSpinner(Modifier.fillMaxWidth(), "123", {})
    }

    // Composable lambda for the preview of Logo
    internal val lambda_6: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
        Logo(Modifier.fillMaxWidth())
    }
}
