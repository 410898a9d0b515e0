package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.domain.usecases.license.ChangeLicenseWorkModeUseCase
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode

internal class ChangeWorkModeAction(
    private val viewModel: LicenseViewModelImpl,
    private val licenseWorkMode: LicenseWorkMode
) {

    /**
     * The mode is fixed when the action is built; execute sends it on and returns the result
     * unchanged, failures included.
     */
    suspend fun execute(): Either<Failure, Boolean> {
        val params = ChangeLicenseWorkModeUseCase.Params(licenseWorkMode)
        return viewModel.changeLicenseWorkModeUseCase.run(params)
    }

}
