package com.galnodex.datamobile.toir.ui.presentation.main.signIn

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

import com.galnodex.datamobile.toir.ui.presentation.main.signIn.handler.SignInActionHandler

fun ConstrainScope.SignInHeaderConstraints() {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints
    height = Dimension.wrapContent
}

/**
 * The licence button of the footer.
 */
fun SignInFooterPrimaryAction(actionHandler: SignInActionHandler): () -> Unit = {
    actionHandler.handle(SignInScreenAction.CheckLicenseState)
}

/**
 * The settings button of the footer. Does nothing while no user is selected, which matches the
 * button being disabled then. Like sign-in, a password is asked first when none was entered and
 * the user has one.
 */
fun SignInFooterSecondaryAction(screenState: SignInScreenState, actionHandler: SignInActionHandler): () -> Unit = {
    screenState.selectedUser?.let { selectedUser ->
        when {
            screenState.password.isNullOrEmpty() && selectedUser.password.isNullOrEmpty().not() ->
                actionHandler.handle(SignInScreenAction.InputUserPassword.ForSettings)
            else -> actionHandler.handle(SignInScreenAction.RequestOpenSettings(selectedUser, screenState.password))
        }
    }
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
