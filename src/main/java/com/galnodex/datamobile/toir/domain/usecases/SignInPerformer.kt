package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNoneSuspend
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.data.prefs.entities.OnlineExchangeSettingsEntity
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.domain.enums.ExchangeType

/**
 * SignInPerformer is a use case that is responsible for signing in a user.
 * It depends on several dependencies for its operation such as IsMatchPasswordWithUserUseCase,
 * OnlineConnectionChecker, OnlineLoginPerformer, and SessionProvider.
 *
 * @param isMatchPasswordWithUserUseCase Use case to check if a password matches a user.
 * @param onlineConnectionChecker Use case to check online connection.
 * @param onlineLoginPerformer Use case to perform online login.
 * @param sessionProvider Provider to manage user sessions.
 */
class SignInPerformer(
    private val settingsManager: SettingsManager,
    private val isMatchPasswordWithUserUseCase: IsMatchPasswordWithUserUseCase,
    private val onlineConnectionChecker: OnlineConnectionChecker,
    private val onlineLoginPerformer: OnlineLoginPerformer,
    private val sessionProvider: SessionProvider,
) : SimpleUseCase {

    /**
     * Executes the sign in operation.
     *
     * @param user User who needs to sign in.
     * @param password User's password.
     * @return Either a Failure or None (indicating success).
     */
    suspend fun run(user: User, password: String?): Either<Failure, UseCase.None> {
        // Match password with user
        when (val matchResult = matchPassword(user, password)) {
            is Either.Left -> return Either.Left(matchResult.a)
            is Either.Right -> {}
        }

        // Sign in online if needed
        when (val onlineResult = signInOnlineIfNeed(user)) {
            is Either.Left -> return Either.Left(onlineResult.a)
            is Either.Right -> {}
        }

        // Apply signed user
        return applySignedUser(user)
    }

    /**
     * Signs in the user online if needed based on the connection type.
     *
     * @param user User who needs to sign in.
     * @return Either a Failure or None (indicating success).
     */
    private suspend fun signInOnlineIfNeed(user: User): Either<Failure, UseCase.None> {
        // Online sign in is only needed for the online exchange type.
        return ifEitherOrNoneSuspend(settingsManager.exchange.exchangeType == ExchangeType.ONLINE) {
            // If online settings are not available, no need to sign in online.
            settingsManager.exchange.onlineSettings?.let { onlineSettings ->
                // Check online connection, then perform online login
                when (val connectionResult = checkOnlineConnection(onlineSettings)) {
                    is Either.Left -> Either.Left(connectionResult.a)
                    is Either.Right -> loginOnline(user)
                }
            } ?: UseCase.None.toRight()
        }
    }

    /**
     * Matches the provided password with the user.
     *
     * @param user User to match the password with.
     * @param password User's password.
     * @return Either a Failure or None (indicating success).
     */
    private suspend fun matchPassword(user: User, password: String?): Either<Failure, UseCase.None> {
        // A failed password match ends sign-in here, before any connection check or online login.
        return isMatchPasswordWithUserUseCase.run(IsMatchPasswordWithUserUseCase.Params(user, password))
    }

    /**
     * Checks the online connection.
     *
     * @param onlineSettings Online exchange settings to check the connection.
     * @return Either a Failure or None (indicating success).
     */
    private suspend fun checkOnlineConnection(onlineSettings: OnlineExchangeSettingsEntity): Either<Failure, UseCase.None> {
        // Runs only for the ONLINE exchange type when online settings exist. A Left result here
        // stops sign-in before online login.
        return onlineConnectionChecker.run(onlineSettings)
    }

    /**
     * Performs online login.
     *
     * @param user User who needs to be logged in online.
     * @return Either a Failure or None (indicating success).
     */
    private suspend fun loginOnline(user: User): Either<Failure, UseCase.None> {
        // Only the user's id is passed to the online login; the password is not forwarded.
        return onlineLoginPerformer.run(user.id)
    }

    /**
     * Applies the signed user to the session.
     *
     * @param user Signed user to be applied.
     * @return Either a Failure or None (indicating success).
     */
    private suspend fun applySignedUser(user: User): Either<Failure, UseCase.None> {
        // Reached only after the password matched and, when required, the connection check and
        // online login succeeded.
        sessionProvider.applySignedUser(user, true)

        // Always reports success. The session provider's call returns nothing that is checked
        // here.
        return UseCase.None.toRight()
    }
}
