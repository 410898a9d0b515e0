/*
 * Builds and shows bottom sheets that edit one settings item: pick one value, pick several values,
 * or edit a string, int or float. showSettingsBottomSheet wraps each typed commit callback so that
 * the callback runs and then the sheet hides. It passes the wrapped callbacks to
 * getBasicBottomSheetContent, which picks a sheet variant from the item's type and its rule range,
 * and then shows that variant from a launched coroutine. The two select helpers are suspend
 * functions that call show directly, and their commits hide the sheet before calling back. Each
 * sheet gets new mutable state seeded from the item's current data, so edits do not touch the item
 * until commit.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.sheets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.style.button.ButtonStyles
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetDataState
import com.galnodex.component.ui.element.bottomsheet.TitleBottomSheetContent
import com.galnodex.component.ui.element.bottomsheet.positiveBottomSheetButtonData
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.utils.KeyboardCorrector
import com.galnodex.component.utils.TypeCorrector
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Показывает шит выбора одного значения из списка.
 */
internal suspend fun <T> showSelectFromFlowListBottomSheet(
    resourcesProvider: ResourcesProvider,
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope,
    item: SettingsItem.Detail.ListItem<T>,
    onCommit: (SettingsItem.Detail.ListItem<T>, T, Int?) -> Unit
) {
    // show suspends here, so callers must already be in a coroutine. The selection state starts at
    // item.selectedIndex, and the data state starts as SUCCESS.
    bottomSheetState.show(
        content = AppBottomSheetState.Content.SelectFromFlowList(
            dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
            selectedValueState = mutableStateOf(item.selectedIndex),
            title = item.title,
            values = item.data,
            canBeEmpty = item.canBeEmpty,
            textItem = { index, t -> item.textItem(index, t) },
            commitButton = positiveBottomSheetButtonData(resourcesProvider.getString(R.string.action_accept)),
            onCommit = { result ->
                coroutineScope.launch {
                    // The order here is the reverse of showSettingsBottomSheet: the sheet hides
                    // first, and only then does the caller get the result.
                    bottomSheetState.hide()
                    // A null index falls back to element 0 for the value but is still passed on as
                    // null. For example, an empty selection on a canBeEmpty list reports data[0]
                    // with index null, so callers should check the index.
                    onCommit(item, item.data[result.index ?: 0], result.index)
                }
            },
        )
    )
}

/**
 * Shows a multi-select sheet for the item. The committed result reports the positions of the
 * chosen entries rather than a filtered list of values.
 */
internal suspend fun <T> showMultiSelectFromFlowListBottomSheet(
    resourcesProvider: ResourcesProvider,
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope,
    item: SettingsItem.Detail.MultiSelectListItem<T>,
    onCommit: (SettingsItem.Detail.MultiSelectListItem<T>, List<T>, List<Int>?) -> Unit
) {
    // The item's selected indexes are copied into a new snapshot state list, so toggling in the
    // sheet does not change item.selectedIndexes. When the item has no indexes, the state is null.
    bottomSheetState.show(
        content = AppBottomSheetState.Content.MultiSelectFromFlowList(
            dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
            selectedValueState = item.selectedIndexes?.let { mutableStateListOf(*it.toTypedArray()) },
            title = item.title,
            values = item.data,
            onSelect = { _, _ -> bottomSheetState.sheetContent },
            textItem = { index, t -> item.textItem(index, t) },
            commitButton = positiveBottomSheetButtonData(resourcesProvider.getString(R.string.action_accept)),
            onCommit = { result ->
                coroutineScope.launch {
                    // The sheet hides before the callback runs, in the same launched coroutine.
                    bottomSheetState.hide()
                    // The full item.data goes back unfiltered. The chosen entries are only
                    // identified by result.selectedIndexes, which may be null.
                    onCommit(
                        item,
                        item.data,
                        result.selectedIndexes
                    )
                }
            }
        )
    )
}

/**
 * Функция для отображения шита настройки значения.
 */
fun showSettingsBottomSheet(
    resourcesProvider: ResourcesProvider,
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope,
    item: SettingsItem.Detail<*>,
    onStringCommit: (SettingsItem.Detail.StringItem, String?) -> Unit,
    onIntCommit: (SettingsItem.Detail.IntItem, Int?) -> Unit,
    onFloatCommit: (SettingsItem.Detail.FloatItem, Float?) -> Unit,
) {
    // The commit runs before hide inside one coroutine, so hide waits for the commit to return. If
    // the commit throws, hide is never reached and the sheet stays open.
    val commitWithHide: (() -> Unit) -> Unit = { commit ->
        coroutineScope.launch {
            commit.invoke()
            bottomSheetState.hide()
        }
    }

    // These wrappers keep the typed signatures, so getBasicBottomSheetContent only builds content
    // and never deals with coroutines or hiding.
    val onStringValueChange: (SettingsItem.Detail.StringItem, String?) -> Unit = { changedItem, value ->
        commitWithHide { onStringCommit(changedItem, value) }
    }
    val onIntValueChange: (SettingsItem.Detail.IntItem, Int?) -> Unit = { changedItem, value ->
        commitWithHide { onIntCommit(changedItem, value) }
    }
    val onFloatValueChange: (SettingsItem.Detail.FloatItem, Float?) -> Unit = { changedItem, value ->
        commitWithHide { onFloatCommit(changedItem, value) }
    }

    // Returns null for any item that is not a string, int or float item, such as list items.
    val sheetState = getBasicBottomSheetContent(
        resourcesProvider = resourcesProvider,
        item = item,
        onStringCommit = onStringValueChange,
        onIntCommit = onIntValueChange,
        onFloatCommit = onFloatValueChange
    )

    // On null nothing is shown. show is a suspend call, so it is launched here because this
    // function is not suspending.
    sheetState?.let { content ->
        coroutineScope.launch {
            bottomSheetState.show(content)
        }
    }
}

