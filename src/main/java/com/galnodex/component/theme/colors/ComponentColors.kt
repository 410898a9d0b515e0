/*
 * Holds one theme's full color palette, made of a Material Colors set, single role colors and
 * per-component color groups, all set at construction. After those are assigned, the body builds
 * three more color sets from the finished palette.
 */
package com.galnodex.component.theme.colors

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import com.galnodex.component.theme.ComponentTheme

/**
 * As a data class, equals, hashCode, toString and copy cover only the constructor parameters.
 * Because copy reruns the body initializers, the derived sets follow the new values.
 */
data class ComponentColors(
  val theme: ComponentTheme.Theme,
  val material: Colors,
  val errorSecondary: Color,
  val errorSecondaryVariant: Color,
  val backgroundSecondary: Color,
  val backgroundSecondaryVariant: Color,
  val negativeBackground: Color,
  val hint: Color,
  val caption: Color,
  val success: Color,
  val disabled: Color,
  val disabledVariant: Color,
  val successSecondary: Color,
  val tint: Color,
  val divider: Color,
  val nextArrow: Color,
  val contentVariant: Color,
  val warning: Color,
  val dialog: DialogColors,
  val toolbar: ToolbarColors,
  val bottomSheet: BottomSheetColors,
  val shadow: ShadowColor,
  val categoryButton: CategoryButtonColors,
  val circularIndicator: CircularIndicatorColors,
  val `switch`: SwitchColors,
  val text: TextColor,
  val relief: ReliefColor,
  val element: ElementColor,
  val card: CardColor,
  val cardListItem: CardColor,
  val progressBar: ProgressBarColor,
  val tab: TabColor,
  val placeholder: PlaceholderColor,
  val bottomSheetMenuItem: BottomSheetMenuItemColor,
  val calendar: CalendarColor
) {
  // Derived color sets, built once from this palette
  val button: ButtonColor = ButtonColor(theme, this)
  /**
   * Like button, chip also gets the theme. Body initializers run in declaration order, after every
   * constructor property is set.
   */
  val chip: ChipColor = ChipColor(theme, this)
  /**
   * Only the palette is passed here, but the theme is still reachable through its theme property.
   */
  val textField: TextFieldColor = TextFieldColor(this)
}
