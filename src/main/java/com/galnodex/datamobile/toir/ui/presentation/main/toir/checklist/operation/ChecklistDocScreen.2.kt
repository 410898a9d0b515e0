package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.indicator.LoadDataIndicator

@Composable
private fun ChecklistDocScreenContent(state: ChecklistDocScreenState, scrollState: ScrollState) {
    // Switching contentState animates between the loading and step views. Any state other than
    // LOADING or CONTENT renders nothing.
    AnimatedContent(
        targetState = state.contentState, label = ""
    ) { contentState ->
        when (contentState) {
            ChecklistDocScreenState.ContentState.LOADING -> {
                LoadingContent()
            }

            ChecklistDocScreenState.ContentState.CONTENT -> {
                StepScreenContent(state, scrollState)
            }

            else -> {}
        }
    }
}

@Composable
private fun StepScreenContent(state: ChecklistDocScreenState, scrollState: ScrollState) {
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (contentRef, footerRef) = createRefs()

        // Padding comes after verticalScroll, so it lies inside the scrolled area and scrolls away
        // with the content.
        StepElementContent(
            modifier = Modifier
                .verticalScroll(state = scrollState)
                .padding(AppTheme.paddings.content.values())
                .constrainAs(contentRef) {
                    // Scrollable step content fills the space above the footer
                    top.linkTo(parent.top)
                    bottom.linkTo(footerRef.top)
                    // Without fillToConstraints the scrolled content would measure at its full
                    // height and run under the footer. With it, the content's height is exactly
                    // the gap between the parent top and the footer top, and scrolling happens
                    // inside that gap.
                    height = Dimension.fillToConstraints
                },
            state = state
        )
        FooterContent(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(AppTheme.paddings.content.values())
                .constrainAs(footerRef) {
                    // The footer is anchored only to the bottom, so its height comes from its own
                    // content.
                    bottom.linkTo(parent.bottom)
                },
            state = state,
            content = getAdditionalFormFooterContent(state)
        )
    }
}

/**
 * Контент загрузки
 */
@Composable
private fun LoadingContent() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(AppTheme.paddings.loadDataIndicator.values()),
        contentAlignment = Alignment.TopCenter

    ) {
        LoadDataIndicator()
    }
}
