package com.galnodex.datamobile.toir.ui.presentation.main.signIn

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.areStatusBarsVisible
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.galnodex.component.theme.AppTheme
import com.galnodex.datamobile.toir.theme.loginContentSide
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.handler.SignInActionHandler

fun ConstrainScope.SignInHeaderConstraints() {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints
    height = Dimension.wrapContent
}

fun SignInFooterPrimaryAction(actionHandler: SignInActionHandler): () -> Unit = {
    actionHandler.handle(SignInScreenAction.CreateNamedUser)
}

/**
 * Does nothing while no user is selected. That matches isTwoActionsAllowed being false.
 */
fun SignInFooterSecondaryAction(screenState: SignInScreenState, actionHandler: SignInActionHandler): () -> Unit = {
    screenState.selectedUser?.let { actionHandler.handle(SignInScreenAction.SelectDevice(it)) }
}

fun ConstrainScope.SignInFooterActionConstraints(bottomMargin: Dp) {
    bottom.linkTo(parent.bottom, margin = bottomMargin)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints
    height = Dimension.wrapContent
}

fun ConstrainScope.SignInFooterConstraints(
    header: ConstrainedLayoutReference,
    bottomMargin: Dp,
    footerAction: ConstrainedLayoutReference,
) {
    // The 16dp applies only when the header is gone, so content then starts 16dp below where the
    // header would be.
    top.linkTo(header.bottom, goneMargin = 16.dp)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    // Content is held between header and footer. It does not overlap the footer, which is pinned
    // to the parent bottom.
    bottom.linkTo(footerAction.top, margin = bottomMargin)
    width = Dimension.fillToConstraints
    height = Dimension.wrapContent
}

internal class SignInConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val screenState: SignInScreenState,
    private val actionHandler: SignInActionHandler,
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {
        // Read before reset() so it can be compared with the value after this pass.
        val helpersHashCode = scope.helpersHashCode
        // Clears refs and constraints from the previous composition, so createRefs below starts
        // from a clean scope.
        scope.reset()
        val (header, content, actionFooter) = scope.createRefs()
        val statusPadding = WindowInsets.statusBars
            .asPaddingValues().calculateTopPadding()
        val contentPadding = AppTheme.paddings.loginContentSide
        // Status-bar height is added only while the bars are shown. For example, a 24dp bar plus
        // 16dp side padding gives 40dp top padding.
        val topPadding = if (WindowInsets.areStatusBarsVisible) {
            statusPadding + contentPadding
        } else {
            contentPadding
        }
        with(scope) {
            HeaderContent(
                modifier = Modifier
                    .padding(
                        start = contentPadding,
                        top = topPadding,
                        end = contentPadding,
                    )
                    .constrainAs(header) {
                        SignInHeaderConstraints()
                    },
                screenState = screenState,
            )
            Content(
                modifier = Modifier.constrainAs(content) {
                    SignInFooterConstraints(header, contentPadding, actionFooter)
                },
                screenState = screenState,
            )
            FooterContent(
                modifier = Modifier
                    .navigationBarsPadding()
                    .imePadding()
                    .constrainAs(actionFooter) {
                        SignInFooterActionConstraints(contentPadding)
                    },
                onCreateAction = SignInFooterPrimaryAction(
                    actionHandler = actionHandler,
                ),
                onSelectDevice = SignInFooterSecondaryAction(
                    screenState = screenState,
                    actionHandler = actionHandler,
                ),
                isTwoActionsAllowed = screenState.selectedUser != null,
            )
        }
        // Helper constraints changed during this pass: let the layout re-measure.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }

}
