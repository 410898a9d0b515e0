package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

/**
 * Each preview passes its screen state in directly, so it renders exactly one state of the screen.
 */
@Composable
@Preview
fun PreviewNodeBarcodesScreenLoaded() = AppThemePreview {
    AppScaffold {
        NodeBarcodesScreen(
            "nodeId",
            previewViewModel as NodeBarcodesViewModel,
            getPreviewScreenState(NodeBarcodesScreenState.ScreenState.Loaded(previewNodeBarcodes)) as NodeBarcodesScreenState,
        )
    }
}

/**
 * The empty case is a Loaded state with an empty list rather than a separate state.
 */
@Composable
@Preview
fun PreviewNodeBarcodesScreenEmpty() = AppThemePreview {
    AppScaffold {
        NodeBarcodesScreen(
            "nodeId",
            previewViewModel as NodeBarcodesViewModel,
            getPreviewScreenState(NodeBarcodesScreenState.ScreenState.Loaded(emptyList())) as NodeBarcodesScreenState,
        )
    }
}

/**
 * Loading is a singleton state and carries no barcode data.
 */
@Composable
@Preview
fun PreviewNodeBarcodesScreenLoading() = AppThemePreview {
    AppScaffold {
        NodeBarcodesScreen(
            "nodeId",
            previewViewModel as NodeBarcodesViewModel,
            getPreviewScreenState(NodeBarcodesScreenState.ScreenState.Loading) as NodeBarcodesScreenState,
        )
    }
}
