/*
 * Builds the Compose placeholders shown where content is missing or pending: an image with a title
 * and an optional subtitle, arranged either in a centered column or in a row. The task-specific
 * placeholders take their default text from LocalResources strings and hand their drawable to
 * AppPlaceholder or AppHorizontalPlaceholder. The hotkey and titled-subtitle variants lay out
 * their own row. Every title reads its primary color from LocalAppTheme, so callers must compose
 * these under a theme that provides LocalAppTheme and LocalResources.
 */
package com.galnodex.component.ui.element.placeholder

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.theme.preview.PreviewTheme
import com.galnodex.component.ui.R
import com.galnodex.component.ui.element.text.HintSmallText
import com.galnodex.component.ui.element.text.TitleText

/**
 * Shared icon size: a 128dp square in AppPlaceholder and WaitPlaceholder, and only the width in
 * AppHorizontalPlaceholder, so changing it resizes all three.
 */
private val placeholderIconSize = 128.dp

/** Placeholder for DO with scanning by barcode scanner */
@Composable
fun DoScanPlaceholder(
    modifier: Modifier = Modifier,
    text: String = LocalResources.current.getString(
        R.string.title_action_scan_barcode
    ),
) {
    // The default text is resolved from LocalResources only when the caller omits text; a passed
    // text replaces only the title, and the icon stays fixed. No subtitle is passed, so
    // AppPlaceholder's null default leaves just the image and title.
    AppPlaceholder(
        modifier = modifier,
        text = text,
        iconId = R.drawable.placeholder_do_scan_barcode
    )
}

/** Placeholder for DO with scanning of a marking code */
@Composable
fun DoScanKiPlaceholder(
    modifier: Modifier = Modifier,
    text: String = LocalResources.current.getString(R.string.title_action_scan_km)
) {
    // Same pattern as DoScanPlaceholder, with its own string and drawable.
    AppPlaceholder(
        modifier = modifier,
        text = text,
        iconId = R.drawable.placeholder_scan_ki
    )
}

/** Placeholder for data downloading. */
@Composable
fun DoLoadDataPlaceholder(
    modifier: Modifier = Modifier,
    text: String = LocalResources.current.getString(
        R.string.title_action_do_load_data
    ),
) {
    AppPlaceholder(
        modifier = modifier,
        text = text,
        iconId = R.drawable.placeholder_do_load_data
    )
}

/** Placeholder for nothing was found. */
@Composable
fun DataNotFoundPlaceholder(
    modifier: Modifier = Modifier,
    text: String = LocalResources.current.getString(
        R.string.state_data_not_found
    ),
) {
    // The default text can be overridden, for example to show the search term, while the not-found
    // icon stays the same.
    AppPlaceholder(
        modifier = modifier,
        text = text,
        iconId = R.drawable.placeholder_data_not_found
    )
}

/** Placeholder for hotkey. */
@Composable
fun HotkeyPlaceholder(
    modifier: Modifier = Modifier,
    text: String = LocalResources.current.getString(
        R.string.title_settings_hotkey_press_key
    ),
    subtitle: String? = LocalResources.current.getString(
        R.string.subtitle_settings_hotkey_press_key
    ),
) {
    // Unlike the column placeholders, this puts a fixed 48dp icon to the left of the text. The
    // subtitle defaults to a resource string, so a caller must pass null explicitly to hide it.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Fit keeps the aspect ratio inside the 48dp box; with TopCenter, a wide image sits at the
        // top and the spare space falls below it. A null contentDescription makes accessibility
        // services skip the image.
        Image(
            painter = painterResource(R.drawable.placeholder_hotkeys),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Fit,
        )

        Spacer(Modifier.width(8.dp))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // No style is passed, so TitleText's default style applies;
            // PlaceholderWithTitleSubtitle uses h5 instead.
            TitleText(
                text = text,
                modifier = Modifier,
                color = LocalAppTheme.current.colors.material.primary
            )

            // Only null hides the subtitle; an empty string still adds a HintSmallText with its
            // 2dp top padding.
            if (subtitle != null) {
                HintSmallText(
                    text = subtitle,
                    modifier = Modifier.padding(top = 2.dp)
                )
            }
        }
    }
}

/** Placeholder with an image, a title and an optional subtitle. */
@Composable
fun PlaceholderWithTitleSubtitle(
    modifier: Modifier = Modifier,
    @DrawableRes imageId: Int,
    title: String,
    subtitle: String?,
) {
    // Same row layout as HotkeyPlaceholder, but with a 16dp gap and an h5 title. Image, title and
    // subtitle have no defaults, so subtitle must always be given, as null to omit it.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(imageId),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Fit,
        )

        Spacer(Modifier.width(16.dp))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TitleText(
                text = title,
                modifier = Modifier,
                style = LocalAppTheme.current.typography.h5,
                color = LocalAppTheme.current.colors.material.primary
            )

            if (subtitle != null) {
                HintSmallText(
                    text = subtitle,
                    modifier = Modifier.padding(top = 2.dp)
                )
            }
        }
    }
}

