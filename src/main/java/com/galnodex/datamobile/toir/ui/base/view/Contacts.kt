package com.galnodex.datamobile.toir.ui.base.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.divider.LineDivider
import com.galnodex.component.ui.element.icon.RoundIcon
import com.galnodex.component.ui.element.text.HintSmallText
import com.galnodex.component.ui.element.text.LinkText
import com.galnodex.component.ui.element.text.LinkTextData
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.theme.chipUsualGrayColor
import com.galnodex.datamobile.toir.theme.circleBackgroundIcon

/**
 * Emits its children with no container of its own, so how they stack comes from the layout the
 * caller places it in. Every row and icon button reads its text through the same resources
 * instance and opens through the given uriHandler.
 */
@Composable
fun Contacts(
    uriHandler: UriHandler,
    onOpenAppFail: () -> Unit,
) {
    val resources = LocalResources.current
    // The annotation is the URI the row opens and the tag labels the link. The scheme (https,
    // mailto or tel) decides what kind of target the URI handler is asked to open.
    ContactBlock(
        text = resources.getString(R.string.site),
        iconId = R.drawable.icon_welcome_web,
        annotation = "https://vendor.example/?utm_source=app&utm_medium=url&utm_campaign=app",
        tag = "site",
        uriHandler = uriHandler,
        onOpenAppFail = onOpenAppFail,
    )
    ContactBlock(
        text = resources.getString(R.string.support_email),
        iconId = R.drawable.icon_welcome_mail,
        annotation = "mailto:support@vendor.example",
        tag = "email",
        uriHandler = uriHandler,
        onOpenAppFail = onOpenAppFail,
    )
    ContactBlock(
        text = resources.getString(R.string.contact_phone),
        iconId = R.drawable.icon_welcome_phone,
        annotation = "tel:+1(555)010-00-00",
        tag = "phone",
        uriHandler = uriHandler,
        onOpenAppFail = onOpenAppFail,
    )
    // Only this row overrides color; the other three use ContactBlock's default element color.
    ContactBlock(
        text = resources.getString(R.string.privacy_policy),
        iconId = R.drawable.icon_privacy_policy,
        color = AppTheme.colors.relief.primary,
        annotation = "https://account.vendor.example/privacy.html",
        tag = "privacy",
        uriHandler = uriHandler,
        onOpenAppFail = onOpenAppFail,
    )
    LineDivider(paddingValues = PaddingValues(10.dp))

    HintSmallText(
        text = resources.getString(
            R.string.copyright_with_data,
            2024,
        ),
        modifier = Modifier.padding(bottom = 4.dp),
        color = AppTheme.colors.text.hint,
    )
    Spacer(modifier = Modifier.height(8.dp))
    // The icons are top-aligned and spaced 16 dp apart, so the three 32 dp icons take 3 × 32 + 2 ×
    // 16 = 128 dp of width.
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        ContactAppSocialButton(
            uri = "https://t.me/vendor_news",
            iconId = R.drawable.icon_welcome_telegram,
            contentDescription = resources.getString(R.string.title_telegram),
            uriHandler = uriHandler,
        )
        ContactAppSocialButton(
            uri = "https://www.youtube.com/vendor_channel",
            iconId = R.drawable.icon_welcome_youtube,
            contentDescription = resources.getString(R.string.title_youtube),
            uriHandler = uriHandler,
        )
        ContactAppSocialButton(
            uri = "https://vk.com/vendor",
            iconId = R.drawable.icon_welcome_vkontakte,
            contentDescription = resources.getString(R.string.title_vkontakte),
            uriHandler = uriHandler,
        )
    }
}

/**
 * Lays out one contact row: a 24 dp round icon followed, 8 dp later, by the link text, both
 * centered vertically.
 */
@Composable
private fun ContactBlock(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = AppTheme.colors.element.primaryVariant,
    iconId: Int,
    annotation: String,
    tag: String,
    uriHandler: UriHandler,
    onOpenAppFail: () -> Unit,
) {
    // Padding comes before clip, so the rounded clip bounds the content inside the padding.
    // RoundedCornerShape(50) means 50 percent corners, which gives a pill shape.
    Row(
        modifier = modifier
            .padding(start = 8.dp, end = 8.dp, top = 12.dp)
            .clip(RoundedCornerShape(50)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RoundIcon(
            modifier = Modifier.size(24.dp),
            iconId = iconId,
            iconBackground = AppTheme.colors.circleBackgroundIcon,
        )
        ContactAppLinkText(
            modifier = Modifier.padding(start = 8.dp),
            text = text,
            annotation = annotation,
            tag = tag,
            uriHandler = uriHandler,
            onOpenAppFail = onOpenAppFail,
            color = color,
        )
    }
}

/**
 * Builds a one-element LinkTextData list, so the whole text is one link carrying the given tag and
 * annotation. It is shown with no underline at the h3 font size.
 */
@Composable
private fun ContactAppLinkText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    annotation: String,
    tag: String,
    uriHandler: UriHandler,
    onOpenAppFail: () -> Unit,
) {
    val styledText =
        listOf(
            LinkTextData(
                text = text,
                tag = tag,
                annotation = annotation,
                onClick = {
                    try {
                        // The value handed back by the click is what gets opened.
                        uriHandler.openUri(it.item)
                    } catch (e: Exception) {
                        // Any exception from openUri, such as when nothing can handle the URI, is
                        // swallowed here and reported only through the callback.
                        onOpenAppFail()
                    }
                },
            ),
        )
    LinkText(
        linkTextData = styledText,
        color = color,
        textDecoration = TextDecoration.None,
        fontSize = AppTheme.typography.h3.fontSize,
        modifier = modifier,
    )
}

/**
 * Draws a 32 dp round icon on a gray chip background, and tapping it opens uri. The
 * contentDescription gives the icon an accessible label, since it shows no visible text.
 */
@Composable
private fun ContactAppSocialButton(
    uri: String,
    iconId: Int,
    contentDescription: String,
    uriHandler: UriHandler,
) {
    RoundIcon(
        modifier = Modifier.size(32.dp),
        iconId = iconId,
        iconBackground = AppTheme.colors.chipUsualGrayColor,
        contentDescription = contentDescription,
        onClick = { uriHandler.openUri(uri) },
    )
}
