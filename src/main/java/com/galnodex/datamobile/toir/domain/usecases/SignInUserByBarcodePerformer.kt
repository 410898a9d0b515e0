/*
 * Signs a user in from a scanned barcode. BarcodeFormatter checks the barcode first, and its raw
 * barcode is then used to look the user up in the local user repository. On success, the user's id
 * and admin flag are stored as the last signed-in session, and the user is returned as a model.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.data.repositories.UserDbRepository
import com.galnodex.datamobile.toir.data.repositories.settings.SessionSettingsRepository
import com.galnodex.datamobile.toir.extensions.entity.fromDbEntity

class SignInUserByBarcodePerformer(
    private val userDbRepository: UserDbRepository,
    private val barcodeFormatter: BarcodeFormatter,
    private val sessionSettingsRepository: SessionSettingsRepository
) : SimpleUseCase {
    suspend fun run(barcodeData: BarcodeData): Either<Failure, User> {
        // A formatter failure is passed on as a Left, so one check below handles both kinds of
        // failure.
        val userResult = when (val barcodeResult = barcodeFormatter.run(barcodeData)) {
            is Either.Left -> Either.Left(barcodeResult.a)
            is Either.Right -> userDbRepository.getByBarcode(barcodeResult.b.rawBarcode)
        }
        // Returning early here means session settings are written only when a user was found.
        val user = when (userResult) {
            is Either.Left -> return Either.Left(userResult.a)
            is Either.Right -> userResult.b
        }
        sessionSettingsRepository.saveLastSignedUserId(user.id)
        sessionSettingsRepository.saveLastSignedUserAdmin(user.isAdmin)
        return user.fromDbEntity().toRight()
    }
}
