package com.galnodex.component.theme.style.chip

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.unit.dp

import com.galnodex.component.theme.ComponentTheme
import com.galnodex.component.ui.element.chip.ChipSize
import com.galnodex.component.ui.element.chip.ChipStyle

/**
 * Styles of [Chip]
 *
 * @param componentTheme - theme
 */
class ChipStyles(private val componentTheme: ComponentTheme) {

    /**
     * Outlined style
     *
     * @param [size] - standard chip size: small or usual
     * @return chip style
     */
    fun outlined(size: ChipSize = ChipSize.USUAL) = ChipStyle(
        textStyle = size.textStyle(componentTheme),
        iconColor = componentTheme.colors.chip.outlined.icon(),
        iconBackground = componentTheme.colors.chip.outlined.iconBackground(),
        iconSize = size.iconSize(),
        border = BorderStroke(1.dp, componentTheme.colors.chip.outlined.border()),
        shape = componentTheme.shapes.roundCornerChipShape,
        background = componentTheme.colors.chip.outlined.background(),
        paddings = size.paddings(),
        textPrimaryColor = componentTheme.colors.chip.outlined.content(),
        textSecondaryColor = componentTheme.colors.chip.outlined.content(),
        placeholderTextColor = componentTheme.colors.chip.outlined.placeholderText(),
        shadowColor = componentTheme.colors.shadow,
        elevation = componentTheme.sizes.elevation.chip
    )

    /**
     * Style for doc number or accompany doc chips
     *
     * @param [size] - standard chip size: small or usual
     * @return chip style
     */
    fun docCaptionUsual(size: ChipSize = ChipSize.USUAL) = ChipStyle(
        textStyle = size.textStyle(componentTheme),
        iconColor = componentTheme.colors.chip.docCaptionUsual.icon(),
        iconBackground = componentTheme.colors.chip.docCaptionUsual.iconBackground(),
        iconSize = size.iconSize(),
        border = null,
        shape = componentTheme.shapes.roundCornerChipShape,
        background = componentTheme.colors.chip.docCaptionUsual.background(),
        paddings = size.paddings(),
        textPrimaryColor = componentTheme.colors.chip.docCaptionUsual.content(),
        textSecondaryColor = componentTheme.colors.chip.docCaptionUsual.content(),
        placeholderTextColor = componentTheme.colors.chip.docCaptionUsual.placeholderText(),
        shadowColor = componentTheme.colors.shadow,
        elevation = 6.dp // Fixed elevation for this style, not taken from the theme
    )

    /**
     * Style for collapsed doc caption chips
     *
     * @param [size] - standard chip size: small or usual
     * @return chip style
     */
    fun docCaptionCollapsed(size: ChipSize = ChipSize.USUAL) = ChipStyle(
        textStyle = size.textStyle(componentTheme),
        iconColor = componentTheme.colors.chip.docCaptionCollapsed.icon(),
        iconBackground = componentTheme.colors.chip.docCaptionCollapsed.iconBackground(),
        iconSize = size.iconSize(),
        border = BorderStroke(1.dp, componentTheme.colors.chip.docCaptionCollapsed.border()),
        shape = componentTheme.shapes.roundCornerChipShape,
        background = componentTheme.colors.chip.docCaptionCollapsed.background(),
        paddings = size.paddings(),
        textPrimaryColor = componentTheme.colors.chip.docCaptionCollapsed.content(),
        textSecondaryColor = componentTheme.colors.chip.docCaptionCollapsed.content(),
        placeholderTextColor = componentTheme.colors.chip.docCaptionCollapsed.placeholderText(),
        shadowColor = componentTheme.colors.shadow,
        elevation = componentTheme.sizes.elevation.chip
    )

    /**
     * Default style
     *
     * @param [size] - standard chip size: small or usual
     * @return chip style
     */
    fun default(size: ChipSize = ChipSize.USUAL) = ChipStyle(
        textStyle = size.textStyle(componentTheme),
        iconColor = componentTheme.colors.chip.default.icon(),
        iconBackground = componentTheme.colors.chip.default.iconBackground(),
        iconSize = size.iconSize(),
        border = BorderStroke(1.dp, componentTheme.colors.chip.default.border()),
        shape = componentTheme.shapes.roundCornerChipShape,
        background = componentTheme.colors.chip.default.background(),
        paddings = size.paddings(),
        textPrimaryColor = componentTheme.colors.chip.default.content(),
        textSecondaryColor = componentTheme.colors.chip.default.content(),
        placeholderTextColor = componentTheme.colors.chip.default.placeholderText(),
        shadowColor = componentTheme.colors.shadow,
        elevation = componentTheme.sizes.elevation.chip
    )