/**
 * Takes the broader SettingsItem type, so the when needs an else branch that yields null.
 */
private fun getBasicBottomSheetContent(
    resourcesProvider: ResourcesProvider,
    item: SettingsItem,
    onStringCommit: (SettingsItem.Detail.StringItem, String?) -> Unit,
    onIntCommit: (SettingsItem.Detail.IntItem, Int?) -> Unit,
    onFloatCommit: (SettingsItem.Detail.FloatItem, Float?) -> Unit,
): AppBottomSheetState.Content? {
    return when (item) {
        is SettingsItem.Detail.StringItem -> {
            // A null value opens as an empty field. Per-keystroke changes go straight to
            // item.onValueChange, while the final text goes through onStringCommit.
            AppBottomSheetState.Content.EditText(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                title = item.title,
                valueState = mutableStateOf(item.data ?: ""),
                commitButton = positiveBottomSheetButtonData(resourcesProvider.getString(R.string.action_accept)),
                onValueChange = item.onValueChange,
                onCommit = { result ->
                    onStringCommit(item, result.data)
                },
                validators = item.validators,
                keyboardType = item.keyboardType,
            )
        }

        is SettingsItem.Detail.IntItem -> {
            // Whether a range is present decides between a slider and a text field. For example,
            // with range 1..10 and null data, the slider starts at 1 with min 1 and max 10.
            if (item.rule.range != null) {
                AppBottomSheetState.Content.EditIntSlide(
                    dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                    title = item.title,
                    valueState = mutableStateOf(item.data ?: item.rule.range.first),
                    commitButton = positiveBottomSheetButtonData(resourcesProvider.getString(R.string.action_accept)),
                    onCommit = { result ->
                        onIntCommit.invoke(item, result.data)
                    },
                    validators = item.validators,

                    step = item.rule.step,
                    minValue = item.rule.range.first,
                    maxValue = item.rule.range.last
                )
            } else {
                // With no range, a null value starts at 0. The corrector is set to
                // TypeCorrector.INT_POSITIVE, and the item's validators and step still apply.
                AppBottomSheetState.Content.EditInt(
                    dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                    title = item.title,
                    valueState = mutableStateOf(item.data ?: 0),
                    commitButton = positiveBottomSheetButtonData(resourcesProvider.getString(R.string.action_accept)),
                    onCommit = { result ->
                        onIntCommit.invoke(item, result.data)
                    },
                    validators = item.validators,
                    keyboardCorrector = KeyboardCorrector(TypeCorrector.INT_POSITIVE),
                    step = item.rule.step,
                )
            }
        }

        is SettingsItem.Detail.FloatItem -> {
            // A float range is closed, so its bounds come from start and endInclusive. For
            // example, with 0.5..2.0 and null data, the slider starts at 0.5. Unlike the int
            // variants, no validators are passed.
            if (item.rule.range != null) {
                AppBottomSheetState.Content.EditFloatSlide(
                    dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                    title = item.title,
                    valueState = mutableStateOf(item.data ?: item.rule.range.start),
                    commitButton = positiveBottomSheetButtonData(resourcesProvider.getString(R.string.action_accept)),
                    onCommit = { result ->
                        onFloatCommit.invoke(item, result.data)
                    },

                    step = item.rule.step,
                    minValue = item.rule.range.start,
                    maxValue = item.rule.range.endInclusive
                )
            } else {
                // With no range, a null value starts at 0f. The corrector is set to
                // TypeCorrector.FLOAT_ALL_VALUES.
                AppBottomSheetState.Content.EditFloat(
                    dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                    title = item.title,
                    valueState = mutableStateOf(item.data ?: 0f),
                    commitButton = positiveBottomSheetButtonData(resourcesProvider.getString(R.string.action_accept)),
                    onCommit = { result ->
                        onFloatCommit.invoke(item, result.data)
                    },

                    step = item.rule.step,
                    keyboardCorrector = KeyboardCorrector(TypeCorrector.FLOAT_ALL_VALUES),
                )
            }
        }

        else -> null
    }
}

/**
 * Composable frame for a custom settings sheet with a title, optional content and an accept
 * button. The default dataState is remembered, so it survives recomposition, and callers can pass
 * their own state to toggle the button. Clicking only calls onCommitClick, so the sheet does not
 * hide itself.
 */
@Composable
fun SettingSheet(
    modifier: Modifier = Modifier,
    dataState: MutableState<BottomSheetData> = remember { mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)) },
    resourcesProvider: ResourcesProvider,
    title: String,
    onCommitClick: () -> Unit,
    content: (@Composable () -> Unit)? = null
) {
    TitleBottomSheetContent(
        modifier = modifier,
        title = title,
        content = content,
        bottomContent = {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The button is enabled only while dataState is SUCCESS, so any other state
                // disables accept until the caller sets it back.
                AppButton(
                    text = resourcesProvider.getString(R.string.action_accept),
                    style = AppTheme.style.button.positiveFilled(),
                    enabled = (dataState.value.state == BottomSheetDataState.SUCCESS),
                    onClick = onCommitClick
                )
            }
        }
    )

}
