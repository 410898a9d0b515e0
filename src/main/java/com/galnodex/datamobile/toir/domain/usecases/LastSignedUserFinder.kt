/*
 * Returns the user of the current signed session, or Unauthorized when there is none.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.data.providers.SessionProvider

class LastSignedUserFinder(
    private val sessionProvider: SessionProvider
) : SimpleUseCase {

    fun run(): Either<Failure, User> {
        // The safe call gives null both when no session exists and when the session holds no user,
        // and both cases map to Unauthorized.
        return sessionProvider.getSignedUser()?.user.let {
            if (it != null)
                toRight(it)
            else
                toLeft(Failure.User.Unauthorized)
        }
    }
}
