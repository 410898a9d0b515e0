/*
 * Groups four color pairs for bottom sheet menu items, one per role, and builds Light and Dark
 * presets that reuse colors from the element, relief and component theme palettes instead of
 * literals. Each preset reads other objects' all values, so first touching a preset also
 * initializes those palette objects.
 */
package com.galnodex.component.theme.colors

import androidx.compose.runtime.Immutable

@Immutable
data class BottomSheetMenuItemColor(
    val basic: ColorPair,
    val negative: ColorPair,
    val positive: ColorPair,
    val relief: ColorPair,
) {
    internal companion object Default {
        object Light {
            /**
             * The arguments are positional: the four ColorPair values fill basic, negative,
             * positive and relief in that order, so reordering them swaps roles.
             */
            val all = BottomSheetMenuItemColor(
                ColorPair(
                    ElementColor.Default.Light.all.primaryVariant,
                    ComponentThemeColors.Light.material.secondary
                ),
                ColorPair(
                    ComponentThemeColors.Light.material.error,
                    ComponentThemeColors.Light.errorSecondaryVariant
                ),
                ColorPair(
                    ComponentThemeColors.Light.success,
                    ComponentThemeColors.Light.successSecondary
                ),
                ColorPair(
                    ReliefColor.Default.Light.all.primaryVariant,
                    ReliefColor.Default.Light.all.variant
                )
            )
        }

        object Dark {
            /**
             * Mirrors the Light preset pair for pair, switching each source to its Dark
             * counterpart.
             */
            val all = BottomSheetMenuItemColor(
                ColorPair(
                    ElementColor.Default.Dark.all.primaryVariant,
                    ComponentThemeColors.Dark.material.secondary
                ),
                ColorPair(
                    ComponentThemeColors.Dark.material.error,
                    ComponentThemeColors.Dark.errorSecondaryVariant
                ),
                ColorPair(
                    ComponentThemeColors.Dark.success,
                    ComponentThemeColors.Dark.successSecondary
                ),
                ColorPair(
                    ReliefColor.Default.Dark.all.primaryVariant,
                    ReliefColor.Default.Dark.all.variant
                )
            )
        }
    }
}
