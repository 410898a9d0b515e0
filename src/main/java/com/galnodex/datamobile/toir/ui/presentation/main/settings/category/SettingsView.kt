/*
 * Renders a tree of settings items in Jetpack Compose. SettingsItemContent sorts each SettingsItem
 * by kind into one of three forms: a category block, a switch row, or a titled value button. It
 * then recurses into the item's sub-items. A category lists its children: CategoryItem entries
 * become icon buttons, with the icon picked by the entry's id and the tint and background picked
 * by the parent category's id, and every other child goes back through SettingsItemContent. The
 * onClick and onHintClicked callbacks are handed down through every level, so one handler at the
 * top receives whichever item the user touched. The previews at the end build sample trees for
 * each branch.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.category

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.style.button.ButtonSize
import com.galnodex.component.ui.element.button.CategoryButton
import com.galnodex.component.ui.element.button.OutlinedEditListButton
import com.galnodex.component.ui.element.card.AppCard
import com.galnodex.component.ui.element.switch_.AppSwitch
import com.galnodex.component.ui.element.text.HintTextWithHint
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.component.ui.element.text.TitleTextWithHint
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview

/**
 * Entry point for one node. parentItem is only compared with null, to choose sub-item styling with
 * tighter padding and smaller title text; its contents are never read. A category draws its own
 * children inside CategoryContent, so that branch yields false and the recursion below is skipped;
 * otherwise the children would be drawn twice.
 */
@Composable
fun SettingsItemContent(
    item: SettingsItem,
    modifier: Modifier = Modifier,
    parentItem: SettingsItem? = null,
    onClick: ((SettingsItem) -> Unit)? = null,
    onHintClicked: ((SettingsItem) -> Unit)? = null
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Sub-items are drawn here for non-category items; a boolean item shows them only while checked
        val needCheckChildItem =
            if (item is SettingsItem.Category) {
                CategoryContent(
                    category = item,
                    onClick = onClick,
                    onHintClicked = onHintClicked
                )
                false
            } else {
                // For a switch, the isChecked value read during this composition decides whether
                // the children below are drawn at all.
                if (item is SettingsItem.Detail.BooleanItem) {
                    SettingBooleanItemContent(
                        item = item,
                        isSubItem = parentItem != null,
                        onClick = onClick,
                        onHintClicked = onHintClicked
                    )
                    item.isChecked
                } else {
                    // Every other detail kind yields true, so its sub-items are always rendered
                    // after its value button.
                    SettingBasicItemContent(
                        item = item,
                        isSubItem = parentItem != null,
                        onClick = onClick,
                        onHintClicked = onHintClicked
                    )
                    true
                }
            }

        if (needCheckChildItem) {
            // A null subItems list draws nothing, the same as an empty one.
            item.subItems?.forEach {
                // Each child receives this node's own modifier plus another 8.dp of top padding,
                // so a node nested two levels below a top-level item with modifier M gets
                // M.padding(top = 8.dp).padding(top = 8.dp). The top padding grows by 8.dp per
                // level.
                SettingsItemContent(
                    item = it,
                    parentItem = item,
                    modifier = modifier.padding(top = 8.dp),
                    onClick = onClick,
                    onHintClicked = onHintClicked
                )
            }
        }
    }
}

/**
 * Draws a category header and then its children in list order. Children that are not CategoryItem
 * are handed back to SettingsItemContent with the category as their parent.
 */
@Composable
fun CategoryContent(
    category: SettingsItem.Category,
    onClick: ((SettingsItem) -> Unit)? = null,
    onHintClicked: ((SettingsItem) -> Unit)? = null
) {
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
        // When the title is empty, the header and its card padding are both left out, so the first
        // child starts at the top of the column.
        if (category.title.isNotEmpty()) {
            TitleText(
                modifier = Modifier
                    .padding(
                        start = AppTheme.paddings.cardContent.start,
                        top = AppTheme.paddings.cardContent.top,
                        end = AppTheme.paddings.cardContent.end
                    )
                    .align(Alignment.Start),
                text = category.title
            )
        }

        // The count covers every child, not only CategoryItem entries, so the separator test below
        // compares against the last index of the whole list. With the preview's four
        // CategoryItems, indices 0, 1 and 2 get a separator and index 3 does not. If the last
        // child is some other kind, every CategoryItem gets one.
        val itemsCount = category.subItems?.size ?: 0

        category.subItems?.forEachIndexed { i, item ->
            if (item is SettingsItem.CategoryItem) {
                CategoryItemContent(
                    category = category,
                    categoryItem = item,
                    withSeparator = (itemsCount - 1) != i,
                    onClick = onClick,
                    onHintClicked = onHintClicked
                )
            } else {
                // Passing the category as parentItem gives these children sub-item styling: 2.dp
                // vertical padding and hint-sized titles.
                SettingsItemContent(
                    item = item,
                    parentItem = category,
                    onClick = onClick,
                    onHintClicked = onHintClicked
                )
            }
        }
    }
}

