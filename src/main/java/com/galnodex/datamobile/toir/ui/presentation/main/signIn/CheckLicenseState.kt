package com.galnodex.datamobile.toir.ui.presentation.main.signIn

/**
 * Only forwards the given event; no license state is read here.
 */
suspend fun SignInViewModelImpl.checkLicenseState(event: SignInViewModel.Event.RequireShowLicenseInfo) =
    sendEvent(event)
