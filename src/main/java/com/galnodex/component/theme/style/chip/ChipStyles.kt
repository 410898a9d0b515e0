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
        iconTintColorFactory = componentTheme.colors.chip.outlined.icon(),
        iconBackgroundColorFactory = componentTheme.colors.chip.outlined.iconBackground(),
        iconSize = size.iconSize(),
        borderStrokeFactory = BorderStroke(1.dp, componentTheme.colors.chip.outlined.border()),
        shapeFactory = componentTheme.shapes.roundCornerChipShape,
        backgroundColorFactory = componentTheme.colors.chip.outlined.background(),
        paddings = size.paddings(),
        contentColorFactory = componentTheme.colors.chip.outlined.content(),
        valueColorFactory = componentTheme.colors.chip.outlined.content(),
        placeholderTextColorFactory = componentTheme.colors.chip.outlined.placeholderText(),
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
        iconTintColorFactory = componentTheme.colors.chip.docCaptionUsual.icon(),
        iconBackgroundColorFactory = componentTheme.colors.chip.docCaptionUsual.iconBackground(),
        iconSize = size.iconSize(),
        borderStrokeFactory = null,
        shapeFactory = componentTheme.shapes.roundCornerChipShape,
        backgroundColorFactory = componentTheme.colors.chip.docCaptionUsual.background(),
        paddings = size.paddings(),
        contentColorFactory = componentTheme.colors.chip.docCaptionUsual.content(),
        valueColorFactory = componentTheme.colors.chip.docCaptionUsual.content(),
        placeholderTextColorFactory = componentTheme.colors.chip.docCaptionUsual.placeholderText(),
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
        iconTintColorFactory = componentTheme.colors.chip.docCaptionCollapsed.icon(),
        iconBackgroundColorFactory = componentTheme.colors.chip.docCaptionCollapsed.iconBackground(),
        iconSize = size.iconSize(),
        borderStrokeFactory = BorderStroke(1.dp, componentTheme.colors.chip.docCaptionCollapsed.border()),
        shapeFactory = componentTheme.shapes.roundCornerChipShape,
        backgroundColorFactory = componentTheme.colors.chip.docCaptionCollapsed.background(),
        paddings = size.paddings(),
        contentColorFactory = componentTheme.colors.chip.docCaptionCollapsed.content(),
        valueColorFactory = componentTheme.colors.chip.docCaptionCollapsed.content(),
        placeholderTextColorFactory = componentTheme.colors.chip.docCaptionCollapsed.placeholderText(),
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
        iconTintColorFactory = componentTheme.colors.chip.default.icon(),
        iconBackgroundColorFactory = componentTheme.colors.chip.default.iconBackground(),
        iconSize = size.iconSize(),
        borderStrokeFactory = BorderStroke(1.dp, componentTheme.colors.chip.default.border()),
        shapeFactory = componentTheme.shapes.roundCornerChipShape,
        backgroundColorFactory = componentTheme.colors.chip.default.background(),
        paddings = size.paddings(),
        contentColorFactory = componentTheme.colors.chip.default.content(),
        valueColorFactory = componentTheme.colors.chip.default.content(),
        placeholderTextColorFactory = componentTheme.colors.chip.default.placeholderText(),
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
        iconTintColorFactory = componentTheme.colors.chip.default.icon(),
        iconBackgroundColorFactory = componentTheme.colors.chip.default.iconBackground(),
        iconSize = size.iconSize(),
        borderStrokeFactory = BorderStroke(1.dp, componentTheme.colors.material.secondaryVariant),
        shapeFactory = componentTheme.shapes.roundCornerChipShape,
        backgroundColorFactory = componentTheme.colors.chip.default.background(),
        paddings = size.paddings(),
        contentColorFactory = componentTheme.colors.text.primary,
        valueColorFactory = componentTheme.colors.caption,
        placeholderTextColorFactory = componentTheme.colors.chip.default.placeholderText(),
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
        iconTintColorFactory = componentTheme.colors.chip.checkable.icon(isChecked),
        iconBackgroundColorFactory = componentTheme.colors.chip.checkable.iconBackground(isChecked),
        iconSize = size.iconSize(),
        borderStrokeFactory = if (isChecked) null else BorderStroke(1.dp, componentTheme.colors.chip.checkable.border(isChecked)),
        shapeFactory = componentTheme.shapes.roundCornerChipShape,
        backgroundColorFactory = componentTheme.colors.chip.checkable.background(isChecked),
        paddings = size.paddings(),
        contentColorFactory = componentTheme.colors.chip.checkable.content(isChecked),
        valueColorFactory = componentTheme.colors.chip.checkable.content(isChecked),
        placeholderTextColorFactory = componentTheme.colors.chip.checkable.placeholderText(isChecked),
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
        iconTintColorFactory = componentTheme.colors.chip.gray.icon(),
        iconBackgroundColorFactory = componentTheme.colors.chip.gray.iconBackground(),
        iconSize = size.iconSize(),
        borderStrokeFactory = null,
        shapeFactory = componentTheme.shapes.roundCornerChipShape,
        backgroundColorFactory = componentTheme.colors.chip.gray.background(),
        paddings = size.paddings(),
        contentColorFactory = componentTheme.colors.chip.gray.content(),
        valueColorFactory = componentTheme.colors.chip.gray.content(),
        placeholderTextColorFactory = componentTheme.colors.chip.gray.placeholderText(),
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
        iconTintColorFactory = componentTheme.colors.chip.light.icon(),
        iconBackgroundColorFactory = componentTheme.colors.chip.light.iconBackground(),
        iconSize = size.iconSize(),
        borderStrokeFactory = null,
        shapeFactory = componentTheme.shapes.roundCornerChipShape,
        backgroundColorFactory = componentTheme.colors.chip.light.background(),
        paddings = size.paddings(),
        contentColorFactory = componentTheme.colors.chip.light.content(),
        valueColorFactory = componentTheme.colors.chip.light.content(),
        placeholderTextColorFactory = componentTheme.colors.chip.light.placeholderText(),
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
        iconTintColorFactory = componentTheme.colors.chip.darkGray.icon(),
        iconBackgroundColorFactory = componentTheme.colors.chip.darkGray.iconBackground(),
        iconSize = size.iconSize(),
        borderStrokeFactory = null,
        shapeFactory = componentTheme.shapes.roundCornerChipShape,
        backgroundColorFactory = componentTheme.colors.chip.darkGray.background(),
        paddings = size.paddings(),
        contentColorFactory = componentTheme.colors.chip.darkGray.content(),
        valueColorFactory = componentTheme.colors.chip.darkGray.content(),
        placeholderTextColorFactory = componentTheme.colors.chip.darkGray.placeholderText(),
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
        iconTintColorFactory = componentTheme.colors.chip.grayCounter.icon(),
        iconBackgroundColorFactory = componentTheme.colors.chip.grayCounter.iconBackground(),
        iconSize = size.iconSize(),
        borderStrokeFactory = null,
        shapeFactory = componentTheme.shapes.roundCornerChipShape,
        backgroundColorFactory = componentTheme.colors.chip.grayCounter.background(),
        paddings = size.paddings(),
        contentColorFactory = componentTheme.colors.chip.grayCounter.content(),
        valueColorFactory = componentTheme.colors.chip.grayCounter.content(),
        placeholderTextColorFactory = componentTheme.colors.chip.grayCounter.placeholderText(),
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
        iconTintColorFactory = componentTheme.colors.chip.relief.icon(),
        iconBackgroundColorFactory = componentTheme.colors.chip.relief.iconBackground(),
        iconSize = size.iconSize(),
        borderStrokeFactory = if (withBorder) BorderStroke(1.dp, componentTheme.colors.chip.relief.border()) else null,
        shapeFactory = componentTheme.shapes.roundCornerChipShape,
        backgroundColorFactory = componentTheme.colors.chip.relief.background(),
        paddings = size.paddings(),
        contentColorFactory = componentTheme.colors.chip.relief.content(),
        valueColorFactory = componentTheme.colors.chip.relief.content(),
        placeholderTextColorFactory = componentTheme.colors.chip.relief.placeholderText(),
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
        iconTintColorFactory = componentTheme.colors.chip.positive.icon(),
        iconBackgroundColorFactory = componentTheme.colors.chip.positive.iconBackground(),
        iconSize = size.iconSize(),
        shapeFactory = componentTheme.shapes.roundCornerChipShape,
        backgroundColorFactory = componentTheme.colors.chip.positive.background(),
        paddings = size.paddings(),
        contentColorFactory = componentTheme.colors.chip.positive.content(),
        valueColorFactory = componentTheme.colors.chip.positive.content(),
        placeholderTextColorFactory = componentTheme.colors.chip.positive.placeholderText(),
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
        iconTintColorFactory = componentTheme.colors.chip.negative.icon(),
        iconBackgroundColorFactory = componentTheme.colors.chip.negative.iconBackground(),
        iconSize = size.iconSize(),
        shapeFactory = componentTheme.shapes.roundCornerChipShape,
        backgroundColorFactory = componentTheme.colors.chip.negative.background(),
        paddings = size.paddings(),
        contentColorFactory = componentTheme.colors.chip.negative.content(),
        valueColorFactory = componentTheme.colors.chip.negative.content(),
        placeholderTextColorFactory = componentTheme.colors.chip.negative.placeholderText(),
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
        iconTintColorFactory = componentTheme.colors.chip.negativeOutlined.icon(),
        iconBackgroundColorFactory = componentTheme.colors.chip.negativeOutlined.iconBackground(),
        iconSize = size.iconSize(),
        borderStrokeFactory = BorderStroke(1.dp, componentTheme.colors.chip.negativeOutlined.border()),
        shapeFactory = componentTheme.shapes.roundCornerChipShape,
        backgroundColorFactory = componentTheme.colors.chip.negativeOutlined.background(),
        paddings = size.paddings(),
        contentColorFactory = componentTheme.colors.chip.negativeOutlined.content(),
        valueColorFactory = componentTheme.colors.chip.negativeOutlined.content(),
        placeholderTextColorFactory = componentTheme.colors.chip.negativeOutlined.placeholderText(),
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
        iconTintColorFactory = componentTheme.colors.chip.lightOutlined.icon(),
        iconBackgroundColorFactory = componentTheme.colors.chip.lightOutlined.iconBackground(),
        iconSize = size.iconSize(),
        borderStrokeFactory = BorderStroke(1.dp, componentTheme.colors.chip.lightOutlined.border()),
        shapeFactory = componentTheme.shapes.roundCornerChipShape,
        backgroundColorFactory = componentTheme.colors.chip.lightOutlined.background(),
        paddings = size.paddings(),
        contentColorFactory = componentTheme.colors.chip.lightOutlined.content(),
        valueColorFactory = componentTheme.colors.chip.lightOutlined.content(),
        placeholderTextColorFactory = componentTheme.colors.chip.lightOutlined.placeholderText(),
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
        iconTintColorFactory = componentTheme.colors.chip.lightOutlinedVariant.icon(),
        iconBackgroundColorFactory = componentTheme.colors.chip.lightOutlinedVariant.iconBackground(),
        iconSize = size.iconSize(),
        borderStrokeFactory = BorderStroke(1.dp, componentTheme.colors.chip.lightOutlinedVariant.border()),
        shapeFactory = componentTheme.shapes.roundCornerChipShape,
        backgroundColorFactory = componentTheme.colors.chip.lightOutlinedVariant.background(),
        paddings = size.paddings(),
        contentColorFactory = componentTheme.colors.chip.lightOutlinedVariant.content(),
        valueColorFactory = componentTheme.colors.chip.lightOutlinedVariant.content(),
        placeholderTextColorFactory = componentTheme.colors.chip.lightOutlinedVariant.placeholderText(),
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
        iconTintColorFactory = componentTheme.colors.chip.darkOutlined.icon(),
        iconBackgroundColorFactory = componentTheme.colors.chip.darkOutlined.iconBackground(),
        iconSize = size.iconSize(),
        borderStrokeFactory = BorderStroke(1.dp, componentTheme.colors.chip.darkOutlined.border()),
        shapeFactory = componentTheme.shapes.roundCornerChipShape,
        backgroundColorFactory = componentTheme.colors.chip.darkOutlined.background(),
        paddings = size.paddings(),
        contentColorFactory = componentTheme.colors.chip.darkOutlined.content(),
        valueColorFactory = componentTheme.colors.chip.darkOutlined.content(),
        placeholderTextColorFactory = componentTheme.colors.chip.darkOutlined.placeholderText(),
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
        iconTintColorFactory = componentTheme.colors.chip.dark.icon(),
        iconBackgroundColorFactory = componentTheme.colors.chip.dark.iconBackground(),
        iconSize = size.iconSize(),
        borderStrokeFactory = null,
        shapeFactory = componentTheme.shapes.roundCornerChipShape,
        backgroundColorFactory = componentTheme.colors.chip.dark.background(),
        paddings = size.paddings(),
        contentColorFactory = componentTheme.colors.chip.dark.content(),
        valueColorFactory = componentTheme.colors.chip.dark.content(),
        placeholderTextColorFactory = componentTheme.colors.chip.dark.placeholderText(),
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
        iconTintColorFactory = componentTheme.colors.chip.dark.icon(),
        iconBackgroundColorFactory = componentTheme.colors.chip.dark.iconBackground(),
        iconSize = size.iconSize(),
        borderStrokeFactory = null,
        shapeFactory = componentTheme.shapes.roundCornerChipShape,
        backgroundColorFactory = componentTheme.colors.chip.dark.background(),
        paddings = size.paddings(),
        contentColorFactory = componentTheme.colors.chip.dark.content(),
        valueColorFactory = componentTheme.colors.chip.dark.content(),
        placeholderTextColorFactory = componentTheme.colors.chip.dark.placeholderText(),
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
        iconTintColorFactory = componentTheme.colors.chip.orangeOutlined.icon(),
        iconBackgroundColorFactory = componentTheme.colors.chip.orangeOutlined.iconBackground(),
        iconSize = size.iconSize(),
        borderStrokeFactory = BorderStroke(1.dp, componentTheme.colors.chip.orangeOutlined.border()),
        shapeFactory = componentTheme.shapes.roundCornerShape,
        backgroundColorFactory = componentTheme.colors.chip.orangeOutlined.background(),
        paddings = size.paddings(),
        contentColorFactory = componentTheme.colors.chip.orangeOutlined.content(),
        valueColorFactory = componentTheme.colors.chip.orangeOutlined.content(),
        placeholderTextColorFactory = componentTheme.colors.chip.orangeOutlined.placeholderText(),
        shadowColor = componentTheme.colors.shadow,
        elevation = componentTheme.sizes.elevation.chip
    )
}
