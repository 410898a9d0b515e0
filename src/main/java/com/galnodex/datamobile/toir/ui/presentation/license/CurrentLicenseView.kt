/*
 * Builds the Compose UI for a license screen from a License and related values. LicenseMainInfo
 * shows the device id with optional copy and delete-account buttons, the install source, and a
 * cloud account card when conditions allow. LicenseInfo shows a type row with one expiry or mode
 * chip, then two flow rows of subscription, module and status chips. Text comes from
 * LocalResources and styles from AppTheme, and derived values are kept with remember. A null copy
 * or exit callback hides its button, while a null delete callback only turns the button into a
 * no-op.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.material.Icon
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.card.AppCard
import com.galnodex.component.ui.element.chip.AppChip
import com.galnodex.component.ui.element.chip.ChipSize
import com.galnodex.component.ui.element.chip.ChipStyle
import com.galnodex.component.ui.element.text.HintSmallText
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.domain.enums.AppInstallSource
import com.galnodex.datamobile.toir.extensions.toMaskString
import com.galnodex.datamobile.toir.licensing.License
import com.galnodex.datamobile.toir.licensing.LicenseExpireState
import com.galnodex.datamobile.toir.licensing.LicenseOfflineModeType
import com.galnodex.datamobile.toir.licensing.LicenseSource
import com.galnodex.datamobile.toir.licensing.LicenseSubscriptionType
import com.galnodex.datamobile.toir.licensing.LicenseVariant
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode
import com.galnodex.datamobile.toir.licensing.OfflineExpireState
import com.galnodex.datamobile.toir.licensing.SupportExpireState
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview

/**
 * Stacks three parts top to bottom: the device id row, the install source hint and the cloud
 * account card. Each appears only when its inputs allow.
 */
@Composable
fun LicenseMainInfo(
    modifier: Modifier = Modifier,
    deviceId: String?,
    licenseWorkMode: LicenseWorkMode,
    license: License,
    merchantId: String?,
    appInstallSource: AppInstallSource,
    onCopyDeviceIdToClipboardClick: (() -> Unit)?,
    onExitCloudClick: (() -> Unit)?,
    onDeleteCloudClick: (() -> Unit)?,
    canDeleteCloudUserAccount: Boolean,
) {
    // Resources are read from the composition local so that labels follow the current
    // configuration.
    val resources = LocalResources.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Device id view
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Takes the free width through weight, which keeps the delete button pinned to the
            // row's end. A null deviceId is shown as an empty title instead of hiding the row.
            DeviceIdView(
                modifier = Modifier.weight(1f),
                deviceId = deviceId ?: "",
                onClickCopy = onCopyDeviceIdToClipboardClick,
            )

            // Fades the delete button in and out when canDeleteCloudUserAccount changes, instead
            // of adding or dropping it at once.
            AnimatedVisibility(visible = canDeleteCloudUserAccount) {
                // A null onDeleteCloudClick still shows the button, but with an empty click
                // handler. The clip comes before the background, so the error colour is painted
                // inside the round shape. RoundedCornerShape(100) is a percentage, so the 24 dp
                // button is drawn as a circle.
                IconButton(
                    onClick = onDeleteCloudClick ?: {},
                    modifier = Modifier
                        .clip(RoundedCornerShape(100))
                        .size(24.dp)
                        .defaultMinSize(24.dp, 24.dp)
                        .background(MaterialTheme.colors.error),
                    content = { deleteCloudIcon() },
                )
            }
        }

        // Install source
        if (appInstallSource != AppInstallSource.OTHER) {
            // Skipped when the source is AppInstallSource.OTHER, so only the other install sources
            // get a caption.
            HintSmallText(
                text = appInstallSource.stringValue(resources),
                color = AppTheme.colors.caption,
                style = AppTheme.typography.h5,
            )
        }

        // Merchant id
        if (license.variant == LicenseVariant.Cloud) {
            // All of these must hold: a Cloud variant, a merchantId that is neither null nor
            // empty, and a work mode other than Demo. For example, a Cloud license with merchantId
            // "id-2" in Demo mode shows no card.
            if (!merchantId.isNullOrEmpty() && licenseWorkMode != LicenseWorkMode.Demo) {
                // The spacer sits inside the condition, so the 12 dp gap exists only when the card
                // is drawn.
                Spacer(modifier = Modifier.height(12.dp))
                CloudAccountCard(merchantId, onExitCloudClick)
            }
        }
    }
}