    /**
     * Style for caption chips
     *
     * @param [size] - standard chip size: small or usual
     * @return chip style
     */
    fun caption(size: ChipSize = ChipSize.USUAL) = ChipStyle(
        textStyle = size.textStyle(componentTheme),
        iconColor = componentTheme.colors.chip.default.icon(),
        iconBackground = componentTheme.colors.chip.default.iconBackground(),
        iconSize = size.iconSize(),
        border = BorderStroke(1.dp, componentTheme.colors.material.secondaryVariant),
        shape = componentTheme.shapes.roundCornerChipShape,
        background = componentTheme.colors.chip.default.background(),
        paddings = size.paddings(),
        textPrimaryColor = componentTheme.colors.text.primary,
        textSecondaryColor = componentTheme.colors.caption,
        placeholderTextColor = componentTheme.colors.chip.default.placeholderText(),
        shadowColor = componentTheme.colors.shadow,
        elevation = componentTheme.sizes.elevation.chip
    )

    /**
     * Checkable style
     *
     * @param isChecked - checked state
     * @param [size] - standard chip size: small or usual
     * @return chip style
     */
    fun checkable(
        isChecked: Boolean,
        size: ChipSize = ChipSize.USUAL
    ) = ChipStyle(
        textStyle = size.textStyle(componentTheme),
        iconColor = componentTheme.colors.chip.checkable.icon(isChecked),
        iconBackground = componentTheme.colors.chip.checkable.iconBackground(isChecked),
        iconSize = size.iconSize(),
        border = if (isChecked) null else BorderStroke(1.dp, componentTheme.colors.chip.checkable.border(isChecked)),
        shape = componentTheme.shapes.roundCornerChipShape,
        background = componentTheme.colors.chip.checkable.background(isChecked),
        paddings = size.paddings(),
        textPrimaryColor = componentTheme.colors.chip.checkable.content(isChecked),
        textSecondaryColor = componentTheme.colors.chip.checkable.content(isChecked),
        placeholderTextColor = componentTheme.colors.chip.checkable.placeholderText(isChecked),
        shadowColor = componentTheme.colors.shadow,
        elevation = componentTheme.sizes.elevation.chip
    )

    /**
     * Gray style
     *
     * @param [size] - standard chip size: small or usual
     * @return chip style
     */
    fun gray(size: ChipSize = ChipSize.USUAL) = ChipStyle(
        textStyle = size.textStyle(componentTheme),
        iconColor = componentTheme.colors.chip.gray.icon(),
        iconBackground = componentTheme.colors.chip.gray.iconBackground(),
        iconSize = size.iconSize(),
        border = null,
        shape = componentTheme.shapes.roundCornerChipShape,
        background = componentTheme.colors.chip.gray.background(),
        paddings = size.paddings(),
        textPrimaryColor = componentTheme.colors.chip.gray.content(),
        textSecondaryColor = componentTheme.colors.chip.gray.content(),
        placeholderTextColor = componentTheme.colors.chip.gray.placeholderText(),
        shadowColor = componentTheme.colors.shadow,
        elevation = componentTheme.sizes.elevation.chip
    )

    /**
     * Light style
     *
     * @param [size] - standard chip size: small or usual
     * @return chip style
     */
    fun light(size: ChipSize = ChipSize.USUAL) = ChipStyle(
        textStyle = size.textStyle(componentTheme),
        iconColor = componentTheme.colors.chip.light.icon(),
        iconBackground = componentTheme.colors.chip.light.iconBackground(),
        iconSize = size.iconSize(),
        border = null,
        shape = componentTheme.shapes.roundCornerChipShape,
        background = componentTheme.colors.chip.light.background(),
        paddings = size.paddings(),
        textPrimaryColor = componentTheme.colors.chip.light.content(),
        textSecondaryColor = componentTheme.colors.chip.light.content(),
        placeholderTextColor = componentTheme.colors.chip.light.placeholderText(),
        shadowColor = componentTheme.colors.shadow,
        elevation = componentTheme.sizes.elevation.chip
    )

