/*
 * Builds a settings bottom sheet in which the user picks a hardware key by pressing it.
 * RemapKeysBottomSheetContent subscribes to the key event bus and stores each pressed key code in
 * a state. It keeps a BottomSheetData state in step with that code, so the chip is drawn normally
 * once a code exists. Confirming passes the current code to onCommit, and only when it is
 * non-null.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.sheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalKeyEventBus
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetDataState
import com.galnodex.component.ui.element.bottomsheet.ErrorContent
import com.galnodex.component.ui.element.chip.AppChip
import com.galnodex.component.ui.element.chip.ChipSize
import com.galnodex.component.ui.element.placeholder.HotkeyPlaceholder
import com.galnodex.component.ui.element.text.HintSmallText
import com.galnodex.component.ui.element.bottomsheet.BottomSheetContent
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview

/** Идентификаторы групп клавиш для ремаппинга кнопок */
fun getRemapKeysIds(): Array<String> = arrayOf(
    "BASE_KEYS_GROUP_BACK",
    "BASE_KEYS_GROUP_ENTER",
    "BASE_KEYS_GROUP_SCAN"
)

/**
 * Returns a lambda that captures item and onCommit; the sheet content is composed only when a
 * caller invokes that lambda inside composition.
 */
fun getRemapingKeysBottomSheet(
    item: SettingsItem.Detail.IntItem,
    onCommit: (Int) -> Unit
): @Composable () -> Unit = { RemapKeysBottomSheetContent(item, onCommit) }

/** Содержимое диалогового окна выбора клавиши */
@Composable
fun RemapKeysBottomSheetContent(
    item: SettingsItem.Detail.IntItem,
    onCommit: (Int) -> Unit
) {
    val res = LocalResources.current
    val bus = LocalKeyEventBus.current
    // Seeded from item.data, which may be null; because of remember, a later change to item.data
    // does not reset the selected code.
    val state = remember { mutableStateOf(item.data) }

    // Keyed on the current context, so the listener is registered once per context; the handler
    // stores each pressed key code and returns true.
    LaunchedEffect(LocalContext.current) {
        bus.listenKeyDown { keyCode, _ ->
            state.value = keyCode
            true
        }
    }
    // Paired with the subscription above, so listening is cancelled when the sheet leaves
    // composition or the context changes.
    DisposableEffect(LocalContext.current) { onDispose { bus.cancelListenKeyDown() } }

    // Computed from the initial value: ERROR only when item.data is null. A later key press
    // switches it to SUCCESS.
    val bottomSheetData = remember {
        mutableStateOf(
            BottomSheetData(
                if (state.value != null)
                    BottomSheetDataState.SUCCESS
                else BottomSheetDataState.ERROR
            )
        )
    }
    // Reruns on every change of the code; for example, starting from null, a press that stores 66
    // replaces ERROR with SUCCESS once. Later presses find SUCCESS already set and leave it, and
    // nothing here switches back to ERROR.
    LaunchedEffect(state.value) {
        if (state.value != null && bottomSheetData.value.state != BottomSheetDataState.SUCCESS) {
            bottomSheetData.value = BottomSheetData(BottomSheetDataState.SUCCESS)
        }
    }
    // Reads state.value when invoked, not when remembered, so the latest pressed key is committed;
    // a null code skips onCommit.
    val onCommitHandler: () -> Unit = remember(onCommit) { { state.value?.let { onCommit(it) } } }

    SettingSheet(
        Modifier,
        bottomSheetData,
        res,
        item.title,
        onCommitHandler
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HintSmallText(res.getString(R.string.title_settings_hotkey_selected_key))
            Spacer(modifier = Modifier.height(4.dp))
            // Receives the state object itself, so the chip reads the newest code on each
            // recomposition.
            HotkeyBlock(bottomSheetData.value, state)
            Spacer(modifier = Modifier.height(16.dp))
            HotkeyPlaceholder(Modifier.padding(bottom = 16.dp))
        }
    }
}

/** Чип с выбранной клавишей; при ошибке выделяется и показывает сообщение */
@Composable
private fun HotkeyBlock(
    data: BottomSheetData,
    keyCodeChar: MutableState<Int?>
) {
    if (data.state == BottomSheetDataState.SUCCESS) {
        AppChip(text = "${keyCodeChar.value}")
    } else {
        // The string template renders a null code as the text "null".
        AppChip(text = "${keyCodeChar.value}", style = AppTheme.style.chip.negativeOutlined(ChipSize.USUAL))
        if (data.errorMessage != null) {
            Spacer(modifier = Modifier.height(AppTheme.paddings.content.bottom))
            // Wraps the data in a new, unremembered state on every composition.
            ErrorContent(Modifier, mutableStateOf(data))
        }
    }
}

@Preview
@Composable
fun RemapKeysBottomSheetPreview() = AppThemePreview {
    // Sample setting with a fixed id and value and a no-op callback.
    val setting =
        SettingsItem.Detail.IntItem(
            id = "123",
            title = LocalResources.current.getString(R.string.title_settings_base_keys_remap_enter),
            data = 1,
            valueTitle = "1",
            hint = LocalResources.current.getString(R.string.hint_settings_base_keys_remap_enter),
            clickMode = SettingsItem.ClickMode.CUSTOM,
        )
    // Sample data is 1, so the preview starts in SUCCESS with a normal chip.
    BottomSheetContent(
        content = { RemapKeysBottomSheetContent(setting, {}) },
    )
}
