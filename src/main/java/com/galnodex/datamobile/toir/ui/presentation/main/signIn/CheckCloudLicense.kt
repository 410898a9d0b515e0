package com.galnodex.datamobile.toir.ui.presentation.main.signIn

/**
 * Takes no parameters and returns the cloud license use case result unchanged.
 */
suspend fun SignInViewModelImpl.checkCloudLicense() = initCloudLicenseUseCase.run()
