package com.galnodex.component.ui.element.fab

import android.os.Looper
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.galnodex.component.theme.preview.PreviewTheme
import com.galnodex.component.ui.element.fab.SoftFloatingScanButtonState.ButtonState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SoftFloatingScanButtonTest {

    @get:Rule
    val compose = createComposeRule()

    private fun touch(block: androidx.compose.ui.test.TouchInjectionScope.() -> Unit) {
        compose.onNode(hasClickAction()).performTouchInput(block)
        compose.waitForIdle()
    }

    @Test
    fun `a long press keeps edit mode after the finger lifts, and the next drag moves the button by the drag`() {
        lateinit var state: SoftFloatingScanButtonState
        var clicks = 0
        compose.setContent {
            PreviewTheme {
                val displayMetrics = LocalContext.current.resources.displayMetrics
                state = remember { SoftFloatingScanButtonState(displayMetrics, 500L, 50f, 100f) }
                SoftFloatingScanButton(
                    state = state,
                    displayMetrics = displayMetrics,
                    onClick = { clicks++ },
                    onTouchDown = {},
                    onTouchUp = {},
                    onPositionChanged = {},
                    onStateChanged = {},
                )
            }
        }
        compose.onNode(hasClickAction()).performClick()
        compose.waitForIdle()
        assertEquals(1, clicks)

        touch { down(center) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        compose.waitForIdle()
        touch { up() }
        assertEquals(ButtonState.EDIT, state.buttonState)
        assertEquals(1, clicks)

        val startX = state.positionX
        touch { down(center) }
        repeat(10) { touch { moveBy(Offset(10f, 0f)) } }
        touch { up() }
        val moved = state.positionX - startX
        assertTrue("moved $moved", moved > 0f && moved <= 100f)
        assertEquals(ButtonState.USUAL, state.buttonState)
        assertEquals(1, clicks)
    }
}
