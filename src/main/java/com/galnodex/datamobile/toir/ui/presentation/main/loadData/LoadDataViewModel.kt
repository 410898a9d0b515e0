/*
 * Declares the contract for a data-loading screen's view model: operations to initialise, start,
 * cancel loading and handle back presses, plus the sealed Event type the AppViewModel base is
 * parameterised with.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.loadData

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent

abstract class LoadDataViewModel : AppViewModel<LoadDataViewModel.Event>() {
    abstract fun init()
    abstract fun loadData()

    abstract fun cancelLoadData()
    abstract fun handleBackPress(): Boolean

    /**
     * Because Event and Loading are sealed, a `when` over events can cover every case without an
     * else branch.
     */
    sealed class Event : VMEvent {
        sealed class Loading : Event() {
            data class Failed(val failure: Failure) : Loading()
            data object InProcess : Loading()
            data object Finished : Loading()
            data object Canceled : Loading()
        }

        /**
         * Each progress event wraps exactly one LoadingProgress subtype, so a handler gets the
         * narrowed type directly.
         */
        data class YandexDiskProgress(val loadingProgress: LoadingProgress.YandexDiskProgress) : Event()
        data class FtpProgress(val loadingProgress: LoadingProgress.FtpProgress) : Event()
        data class FileProgress(val loadingProgress: LoadingProgress.FileProgress) : Event()
        data class OnlineProgress(val loadingProgress: LoadingProgress.OnlineProgress) : Event()
        /**
         * The two confirm events differ only in whether navigating back is also requested.
         */
        data object ConfirmCancelLoading : Event()
        data object ConfirmCancelLoadingAndNavigateBack : Event()
        data object RequestLogoutAfterLoadingUsers : Event()
    }
}
