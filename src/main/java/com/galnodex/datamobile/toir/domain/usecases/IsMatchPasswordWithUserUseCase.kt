/*
 * Checks a typed password against the user's stored one, returning None on a match and
 * WrongPassword otherwise.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.User

class IsMatchPasswordWithUserUseCase : UseCase<
        UseCase.None, IsMatchPasswordWithUserUseCase.Params>() {

    class Params(
        val user: User,         // <-- Объект пользователя
        val password: String?,  // <-- Строка с паролем
    )

    override suspend fun run(params: Params) = params.run {
        /**
         * Null is read as an empty string on both sides, so a null stored password matches an
         * empty or null input.
         */
        if ((user.password ?: "") == (password ?: ""))
            toRight(None)
        else toLeft(Failure.Feature.SignIn.WrongPassword)
    }
}
