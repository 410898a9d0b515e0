/*
 * Routes welcome-screen actions to the object that carries them out. Data, login and navigation
 * requests go to the view model; opening sign-in goes to the component; language change and the
 * camera scanner go to the activity. The three bottom-sheet requests go back to the caller through
 * onRequestBottomSheet, together with this handler. Paging takes two steps: Request actions ask
 * the view model to move, and Show actions scroll the pager in coroutineScope.
 */
package com.galnodex.datamobile.toir.ui.presentation.welcome.handler

import android.content.Context

import androidx.compose.foundation.pager.PagerState

import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenAction
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenComponent
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenState
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WelcomeActionHandler(
    private val context: Context,
    private val viewModel: WelcomeScreenViewModel,
    private val screenState: WelcomeScreenState,
    private val activity: AppActivity,
    private val component: WelcomeScreenComponent,
    private val pagerState: PagerState,
    private val coroutineScope: CoroutineScope,
    private val onRequestBottomSheet: (
        handler: WelcomeActionHandler,
        event: WelcomeScreenEvent.BottomSheet
    ) -> Unit
) : ScreenActionHandler<WelcomeScreenAction> {

    /**
     * Only ShowNextPage and ShowPreviousPage do work asynchronously, by launching in
     * coroutineScope. Every other branch calls its target directly on the caller's thread.
     */
    override fun handle(action: WelcomeScreenAction) {
        when (action) {
            is WelcomeScreenAction.Init -> viewModel.initialize()
            is WelcomeScreenAction.ChangeLanguage -> viewModel.changeLanguage(context, action.language)
            is WelcomeScreenAction.LoginInCloudByPinCode -> viewModel.loginByPinCode(action.pinCode)
            is WelcomeScreenAction.RegisterInCloudAndActivateTrial ->
                viewModel.registerInCloudAndActivateTrial(action.email)

            is WelcomeScreenAction.OpenSignInActivity -> component.openSignInActivity()

            // The caller decides how to show the sheet. It receives this handler so that the sheet
            // can send further actions back here.
            WelcomeScreenAction.ShowCloudRegistration ->
                onRequestBottomSheet(this, WelcomeScreenEvent.BottomSheet.ShowRegistrationInCloud)

            WelcomeScreenAction.ShowInputPinCode ->
                onRequestBottomSheet(this, WelcomeScreenEvent.BottomSheet.ShowInputPinCode)

            WelcomeScreenAction.ShowSelectLanguage ->
                onRequestBottomSheet(this, WelcomeScreenEvent.BottomSheet.ShowSelectLanguage)

            is WelcomeScreenAction.Skip -> viewModel.finish()
            is WelcomeScreenAction.RequestNextPage -> viewModel.goNext()
            is WelcomeScreenAction.ShowNextPage -> coroutineScope.launch { showNextPage() }
            is WelcomeScreenAction.RequestPreviousPage -> viewModel.goPrev()
            is WelcomeScreenAction.ShowPreviousPage -> coroutineScope.launch { showPreviousPage() }

            is WelcomeScreenAction.RequestActivityChangeLanguage -> activity.changeLanguage()
            WelcomeScreenAction.OpenCameraScanner -> activity.launchCameraScanner()
        }
    }


    /**
     * Example: currentPage 2 gives page 3, which is LICENSE_PAGE_INDEX. If isShowLicensePage is
     * false, index becomes 4. With a pageCount of 4, index 4 is past the last page, so the flow
     * finishes instead of scrolling.
     */
    private suspend fun showNextPage() {
        val page = pagerState.currentPage + 1
        // The license page is skipped when it is not to be shown
        val index =
            if (page == LICENSE_PAGE_INDEX && !screenState.isShowLicensePage) page + 1 else page
        // Moving past the last page ends the welcome flow. Skipping the license page can cause
        // this even when the page it was about to show exists.
        if (index > pagerState.pageCount - 1) {
            viewModel.finish()
            return
        }
        // Errors thrown by scrollToPage are printed and not rethrown, so they do not reach the
        // launched coroutine.
        try {
            pagerState.scrollToPage(index)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    private suspend fun showPreviousPage() {
        val index = pagerState.currentPage - 1
        // On the first page, stepping back does nothing. Unlike the next-page path, it does not
        // finish the flow.
        if (index < 0) return
        try {
            pagerState.scrollToPage(index)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    companion object {
        /**
         * Zero-based pager index, so this is the fourth page.
         */
        private const val LICENSE_PAGE_INDEX = 3
    }
}