/** Placeholder for DO with scanning EAN code */
@Composable
fun DoScanEanPlaceholder(
    modifier: Modifier = Modifier,
    text: String = LocalResources.current.getString(
        R.string.title_doc_enter_ean_waiting_value
    ),
) {
    // Uses the fixed-width variant, so a wide EAN drawable is scaled to the icon width instead of
    // being cropped to a square.
    AppHorizontalPlaceholder(
        modifier = modifier,
        text = text,
        iconId = R.drawable.placeholder_scan_ean
    )
}

/** Horizontal placeholder composable */
@Composable
fun AppHorizontalPlaceholder(
    modifier: Modifier = Modifier,
    @DrawableRes iconId: Int,
    text: String,
    subtitle: String? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the width is fixed at 128dp. FillWidth with wrapContentHeight lets the height
        // follow the drawable's aspect ratio, so a 2:1 drawable ends up about 128 by 64dp.
        Image(
            painter = painterResource(iconId),
            contentDescription = null,
            modifier = Modifier
                .width(placeholderIconSize)
                .wrapContentHeight(),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.FillWidth,
        )
        TitleText(
            modifier = Modifier.padding(top = 16.dp),
            text = text,
            color = LocalAppTheme.current.colors.material.primary
        )
        // The subtitle is centered because it may wrap under the narrower title; only a non-null
        // value adds it.
        if (subtitle != null) {
            HintSmallText(
                modifier = Modifier.padding(top = 2.dp),
                text = subtitle,
                textAlign = TextAlign.Center
            )
        }
    }
}

/** Placeholder composable */
@Composable
fun AppPlaceholder(
    modifier: Modifier = Modifier,
    @DrawableRes iconId: Int,
    text: String,
    subtitle: String? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Crop fills the whole 128dp square while keeping the aspect ratio. With TopCenter, a wide
        // image loses equal parts on its left and right edges, and a tall image loses its bottom.
        Image(
            painter = painterResource(iconId),
            contentDescription = null,
            modifier = Modifier.size(placeholderIconSize),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Crop,
        )
        // The 16dp top padding separates the title from the icon; the subtitle below it uses a
        // tighter 2dp.
        TitleText(
            modifier = Modifier.padding(top = 16.dp),
            text = text,
            color = LocalAppTheme.current.colors.material.primary
        )
        if (subtitle != null) {
            HintSmallText(
                modifier = Modifier.padding(top = 2.dp),
                text = subtitle,
                textAlign = TextAlign.Center
            )
        }
    }
}

/** Placeholder composable */
@Composable
fun AppPlaceholder(
    modifier: Modifier = Modifier,
    @DrawableRes iconId: Int,
    text: String,
    size: Dp,
    textStyle: TextStyle,
) {
    // This overload lets the caller set the image size and text style, and it has no subtitle. The
    // image uses Image's default center alignment and Fit, so nothing is cropped.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(iconId),
            contentDescription = null,
            modifier = Modifier.size(size),
            contentScale = ContentScale.Fit,
        )
        // fillMaxWidth with centered alignment makes long titles wrap as centered lines across the
        // full width.
        TitleText(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            text = text,
            style = textStyle,
            color = LocalAppTheme.current.colors.material.primary,
            textAlign = TextAlign.Center
        )
    }
}

/** Wait composable */
@Composable
fun WaitPlaceholder(modifier: Modifier = Modifier) {
    // Shows only the image, with no text, for waiting states.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Inside only shrinks a drawable larger than 128dp and never enlarges a smaller one, so a
        // small drawable keeps its own size inside the box.
        Image(
            painter = painterResource(R.drawable.wait_dog),
            contentDescription = null,
            modifier = Modifier
                .size(placeholderIconSize),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Inside,
        )
    }
}

/**
 * Each preview renders a placeholder on a shown background so the primary-colored title is visible
 * in the IDE.
 */
@Preview(showBackground = true, backgroundColor = -0x1)
@Composable
private fun DoScanPlaceholderPreview() {
    // The placeholder is composed inside PreviewTheme; its default text and title color are read
    // from LocalResources and LocalAppTheme.
    PreviewTheme {
        DoScanPlaceholder()
    }
}

@Preview(showBackground = true, backgroundColor = -0x1)
@Composable
private fun DoLoadDataPlaceholderPreview() {
    PreviewTheme {
        DoLoadDataPlaceholder()
    }
}

@Preview(showBackground = true, backgroundColor = -0x1)
@Composable
private fun DataNotFoundPlaceholderPreview() {
    PreviewTheme {
        DataNotFoundPlaceholder()
    }
}

@Preview(showBackground = true, backgroundColor = -0x1)
@Composable
private fun HotkeyPlaceholderPreview() {
    PreviewTheme {
        HotkeyPlaceholder()
    }
}

@Preview(showBackground = true, backgroundColor = -0x1)
@Composable
private fun PlaceholderWithTitleSubtitlePreview() {
    PreviewTheme {
        // Arguments are spelled out because PlaceholderWithTitleSubtitle has no defaults; a
        // non-null subtitle here exercises the two-line layout.
        PlaceholderWithTitleSubtitle(
            imageId = R.drawable.placeholder_scan_invent_track,
            title = "test title",
            subtitle = "test subtitle"
        )
    }
}

@Preview(showBackground = true, backgroundColor = -0x1)
@Composable
private fun WaitPlaceholderPreview() {
    // WaitPlaceholder takes no text, so this preview shows only the image.
    PreviewTheme {
        WaitPlaceholder()
    }
}
