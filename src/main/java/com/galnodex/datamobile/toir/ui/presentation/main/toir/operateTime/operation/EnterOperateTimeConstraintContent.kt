package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.galnodex.component.theme.AppTheme

/**
 * Content lambda for a ConstraintLayout scope: lays out the scrolling value area above the footer
 * and reports when the helpers change.
 */
internal class EnterOperateTimeConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val scrollState: ScrollState,
    private val screenState: EnterOperateTimeScreenState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Read before reset so the helpers built in this pass can be compared with the previous
        // ones.
        val helpersHashCode = scope.helpersHashCode
        // Clears the previous pass's refs and helpers, so createRefs below starts fresh on every
        // recomposition.
        scope.reset()
        with(scope) {
            val (value, header) = createRefs()

            // The constraint block is remembered per header ref, so the same lambda instance is
            // reused while that ref stays unchanged.
            ElementWithOperateValueContent(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(AppTheme.paddings.content.values())
                    .constrainAs(
                        ref = value,
                        constrainBlock = remember(header) { HelperBoundsLambda(header) }
                    ),
                screenState = screenState
            )

            FooterContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.backgroundSecondary)
                    .constrainAs(
                        ref = header,
                        constrainBlock = FooterConstraintLambda
                    ),
                screenState = screenState
            )
        }
        // Helpers created during this pass differ from the previous ones
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