/**
 * One row with a circular user avatar, then the account title, then an optional exit button. The
 * title's weight pushes the exit button to the right edge.
 */
@Composable
private fun CloudAccountCard(
    merchantId: String,
    onExitCloudClick: (() -> Unit)? = null,
) {
    val resources = LocalResources.current

    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .background(color = AppTheme.colors.relief.variant, shape = CircleShape)
                .size(36.dp)
        ) {
            // The 8 dp padding insets the icon inside the 36 dp circle, and the tint recolours the
            // drawable to the theme's relief colour.
            Image(
                painter = painterResource(R.drawable.icon_user),
                contentDescription = resources.getString(R.string.action_show_user_info),
                modifier = Modifier.padding(8.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.relief.primary),
            )
        }

        // The resource string is a format pattern that takes merchantId as its argument. Long ids
        // wrap to at most two lines and then end in an ellipsis, which the long-id preview below
        // exercises.
        TitleText(
            text = String.format(resources.getString(R.string.title_license_cloud_account), merchantId),
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 8.dp)
                .weight(1f),
            overflow = TextOverflow.Ellipsis,
            softWrap = true,
            maxLines = 2,
        )

        // The exit button exists only when a callback is passed. The click handler calls that same
        // callback.
        onExitCloudClick?.let {
            Box(
                modifier = Modifier
                    .background(color = AppTheme.colors.negativeBackground, shape = CircleShape)
                    .size(36.dp)
                    .clickable { it() },
                contentAlignment = Alignment.Center
            ) {
                // The logout image has no content description, so accessibility services get no
                // label for this button.
                Image(
                    painter = painterResource(R.drawable.icon_logout),
                    contentDescription = null,
                    modifier = Modifier.padding(8.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.error),
                )
            }
        }
    }
}

/**
 * The first Column holds the title row. Both flow rows are emitted after that Column, so the
 * caller's layout places them and modifier does not apply to them.
 */
