package com.galnodex.component.theme

import com.galnodex.component.theme.size.BasicStepSizes
import com.galnodex.component.theme.size.StepSizes
import androidx.compose.ui.unit.Dp
import com.galnodex.component.theme.size.CornerSizes
import com.galnodex.component.theme.size.ElevationSizes

/**
 * Represents component sizes in the app.
 *
 * @property toolbarHeight The height of the toolbar.
 * @property fab The size of the floating action button (FAB).
 * @property buttonHeight The height of the button.
 * @property fieldHeight The height of the field.
 * @property smallIconSize The size of small icons.
 * @property snackbarHeight The height of the snackbar.
 * @property strokeWidth The width of the stroke.
 * @property verticalListSpacer The vertical spacing between list items.
 * @property verticalContentSpacer The vertical spacing between content elements.
 * @property listSpacer The spacing between list items.
 * @property progressIndicatorCornerItem The corner size for progress indicator items.
 * @property gridCardElementHeight The height of grid card elements.
 * @property titleSpace The space around the title.
 * @property loadingContentIndicator The size of loading content indicator.
 * @property bottomBarHeight The height of the bottom bar.
 * @property artImagePreview The preview size of art images.
 * @property elevation The elevation sizes.
 * @property corner The corner sizes.
 */
data class ComponentSizes(
    val toolbarHeight: Dp,
    val bottomBarHeight: Dp,
    val fab: Dp,
    val buttonHeight: Dp,
    val fieldHeight: Dp,
    val smallIconSize: Dp,
    val snackbarHeight: Dp,
    val strokeWidth: Dp,
    val verticalListSpacer: Dp,
    val verticalContentSpacer: Dp,
    val listSpacer: Dp,
    val progressIndicatorCornerItem: Dp,
    val gridCardElementHeight: Dp,
    val titleSpace: Dp,
    val loadingContentIndicator: Dp,
    val artImagePreview: Dp,
    val elevation: ElevationSizes,
    val corner: CornerSizes,
    val step: StepSizes = BasicStepSizes,
)
