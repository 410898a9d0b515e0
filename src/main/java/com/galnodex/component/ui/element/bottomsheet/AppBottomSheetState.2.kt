package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation

/**
 * Holds the bus that every builder uses to listen for bus and key events and to publish input
 * errors. Each builder returns a composable lambda, so its listeners are created only when that
 * lambda is composed, not when the builder is called.
 */
open class AppBottomSheetState(
    private val appEventBus: AppEventBus
) {

    /**
     * Records which confirmation button was pressed. Closing through onExit, the bus or a key
     * never writes a value, so clickState keeps whatever it held before, possibly null.
     */
    sealed class BottomSheetSelectState {

        /**
         * Подтверждение действия.
         */
        sealed class Commit : BottomSheetSelectState() {
            /**
             * Set by onNegative just before data.onDismiss runs, so that callback already sees
             * this value in clickState.
             */
            data object Negative : Commit()
            /**
             * Set by onPositive just before data.onCommit runs, so that callback already sees this
             * value in clickState.
             */
            data object Positive : Commit()
            /**
             * Set by onNeutral just before data.onNeutral runs.
             */
            data object Neutral : Commit()
        }
    }

    /**
     * Подтверждение с использованием кастомной иконки.
     */
    private fun getCommitWithContent(
        data: Content.CommitWithContent,
        clickState: MutableState<BottomSheetSelectState?>
    ): @Composable () -> Unit = {
        CommitContentOnly(
            title = data.title,
            icon = data.icon,
            question = data.question,
            buttonOrientation = data.buttonOrientation,
            commitButton = data.commitButton,
            dismissButton = data.dismissButton,
            neutralButton = data.neutralButton,
            content = data.content,
            onPositive = {
                clickState.value = BottomSheetSelectState.Commit.Positive
                data.onCommit?.invoke()
            },
            onNegative = {
                clickState.value = BottomSheetSelectState.Commit.Negative
                data.onDismiss?.invoke()
            },
            onNeutral = {
                clickState.value = BottomSheetSelectState.Commit.Neutral
                data.onNeutral?.invoke()
            },
            onExit = {
                popup(data)
            }
        )
        if (data.needListenKeys) {
            // needListenKeys defaults to true in every Content class that has it, so this listener
            // is on unless a caller turns it off. A BottomSheetEvent.Commit from the bus neither
            // sets clickState nor calls data.onCommit. It only does what onExit does.
            appEventBus.Listener<BottomSheetEvent.Commit>(
                configure = {
                    onEvent {
                        // The data is passed unchanged, so the result matches the one from onExit,
                        // not the one from the positive button.
                        popup(data)
                    }
                }
            )
        }
        data.keyConfig?.let { keyConfig ->
            appEventBus.KeyDownListener(
                keyConfig = keyConfig,
                configure = {
                    onEvent {
                        // With keyConfig null, no key listener exists. If needListenKeys is true
                        // and keyConfig is set, both listeners are active and either one can call
                        // popup(data). If both fire, popup is called twice with the same data.
                        popup(data)
                    }
                }
            )
        }
    }

    /**
     * Подтверждение с использованием дополнительных текстовых данных.
     */
    private fun getCommitWithDetail(
        data: Content.CommitWithDetail,
        clickState: MutableState<BottomSheetSelectState?>,
    ): @Composable () -> Unit = {
        CommitWithDetail(
            title = data.title,
            icon = data.icon,
            question = data.question,
            details = data.details,
            buttonOrientation = data.buttonOrientation,
            commitButton = data.commitButton,
            dismissButton = data.dismissButton,
            neutralButton = data.neutralButton,
            onPositive = {
                clickState.value = BottomSheetSelectState.Commit.Positive
                data.onCommit?.invoke()
            },
            onNegative = {
                clickState.value = BottomSheetSelectState.Commit.Negative
                data.onDismiss?.invoke()
            },
            onNeutral = {
                clickState.value = BottomSheetSelectState.Commit.Neutral
                data.onNeutral?.invoke()
            },
            onExit = {
                popup(data)
            }
        )
        if (data.needListenKeys) {
            // Same rule as for CommitWithContent: a bus Commit event closes the sheet without
            // setting clickState and without calling data.onCommit.
            appEventBus.Listener<BottomSheetEvent.Commit>(
                configure = {
                    onEvent {
                        // Unchanged data, the same result as onExit.
                        popup(data)
                    }
                }
            )
        }
        data.keyConfig?.let { keyConfig ->
            appEventBus.KeyDownListener(
                keyConfig = keyConfig,
                configure = {
                    onEvent {
                        // Used only when keyConfig is non-null. It can run alongside the bus
                        // listener above.
                        popup(data)
                    }
                }
            )
        }
    }

    /**
     * Подтверждение c текстом и дополнительными данными.
     */
    private fun getCommitTextWithChips(
        data: Content.CommitTextWithChips,
        clickState: MutableState<BottomSheetSelectState?>,
    ): @Composable () -> Unit = {
        CommitTextWithChips(
            title = data.title,
            text = data.text,
            textValues = data.textValues,
            question = data.question,
            buttonOrientation = data.buttonOrientation,
            commitButton = data.commitButton,
            dismissButton = data.dismissButton,
            neutralButton = data.neutralButton,
            onPositive = {
                clickState.value = BottomSheetSelectState.Commit.Positive
                data.onCommit?.invoke()
            },
            onNegative = {
                clickState.value = BottomSheetSelectState.Commit.Negative
                data.onDismiss?.invoke()
            },
            onNeutral = {
                clickState.value = BottomSheetSelectState.Commit.Neutral
                data.onNeutral?.invoke()
            },
            onExit = {
                popup(data)
            },
        )
        if (data.needListenKeys) {
            // Only when needListenKeys is true. The event path does not set clickState and does
            // not run data.onCommit, data.onDismiss or data.onNeutral.
            appEventBus.Listener<BottomSheetEvent.Commit>(
                configure = {
                    onEvent {
                        // Same call as onExit, so the buttons are the only way to record a choice.
                        popup(data)
                    }
                }
            )
        }
        data.keyConfig?.let { keyConfig ->
            appEventBus.KeyDownListener(
                keyConfig = keyConfig,
                configure = {
                    onEvent {
                        // Key presses that match keyConfig close the sheet the same way the bus
                        // event does.
                        popup(data)
                    }
                }
            )
        }
    }

    /**
     * Редактирование текста.
     */
    private fun getEditText(
        data: Content.EditText
    ): @Composable () -> Unit = {
        EditText(
            title = data.title,
            label = data.label,
            text = data.initialValue,
            inputFilter = data.inputFilter,
            isPassword = data.isPassword,
            onSave = {
                popup(data.copy(text = it))
            },
            onDismiss = { popup(data) },
            lineConfig = data.lineConfig,
            onError = { error ->
                data.isErrorSubscription?.also { appEventBus.Event(it(error)) }
            }
        )
    }

    /**
     * Редактирование логического значения.
     */
    private fun getEditBoolean(
        data: Content.EditBoolean
    ): @Composable () -> Unit = {
        EditBoolean(
            title = data.title,
            label = data.label,
            text = data.text,
            value = data.initialValue,
            onSave = {
                popup(data.copy(selected = it))
            },
            onDismiss = { popup(data) }
        )
    }

    /**
     * Редактирование текста c выбором даты.
     */
    private fun getEditTextWithCalendar(
        data: Content.EditTextWithCalendar
    ): @Composable () -> Unit = {
        EditTextWithCalendar(
            title = data.title,
            label = data.label,
            text = data.initialValue,
            onSave = {
                popup(data.copy(text = it))
            },
            onDismiss = { popup(data) }
        )
    }

    /**
     * Редактирование вещественного значения.
     */
    private fun getEditFloat(
        data: Content.EditFloat
    ): @Composable () -> Unit = {
        EditFloat(
            title = data.title,
            label = data.label,
            value = data.initialValue.safeToDouble(),
            valueRange = data.valueRange,
            onSave = {
                popup(data.copy(value = it))
            },
            onDismiss = { popup(data) }
        )
    }

    /**
     * Редактирование вещественного значения с помощью слайдера.
     */
    private fun getEditFloatSlide(
        data: Content.EditFloatSlide
    ): @Composable () -> Unit = {
        EditFloatSlide(
            title = data.title,
            label = data.label,
            value = data.initialValue.safeToDouble(),
            valueRange = data.valueRange,
            onSave = {
                popup(data.copy(value = it))
            },
            onDismiss = { popup(data) }
        )
    }

    /**
     * Редактирование целого значения.
     */
    private fun getEditInt(
        data: Content.EditInt
    ): @Composable () -> Unit = {
        EditInt(
            title = data.title,
            label = data.label,
            value = data.initialValue.safeToInt(),
            valueRange = data.valueRange,
            onSave = {
                popup(data.copy(value = it))
            },
            onDismiss = { popup(data) },
            onError = { error ->
                data.isErrorSubscription?.also { appEventBus.Event(it(error)) }
            }
        )
    }

    /**
     * Редактирование целого значения с помощью слайдера.
     */
    private fun getEditIntSlide(
        data: Content.EditIntSlide
    ): @Composable () -> Unit = {
        EditIntSlide(
            title = data.title,
            label = data.label,
            value = data.initialValue.safeToInt(),
            valueRange = data.valueRange,
            onSave = {
                popup(data.copy(value = it))
            },
            onDismiss = { popup(data) },
            forceIntValues = data.forceIntValues
        )
    }

    /**
     * Выбор одного значения из списка в виде потока.
     */
    private fun <T> getSelectFromFlowList(
        data: Content.SelectFromFlowList<T>
    ): @Composable () -> Unit = {
        SelectFromContent(
            title = data.title,
            initialValue = data.value,
            values = data.getIterable(),
            searchValue = data.searchValue,
            selectedValueId = data.getId(data.value),
            onSelect = { value ->
                popup(data.copy(value = value))
            },
            onDismiss = { popup(data) },
            getItemId = data.getId,
            getItemText = data.getString,
            isMultiple = false,
            selectedItem = data.getFrom,
            checkedValues = null,
            getChipText = data.getChipText,
            getDetailsList = data.getDetailsList
        )
    }

    /**
     * Выбор одного значения из списка в виде строк.
     */
    private fun getSelectStringFromList(
        data: Content.SelectStringFromList
    ): @Composable () -> Unit = {
        SelectStringFromList(
            title = data.title,
            question = data.question,
            selectIndex = data.initialIndex,
            list = data.list,
            buttonOrientation = data.buttonOrientation,
            commitButton = data.commitButtonData,
            dismissButton = data.dismissButtonData,
            neutralButton = data.neutralButtonData,
            numerical = data.numerical,
            onSelect = { index -> popup(data.copy(initialIndex = index)) },
            onDismiss = { popup(data) },
            onCommit = { index ->
                popup(data.copy(initialIndex = index))
                data.onCommit?.invoke()
            },
            onDismissAction = { data.onDismiss?.invoke() },
            onNeutral = { index ->
                popup(data.copy(initialIndex = index))
                data.onNeutral?.invoke()
            },
        )
        if (data.needListenKeys) {
            // This listener passes the original data, so initialIndex stays the index the sheet
            // opened with, even if another row was highlighted. For example, opened with
            // initialIndex 0 and row 3 highlighted, a bus Commit event yields initialIndex 0 and
            // data.onCommit is not called. The commit button yields initialIndex 3 and then calls
            // data.onCommit, with popup running first.
            appEventBus.Listener<BottomSheetEvent.Commit>(
                configure = {
                    onEvent {
                        // data is not copied with a new index here, unlike onSelect, onCommit and
                        // onNeutral above.
                        popup(data)
                    }
                }
            )
        }
        data.keyConfig?.let { keyConfig ->
            appEventBus.KeyDownListener(
                keyConfig = keyConfig,
                configure = {
                    onEvent {
                        // A matching key also closes with the original initialIndex and calls none
                        // of the data callbacks.
                        popup(data)
                    }
                }
            )
        }
    }

    /**
     * Выбор одного значения из списка в виде сеточки.
     */
    private fun getSelectFromGridList(
        data: Content.SelectFromGridList
    ): @Composable () -> Unit = {
        SelectFromGridList(
            title = data.title,
            question = data.question,
            selectIndex = data.initialIndex,
            list = data.list,
            buttonOrientation = data.buttonOrientation,
            commitButton = data.commitButtonData,
            dismissButton = data.dismissButtonData,
            neutralButton = data.neutralButtonData,
            numerical = data.numerical,
            onSelect = { index -> popup(data.copy(initialIndex = index)) },
            onDismiss = { popup(data) },
            onCommit = { index ->
                popup(data.copy(initialIndex = index))
                data.onCommit?.invoke()
            },
            onDismissAction = { data.onDismiss?.invoke() },
            onNeutral = { index ->
                popup(data.copy(initialIndex = index))
                data.onNeutral?.invoke()
            },
        )
        if (data.needListenKeys) {
            // Same as for SelectStringFromList: a bus Commit event keeps the opening initialIndex
            // and does not invoke data.onCommit. Only the commit button copies the chosen index
            // before calling it.
            appEventBus.Listener<BottomSheetEvent.Commit>(
                configure = {
                    onEvent {
                        // Unchanged data, so the index given to popup is the initial one.
                        popup(data)
                    }
                }
            )
        }
        data.keyConfig?.let { keyConfig ->
            appEventBus.KeyDownListener(
                keyConfig = keyConfig,
                configure = {
                    onEvent {
                        // Runs only when keyConfig is non-null, and it may run alongside the bus
                        // listener when needListenKeys is true.
                        popup(data)
                    }
                }
            )
        }
    }

    /**
     * Выбор одного значения из списка в вертикальном виде.
     */
    private fun <T> getSelectFromVerticalList(
        data: Content.SelectFromVerticalList<T>
    ): @Composable () -> Unit = {
        SelectFromVerticalList(
            title = data.title,
            question = data.question,
            selectedValueId = data.getId(data.value),
            values = data.getIterable(),
            getItemId = data.getId,
            getItemText = data.getString,
            getIconResId = data.getIcon,
            iconRow = data.iconRow,
            getDetailsList = data.getDetailsList,
            buttonOrientation = data.buttonOrientation,
            dismissButton = data.dismissButton,
            onSelect = { value ->
                popup(data.copy(value = value))
            },
            onDismiss = { popup(data) },
            isMultiple = false,
            checkedValues = null,
            onConfirm = null,
            animationConfirmEnd = data.animationConfirmEnd
        )
    }

    /**
     * Выбор одного значения из списка в виде чипов.
     */
    private fun <T> getSelectFromChipGridList(
        data: Content.SelectFromChipGridList<T>
    ): @Composable () -> Unit = {
        SelectFromGridChipList(
            title = data.title,
            initialValue = data.value,
            values = data.getIterable(),
            searchValue = data.searchValue,
            selectedValueId = data.getId(data.value),
            getItemId = data.getId,
            getItemText = data.getString,
            iconRow = data.iconRow,
            getDetailsList = data.getDetailsList,
            onSelect = { value ->
                popup(data.copy(value = value))
            },
            onDismiss = { popup(data) },
            isMultiple = false,
            checkedValues = null,
            buttonOrientation = data.buttonOrientation,
            commitButton = data.commitButton,
            dismissButton = data.dismissButton,
            neutralButton = data.neutralButton,
            onNeutral = data.onNeutral
        )
    }

    /**
     * Выбор одного значения из списка в виде строк.
     */
    private fun <T> getSelectFromList(
        data: Content.SelectFromList<T>
    ): @Composable () -> Unit = {
        SelectFromList(
            title = data.title,
            question = data.question,
            selectIndex = 0,
            getItemText = data.getString,
            values = data.getIterable(),
            buttonOrientation = data.buttonOrientation,
            commitButton = data.commitButton,
            dismissButton = data.dismissButton,
            neutralButton = data.neutralButton,
            numerical = data.numerical,
            onSelect = {
                popup(data.copy(value = data.values[it]))
            },
            onDismiss = { popup(data) },
            onCommit = {
                popup(data.copy(value = data.values[it]))
                data.onCommit?.invoke()
            },
            onDismissAction = { data.onDismiss?.invoke() },
            onNeutral = {
                popup(data.copy(value = data.values[it]))
                data.onNeutral?.invoke()
            }
        )
    }

    /**
     * Множественный выбор из списка.
     */
    private fun <T> getMultiSelectFromFlowList(
        data: Content.MultiSelectFromFlowList<T>
    ): @Composable () -> Unit = {
        SelectFromFlowList(
            title = data.title,
            commitButton = data.commitButton,
            dismissButton = data.dismissButton,
            onSelect = {
                popup(data.copy(values = data.getFrom(it)))
            },
            onDismiss = { popup(data) },
            isMultiple = true,
            selectedValueIds = data.getIds(data.values),
            checkedValues = data.getNeedCheckedContent(),
            onConfirm = {
                popup(data.copy(values = data.getFrom(it)))
                data.onCommit(data.getFrom(it))
            },
            getItemId = data.getId,
            getItemText = data.getString,
            getChipText = data.getChipText,
            selectedItem = data.getFrom,
            values = data.getIterable()
        )
    }

    /**
     * Подсказка/уведомление.
     */
    private fun getHint(
        data: Content.Hint,
    ): @Composable () -> Unit = {
        Hint(
            title = data.title,
            message = data.message,
        )
    }

    /**
     * Базовый бокс.
     */
    private fun getDefaultBox(): @Composable () -> Unit = {
        Box(modifier = Modifier.height(BottomSheetDefaults.Height.DefaultHeight))
    }

    /**
     * Содержимое нижнего листа.
     */
    abstract class Content(open val isCancelable: Boolean) {

        /**
         * Подтверждение с текстом.
         */
        class Commit(
            val title: String,
            val text: String,
            val question: String? = null,
            override val isCancelable: Boolean = false,
            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,
            val onCommit: (() -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,
            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,
        ) : Content(isCancelable)

        /**
         * Подтверждение c текстом и дополнительными данными.
         */
        class CommitTextWithChips(
            val title: String,
            val text: String,
            val textValues: List<String>,
            val question: String? = null,
            override val isCancelable: Boolean = false,
            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,
            val onCommit: (() -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,
            val buttonOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,
        ) : Content(isCancelable)

        /**
         * Подтверждение с произвольным содержимым.
         */
        class CommitWithContent(
            val title: String,
            val question: String? = null,
            val icon: (@Composable () -> Unit)? = null,
            override val isCancelable: Boolean = false,
            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,
            val onCommit: (() -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,
            val buttonOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,
            val content: @Composable () -> Unit,
        ) : Content(isCancelable)
    }
}
