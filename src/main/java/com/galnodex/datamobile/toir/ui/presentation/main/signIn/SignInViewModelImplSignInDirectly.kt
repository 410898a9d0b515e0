package com.galnodex.datamobile.toir.ui.presentation.main.signIn

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.User

/**
 * Delegates to signInPerformer with no extra checks; its failures reach the caller unchanged.
 */
internal suspend fun SignInViewModelImpl.signInDirectly(user: User, password: String): Either<Failure, UseCase.None> =
    signInPerformer.run(user, password)