/**
 * Draws one navigation button for a CategoryItem and then its sub-items. A click reports the
 * CategoryItem itself, not the enclosing category.
 */
@Composable
fun CategoryItemContent(
    category: SettingsItem.Category,
    categoryItem: SettingsItem.CategoryItem,
    withSeparator: Boolean,
    onClick: ((SettingsItem) -> Unit)? = null,
    onHintClicked: ((SettingsItem) -> Unit)? = null
) {
    // The icon is looked up by the item's own id, while the tint and background use the parent
    // category's id, so items under one category share colours but can differ in icon. In button
    // mode the trailing arrow is hidden.
    CategoryButton(
        modifier = Modifier.fillMaxWidth(),
        title = categoryItem.title,
        subtitle = categoryItem.subtitle,
        icon = getIconByCategoryItemId(categoryItem.id),
        iconTint = getIconColorByCategoryId(category.id),
        iconBackground = getIconBackgroundByCategoryId(category.id),
        withSeparator = withSeparator,
        withArrow = !categoryItem.isButtonMode,
        onClick = { onClick?.invoke(categoryItem) }
    )
    // Unlike the recursion in SettingsItemContent, no parentItem is given here, so these sub-items
    // get top-level styling (full card padding and title text). Each also starts from a fresh
    // Modifier with only 8.dp top padding, so nothing is inherited from the caller.
    categoryItem.subItems?.forEach {
        SettingsItemContent(
            item = it,
            modifier = Modifier.padding(top = 8.dp),
            onClick = onClick,
            onHintClicked = onHintClicked
        )
    }
}

/**
 * Maps a category id to the secondary colour used behind the item icon. Any id not listed falls
 * back to the common colour family, so a new category id shows common colours until it is added
 * here and in the tint table below.
 */
private fun getIconBackgroundByCategoryId(id: String): Color {
    return when (id) {
        "DEVICE" -> SettingsCategoryResources.Colors.Category.DEVICE_SECONDARY
        "DATA" -> SettingsCategoryResources.Colors.Category.DATA_SECONDARY
        "DATA_TOIR_GROUP" -> SettingsCategoryResources.Colors.Category.DATA_SECONDARY
        "USER_NOTIFICATIONS" -> SettingsCategoryResources.Colors.Category.NOTIFICATION_SECONDARY
        "USER_NOTIFICATIONS_SOUNDS}_GROUP" -> SettingsCategoryResources.Colors.Category.NOTIFICATION_SECONDARY
        "BASE" -> SettingsCategoryResources.Colors.Category.COMMON_SECONDARY
        "BASE_COMMON_GROUP" -> SettingsCategoryResources.Colors.Category.COMMON_SECONDARY
        "BASE_KEYS_GROUP" -> SettingsCategoryResources.Colors.Category.COMMON_SECONDARY
        "LANGUAGE" -> SettingsCategoryResources.Colors.Category.LANGUAGE_SECONDARY
        "SERVICE" -> SettingsCategoryResources.Colors.Category.SERVICE_SECONDARY
        "SERVICE_DB" -> SettingsCategoryResources.Colors.Category.SERVICE_SECONDARY
        "SERVICE_LOGGER_GROUP" -> SettingsCategoryResources.Colors.Category.SERVICE_SECONDARY
        "DEVICE_SCAN_GROUP" -> SettingsCategoryResources.Colors.Category.DEVICE_SECONDARY
        "EXCHANGE_PROFILE_COMMON_GROUP" -> SettingsCategoryResources.Colors.Category.PROFILES_SECONDARY
        "EXCHANGE_PROFILE" -> SettingsCategoryResources.Colors.Category.PROFILES_SECONDARY
        else -> SettingsCategoryResources.Colors.Category.COMMON_SECONDARY
    }
}

