/*
 * Builds the app's Compose theme and provides it to a content block. A ComponentTheme is assembled
 * from the light or dark colour and gradient sets plus shared typography, paddings, shapes and
 * sizes. It is published through LocalAppTheme, together with the UI state from rememberAppUiState
 * and the screen height-to-width ratio. Material components below read their colours and
 * typography from a MaterialTheme set up from the same theme.
 */
package com.galnodex.datamobile.toir.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.galnodex.component.theme.ComponentTheme
import com.galnodex.component.theme.ComponentThemeGradients
import com.galnodex.component.theme.ComponentThemePaddings
import com.galnodex.component.theme.ComponentThemeShapes
import com.galnodex.component.theme.ComponentThemeSizes
import com.galnodex.component.theme.ComponentThemeTypography
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.theme.LocalScreenRatio
import com.galnodex.component.theme.colors.ComponentThemeColors

@Composable
fun DmToirTheme(
    style: AppUiState.ThemeColorStyle = AppUiState.ThemeColorStyle.Light,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    val appUiState = rememberAppUiState(style)
    // Keyed on the colour style held in appUiState rather than on the style parameter, so the
    // theme is rebuilt only when that stored style changes.
    val theme = remember(appUiState.themeColorStyle) {
        val isDark = appUiState.themeColorStyle == AppUiState.ThemeColorStyle.Dark
        ComponentTheme(
            theme = if (isDark) ComponentTheme.Theme.Dark else ComponentTheme.Theme.Light,
            typography = ComponentThemeTypography.all,
            colors = if (isDark) ComponentThemeColors.Dark.all else ComponentThemeColors.Light.all,
            paddings = ComponentThemePaddings.all,
            shapes = ComponentThemeShapes.all,
            sizes = ComponentThemeSizes.all,
            gradient = if (isDark) ComponentThemeGradients.Dark.all else ComponentThemeGradients.Light.all
        )
    }

    // With no keys and displayMetrics not being snapshot state, the ratio is computed once for
    // this composition; for example, 2400 by 1080 pixels gives about 2.22, and a zero width gives
    // Infinity.
    val screenRatio = remember {
        derivedStateOf {
            context.resources.displayMetrics.heightPixels.toDouble() /
                    context.resources.displayMetrics.widthPixels.toDouble()
        }
    }

    CompositionLocalProvider(
        LocalAppTheme provides theme,
        LocalUiState provides appUiState,
        LocalScreenRatio provides screenRatio.value,
    ) {
        // Nested inside the provider so MaterialTheme and the content both see the locals above.
        MaterialTheme(
            colors = theme.colors.material,
            typography = theme.typography,
            content = content
        )
    }
}
