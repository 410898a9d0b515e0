/*
 * Wraps composable content in a self-contained theme for previews. It provides the basic app
 * theme, a fixed key-code mapping and a key event bus that ignores everything, and then applies
 * MaterialTheme with a fixed light palette, the component typography and rounded shapes. No
 * activity or real key input is needed for content to compose under it.
 */
package com.galnodex.component.theme.preview

import android.view.KeyEvent

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.galnodex.component.bus.KeyCodes
import com.galnodex.component.bus.KeyEventBus
import com.galnodex.component.theme.ComponentThemeTypography
import com.galnodex.component.theme.BasicTheme
import com.galnodex.component.theme.localAppTheme
import com.galnodex.component.theme.localKeyCodes
import com.galnodex.component.theme.localKeyEventBus

/**
 * Built with lightColors, so MaterialTheme.colors.isLight is true for anything rendered inside
 * PreviewTheme.
 */
val PreviewColors: Colors = lightColors(
    primary = Color(0xFF4E0D5E),
    primaryVariant = Color(0x994E0D5E),
    secondary = Color(0xFFEBD1F2),
    secondaryVariant = Color(0xFFEEE5FF),
    background = Color(0xFFF5F5F5),
    surface = Color.White,
    error = Color(0xFFE80A25),
    onPrimary = Color.White,
    onSecondary = Color.Black,
    onBackground = Color(0xFF181616),
    onSurface = Color(0xFF181616),
    onError = Color.White
)

/**
 * Corner radii double from small to medium to large: 8, 16 and 32 dp.
 */
val PreviewShapes = Shapes(
    small = RoundedCornerShape(CornerSize(8.dp)),
    medium = RoundedCornerShape(CornerSize(16.dp)),
    large = RoundedCornerShape(CornerSize(32.dp))
)

/**
 * Besides the usual keys, number keys 1, 2 and 3 act as enter, back and the bottom-sheet neutral
 * action.
 */
private val previewKeyCodes = object : KeyCodes {
    override fun getEnter(): List<Int> = listOf(KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_1)
    override fun getBack(): List<Int> = listOf(KeyEvent.KEYCODE_ESCAPE, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_2)

    // Commit reuses the enter list, and dismiss and close reuse the back list, so editing getEnter
    // or getBack changes these too.
    override fun getBottomSheetCommit(): List<Int> = getEnter()
    override fun getBottomSheetDismiss(): List<Int> = getBack()
    override fun getBottomSheetNeutral(): List<Int> = listOf(KeyEvent.KEYCODE_3)
    override fun getBottomSheetClose(): List<Int> = getBack()
}

@Suppress("EmptyFunctionBlock", "VariableNaming")
private val previewKeyEventBus = object : KeyEventBus {
    // Registered listeners are discarded and never called, and the on-handlers return false, so
    // every key event is reported as unhandled.
    override fun listenKeyDown(listener: (keyCode: Int, event: KeyEvent) -> Boolean) = Unit
    override fun cancelListenKeyDown() = Unit
    override fun listenKeyUp(listener: (keyCode: Int, event: KeyEvent) -> Boolean) = Unit
    override fun cancelListenKeyUp() = Unit
    override fun listenDispatchKeyEvent(listener: (keyEvent: KeyEvent) -> Boolean) = Unit
    override fun cancelListenDispatchKeyEvent() = Unit

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean = false
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean = false
    override fun dispatchKeyEvent(event: KeyEvent): Boolean = false
}

@Composable
fun PreviewTheme(content: @Composable () -> Unit) {
    // The locals are provided outside MaterialTheme, so content can read both these locals and the
    // Material values.
    CompositionLocalProvider(
        localAppTheme provides BasicTheme,
        localKeyCodes provides previewKeyCodes,
        localKeyEventBus provides previewKeyEventBus
    ) {
        MaterialTheme(
            colors = PreviewColors,
            typography = ComponentThemeTypography.all,
            shapes = PreviewShapes,
            content = content
        )
    }
}
