package com.galnodex.datamobile.toir.ui.presentation.main.signIn

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.domain.usecases.IsCanOpenSettingsFromSignInUseCase

/**
 * Settings may open only after the check returns Right; on Left the failure is passed on and no
 * session is applied.
 */
internal suspend fun SignInViewModelImpl.requestOpenSettings(user: User, password: String): Either<Failure, Unit> =
    when (
        val result = isCanOpenSettingsFromSignInUseCase.run(
            IsCanOpenSettingsFromSignInUseCase.Params(
                user, password
            )
        )
    ) {
        is Either.Left -> Either.Left(result.a)
        is Either.Right -> {
            // Заполнение данных о сессии пользователя для навигации с помощью провайдера сессий
            sessionProvider.applySignedUser(user, false)
            // Returned only after the session is applied, so navigation sees the signed user.
            Unit.toRight()
        }
    }
