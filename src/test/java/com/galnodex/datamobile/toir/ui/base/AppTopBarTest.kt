package com.galnodex.datamobile.toir.ui.base

import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import com.galnodex.component.theme.preview.PreviewTheme
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.ui.base.view.AppTopBar
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTopBarTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun menuItemsSetAfterTheToolbarIsShownAreDrawn() {
        lateinit var state: AppToolbarState
        compose.setContent {
            state = rememberAppToolbarState(title = "Title", isShowBack = false)
            PreviewTheme { AppTopBar(modifier = Modifier, state = state) }
        }
        val before = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().size

        compose.runOnIdle {
            state.setupMenuItems(listOf(AppToolbarState.MenuItemData(iconId = R.drawable.ic_arrow_back, onClick = {})))
        }

        assertEquals(before + 1, compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().size)
    }
}