@Composable
fun LicenseInfo(
    modifier: Modifier = Modifier,
    licenseWorkMode: LicenseWorkMode,
    isBanned: Boolean,
    license: License,
) {
    val resources = LocalResources.current
    // The support state is computed once per distinct supportExpiredAt value. Recomposition with
    // the same date reuses the cached state, even if other license fields change.
    val supportExpiredAtState = remember(license.supportExpiredAt) { license.supportExpireState() }

    Column(modifier = modifier) {
        Row(
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {
            TitleText(
                text = resources.getString(R.string.title_license_type),
                modifier = Modifier.weight(1f),
            )

            // In Demo mode the row shows only the work mode name in a relief chip. Both flow rows
            // below are also skipped, because of the Demo check at the next block.
            if (licenseWorkMode == LicenseWorkMode.Demo) {
                AppChip(
                    text = licenseWorkMode.stringValue(resources),
                    style = AppTheme.style.chip.relief(size = ChipSize.SMALL)
                )
            } else {
                // An unavailable license gets a negative "none" chip. An available one gets a chip
                // driven by its expire state.
                if (license.isAvailable) {
                    // The third argument is true only for an NFR license that is not offline
                    // cloud. That case replaces the date text with the no-end-date text, but the
                    // chip style still follows the expire state.
                    LicenseExpiredAtChip(
                        license.licenseExpireState(),
                        license.licenseExpiredAt,
                        !license.isOfflineCloud && license.isNFR,
                    )
                } else {
                    AppChip(
                        text = resources.getString(R.string.state_license_type_none),
                        style = AppTheme.style.chip.negative(size = ChipSize.SMALL)
                    )
                }
            }
        }
    }

    // Both flow rows need an available license outside Demo mode. They wrap chips onto new lines
    // with 8 dp spacing on both axes.
    if (license.isAvailable && licenseWorkMode != LicenseWorkMode.Demo) {
        FlowRow(
            modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
            mainAxisAlignment = MainAxisAlignment.Start,
            mainAxisSize = SizeMode.Expand,
            mainAxisSpacing = 8.dp,
            crossAxisSpacing = 8.dp,
        ) {
            // Lifetime or cloud
            val size = ChipSize.SMALL
            // Declared without a value so that each branch of the style expression can assign it.
            // The compiler checks that titleText is set exactly once.
            val titleText: String
            // A lifetime license is coloured by its support state: positive only when support is
            // OK, negative when it is EXPIRED or UNKNOWN. Any other license gets the cloud title
            // and always a positive chip.
            val style = if (license.isAnyLifetime) {
                titleText = resources.getString(R.string.title_license_lifetime)
                if (supportExpiredAtState == SupportExpireState.OK) {
                    AppTheme.style.chip.positive(size)
                } else {
                    AppTheme.style.chip.negative(size)
                }
            } else {
                titleText = resources.getString(R.string.title_license_cloud)
                AppTheme.style.chip.positive(size)
            }
            AppChip(text = titleText, style = style)

            // Modules
            val modulesList = remember(license.modules) {
                // The module names are recomputed only when the modules list changes by equality.
                // One default-style chip follows the lifetime or cloud chip for each name.
                license.modules.map { it.stringValue() }
            }

            for (module in modulesList) {
                AppChip(text = module, style = AppTheme.style.chip.default(size = size))
            }
        }

        //Status chips
        FlowRow(
            modifier = Modifier.padding(top = 4.dp),
            mainAxisAlignment = MainAxisAlignment.Start,
            mainAxisSize = SizeMode.Expand,
            mainAxisSpacing = 8.dp,
            crossAxisSpacing = 8.dp,
        ) {
            // The status chips are independent flags, so any combination from none to all of them
            // can appear. Each one gets 2 dp bottom padding.
            if (license.isNFR) {
                AppChip(
                    modifier = Modifier.padding(bottom = 2.dp),
                    text = resources.getString(R.string.state_license_type_nfr),
                    style = AppTheme.style.chip.negative(),
                )
            }

            if (license.isDuplicate) {
                AppChip(
                    modifier = Modifier.padding(bottom = 2.dp),
                    text = resources.getString(R.string.state_license_is_duplicate),
                    style = AppTheme.style.chip.negative(),
                )
            }

            if (isBanned) {
                AppChip(
                    modifier = Modifier.padding(bottom = 2.dp),
                    text = resources.getString(R.string.state_license_is_banned),
                    style = AppTheme.style.chip.negative(),
                )
            }

            // The support chip is added only for the OK and EXPIRED states, so an unknown support
            // date shows nothing here.
            if (supportExpiredAtState != SupportExpireState.UNKNOWN) {
                SupportExpiredAtChip(
                    modifier = Modifier.padding(bottom = 2.dp),
                    state = supportExpiredAtState,
                    expiredAt = license.supportExpiredAt,
                )
            }

            // Offline date
            if (license.isOfflineCloud && license.offlineModeType == LicenseOfflineModeType.USER) {
                // This needs an offline cloud license in USER offline mode with a non-null
                // offlineExpiredAt. If the date is null, no chip is drawn.
                license.offlineExpiredAt?.let { offlineExpiredAt ->
                    OfflineExpiredAtChip(license.offlineExpireState(), offlineExpiredAt)
                }
            }
        }
    }
}

/**
 * The device id title may wrap to two lines. An optional copy button follows it.
 */
@Composable
private fun DeviceIdView(
    modifier: Modifier,
    deviceId: String,
    onClickCopy: (() -> Unit)? = null,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.Top) {
        // weight with fill = false lets the text shrink to its own width, so the copy button sits
        // right after a short id. A long id can still take the remaining space and wrap.
        TitleText(
            text = deviceId,
            modifier = Modifier.weight(1f, fill = false),
            softWrap = true,
            maxLines = 2,
        )

        // Without a copy callback no button is drawn, and the id takes the whole row.
        onClickCopy?.let { clickCopy ->
            IconButton(
                onClick = { clickCopy() },
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .clip(RoundedCornerShape(100))
                    .size(24.dp)
                    .defaultMinSize(24.dp, 24.dp)
                    .background(MaterialTheme.colors.secondary),
                content = { copyDeviceIdIcon() },
            )
        }
    }
}

/**
 * Red when the offline period has EXPIRED, green for any other state. The date is shown as
 * two-digit day, month and year separated by dots.
 */