    /**
     * Style for small dark gray chips
     *
     * @param [size] - standard chip size: small or usual
     * @return chip style
     */
    fun darkGray(size: ChipSize = ChipSize.SMALL) = ChipStyle(
        textStyle = size.textStyle(componentTheme),
        iconColor = componentTheme.colors.chip.darkGray.icon(),
        iconBackground = componentTheme.colors.chip.darkGray.iconBackground(),
        iconSize = size.iconSize(),
        border = null,
        shape = componentTheme.shapes.roundCornerChipShape,
        background = componentTheme.colors.chip.darkGray.background(),
        paddings = size.paddings(),
        textPrimaryColor = componentTheme.colors.chip.darkGray.content(),
        textSecondaryColor = componentTheme.colors.chip.darkGray.content(),
        placeholderTextColor = componentTheme.colors.chip.darkGray.placeholderText(),
        shadowColor = componentTheme.colors.shadow,
        elevation = componentTheme.sizes.elevation.chip
    )

    /**
     * Style "on/off" counter (line inside)
     *
     * @param [size] - standard chip size: extra small or small
     * @return chip style
     */
    fun grayCounter(size: ChipSize = ChipSize.EXTRA_SMALL) = ChipStyle(
        textStyle = size.textStyle(componentTheme),
        iconColor = componentTheme.colors.chip.grayCounter.icon(),
        iconBackground = componentTheme.colors.chip.grayCounter.iconBackground(),
        iconSize = size.iconSize(),
        border = null,
        shape = componentTheme.shapes.roundCornerChipShape,
        background = componentTheme.colors.chip.grayCounter.background(),
        paddings = size.paddings(),
        textPrimaryColor = componentTheme.colors.chip.grayCounter.content(),
        textSecondaryColor = componentTheme.colors.chip.grayCounter.content(),
        placeholderTextColor = componentTheme.colors.chip.grayCounter.placeholderText(),
        shadowColor = componentTheme.colors.shadow,
        elevation = componentTheme.sizes.elevation.chip
    )

    /**
     * Relief chips style
     *
     * @param withBorder - whether to draw a border
     * @param [size] - standard chip size: small or usual
     * @return chip style
     */
    fun relief(
        withBorder: Boolean = false,
        size: ChipSize = ChipSize.USUAL
    ) = ChipStyle(
        textStyle = size.textStyle(componentTheme),
        iconColor = componentTheme.colors.chip.relief.icon(),
        iconBackground = componentTheme.colors.chip.relief.iconBackground(),
        iconSize = size.iconSize(),
        border = if (withBorder) BorderStroke(1.dp, componentTheme.colors.chip.relief.border()) else null,
        shape = componentTheme.shapes.roundCornerChipShape,
        background = componentTheme.colors.chip.relief.background(),
        paddings = size.paddings(),
        textPrimaryColor = componentTheme.colors.chip.relief.content(),
        textSecondaryColor = componentTheme.colors.chip.relief.content(),
        placeholderTextColor = componentTheme.colors.chip.relief.placeholderText(),
        shadowColor = componentTheme.colors.shadow,
        elevation = componentTheme.sizes.elevation.chip
    )

    /**
     * Positive style
     *
     * @param [size] - standard chip size: small or usual
     * @return chip style
     */
    fun positive(size: ChipSize = ChipSize.SMALL) = ChipStyle(
        textStyle = size.textStyle(componentTheme),
        iconColor = componentTheme.colors.chip.positive.icon(),
        iconBackground = componentTheme.colors.chip.positive.iconBackground(),
        iconSize = size.iconSize(),
        shape = componentTheme.shapes.roundCornerChipShape,
        background = componentTheme.colors.chip.positive.background(),
        paddings = size.paddings(),
        textPrimaryColor = componentTheme.colors.chip.positive.content(),
        textSecondaryColor = componentTheme.colors.chip.positive.content(),
        placeholderTextColor = componentTheme.colors.chip.positive.placeholderText(),
        shadowColor = componentTheme.colors.shadow,
        elevation = componentTheme.sizes.elevation.chip
    )

