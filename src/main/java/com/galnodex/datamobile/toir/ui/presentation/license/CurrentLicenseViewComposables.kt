package com.galnodex.datamobile.toir.ui.presentation.license

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galnodex.component.theme.AppTheme
import com.galnodex.datamobile.toir.licensing.License
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper

// Shared composable lambdas of the current license view.
object `ComposableSingletons$CurrentLicenseViewKt` {
    /**
     * Empty slot content; it draws nothing.
     */
    internal val `lambda-1`: @Composable () -> Unit =
        {
        }

    internal val `lambda-2`: @Composable () -> Unit =
        {
        }

    /**
     * Demo mode with the empty license; differs from lambda-5 only in the third argument, false
     * here.
     */
    internal val `lambda-3`: @Composable ColumnScope.() -> Unit =
        {
            LicenseInfo(Modifier, LicenseWorkMode.Demo, false, License.none)
        }

    internal val `lambda-4`: @Composable () -> Unit =
        {
        }

    /**
     * Same call as lambda-3 but with the third argument true.
     */
    internal val `lambda-5`: @Composable ColumnScope.() -> Unit =
        {
            LicenseInfo(Modifier, LicenseWorkMode.Demo, true, License.none)
        }

    internal val `lambda-6`: @Composable () -> Unit =
        {
        }

    /**
     * Theme follows the preview's dark-mode flag, and the content it wraps is the empty lambda-6,
     * so nothing is drawn inside the theme.
     */
    internal val `lambda-7`: @Composable (PreviewHelper.PreviewHelperData) -> Unit =
        { previewData: PreviewHelper.PreviewHelperData ->
            val isDarkTheme = previewData.isDarkMode
            AppTheme(
                isDarkTheme,
                false,
                `lambda-6`
            )
        }

    // Card content: demo license info with the empty license.
    internal val `lambda-8`: @Composable ColumnScope.() -> Unit =
        {
            LicenseInfo(Modifier, LicenseWorkMode.Demo, true, License.none)
        }

    internal val `lambda-9`: @Composable () -> Unit =
        {
        }

    /**
     * Same wrapper as lambda-7, here around the empty lambda-9.
     */
    internal val `lambda-10`: @Composable (PreviewHelper.PreviewHelperData) -> Unit =
        { previewData: PreviewHelper.PreviewHelperData ->
            val isDarkTheme = previewData.isDarkMode
            AppTheme(
                isDarkTheme,
                false,
                `lambda-9`
            )
        }
}