@Composable
private fun OfflineExpiredAtChip(state: OfflineExpireState, expiredAt: Long?) {
    val resources = LocalResources.current
    val style: ChipStyle
    // The let runs even when expiredAt is null. In that case dateStr is null, orEmpty turns it
    // into an empty string, and the format argument is blank.
    val text = expiredAt?.toMaskString("dd.MM.yy").let { dateStr ->
        resources.getString(R.string.title_license_offline_expired_at_date_end_with_data, dateStr.orEmpty())
    }

    if (state == OfflineExpireState.EXPIRED) {
        style = AppTheme.style.chip.negative()
    } else {
        style = AppTheme.style.chip.positive()
    }

    AppChip(text = text, style = style)
}

/**
 * The text and the style are chosen separately: the text depends on the NFR flag and the state,
 * while the style depends only on the state.
 */
@Composable
private fun LicenseExpiredAtChip(
    state: LicenseExpireState,
    expiredAt: Long?,
    isNfrAndNotBadInternet: Boolean
) {
    val resources = LocalResources.current
    val style: ChipStyle
    // When the flag is set, the no-end-date text wins over every state, including EXPIRED, which
    // would still draw a negative chip.
    val text = if (isNfrAndNotBadInternet) {
        resources.getString(R.string.title_license_without_expire_at_date_end)
    } else {
        when (state) {
            LicenseExpireState.EXPIRED -> resources.getString(R.string.title_license_was_expired_by_date)
            LicenseExpireState.UNKNOWN -> resources.getString(R.string.title_license_without_expire_at_date_end)
            LicenseExpireState.OK -> {
                // Only the OK state shows a date, and the whole formatted sentence is lowercased.
                // A null date leaves an empty slot in the sentence.
                expiredAt?.toMaskString("dd.MM.yy").let { dateStr ->
                    resources.getString(
                        R.string.title_license_expire_at_date_end_with_data,
                        dateStr.orEmpty()
                    ).lowercase()
                }
            }
        }
    }

    // UNKNOWN falls into the positive branch, so a license without an end date is shown as green.
    if (state == LicenseExpireState.EXPIRED) {
        style = AppTheme.style.chip.negative()
    } else {
        style = AppTheme.style.chip.positive()
    }

    AppChip(text = text, style = style)
}

/**
 * The state decides both the text and the colour. OK is green, while EXPIRED and UNKNOWN are red.
 */
@Composable
private fun SupportExpiredAtChip(
    modifier: Modifier,
    state: SupportExpireState,
    expiredAt: Long?
) {
    val resources = LocalResources.current

    // orEmpty runs before let, so dateStr is never null and each branch can pass it straight to
    // getString.
    val text = expiredAt?.toMaskString("dd.MM.yy").orEmpty().let { dateStr ->
        when (state) {
            SupportExpireState.EXPIRED -> resources.getString(R.string.title_support_was_expired_by_date, dateStr)
            SupportExpireState.UNKNOWN -> resources.getString(R.string.title_support_expire_at_is_unknown)
            // Only the OK text is lowercased. The expired text keeps the case from the resource.
            SupportExpireState.OK -> resources.getString(R.string.title_support_date_end_with_data, dateStr).lowercase()
        }
    }

    // The test is the reverse of LicenseExpiredAtChip: here only OK is positive, so UNKNOWN is
    // drawn as negative.
    val style: ChipStyle = if (state == SupportExpireState.OK) {
        AppTheme.style.chip.positive()
    } else {
        AppTheme.style.chip.negative()
    }

    AppChip(modifier = modifier, text = text, style = style)
}

/**
 * Renders the banned variant of the preview content inside the preview theme.
 */
@AppTypePreview
@Composable
private fun FullLicensePreview() {
    AppThemePreview { fullLicensePreviewContent() }
}

@AppTypePreview
@Composable
private fun NoneLicensePreview() {
    AppThemePreview { noneLicensePreviewContent() }
}

