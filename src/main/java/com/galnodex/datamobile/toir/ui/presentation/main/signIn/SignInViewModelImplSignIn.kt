package com.galnodex.datamobile.toir.ui.presentation.main.signIn

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map

/**
 * Remote exchange setup runs only when the license check returns Right; a Left skips it.
 */
internal suspend fun SignInViewModelImpl.signIn(): Either<Failure, Unit> = checkAppLicenseAccessUseCase.run().map {
    setupRemoteExchangeIfNeeded()
}
