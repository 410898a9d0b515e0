/*
 * Lets settings be opened from sign-in only for an admin whose entered password matches. The admin
 * check runs first, and the password check runs only after it succeeds. A non-admin therefore gets
 * NoRightsToOpenSettings whatever password was given.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.User

class IsCanOpenSettingsFromSignInUseCase(
    private val isMatchPasswordWithUserUseCase: IsMatchPasswordWithUserUseCase,
) : UseCase<
        UseCase.None, IsCanOpenSettingsFromSignInUseCase.Params>() {

    class Params(
        val user: User,         // <-- Объект пользователя
        val password: String?,
    )

    override suspend fun run(params: Params): Either<Failure, None> {
        // <-- Проверяем на Админа
        return isAdmin(params.user).flatMap {
            matchPassword(params)    // <-- Проверяем пароль на совпадение с пользователем
        }
    }

    /**
     * Calls run on the injected password use case directly and returns its Either as is, so
     * WrongPassword reaches the caller unchanged.
     */
    private suspend fun matchPassword(
        params: Params
    ) = isMatchPasswordWithUserUseCase.run(
        IsMatchPasswordWithUserUseCase.Params(
            user = params.user,
            password = params.password,
        )
    )

    /**
     * Checks only the isAdmin flag on the given user and does no lookup.
     */
    private fun isAdmin(user: User) =
        if (user.isAdmin) {
            toRight(None)
        } else toLeft(Failure.Feature.SignIn.NoRightsToOpenSettings)
}
