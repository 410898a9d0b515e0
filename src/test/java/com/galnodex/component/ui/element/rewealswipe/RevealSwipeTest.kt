package com.galnodex.component.ui.element.rewealswipe

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.preview.PreviewTheme
import com.galnodex.component.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RevealSwipeTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun `a row swiped to the start rests open on its end menu, whose item runs its action`() {
        val actions = mutableListOf<String>()
        lateinit var state: RevealSwipeState
        compose.setContent {
            PreviewTheme {
                state = rememberRevealSwipeState()
                RevealSwipeCardListItem(
                    modifier = Modifier.fillMaxWidth().height(72.dp).testTag("row"),
                    state = state,
                    screenRatio = 1.0,
                    hiddenItemsStart = listOf(
                        RevealSwipeItem(icon = R.drawable.icon_add, title = "Edit", onClick = { actions += "edit" })
                    ),
                    hiddenItemsEnd = listOf(
                        RevealSwipeItem(icon = R.drawable.icon_add, title = "Delete", onClick = { actions += "delete" })
                    ),
                ) { Text("Pump 7") }
            }
        }
        compose.onNodeWithContentDescription("Delete").assertDoesNotExist()
        compose.onNodeWithContentDescription("Edit").assertDoesNotExist()

        compose.onNodeWithTag("row").performTouchInput { swipeLeft() }
        compose.waitForIdle()

        assertTrue(state.offsetX.value < 0f)
        compose.onNodeWithContentDescription("Delete").performClick()
        assertEquals(listOf("delete"), actions)
    }
}
