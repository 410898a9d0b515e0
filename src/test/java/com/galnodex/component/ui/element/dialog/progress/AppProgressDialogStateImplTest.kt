package com.galnodex.component.ui.element.dialog.progress

import com.galnodex.component.ui.element.dialog.progress.AppProgressDialogState.Content
import com.galnodex.component.ui.element.dialog.progress.AppProgressDialogState.DialogState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class AppProgressDialogStateImplTest {

    @Test
    fun `a show while the dialog is visible puts the new progress on screen`() = runTest {
        val state = AppProgressDialogStateImpl(backgroundScope)
        state.show(Content(title = "Loading", text = "1 of 10", progress = 0.1f))
        advanceTimeBy(100)
        runCurrent()
        assertEquals(DialogState.VISIBLE, state.currentState)
        val first = state.content.value

        state.show(Content(title = "Loading", text = "2 of 10", progress = 0.2f))

        assertNotSame(first, state.content.value)
    }
}
