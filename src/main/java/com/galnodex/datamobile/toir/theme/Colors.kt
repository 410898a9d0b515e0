/*
 * Adds extension properties on ComponentColors that supply colours for this app. The docDetailItem
 * pairs are composable getters that read the current AppTheme colours, so they must be read during
 * composition and follow theme changes. The status colours and the single colours below are fixed
 * constants that do not depend on the theme. Each getter builds a new value on every read.
 */
package com.galnodex.datamobile.toir.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.colors.ColorPair
import com.galnodex.component.theme.colors.ComponentColors

/**
 * Reads AppTheme.colors, so this getter only works inside a composable; the pair is the success
 * colour with its secondary shade.
 */
val ComponentColors.docDetailItemSuccess: ColorPair
    @Composable
    get() = ColorPair(AppTheme.colors.success, AppTheme.colors.successSecondary)

val ComponentColors.docDetailItemInProcess: ColorPair
    @Composable
    get() = ColorPair(AppTheme.colors.relief.primaryVariant, AppTheme.colors.relief.variant)

val ComponentColors.docDetailItemError: ColorPair
    @Composable
    get() = ColorPair(AppTheme.colors.material.error, AppTheme.colors.errorSecondary)

val ComponentColors.docDetailItemUsual: ColorPair
    @Composable
    get() = ColorPair(AppTheme.colors.hint, AppTheme.colors.material.background)

/**
 * Цвета статуса документа - фоновые
 */
val ComponentColors.docStatusBackgroundColors: DocStatusColors
    get() = DocStatusColors(
        Color(0xFFF9C2C9),
        Color(0xFFF9EFCC),
        Color(0xFFF9CDFA),
        Color(0xFFF5F5F5),
        Color(0xFFCAB6CF),
        Color(0xFFCEE5F6),
        Color(0xFFBFEFE8),
    )

/**
 * Цвета статуса документа - контентные
 */
val ComponentColors.docStatusContentColors: DocStatusColors
    get() = DocStatusColors(
        Color(0xFFE80A25),
        Color(0xFFDAB326),
        Color(0xFF8F18AC),
        Color(0xFF7C8DB5),
        Color(0xFF4E0D5E),
        Color(0xFF3A97DB),
        Color(0xFF00C787),
    )

/**
 * Цвета статуса обмена документа - фоновые
 */
val ComponentColors.docExchangeStatusBackgroundColors: DocExchangeStatusColors
    get() = DocExchangeStatusColors(
        Color(0xFFF9CDFA),
        Color(0xFFF9EFCC),
        Color(0xFFBFEFE8),
        Color(0xFFCEE5F6),
    )

/**
 * Цвета статуса обмена документа - контентные
 */
val ComponentColors.docExchangeStatusContentColors: DocExchangeStatusColors
    get() = DocExchangeStatusColors(
        Color(0xFF8F18AC),
        Color(0xFFDAB326),
        Color(0xFF00C787),
        Color(0xFF3A97DB),
    )

/**
 * Uses the built-in Color.Gray and does not read AppTheme, so it stays the same whichever theme
 * style is active.
 */
val ComponentColors.elementUnselected: Color
    get() = Color.Gray

val ComponentColors.circleBackgroundIcon: Color
    get() = Color(0xFFF4E8F7)

val ComponentColors.chipUsualGrayColor: Color
    get() = Color(0xFFF5F5F5)

/**
 * Shares its value with chipUsualGrayColor; the two are separate properties, so changing one
 * leaves the other as it is.
 */
val ComponentColors.closeButtonBackground: Color
    get() = Color(0xFFF5F5F5)

val ComponentColors.closeButtonContent: Color
    get() = Color(0xFF7C8DB5)
