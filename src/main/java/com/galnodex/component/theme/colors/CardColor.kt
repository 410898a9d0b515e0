/*
 * Pairs a surface color with a shadow palette and provides presets for two uses, cards and list
 * items, each in Light and Dark. Both uses take the same ShadowColor preset for a given mode.
 */
package com.galnodex.component.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class CardColor private constructor(
    val primary: Color,
    val shadowColor: ShadowColor,
) {
    internal companion object Default {
        object Card {
            object Light {
                val all = CardColor(
                    primary = Color(0xFFFFFFFF),
                    shadowColor = ShadowColor.Default.Light.all
                )
            }

            object Dark {
                val all = CardColor(
                    primary = Color(0xFF333333),
                    shadowColor = ShadowColor.Default.Dark.all
                )
            }
        }

        /**
         * Kept apart from Card, so changing either group leaves the other as it is; the Dark
         * entries here repeat Card.Dark's values.
         */
        object ListItem {
            object Light {
                val all = CardColor(
                    primary = Color.White,
                    shadowColor = ShadowColor.Default.Light.all
                )
            }

            object Dark {
                val all = CardColor(
                    primary = Color(0xFF333333),
                    shadowColor = ShadowColor.Default.Dark.all
                )
            }
        }
    }
}
