/*
 * Holds the color palette for chip components: each named chip style is an inner class that maps
 * one Theme to six colors (content, placeholder text, icon, icon background, border, background)
 * taken from the shared ComponentColors. ChipColor builds one instance of every style when it is
 * constructed and passes its own theme to each. Each style chooses its StyleColors once in its
 * initializer, and its getters only return fields of that stored object. Checkable is the
 * exception: it keeps a checked and an unchecked StyleColors and picks between them on every call
 * from the isChecked argument.
 */
package com.galnodex.component.theme.colors

import androidx.compose.ui.graphics.Color
import com.galnodex.component.theme.ComponentTheme.Theme

/**
 * The theme parameter is not stored as a property; it is only forwarded to the style constructors
 * below. componentColors is kept so that the inner classes can read it through the outer instance.
 */
class ChipColor(
  theme: Theme,
  private val componentColors: ComponentColors
) {
  /**
   * componentColors is assigned from the constructor before these property initializers run, so
   * each inner constructor can read it. All 18 styles are built eagerly, one after another,
   * whenever a ChipColor is created, and every one of them gets the same theme.
   */
  internal val outlined = Outlined(theme)
  internal val docCaptionUsual = DocCaptionUsual(theme)
  internal val docCaptionCollapsed = DocCaptionCollapsed(theme)
  internal val default = Default(theme)
  /**
   * Checkable is the only style here whose getters take an argument, so callers cannot use it the
   * same way as the other styles.
   */
  internal val checkable = Checkable(theme)
  internal val gray = Gray(theme)
  internal val light = Light(theme)
  internal val darkGray = DarkGray(theme)
  internal val grayCounter = GrayCounter(theme)
  internal val relief = Relief(theme)
  internal val positive = Positive(theme)
  internal val negative = Negative(theme)
  internal val negativeOutlined = NegativeOutlined(theme)
  internal val lightOutlined = LightOutlined(theme)
  internal val lightOutlinedVariant = LightOutlinedVariant(theme)
  internal val darkOutlined = DarkOutlined(theme)
  internal val dark = Dark(theme)
  internal val orangeOutlined = OrangeOutlined(theme)

  /**
   * Differs from Default only in placeholderText, which uses material.secondaryVariant instead of
   * element.primaryVariant. This lets placeholder text look dimmer than the entered content.
   */
  inner class Outlined(theme: Theme) {
    // This when has no else branch, so it compiles only while Theme has exactly the Light and Dark
    // cases. Adding a Theme value means adding a branch here and in every other style in this
    // class.
    private val colors =
      when (theme) {
        Theme.Light ->
          StyleColors(
            content = componentColors.element.primaryVariant,
            placeholderText = componentColors.material.secondaryVariant,
            icon = componentColors.element.primaryVariant,
            iconBackground = componentColors.material.secondary,
            border = componentColors.material.secondaryVariant,
            background = componentColors.backgroundSecondary
          )
        // Both branches build identical StyleColors, so the theme does not change the result yet.
        // A theme-specific color has to be edited in this branch only.
        Theme.Dark ->
          StyleColors(
            content = componentColors.element.primaryVariant,
            placeholderText = componentColors.material.secondaryVariant,
            icon = componentColors.element.primaryVariant,
            iconBackground = componentColors.material.secondary,
            border = componentColors.material.secondaryVariant,
            background = componentColors.backgroundSecondary
          )
      }

    // The getters return the Color values captured when this object was built; they do not read
    // componentColors again on each call.
    fun content() = colors.content

    fun placeholderText() = colors.placeholderText

    fun icon() = colors.icon

    fun iconBackground() = colors.iconBackground

    fun border() = colors.border

    fun background() = colors.background
  }

  /**
   * DocCaptionUsual and DocCaptionCollapsed below are built from exactly the same six sources as
   * this style, so changing one does not change the others.
   */
  inner class Default(theme: Theme) {
    private val colors =
      when (theme) {
        Theme.Light ->
          StyleColors(
            content = componentColors.element.primaryVariant,
            placeholderText = componentColors.element.primaryVariant,
            icon = componentColors.element.primaryVariant,
            iconBackground = componentColors.material.secondary,
            border = componentColors.material.secondaryVariant,
            background = componentColors.backgroundSecondary
          )
        Theme.Dark ->
          StyleColors(
            content = componentColors.element.primaryVariant,
            placeholderText = componentColors.element.primaryVariant,
            icon = componentColors.element.primaryVariant,
            iconBackground = componentColors.material.secondary,
            border = componentColors.material.secondaryVariant,
            background = componentColors.backgroundSecondary
          )
      }

    fun content() = colors.content

    fun placeholderText() = colors.placeholderText

    fun icon() = colors.icon

    fun iconBackground() = colors.iconBackground

    fun border() = colors.border

    fun background() = colors.background
  }

  /**
   * Arguments here are positional, so they follow the StyleColors parameter order: content,
   * placeholderText, icon, iconBackground, border, background. Reordering the StyleColors
   * parameters would silently reassign these colors without a compile error, because every value
   * has the same type.
   */
  inner class Gray(theme: Theme) {
    private val colors =
      when (theme) {
        // By position, hint fills content, placeholderText and icon, backgroundSecondaryVariant
        // fills iconBackground, material.secondary fills border and material.background fills
        // background.
        Theme.Light ->
          StyleColors(
            componentColors.hint,
            componentColors.hint,
            componentColors.hint,
            componentColors.backgroundSecondaryVariant,
            componentColors.material.secondary,
            componentColors.material.background
          )
        Theme.Dark ->
          StyleColors(
            componentColors.hint,
            componentColors.hint,
            componentColors.hint,
            componentColors.backgroundSecondaryVariant,
            componentColors.material.secondary,
            componentColors.material.background
          )
      }

    fun content() = colors.content

    fun placeholderText() = colors.placeholderText

    fun icon() = colors.icon

    fun iconBackground() = colors.iconBackground

    fun border() = colors.border

    fun background() = colors.background
  }

  /**
   * Same positional layout as Gray, except that content and placeholderText use text.primary while
   * the icon stays on hint. The text is darker and the icon stays muted.
   */
  inner class DarkGray(theme: Theme) {
    private val colors =
      when (theme) {
        Theme.Light ->
          StyleColors(
            componentColors.text.primary,
            componentColors.text.primary,
            componentColors.hint,
            componentColors.backgroundSecondaryVariant,
            componentColors.material.secondary,
            componentColors.material.background
          )
        Theme.Dark ->
          StyleColors(
            componentColors.text.primary,
            componentColors.text.primary,
            componentColors.hint,
            componentColors.backgroundSecondaryVariant,
            componentColors.material.secondary,
            componentColors.material.background
          )
      }

    fun content() = colors.content

    fun placeholderText() = colors.placeholderText

    fun icon() = colors.icon

    fun iconBackground() = colors.iconBackground

    fun border() = colors.border

    fun background() = colors.background
  }

  /**
   * Compared with Default, the iconBackground is backgroundSecondaryVariant and the border is
   * material.secondary; content, text, icon and background are the same.
   */
  inner class Light(theme: Theme) {
    /**
     * Unlike the other styles, this property is not private, so code outside can read the whole
     * StyleColors as well as use the getters.
     */
    val colors =
      when (theme) {
        Theme.Light ->
          StyleColors(
            content = componentColors.element.primaryVariant,
            placeholderText = componentColors.element.primaryVariant,
            icon = componentColors.element.primaryVariant,
            iconBackground = componentColors.backgroundSecondaryVariant,
            border = componentColors.material.secondary,
            background = componentColors.backgroundSecondary
          )
        Theme.Dark ->
          StyleColors(
            content = componentColors.element.primaryVariant,
            placeholderText = componentColors.element.primaryVariant,
            icon = componentColors.element.primaryVariant,
            iconBackground = componentColors.backgroundSecondaryVariant,
            border = componentColors.material.secondary,
            background = componentColors.backgroundSecondary
          )
      }

    fun content() = colors.content

    fun placeholderText() = colors.placeholderText

    fun icon() = colors.icon

    fun iconBackground() = colors.iconBackground

    fun border() = colors.border

    fun background() = colors.background
  }

  /**
   * Produces the same colors as Default in both themes.
   */
  inner class DocCaptionUsual(theme: Theme) {
    private val colors =
      when (theme) {
        Theme.Light ->
          StyleColors(
            content = componentColors.element.primaryVariant,
            placeholderText = componentColors.element.primaryVariant,
            icon = componentColors.element.primaryVariant,
            iconBackground = componentColors.material.secondary,
            border = componentColors.material.secondaryVariant,
            background = componentColors.backgroundSecondary
          )
        Theme.Dark ->
          StyleColors(
            content = componentColors.element.primaryVariant,
            placeholderText = componentColors.element.primaryVariant,
            icon = componentColors.element.primaryVariant,
            iconBackground = componentColors.material.secondary,
            border = componentColors.material.secondaryVariant,
            background = componentColors.backgroundSecondary
          )
      }

    fun content() = colors.content

    fun placeholderText() = colors.placeholderText

    fun icon() = colors.icon

    fun iconBackground() = colors.iconBackground

    fun border() = colors.border

    fun background() = colors.background
  }

  /**
   * Uses the same sources as DocCaptionUsual, so usual and collapsed captions currently differ
   * only in whatever layout the caller gives them, not in color.
   */
  inner class DocCaptionCollapsed(theme: Theme) {
    private val colors =
      when (theme) {
        Theme.Light ->
          StyleColors(
            content = componentColors.element.primaryVariant,
            placeholderText = componentColors.element.primaryVariant,
            icon = componentColors.element.primaryVariant,
            iconBackground = componentColors.material.secondary,
            border = componentColors.material.secondaryVariant,
            background = componentColors.backgroundSecondary
          )
        Theme.Dark ->
          StyleColors(
            content = componentColors.element.primaryVariant,
            placeholderText = componentColors.element.primaryVariant,
            icon = componentColors.element.primaryVariant,
            iconBackground = componentColors.material.secondary,
            border = componentColors.material.secondaryVariant,
            background = componentColors.backgroundSecondary
          )
      }

    fun content() = colors.content

    fun placeholderText() = colors.placeholderText

    fun icon() = colors.icon

    fun iconBackground() = colors.iconBackground

    fun border() = colors.border

    fun background() = colors.background
  }

  /**
   * Content and placeholder text use material.primary while the icon keeps element.primaryVariant,
   * so the label and the icon can differ in color.
   */
  inner class DarkOutlined(theme: Theme) {
    private val colors =
      when (theme) {
        // Named arguments are used, so listing border before iconBackground has no effect on which
        // color goes where.
        Theme.Light ->
          StyleColors(
            content = componentColors.material.primary,
            placeholderText = componentColors.material.primary,
            icon = componentColors.element.primaryVariant,
            border = componentColors.material.secondary,
            iconBackground = componentColors.material.secondary,
            background = componentColors.backgroundSecondary
          )
        Theme.Dark ->
          StyleColors(
            content = componentColors.material.primary,
            placeholderText = componentColors.material.primary,
            icon = componentColors.element.primaryVariant,
            border = componentColors.material.secondary,
            iconBackground = componentColors.material.secondary,
            background = componentColors.backgroundSecondary
          )
      }

    fun content() = colors.content

    fun placeholderText() = colors.placeholderText

    fun icon() = colors.icon

    fun iconBackground() = colors.iconBackground

    fun border() = colors.border

    fun background() = colors.background
  }

  /**
   * Same layout as DarkOutlined except that the text comes from contentVariant instead of
   * material.primary; icon, border, icon background and background match.
   */
  inner class LightOutlined(theme: Theme) {
    private val colors =
      when (theme) {
        Theme.Light ->
          StyleColors(
            content = componentColors.contentVariant,
            placeholderText = componentColors.contentVariant,
            icon = componentColors.element.primaryVariant,
            border = componentColors.material.secondary,
            iconBackground = componentColors.material.secondary,
            background = componentColors.backgroundSecondary
          )
        Theme.Dark ->
          StyleColors(
            content = componentColors.contentVariant,
            placeholderText = componentColors.contentVariant,
            icon = componentColors.element.primaryVariant,
            border = componentColors.material.secondary,
            iconBackground = componentColors.material.secondary,
            background = componentColors.backgroundSecondary
          )
      }

    fun content() = colors.content

    fun placeholderText() = colors.placeholderText

    fun icon() = colors.icon

    fun iconBackground() = colors.iconBackground

    fun border() = colors.border

    fun background() = colors.background
  }

  /**
   * Shares content, text, icon and border with DarkOutlined but fills the chip with
   * material.secondaryVariant and uses backgroundSecondaryVariant behind the icon.
   */
  inner class Dark(theme: Theme) {
    private val colors =
      when (theme) {
        Theme.Light ->
          StyleColors(
            content = componentColors.material.primary,
            placeholderText = componentColors.material.primary,
            icon = componentColors.element.primaryVariant,
            border = componentColors.material.secondary,
            iconBackground = componentColors.backgroundSecondaryVariant,
            background = componentColors.material.secondaryVariant
          )
        Theme.Dark ->
          StyleColors(
            content = componentColors.material.primary,
            placeholderText = componentColors.material.primary,
            icon = componentColors.element.primaryVariant,
            border = componentColors.material.secondary,
            iconBackground = componentColors.backgroundSecondaryVariant,
            background = componentColors.material.secondaryVariant
          )
      }

    fun content() = colors.content

    fun placeholderText() = colors.placeholderText

    fun icon() = colors.icon

    fun iconBackground() = colors.iconBackground

    fun border() = colors.border

    fun background() = colors.background
  }

  /**
   * Matches LightOutlined except that content and placeholder text use element.primaryVariant,
   * which is the same color as the icon.
   */
  inner class LightOutlinedVariant(theme: Theme) {
    private val colors =
      when (theme) {
        Theme.Light ->
          StyleColors(
            content = componentColors.element.primaryVariant,
            placeholderText = componentColors.element.primaryVariant,
            icon = componentColors.element.primaryVariant,
            border = componentColors.material.secondary,
            iconBackground = componentColors.material.secondary,
            background = componentColors.backgroundSecondary
          )
        Theme.Dark ->
          StyleColors(
            content = componentColors.element.primaryVariant,
            placeholderText = componentColors.element.primaryVariant,
            icon = componentColors.element.primaryVariant,
            border = componentColors.material.secondary,
            iconBackground = componentColors.material.secondary,
            background = componentColors.backgroundSecondary
          )
      }

    fun content() = colors.content

    fun placeholderText() = colors.placeholderText

    fun icon() = colors.icon

    fun iconBackground() = colors.iconBackground

    fun border() = colors.border

    fun background() = colors.background
  }

  /**
   * Every color here comes from componentColors.relief: primary for text and icon,
   * secondaryVariant for both the icon background and the border, and light for the fill.
   */
  inner class Relief(theme: Theme) {
    private val colors =
      when (theme) {
        Theme.Light ->
          StyleColors(
            content = componentColors.relief.primary,
            placeholderText = componentColors.relief.primary,
            icon = componentColors.relief.primary,
            iconBackground = componentColors.relief.secondaryVariant,
            border = componentColors.relief.secondaryVariant,
            background = componentColors.relief.light
          )
        Theme.Dark ->
          StyleColors(
            content = componentColors.relief.primary,
            placeholderText = componentColors.relief.primary,
            icon = componentColors.relief.primary,
            iconBackground = componentColors.relief.secondaryVariant,
            border = componentColors.relief.secondaryVariant,
            background = componentColors.relief.light
          )
      }

    fun content() = colors.content

    fun placeholderText() = colors.placeholderText

    fun icon() = colors.icon

    fun iconBackground() = colors.iconBackground

    fun border() = colors.border

    fun background() = colors.background
  }

  /**
   * The relief.primary color is used for the text, the icon and the border, while the fill and the
   * icon background use the general background colors.
   */
  inner class OrangeOutlined(theme: Theme) {
    private val colors =
      when (theme) {
        Theme.Light ->
          StyleColors(
            content = componentColors.relief.primary,
            placeholderText = componentColors.relief.primary,
            icon = componentColors.relief.primary,
            iconBackground = componentColors.backgroundSecondaryVariant,
            border = componentColors.relief.primary,
            background = componentColors.backgroundSecondary
          )
        Theme.Dark ->
          StyleColors(
            content = componentColors.relief.primary,
            placeholderText = componentColors.relief.primary,
            icon = componentColors.relief.primary,
            iconBackground = componentColors.backgroundSecondaryVariant,
            border = componentColors.relief.primary,
            background = componentColors.backgroundSecondary
          )
      }

    fun content() = colors.content

    fun placeholderText() = colors.placeholderText

    fun icon() = colors.icon

    fun iconBackground() = colors.iconBackground

    fun border() = colors.border

    fun background() = colors.background
  }

  /**
   * Same as Gray except for placeholderText, which uses text.primary while the content stays on
   * hint.
   */
  inner class GrayCounter(theme: Theme) {
    private val colors =
      when (theme) {
        Theme.Light ->
          StyleColors(
            content = componentColors.hint,
            placeholderText = componentColors.text.primary,
            icon = componentColors.hint,
            iconBackground = componentColors.backgroundSecondaryVariant,
            border = componentColors.material.secondary,
            background = componentColors.material.background
          )
        Theme.Dark ->
          StyleColors(
            content = componentColors.hint,
            placeholderText = componentColors.text.primary,
            icon = componentColors.hint,
            iconBackground = componentColors.backgroundSecondaryVariant,
            border = componentColors.material.secondary,
            background = componentColors.material.background
          )
      }

    fun content() = colors.content

    fun placeholderText() = colors.placeholderText

    fun icon() = colors.icon

    fun iconBackground() = colors.iconBackground

    fun border() = colors.border

    fun background() = colors.background
  }

  /**
   * The border and the text are material.error, and the icon keeps element.primaryVariant.
   */
  inner class NegativeOutlined(theme: Theme) {
    /**
     * Apart from the error-colored parts, iconBackground and background are the same as in
     * LightOutlined and DarkOutlined.
     */
    private val colors =
      when (theme) {
        Theme.Light ->
          StyleColors(
            content = componentColors.material.error,
            placeholderText = componentColors.material.error,
            icon = componentColors.element.primaryVariant,
            border = componentColors.material.error,
            iconBackground = componentColors.material.secondary,
            background = componentColors.backgroundSecondary
          )
        Theme.Dark ->
          StyleColors(
            content = componentColors.material.error,
            placeholderText = componentColors.material.error,
            icon = componentColors.element.primaryVariant,
            border = componentColors.material.error,
            iconBackground = componentColors.material.secondary,
            background = componentColors.backgroundSecondary
          )
      }

    fun content() = colors.content

    fun placeholderText() = colors.placeholderText

    fun icon() = colors.icon

    fun iconBackground() = colors.iconBackground

    fun border() = colors.border

    fun background() = colors.background
  }

  /**
   * Shares icon, iconBackground and border with Negative; only the text (success compared with
   * material.error) and the fill (successSecondary compared with negativeBackground) differ.
   */
  inner class Positive(theme: Theme) {
    private val colors =
      when (theme) {
        Theme.Light ->
          StyleColors(
            content = componentColors.success,
            placeholderText = componentColors.success,
            icon = componentColors.relief.primary,
            iconBackground = componentColors.relief.secondaryVariant,
            border = componentColors.relief.secondaryVariant,
            background = componentColors.successSecondary
          )
        Theme.Dark ->
          StyleColors(
            content = componentColors.success,
            placeholderText = componentColors.success,
            icon = componentColors.relief.primary,
            iconBackground = componentColors.relief.secondaryVariant,
            border = componentColors.relief.secondaryVariant,
            background = componentColors.successSecondary
          )
      }

    fun content() = colors.content

    fun placeholderText() = colors.placeholderText

    fun icon() = colors.icon

    fun iconBackground() = colors.iconBackground

    fun border() = colors.border

    fun background() = colors.background
  }

  /**
   * The border and icon background both use relief.secondaryVariant, so they match each other.
   */
  inner class Negative(theme: Theme) {
    private val colors =
      when (theme) {
        Theme.Light ->
          StyleColors(
            content = componentColors.material.error,
            placeholderText = componentColors.material.error,
            icon = componentColors.relief.primary,
            iconBackground = componentColors.relief.secondaryVariant,
            border = componentColors.relief.secondaryVariant,
            background = componentColors.negativeBackground
          )
        Theme.Dark ->
          StyleColors(
            content = componentColors.material.error,
            placeholderText = componentColors.material.error,
            icon = componentColors.relief.primary,
            iconBackground = componentColors.relief.secondaryVariant,
            border = componentColors.relief.secondaryVariant,
            background = componentColors.negativeBackground
          )
      }

    fun content() = colors.content

    fun placeholderText() = colors.placeholderText

    fun icon() = colors.icon

    fun iconBackground() = colors.iconBackground

    fun border() = colors.border

    fun background() = colors.background
  }

  /**
   * Keeps two complete palettes, and every getter chooses one of them on each call. The result
   * follows the caller's current isChecked value without rebuilding this object.
   */
  inner class Checkable(theme: Theme) {
    /**
     * In the checked state the border and the background are both material.secondaryVariant, so
     * the border blends into the fill.
     */
    private val checkedColors =
      when (theme) {
        Theme.Light ->
          StyleColors(
            content = componentColors.element.primaryVariant,
            placeholderText = componentColors.element.primaryVariant,
            icon = componentColors.element.primaryVariant,
            iconBackground = componentColors.backgroundSecondaryVariant,
            border = componentColors.material.secondaryVariant,
            background = componentColors.material.secondaryVariant
          )
        Theme.Dark ->
          StyleColors(
            content = componentColors.element.primaryVariant,
            placeholderText = componentColors.element.primaryVariant,
            icon = componentColors.element.primaryVariant,
            iconBackground = componentColors.backgroundSecondaryVariant,
            border = componentColors.material.secondaryVariant,
            background = componentColors.material.secondaryVariant
          )
      }
    /**
     * In the unchecked state the text and the icon use caption, and the fill drops back to
     * backgroundSecondary.
     */
    private val uncheckedColors =
      when (theme) {
        Theme.Light ->
          StyleColors(
            content = componentColors.caption,
            placeholderText = componentColors.caption,
            icon = componentColors.caption,
            iconBackground = componentColors.material.secondaryVariant,
            border = componentColors.material.secondary,
            background = componentColors.backgroundSecondary
          )
        Theme.Dark ->
          StyleColors(
            content = componentColors.caption,
            placeholderText = componentColors.caption,
            icon = componentColors.caption,
            iconBackground = componentColors.material.secondaryVariant,
            border = componentColors.material.secondary,
            background = componentColors.backgroundSecondary
          )
      }

    /**
     * For example, content(true) returns element.primaryVariant from checkedColors, and
     * content(false) returns caption from uncheckedColors. The negated test only reverses the
     * order of the branches; false still maps to unchecked.
     */
    fun content(isChecked: Boolean): Color =
      if (!isChecked) uncheckedColors.content else checkedColors.content

    fun placeholderText(isChecked: Boolean): Color =
      if (!isChecked) uncheckedColors.placeholderText else checkedColors.placeholderText

    fun icon(isChecked: Boolean): Color =
      if (!isChecked) uncheckedColors.icon else checkedColors.icon

    fun iconBackground(isChecked: Boolean): Color =
      if (!isChecked) uncheckedColors.iconBackground else checkedColors.iconBackground

    fun border(isChecked: Boolean): Color =
      if (!isChecked) uncheckedColors.border else checkedColors.border

    fun background(isChecked: Boolean): Color =
      if (!isChecked) uncheckedColors.background else checkedColors.background
  }

  /**
   * A nested class, not an inner one, so it has no link to a ChipColor and could be built
   * elsewhere. It is not a data class, so two instances with equal colors still compare unequal
   * with ==.
   */
  class StyleColors(
    val content: Color,
    val placeholderText: Color,
    val icon: Color,
    val iconBackground: Color,
    val border: Color,
    val background: Color
  )
}