/**
 * Gives the primary tint that goes with the background above; for each listed id both tables name
 * the same colour family. Ids absent here get the common tint.
 */
private fun getIconColorByCategoryId(id: String): Color {
    return when (id) {
        "DEVICE" -> SettingsCategoryResources.Colors.Category.DEVICE_PRIMARY
        "DATA" -> SettingsCategoryResources.Colors.Category.DATA_PRIMARY
        "DATA_TOIR_GROUP" -> SettingsCategoryResources.Colors.Category.DATA_PRIMARY
        "USER_NOTIFICATIONS" -> SettingsCategoryResources.Colors.Category.NOTIFICATION_PRIMARY
        "USER_NOTIFICATIONS_SOUNDS}_GROUP" -> SettingsCategoryResources.Colors.Category.NOTIFICATION_PRIMARY
        "BASE" -> SettingsCategoryResources.Colors.Category.COMMON_PRIMARY
        "BASE_COMMON_GROUP" -> SettingsCategoryResources.Colors.Category.COMMON_PRIMARY
        "BASE_KEYS_GROUP" -> SettingsCategoryResources.Colors.Category.COMMON_PRIMARY
        "LANGUAGE" -> SettingsCategoryResources.Colors.Category.LANGUAGE_PRIMARY
        "SERVICE" -> SettingsCategoryResources.Colors.Category.SERVICE_PRIMARY
        "SERVICE_DB" -> SettingsCategoryResources.Colors.Category.SERVICE_PRIMARY
        "SERVICE_LOGGER_GROUP" -> SettingsCategoryResources.Colors.Category.SERVICE_PRIMARY
        "DEVICE_SCAN_GROUP" -> SettingsCategoryResources.Colors.Category.DEVICE_PRIMARY
        "DEVICE_SCAN_GROUP_SCANNER_SETTINGS" -> SettingsCategoryResources.Colors.Category.DEVICE_PRIMARY
        "EXCHANGE_PROFILE_COMMON_GROUP" -> SettingsCategoryResources.Colors.Category.PROFILES_PRIMARY
        "EXCHANGE_PROFILE" -> SettingsCategoryResources.Colors.Category.PROFILES_PRIMARY
        else -> SettingsCategoryResources.Colors.Category.COMMON_PRIMARY
    }
}

/**
 * Returns a drawable resource id for a CategoryItem id. Ids not listed get the generic ui-fields
 * icon rather than failing.
 */
private fun getIconByCategoryItemId(id: String): Int {
    return when (id) {
        "BASE_COMMON" -> R.drawable.icon_settings_group_item_common
        "BASE_KEYS" -> R.drawable.icon_settings_group_item_hotkeys
        "USER_NOTIFICATIONS_SOUNDS" -> R.drawable.icon_settings_group_item_sounds
        "DATA_TOIR" -> R.drawable.icon_settings_group_item_toir
        "DEVELOPER_MODE_COMMON" -> R.drawable.icon_settings_group_item_logger
        "DEVICE_SCAN" -> R.drawable.icon_settings_group_item_scan
        "EXCHANGE_PROFILE_COMMON" -> R.drawable.icon_settings_group_item_profile_list
        "LANGUAGE_LANGUAGE_GROUP" -> R.drawable.icon_language
        "SERVICE_DB" -> R.drawable.icon_settings_group_item_db
        "SERVICE_LOGGER" -> R.drawable.icon_settings_group_item_logger
        else -> R.drawable.icon_settings_group_item_ui_fields
    }
}

/**
 * Draws a non-switch detail: a title with an optional hint, then a small outlined button showing
 * the current value. A tap on that button reports the item through onClick.
 */
