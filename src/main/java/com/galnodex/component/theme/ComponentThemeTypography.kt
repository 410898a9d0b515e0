/*
 * Sets the component theme's text styles as one Material Typography. Each style fixes font size,
 * weight and line height, and all of them use appFontFamily.
 */
package com.galnodex.component.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Built once on first access. It holds a single value and no per-theme variant, so both themes get
 * the same text styles.
 */
internal object ComponentThemeTypography {

    /**
     * All thirteen Material Typography slots are passed, so none falls back to a Material default.
     * Since every style names its own fontFamily, the constructor's default font family is not
     * used. From h1 to h6 the size drops 2sp at each step, from 22sp to 12sp. h1 leaves 10sp of
     * leading on a 32sp line. body1 and button are identical at 14sp, W600 and 20sp. h6,
     * subtitle1, body2 and overline match at 12sp, W400 and 18sp. subtitle2 is the smallest style
     * at 10sp, with W600 weight.
     */
    val all = Typography(
        h1 = TextStyle(
            fontSize = 22.sp,
            fontWeight = FontWeight.W400,
            fontFamily = appFontFamily,
            lineHeight = 32.sp
        ),
        h2 = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.W400,
            fontFamily = appFontFamily,
            lineHeight = 32.sp
        ),
        h3 = TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.W400,
            fontFamily = appFontFamily,
            lineHeight = 24.sp
        ),
        h4 = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            fontFamily = appFontFamily,
            lineHeight = 22.sp
        ),
        h5 = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.W400,
            fontFamily = appFontFamily,
            lineHeight = 18.sp
        ),
        h6 = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            fontFamily = appFontFamily,
            lineHeight = 18.sp
        ),
        subtitle1 = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            fontFamily = appFontFamily,
            lineHeight = 18.sp
        ),
        subtitle2 = TextStyle(
            fontSize = 10.sp,
            fontWeight = FontWeight.W600,
            fontFamily = appFontFamily,
            lineHeight = 18.sp
        ),
        body1 = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.W600,
            fontFamily = appFontFamily,
            lineHeight = 20.sp
        ),
        body2 = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            fontFamily = appFontFamily,
            lineHeight = 18.sp
        ),
        button = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.W600,
            fontFamily = appFontFamily,
            lineHeight = 20.sp
        ),
        caption = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.W500,
            fontFamily = appFontFamily,
            lineHeight = 20.sp
        ),
        overline = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            fontFamily = appFontFamily,
            lineHeight = 18.sp
        )
    )

}
