package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.galnodex.component.theme.AppTheme

@Composable
fun RegisterDefectScreenConstraintContent(
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    scrollState: ScrollState,
    screenState: RegisterDefectScreenState
) {
    // Read before reset so the check after composition can tell whether this pass created new
    // helpers.
    val helpersHashCode = scope.helpersHashCode
    // Clears refs from the previous composition so createRefs starts fresh each time.
    scope.reset()
    with(scope) {
        val (elementRef, footerRef) = createRefs()
        val elementModifier = Modifier
            .verticalScroll(scrollState)
            .padding(AppTheme.paddings.content.values())
        // Keyed on footerRef, so the same constraint lambda is reused until that ref changes.
        val elementConstraints = remember<ConstrainScope.() -> Unit>(footerRef) {
            {
                top.linkTo(parent.top)
                bottom.linkTo(footerRef.top)
                // The scrolling element fills the space between the top and the footer instead of
                // growing to its content and sliding under the footer.
                height = Dimension.fillToConstraints
            }
        }
        ElementWithDefectContent(
            elementModifier.constrainAs(elementRef, elementConstraints),
            screenState
        )
        FooterContent(
            Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.backgroundSecondary)
                .constrainAs(footerRef) {
                    bottom.linkTo(parent.bottom)
                },
            screenState
        )
    }
    // Helpers created during this composition require the layout to be re-measured
    if (scope.helpersHashCode != helpersHashCode) {
        onHelpersChanged()
    }
}
