package com.galnodex.datamobile.toir.ui.presentation.main.signIn

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.User

/**
 * A null barcode is passed straight to the performer, which decides how to handle it.
 */
internal suspend fun SignInViewModelImpl.tryToSignInByBarcode(barcodeData: BarcodeData?): Either<Failure, User> =
    signInUserByBarcodePerformer.run(barcodeData)
