package com.galnodex.datamobile.toir.ui.presentation.main.signIn

import com.galnodex.datamobile.toir.domain.usecases.license.ChangeLicenseWorkModeUseCase
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode

/**
 * Always sets the work mode to License, whatever the current mode; no file is read here.
 */
suspend fun SignInViewModelImpl.enableLicenseByFileFromDemo() =
    changeLicenseWorkModeUseCase.run(
        ChangeLicenseWorkModeUseCase.Params(LicenseWorkMode.License))
