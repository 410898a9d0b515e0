/*
 * Wraps content in a Material BadgedBox and pulls the badge in toward the content by measuring the
 * badge and offsetting it by a fraction of that measured size.
 */
package com.galnodex.component.ui.element.badge

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.material.BadgedBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

@Composable
fun ContentWithBadge(modifier: Modifier, badge: @Composable () -> Unit, content: @Composable () -> Unit) {
    // Starts at zero, so the badge is first placed unshifted; onSizeChanged then stores the
    // measured size and the offset lambda reads it on the next placement.
    var badgeSize by remember { mutableStateOf(IntSize.Zero) } // Size of badge
    BadgedBox(
        badge = {
            Box(modifier = Modifier
                .onSizeChanged { badgeSize = it } // Size of badge
                .offset {
                    // For example, a 16x12 px badge moves 4 px left and 3 px down, and integer
                    // division drops any remainder.
                    IntOffset( // Shift badge left and down by a quarter of its size
                        x = -(badgeSize.width / 4),
                        y = badgeSize.height / 4
                    )
                },
                contentAlignment = Alignment.TopStart
            ) {
                badge()
            }
        },
        modifier = modifier
    ) {
        content()
    }
}
