/*
 * Shows a bottom sheet body with a three-column grid of square image thumbnails, optionally led by
 * an "add image" tile that starts camera capture. ImagesGridBottomSheet reads the navigator and
 * sheet state from composition locals and registers a camera launcher. It hands plain files to
 * ImageGridItemView, which lays out tiles drawn by ImageItem. A thumbnail tap hides the sheet,
 * then opens the media pager with the full image list, the tapped index and the source.
 */
package com.galnodex.datamobile.toir.ui.base.view

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galnodex.component.theme.AppTheme
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import java.io.File
import kotlinx.coroutines.launch

@Composable
fun ImagesGridBottomSheet(
    images: List<ImageData>,
    imageSource: ExchangeItemSource,
    canTakePhoto: Boolean = false,
    onRequestCreatePhoto: ((Context, ManagedActivityResultLauncher<Uri, Boolean>) -> Unit)? = null,
    onCreatePhoto: (() -> Unit)? = null
) {
    val context = LocalContext.current
    val navigator = LocalNavigator.current
    // The sheet state is hidden from inside a coroutine, so a composition-scoped coroutine scope
    // is kept alongside it.
    val state = LocalBottomSheetState.current
    val coroutineScope = rememberCoroutineScope()

    // The TakePicture contract reports whether a photo was written to the Uri the caller launched
    // with. onCreatePhoto runs only on true, so a cancelled capture triggers nothing. The caller's
    // onRequestCreatePhoto gets this launcher and must choose the Uri and launch it; when it is
    // null, the add tile does nothing.
    val cameraIntent = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { isSaved ->
        if (isSaved) onCreatePhoto?.invoke()
    }

    // Only files go to the grid for drawing, while navigation below still receives the original
    // ImageData list.
    ImageGridItemView(
        modifier = Modifier.fillMaxWidth(),
        images = images.map { it.imageFile },
        isShowTakePhoto = canTakePhoto,
        onTakePhotoClicked = { onRequestCreatePhoto?.invoke(context, cameraIntent) },
        onImageClicked = {
            coroutineScope.launch {
                // The sheet is hidden before navigating, in the same coroutine, so the pager opens
                // after the hide call has returned.
                state.hide()
                navigator.navigate(AppDestinations.MediaPager.data(images, it, imageSource))
            }
        }
    )
}

@Composable
internal fun ImageGridItemView(
    modifier: Modifier = Modifier,
    images: List<File>,
    isShowTakePhoto: Boolean,
    onTakePhotoClicked: () -> Unit,
    onImageClicked: (index: Int) -> Unit
) {
    val state = rememberLazyGridState()
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalArrangement = Arrangement.Center,
    ) {
        // The add tile, when shown, always takes the first grid cell, ahead of every photo.
        if (isShowTakePhoto) {
            item {
                ImageItem(
                    modifier = Modifier
                        .padding(AppTheme.paddings.bottomSheetCard.values())
                        .aspectRatio(1f),
                    file = null,
                    onClicked = onTakePhotoClicked
                )
            }
        }
        // The reported index is the position in images, not the grid cell. With the add tile
        // shown, tapping the second cell reports index 0.
        items(images.size) { index ->
            val image = images[index]
            ImageItem(
                modifier = Modifier
                    .padding(AppTheme.paddings.bottomSheetCard.values())
                    .aspectRatio(1f),
                file = image,
                onClicked = { onImageClicked(index) })
        }
    }
}

@Composable
internal fun ImageItem(
    modifier: Modifier,
    file: File?,
    onClicked: () -> Unit
) {
    // A null file shows the "add image" tile instead of a photo
    val painter =
        if (file != null) rememberAsyncImagePainter(file) else painterResource(R.drawable.icon_add_image)
    // The border uses the same shape as the clip, so it follows the rounded corners. Photos are
    // cropped to fill the square cell, while the icon keeps its own size, centred.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier
            .clip(AppTheme.shapes.medium)
            .border(1.dp, AppTheme.colors.material.secondary, AppTheme.shapes.medium)
            .clickable(onClick = onClicked),
        contentScale = if (file != null) ContentScale.Crop else ContentScale.None
    )
}

@Preview
@Composable
private fun ItemCardImageGridViewPreview() {
    AppThemePreview {
        // An empty list and no-op callbacks show the grid in its editable state, with no images.
        ImageGridItemView(
            modifier = Modifier.fillMaxWidth(),
            images = emptyList(),
            isShowTakePhoto = true,
            onTakePhotoClicked = {},
            onImageClicked = {}
        )
    }
}
