/*
 * Defines one-off events for a data-loading screen: notifications about logout and the loading
 * lifecycle, and requests to open bottom sheets. Sealed nesting lets consumers match each case
 * exhaustively with when.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.loadData

import com.galnodex.datamobile.toir.core.functional.Failure

sealed class LoadDataScreenEvent {

    sealed class Notification {
        data object LogoutAfterLoadUsers : Notification()

        sealed class Loading : Notification() {
            data object InProcess : Loading()
            data class Failed(val failure: Failure) : Loading()
            /**
             * A successful finish is split by whether any data came back.
             */
            sealed class Finished : Loading() {
                data object WithSomeData : Finished()
                data object WithEmptyData : Finished()
            }
            data object Canceled : Loading()
        }
    }

    sealed class BottomSheet {
        /**
         * Carries the book element and its data to show in the error sheet.
         */
        data class ShowBookError(
            val element: LoadDataScreenState.BookElement,
            val data: LoadDataScreenState.BookData
        ) : BottomSheet()
        data object ShowConfirmCancelLoading : BottomSheet()
        data object ShowConfirmCancelLoadingAndExit : BottomSheet()
    }
}