    /**
     * Negative style
     *
     * @param [size] - standard chip size: extra small, small or usual
     * @return chip style
     */
    fun negative(size: ChipSize = ChipSize.SMALL) = ChipStyle(
        textStyle = size.textStyle(componentTheme),
        iconColor = componentTheme.colors.chip.negative.icon(),
        iconBackground = componentTheme.colors.chip.negative.iconBackground(),
        iconSize = size.iconSize(),
        shape = componentTheme.shapes.roundCornerChipShape,
        background = componentTheme.colors.chip.negative.background(),
        paddings = size.paddings(),
        textPrimaryColor = componentTheme.colors.chip.negative.content(),
        textSecondaryColor = componentTheme.colors.chip.negative.content(),
        placeholderTextColor = componentTheme.colors.chip.negative.placeholderText(),
        shadowColor = componentTheme.colors.shadow,
        elevation = componentTheme.sizes.elevation.chip
    )

    /**
     * Negative outlined style
     *
     * @param [size] - standard chip size: small or usual
     * @return chip style
     */
    fun negativeOutlined(size: ChipSize = ChipSize.USUAL) = ChipStyle(
        textStyle = size.textStyle(componentTheme),
        iconColor = componentTheme.colors.chip.negativeOutlined.icon(),
        iconBackground = componentTheme.colors.chip.negativeOutlined.iconBackground(),
        iconSize = size.iconSize(),
        border = BorderStroke(1.dp, componentTheme.colors.chip.negativeOutlined.border()),
        shape = componentTheme.shapes.roundCornerChipShape,
        background = componentTheme.colors.chip.negativeOutlined.background(),
        paddings = size.paddings(),
        textPrimaryColor = componentTheme.colors.chip.negativeOutlined.content(),
        textSecondaryColor = componentTheme.colors.chip.negativeOutlined.content(),
        placeholderTextColor = componentTheme.colors.chip.negativeOutlined.placeholderText(),
        shadowColor = componentTheme.colors.shadow,
        elevation = componentTheme.sizes.elevation.chip
    )

    /**
     * Get chip style of light color white for grid card
     *
     * @param [size] - standard chip size: small or usual
     * @return chip style
     */
    fun lightOutlined(size: ChipSize = ChipSize.SMALL) = ChipStyle(
        textStyle = size.textStyle(componentTheme),
        iconColor = componentTheme.colors.chip.lightOutlined.icon(),
        iconBackground = componentTheme.colors.chip.lightOutlined.iconBackground(),
        iconSize = size.iconSize(),
        border = BorderStroke(1.dp, componentTheme.colors.chip.lightOutlined.border()),
        shape = componentTheme.shapes.roundCornerChipShape,
        background = componentTheme.colors.chip.lightOutlined.background(),
        paddings = size.paddings(),
        textPrimaryColor = componentTheme.colors.chip.lightOutlined.content(),
        textSecondaryColor = componentTheme.colors.chip.lightOutlined.content(),
        placeholderTextColor = componentTheme.colors.chip.lightOutlined.placeholderText(),
        shadowColor = componentTheme.colors.shadow,
        elevation = componentTheme.sizes.elevation.chip
    )

    /**
     * Get chip style of light color white for grid card
     *
     * @param [size] - standard chip size: extra small or small
     * @return chip style
     */
    fun lightOutlinedVariant(size: ChipSize = ChipSize.EXTRA_SMALL) = ChipStyle(
        textStyle = size.textStyle(componentTheme),
        iconColor = componentTheme.colors.chip.lightOutlinedVariant.icon(),
        iconBackground = componentTheme.colors.chip.lightOutlinedVariant.iconBackground(),
        iconSize = size.iconSize(),
        border = BorderStroke(1.dp, componentTheme.colors.chip.lightOutlinedVariant.border()),
        shape = componentTheme.shapes.roundCornerChipShape,
        background = componentTheme.colors.chip.lightOutlinedVariant.background(),
        paddings = size.paddings(),
        textPrimaryColor = componentTheme.colors.chip.lightOutlinedVariant.content(),
        textSecondaryColor = componentTheme.colors.chip.lightOutlinedVariant.content(),
        placeholderTextColor = componentTheme.colors.chip.lightOutlinedVariant.placeholderText(),
        shadowColor = componentTheme.colors.shadow,
        elevation = componentTheme.sizes.elevation.chip
    )