@Composable
fun SettingBasicItemContent(
    item: SettingsItem,
    isSubItem: Boolean,
    onClick: ((SettingsItem) -> Unit)? = null,
    onHintClicked: ((SettingsItem) -> Unit)? = null
) {
    // A top-level item uses the full card padding on all sides. A sub-item keeps the card's start
    // and end insets but only 2.dp above and below, so stacked sub-items sit close together.
    val padding =
        if (!isSubItem) AppTheme.paddings.cardContent.values()
        else PaddingValues(
            start = AppTheme.paddings.cardContent.start,
            top = 2.dp,
            end = AppTheme.paddings.cardContent.end,
            bottom = 2.dp
        )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(padding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Top-level items get the larger title text and sub-items the hint-sized text; both show
        // the hint icon only when a hint is present.
        if (!isSubItem) SettingItemTitleContent(
            item = item,
            onHintClicked = onHintClicked
        )
        else SettingSubItemTitleContent(
            item = item,
            onHintClicked = onHintClicked
        )

        // The branches below add another 4.dp on top of this, so the value button ends up 6.dp
        // below the title.
        val valueModifier = Modifier.padding(top = 2.dp)

        // Only the LIST type gets the plain list button. Every other type, strings included, gets
        // the editable variant with a pencil icon. In both cases isCanEdit false disables the
        // button.
        if (item.elementType == SettingsItem.Type.LIST) {
            SettingListItemValueContent(
                modifier = valueModifier.padding(top = 4.dp),
                value = item.valueTitle,
                enabled = item.isCanEdit,
                onClick = { onClick?.invoke(item) }
            )
        } else {
            SettingEditableItemValueContent(
                modifier = valueModifier.padding(top = 4.dp),
                value = item.valueTitle,
                enabled = item.isCanEdit,
                onClick = { onClick?.invoke(item) }
            )
        }
    }
}

/**
 * Draws a boolean detail as a switch with its title as the label. A toggle first writes the new
 * state into item.isChecked and then passes the same item to onClick, so the handler sees the
 * updated value. The item is changed even when onClick is null.
 */
@Composable
fun SettingBooleanItemContent(
    item: SettingsItem.Detail.BooleanItem,
    isSubItem: Boolean,
    onClick: ((SettingsItem) -> Unit)? = null,
    onHintClicked: ((SettingsItem) -> Unit)? = null
) {
    val padding =
        if (!isSubItem) AppTheme.paddings.cardContent.values()
        else PaddingValues(
            start = AppTheme.paddings.cardContent.start,
            top = 2.dp,
            end = AppTheme.paddings.cardContent.end,
            bottom = 2.dp
        )
    // Sub-items show the label in caption style. The hint callback is null when the caller gives
    // none, while hasHint depends only on whether a hint text exists.
    AppSwitch(
        modifier = Modifier
            .fillMaxWidth()
            .padding(padding),
        checked = item.isChecked,
        text = item.title,
        isCaption = isSubItem,
        onCheckedChange = {
            item.isChecked = it
            onClick?.invoke( item)
        },
        onHintClicked = if (onHintClicked != null) { { onHintClicked(item) } } else null,
        hasHint = !item.hint.isNullOrEmpty()
    )
}

/**
 * Title for a top-level item. A click lambda is always passed, so a tap on the hint icon does
 * nothing when no handler is given. The icon appears only for a non-null, non-empty hint.
 */
@Composable
fun SettingItemTitleContent(
    modifier: Modifier = Modifier,
    item: SettingsItem,
    onHintClicked: ((SettingsItem) -> Unit)? = null
) {
    TitleTextWithHint(
        modifier = modifier,
        text = item.title,
        onHintClick = { onHintClicked?.invoke(item) },
        showHint = !item.hint.isNullOrEmpty()
    )
}

/**
 * Sub-item title in the smaller hint text style, placed in a start- and top-aligned Row so that
 * the text and hint icon line up with the value button below.
 */
@Composable
fun SettingSubItemTitleContent(
    modifier: Modifier = Modifier,
    item: SettingsItem,
    onHintClicked: ((SettingsItem) -> Unit)? = null
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        HintTextWithHint(
            modifier = Modifier,
            text = item.title,
            onHintClick = { onHintClicked?.invoke(item) },
            showHint = !item.hint.isNullOrEmpty()
        )
    }
}

/**
 * Value button for LIST items. A null value is shown as empty text, and the button uses the small
 * size in both enabled and disabled states.
 */