@SmallPreview
@Composable
private fun LicenseMainInfoWithCloudAccountLongIdPreview() {
    // The long id exercises the two-line limit and the ellipsis in CloudAccountCard's title.
    val merchantId = "0000000000000000-long--test"
    // A Cloud variant with the Cloud subscription type and USER offline mode. The remaining
    // positional arguments keep the order of getAvailable's parameters.
    val license = License.getAvailable(
        variant = LicenseVariant.Cloud,
        source = LicenseSource.File,
        modules = listOf(),
        true,
        false,
        false,
        null,
        null,
        null,
        false,
        LicenseSubscriptionType.Cloud,
        LicenseOfflineModeType.USER,
    )

    AppThemePreview {
        AppCard {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                // The mode is Demo, so the merchant card is skipped despite the non-empty
                // merchantId. With canDeleteCloudUserAccount set to true, the delete button is
                // shown next to the device id.
                LicenseMainInfo(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    deviceId = "502fb8a042adf2fe",
                    licenseWorkMode = LicenseWorkMode.Demo,
                    appInstallSource = AppInstallSource.GOOGLE_PLAY,
                    license = license,
                    merchantId = merchantId,
                    onExitCloudClick = {},
                    onDeleteCloudClick = {},
                    onCopyDeviceIdToClipboardClick = {},
                    canDeleteCloudUserAccount = true,
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

@SmallPreview
@Composable
private fun LicenseMainInfoWithCloudAccountShortIdPreview() {
    // The short id is the single-line counterpart of the previous preview.
    val merchantId = "id-2"
    val license = License.getAvailable(
        variant = LicenseVariant.Cloud,
        source = LicenseSource.File,
        modules = listOf(),
        true,
        false,
        false,
        null,
        null,
        null,
        false,
        LicenseSubscriptionType.Cloud,
        LicenseOfflineModeType.USER,
    )

    AppThemePreview {
        AppCard {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                LicenseMainInfo(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    deviceId = "502fb8a042adf2fe",
                    licenseWorkMode = LicenseWorkMode.Demo,
                    appInstallSource = AppInstallSource.GOOGLE_PLAY,
                    license = license,
                    merchantId = merchantId,
                    onExitCloudClick = {},
                    onDeleteCloudClick = {},
                    onCopyDeviceIdToClipboardClick = {},
                    canDeleteCloudUserAccount = true,
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

@SmallPreview
@Composable
private fun LicenseMainInfoWithoutAccountPreview() {
    // A LifetimeFile variant with a null merchantId. The non-Cloud variant alone already rules out
    // the account card.
    val license = License.getAvailable(
        variant = LicenseVariant.LifetimeFile,
        source = LicenseSource.File,
        modules = listOf(),
        true,
        false,
        false,
        null,
        null,
        null,
        false,
        LicenseSubscriptionType.Lifetime,
        LicenseOfflineModeType.USER,
    )

    AppThemePreview {
        AppCard {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                LicenseMainInfo(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    deviceId = "502fb8a042adf2fe",
                    licenseWorkMode = LicenseWorkMode.Demo,
                    appInstallSource = AppInstallSource.GOOGLE_PLAY,
                    license = license,
                    merchantId = null,
                    onExitCloudClick = {},
                    onDeleteCloudClick = {},
                    onCopyDeviceIdToClipboardClick = {},
                    canDeleteCloudUserAccount = true,
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

/**
 * The white tint contrasts with the error-coloured background that the delete IconButton paints.
 * The 4 dp padding keeps the glyph inside the 24 dp circle.
 */
@Composable
private fun deleteCloudIcon() {
    Icon(
        painter = painterResource(R.drawable.icon_delete),
        contentDescription = null,
        tint = Color.White,
        modifier = Modifier.padding(4.dp)
    )
}

/**
 * Tinted with the theme's primary variant element colour on the secondary-coloured background of
 * the copy button.
 */
@Composable
private fun copyDeviceIdIcon() {
    Icon(
        painter = painterResource(R.drawable.icon_doc_clear),
        contentDescription = null,
        tint = AppTheme.colors.element.primaryVariant,
        modifier = Modifier.padding(4.dp)
    )
}

// Card content of the previews: demo license info with the empty license, banned or not.
@Composable
private fun fullLicensePreviewContent() {
    AppCard {
        LicenseInfo(Modifier, LicenseWorkMode.Demo, true, License.none)
    }
}

@Composable
private fun noneLicensePreviewContent() {
    AppCard {
        LicenseInfo(Modifier, LicenseWorkMode.Demo, false, License.none)
    }
}
