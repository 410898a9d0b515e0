/*
 * Shows a bottom sheet for editing a Float and turns the current value into a commit result. It
 * builds up to three buttons from the optional button data and wires the same callbacks to key
 * navigation. Value editing is delegated to another EditValueBottomSheet overload, with the
 * question and buttons as its bottom content. The commit path always reads valueState when it
 * fires, so it reports the latest edited value. The state in dataState controls whether the
 * positive button is enabled.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation
import com.galnodex.component.utils.KeyboardCorrector
import com.galnodex.component.utils.Validator

@Composable
fun EditValueBottomSheet(
    dataState: MutableState<BottomSheetData> = rememberBottomSheetData(BottomSheetDataState.SUCCESS),
    isShowKeyboard: Boolean,
    valueState: MutableState<Float>,
    title: String?,
    step: Float = 1F,
    default: Float = 0F,
    minValue: Float = 0F,
    maxValue: Float = Float.MAX_VALUE,
    question: String? = null,
    buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
    commitButton: BottomSheetButtonData? = null,
    dismissButton: BottomSheetButtonData? = null,
    neutralButton: BottomSheetButtonData? = null,
    onCommit: ((EditValueBottomSheetResult<Float>) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onNeutral: (() -> Unit)? = null,
    validators: List<Validator<Float>>? = null,
    keyboardCorrector: KeyboardCorrector,
    stripTrailingZeros: Boolean = false,
    needListenKeys: Boolean = true,
    keyConfig: BottomSheetKeyConfig = BottomSheetKeyConfig.default(
        needListenKeys,
        LocalKeyCodes.current
    ),
) {

    // Remembered per onCommit, so a new callback gives a new wrapper; with a null onCommit,
    // committing does nothing.
    val onResultWrapper: (Float) -> Unit = remember(onCommit) {
        { value: Float ->
            onCommit?.invoke(
                EditValueBottomSheetResult(
                    value,
                )
            )
        }
    }

    val bottomSheetButtons =
        remember(
            onDismiss,
            onCommit,
            onNeutral,
            commitButton,
            dismissButton,
            neutralButton,
        ) {
            // Buttons are added in the order commit, neutral, dismiss, and any null data skips its
            // button, so the list holds zero to three entries.
            val buttons = buildList<BottomSheetButton> {
                if (commitButton != null) {
                    add(
                        BottomSheetButton(
                            commitButton,
                            {
                                // This reads valueState.value at click time rather than when the
                                // list is built, so it sends the value being shown.
                                onResultWrapper(valueState.value)
                            }
                        )
                    )
                }

                if (neutralButton != null) {
                    add(
                        BottomSheetButton(
                            neutralButton,
                            {
                                onNeutral?.invoke()
                            }
                        )
                    )
                }

                if (dismissButton != null) {
                    add(
                        BottomSheetButton(
                            dismissButton,
                            {
                                onDismiss?.invoke()
                            }
                        )
                    )
                }
            }

            BottomSheetButtons(
                list = buttons,
                orientation = buttonsOrientation,
            )
        }

    // The effect runs again on each state change: ERROR passes false to setPositiveEnabled, and
    // any other state, such as SUCCESS, passes true.
    LaunchedEffect(dataState.value.state) {
        bottomSheetButtons.setPositiveEnabled(dataState.value.state != BottomSheetDataState.ERROR)
    }

    // The key-driven actions call the same callbacks as the buttons, and accept also reads the
    // value at press time.
    val onAcceptAction = remember(onResultWrapper, valueState) { { onResultWrapper(valueState.value) } }
    val onDismissAction = remember(onDismiss) { { onDismiss?.invoke() } }
    val onNeutralAction = remember(onNeutral) { { onNeutral?.invoke() } }

    ListenKeyNavigation(
        keyConfig,
        bottomSheetButtons,
        onAcceptAction,
        onDismissAction,
        onNeutralAction,
    )

    // The inner overload also gets onResultWrapper, so any commit it raises uses the same result
    // wrapping as the commit button.
    EditValueBottomSheet(
        title,
        isShowKeyboard,
        valueState,
        dataState,
        step,
        default,
        onResultWrapper,
        validators,
        keyboardCorrector,
        stripTrailingZeros,
    ) {
        // The bottom content reuses the remembered button list and orientation, so the on-screen
        // buttons match the ones key navigation uses.
        BottomContentSheet(
            question,
            bottomSheetButtons.list,
            bottomSheetButtons.orientation,
        )
    }
}