    /**
     * Get chip style of dark color for grid card
     *
     * @param [size] - standard chip size: small or usual
     * @return chip style
     */
    fun darkOutlined(size: ChipSize = ChipSize.SMALL) = ChipStyle(
        textStyle = size.textStyle(componentTheme),
        iconColor = componentTheme.colors.chip.darkOutlined.icon(),
        iconBackground = componentTheme.colors.chip.darkOutlined.iconBackground(),
        iconSize = size.iconSize(),
        border = BorderStroke(1.dp, componentTheme.colors.chip.darkOutlined.border()),
        shape = componentTheme.shapes.roundCornerChipShape,
        background = componentTheme.colors.chip.darkOutlined.background(),
        paddings = size.paddings(),
        textPrimaryColor = componentTheme.colors.chip.darkOutlined.content(),
        textSecondaryColor = componentTheme.colors.chip.darkOutlined.content(),
        placeholderTextColor = componentTheme.colors.chip.darkOutlined.placeholderText(),
        shadowColor = componentTheme.colors.shadow,
        elevation = componentTheme.sizes.elevation.chip
    )

    /**
     * Dark style for App
     *
     * @param [size] - standard chip size: small or usual
     * @return chip style
     */
    fun darkApp(size: ChipSize = ChipSize.SMALL) = ChipStyle(
        textStyle = size.textStyle(componentTheme),
        iconColor = componentTheme.colors.chip.dark.icon(),
        iconBackground = componentTheme.colors.chip.dark.iconBackground(),
        iconSize = size.iconSize(),
        border = null,
        shape = componentTheme.shapes.roundCornerChipShape,
        background = componentTheme.colors.chip.dark.background(),
        paddings = size.paddings(),
        textPrimaryColor = componentTheme.colors.chip.dark.content(),
        textSecondaryColor = componentTheme.colors.chip.dark.content(),
        placeholderTextColor = componentTheme.colors.chip.dark.placeholderText(),
        shadowColor = componentTheme.colors.shadow,
        elevation = componentTheme.sizes.elevation.chip
    )

    /**
     * Dark chip style for small chips
     *
     * @param [size] - standard chip size: small or usual
     * @return chip style
     */
    fun darkSmall(size: ChipSize = ChipSize.SMALL) = ChipStyle(
        textStyle = size.textStyle(componentTheme),
        iconColor = componentTheme.colors.chip.dark.icon(),
        iconBackground = componentTheme.colors.chip.dark.iconBackground(),
        iconSize = size.iconSize(),
        border = null,
        shape = componentTheme.shapes.roundCornerChipShape,
        background = componentTheme.colors.chip.dark.background(),
        paddings = size.paddings(),
        textPrimaryColor = componentTheme.colors.chip.dark.content(),
        textSecondaryColor = componentTheme.colors.chip.dark.content(),
        placeholderTextColor = componentTheme.colors.chip.dark.placeholderText(),
        shadowColor = componentTheme.colors.shadow,
        elevation = componentTheme.sizes.elevation.chip
    )

    /**
     * Orange outlined chip style
     *
     * @param [size] - standard chip size: small or usual
     * @return chip style
     */
    fun orangeOutlined(size: ChipSize = ChipSize.USUAL) = ChipStyle(
        textStyle = size.textStyle(componentTheme),
        iconColor = componentTheme.colors.chip.orangeOutlined.icon(),
        iconBackground = componentTheme.colors.chip.orangeOutlined.iconBackground(),
        iconSize = size.iconSize(),
        border = BorderStroke(1.dp, componentTheme.colors.chip.orangeOutlined.border()),
        shape = componentTheme.shapes.roundCornerChipShape,
        background = componentTheme.colors.chip.orangeOutlined.background(),
        paddings = size.paddings(),
        textPrimaryColor = componentTheme.colors.chip.orangeOutlined.content(),
        textSecondaryColor = componentTheme.colors.chip.orangeOutlined.content(),
        placeholderTextColor = componentTheme.colors.chip.orangeOutlined.placeholderText(),
        shadowColor = componentTheme.colors.shadow,
        elevation = componentTheme.sizes.elevation.chip
    )
}
