/*
 * A null font family leaves text on the platform default font.
 */
package com.galnodex.component.theme

import androidx.compose.ui.text.font.FontFamily

internal val appFontFamily: FontFamily? = null
