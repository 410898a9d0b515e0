/*
 * Composable overlay that draws the current floating indicator list in the bottom-start corner of
 * an enclosing Box with an 8 dp inset, but only when the screen state allows floating indicators.
 */
package com.galnodex.datamobile.toir.ui.base.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnodex.component.ui.element.indicator.floating.FloatingIndicator
import com.galnodex.datamobile.toir.ui.base.AppScreenState

internal class IndicatorsOverlay(
    private val screenState: AppScreenState,
    private val boxScope: BoxScope,
    private val indicators: MutableState<List<FloatingIndicator>>,
) {
    @Composable
    operator fun invoke() {
        if (screenState.isHasFloatingIndicators) {
            // align is only available on BoxScope, so the stored scope is used as receiver, and
            // this overlay must be invoked inside that same Box.
            val alignedBottomStart = boxScope.run { Modifier.align(Alignment.BottomStart) }
            val paddingIndicatorsEnd = 8.dp
            // Reading indicators.value here makes assigning a new list recompose the overlay;
            // nothing is drawn while the flag above is false.
            Indicators(
                modifier = alignedBottomStart
                    .padding(
                        start = paddingIndicatorsEnd,
                        end = paddingIndicatorsEnd,
                        bottom = paddingIndicatorsEnd
                    ),
                indicators = indicators.value
            )
        }
    }
}
