package com.galnodex.component.ui.element.bottomsheet.inner

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.drop

import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.bottomsheet.BottomSheetContent

/**
 * Bottom sheet scaffold whose sheet shows the content held by [state].
 * The peek height is zero while there is no sheet content, and the content
 * is cleared on collapse when [InnerBottomSheetState.dismissOnClose] is set.
 */
@Composable
fun AppInnerBottomSheetScaffold(
    modifier: Modifier = Modifier,
    state: InnerBottomSheetState = rememberInnerBottomSheetState(),
    backgroundColor: Color = AppTheme.colors.material.background,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The scaffold shares state.sheetState, so expanding or collapsing through state moves this
    // sheet.
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = state.sheetState)
    val sheetContent = remember(state.sheetContent, state.sheetPeekHeight) {
        // Peek height is 0.dp while there is no content, so no empty strip shows. Reading
        // sheetContent.value here makes the height follow content changes.
        derivedStateOf { if (state.sheetContent.value != null) state.sheetPeekHeight else 0.dp }
    }

    // Watches isCollapsed and reacts to each later collapse change, skipping the value seen on
    // first composition, so content given to a sheet that starts collapsed stays shown.
    LaunchedEffect(state.sheetState) {
        snapshotFlow { state.sheetState.isCollapsed }.drop(1).collect { collapsed ->
            if (collapsed && state.dismissOnClose) state.clearContent()
        }
    }

    // Zero corners and elevation with transparent colours leave only BottomSheetContent visible.
    BottomSheetScaffold(
        sheetContent = {
            Box(
                modifier = Modifier
                    .statusBarsPadding()
                    .defaultMinSize(minHeight = 1.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // With null content the box stays empty.
                state.sheetContent.value?.let {
                    BottomSheetContent(
                        modifier = Modifier
                            .animateContentSize(tween(100))
                            .fillMaxWidth(),
                        content = it,
                    )
                }
            }
        },
        modifier = modifier,
        scaffoldState = scaffoldState,
        sheetShape = RoundedCornerShape(0.dp),
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        sheetContentColor = Color.Transparent,
        sheetPeekHeight = sheetContent.value,
        backgroundColor = backgroundColor,
        content = content,
    )
}
