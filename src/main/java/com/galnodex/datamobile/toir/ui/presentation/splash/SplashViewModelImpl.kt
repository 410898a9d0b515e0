/*
 * Runs splash initialization. It sends StartInit, then runs the init use case on IO and passes
 * itself as the listener, so each reported stage becomes a Loading event sent from the main
 * dispatcher. A Left result becomes InitFailed. A Right result leads to onInitFinished, which
 * picks the welcome page or the app from the first-launch flag.
 */
package com.galnodex.datamobile.toir.ui.presentation.splash

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.domain.usecases.app.InitAppListener
import com.galnodex.datamobile.toir.domain.usecases.app.InitAppUseCase

class SplashViewModelImpl(
    private val initAppUseCase: InitAppUseCase,
    private val settingsManager: SettingsManager,
) : SplashViewModel() {

    override fun initialize() {
        launchOnMain { sendEvent(SplashViewModel.Event.Loading.StartInit) }
        initApp()
    }

    /**
     * The use case holds this object as its listener while it runs inside withIo. Wrapping the
     * send in launchOnMain keeps event delivery on the main dispatcher.
     */
    override fun onInitAppStateChanged(state: InitAppListener.State) {
        launchOnMain {
            sendEvent(
                when (state) {
                    InitAppListener.State.SYSTEM_BACKUP -> SplashViewModel.Event.Loading.SystemBackup
                    InitAppListener.State.PHOTO_MIGRATION -> SplashViewModel.Event.Loading.PhotoMigration
                    InitAppListener.State.VERIFY_LOCAL_REPOSITORY -> SplashViewModel.Event.Loading.VerifyLocalRepository
                    InitAppListener.State.LOAD_SUCCESS -> SplashViewModel.Event.Loading.LoadSuccess
                    InitAppListener.State.COMMON -> SplashViewModel.Event.Loading.Common
                }
            )
        }
    }

    private fun initApp() {
        launchOnMain {
            sendEvent(SplashViewModel.Event.CheckLicense.InProcess)
            // withIo suspends this coroutine until the whole use case returns, so the result
            // checks below run after every stage callback made during run.
            val result: Either<Failure, UseCase.None> =
                withIo { initAppUseCase.run(InitAppUseCase.Params(this@SplashViewModelImpl)) }
            if (result is Either.Left) {
                sendEvent(SplashViewModel.EventException.InitFailed(result.a))
            }
            if (result is Either.Right) {
                onInitFinished()
            }
        }
    }

    override fun onInitFinished() {
        val event = when {
            // The flag is read when this method is called. For example, isFirstLaunch true gives
            // StartWelcomePage, and false gives StartApp.
            settingsManager.app.isFirstLaunch -> SplashViewModel.Event.Completion.StartWelcomePage
            else -> SplashViewModel.Event.Completion.StartApp
        }
        launchOnMain { sendEvent(event) }
    }
}
