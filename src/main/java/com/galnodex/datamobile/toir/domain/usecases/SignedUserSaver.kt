/*
 * Records the given user as the last signed-in session by storing the user's id and admin flag,
 * the same two writes the barcode sign-in makes.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.data.repositories.settings.SessionSettingsRepository

class SignedUserSaver(
    private val sessionSettingsRepository: SessionSettingsRepository
) : SimpleUseCase {
    suspend fun run(user: User): Either<Failure, UseCase.None> {
        sessionSettingsRepository.saveLastSignedUserId(user.id)
        sessionSettingsRepository.saveLastSignedUserAdmin(user.isAdmin)
        // The save results are not checked, so this reports success whenever both writes return.
        return UseCase.None.toRight()
    }
}