@Composable
fun SettingListItemValueContent(
    modifier: Modifier = Modifier,
    value: String?,
    enabled: Boolean,
    onClick: () -> Unit
) {
    OutlinedEditListButton(
        modifier = modifier,
        text = value ?: "",
        size = ButtonSize.SMALL,
        enabled = enabled,
        onClick = onClick
    )
}

/**
 * Value button for editable items. The pencil icon is shown only while enabled, so read-only
 * values appear without it; a null value is shown as empty text.
 */
@Composable
fun SettingEditableItemValueContent(
    modifier: Modifier = Modifier,
    value: String?,
    enabled: Boolean,
    onClick: () -> Unit
) {
    OutlinedEditListButton(
        modifier = modifier,
        text = value ?: "",
        hasTrailingIcon = enabled,
        trailingIconId = R.drawable.icon_edit_pencil_indicator,
        size = ButtonSize.SMALL,
        enabled = enabled,
        onClick = onClick
    )
}

/**
 * Builds four CategoryItems with ids "0" to "3" under category "1". None of these ids is in the
 * lookup tables, so the preview shows the fallback icon and common colours. Separators appear
 * under the first three items.
 */
@Preview
@Composable
fun CategoryContentPreview() {
    val items = mutableListOf<SettingsItem.CategoryItem>()
    for (i in 0..3) {
        items.add(
            SettingsItem.CategoryItem(
                id = i.toString(),
                title = "Title $i",
                subtitle = "Subtitle $i"
            )
        )
    }
    val category =
        SettingsItem.Category(id = "1", subItems = items)
    AppThemePreview {
        AppCard(modifier = Modifier.fillMaxWidth()) {
            CategoryContent(
                category = category
            )
        }
    }
}

/**
 * Shows a string item in sub-item styling with an empty value and no hint, so there is no hint
 * icon and the editable button has no text.
 */
@Preview
@Composable
fun StringSettingsContentPreview() {
    AppThemePreview {
        SettingBasicItemContent(
            item = SettingsItem.Detail.StringItem(
                id = "string",
                title = "Номера телефонов для службы поддержки",
                valueTitle = "",
                hint = null
            ),
            isSubItem = true
        )
    }
}

/**
 * Shows a top-level list item whose textItem simply returns the raw value.
 */
@Preview
@Composable
fun ListSettingsContentPreview() {
    AppThemePreview {
        SettingBasicItemContent(
            item = SettingsItem.Detail.ListItem(
                id = "list",
                title = "Тема приложения",
                data = listOf("Системная (светлая)"),
                value = "Системная (светлая)",
                valueTitle = "Системная (светлая)",
                hint = null,
                textItem = { _, value -> value }
            ),
            isSubItem = false
        )
    }
}

/**
 * Shows a checked top-level switch with no hint.
 */
@Preview
@Composable
fun BooleanSettingsContentPreview() {
    AppThemePreview {
        SettingBooleanItemContent(
            item = SettingsItem.Detail.BooleanItem(
                id = "boolean",
                title = "Использовать тактовые сигналы при сканировании",
                isChecked = true
            ),
            isSubItem = false
        )
    }
}

/**
 * Exercises the recursion. Because the parent switch is checked, all three children are drawn;
 * they get sub-item padding and text because parentItem is set, and each is spaced by the extra
 * 8.dp top padding. The nested switch is unchecked and has no children of its own.
 */
@Preview
@Composable
fun BooleanWithSubitemsSettingsContentPreview() {
    AppThemePreview {
        SettingsItemContent(
            item = SettingsItem.Detail.BooleanItem(
                id = "boolean",
                title = "Использовать тактовые сигналы при сканировании",
                isChecked = true,
                subItems = listOf(
                    SettingsItem.Detail.StringItem(
                        id = "string",
                        title = "Перезапускать сессию после отправки данных",
                        valueTitle = "Системная (светлая)"
                    ),
                    SettingsItem.Detail.BooleanItem(
                        id = "boolean_sub",
                        title = "Перезапускать сессию после отправки данных",
                        isChecked = false
                    ),
                    SettingsItem.Detail.ListItem(
                        id = "list",
                        title = "Скорость сессии",
                        data = listOf("100мс"),
                        value = "100мс",
                        valueTitle = "100мс",
                        textItem = { _, value -> value }
                    )
                )
            )
        )
    }
}
