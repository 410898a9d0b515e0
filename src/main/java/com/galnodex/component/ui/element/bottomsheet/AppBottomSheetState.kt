/*
 * Drives one modal bottom sheet: callers queue Show and Hide requests through show and hide, and a
 * collector of stateFlow passes each one to handleEvent. handleEvent applies it to
 * modalBottomSheetState. A Show request stores a composable in sheetContent, which getContent
 * builds from the Content subtype, and then animates the sheet open. A Hide request launches the
 * closing animation as hideJob, and the next Show cancels that job. While the sheet's content is
 * composed, HandleEffects hides the keyboard and runs the close handling whenever visibility
 * changes. The nested sealed types describe each kind of sheet content, the requests, and which
 * button was pressed.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density

import com.galnodex.component.bus.KeyCodes
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.galnodex.component.domain.FailureNotification
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation
import com.galnodex.component.utils.KeyboardCorrector
import com.galnodex.component.utils.Validator
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Holds every piece of state for one sheet. coroutineScope runs the hide animation in hideBottom,
 * and density goes to the ModalBottomSheetState. The class is open, and getContent and
 * sheetContent are open, so a subclass can swap or extend the content mapping.
 */
@OptIn(ExperimentalMaterialApi::class)
open class AppBottomSheetState(
    val coroutineScope: CoroutineScope,
    val density: Density
) {

    /**
     * Set in handleShowEvent from ScreenData.Show.contentId, so a sheet shown without an id stores
     * null. isContentEquals compares against it.
     */
    var contentId: String? = null
    // Нужна прервать job скрытия, если пришло новое событие ShowEvent
    private var hideJob: Job? = null

    /**
     * Created with no replay and no buffer, so emit suspends until every current subscriber has
     * taken the event. If nothing is collecting, emit returns at once and the event is dropped.
     * Show and Hide are therefore not remembered for a collector that subscribes later.
     */
    private val _stateFlow = MutableSharedFlow<ScreenData>()
    /**
     * Read-only view of the request stream. Whoever collects it must forward each item to
     * handleEvent, or no request ever reaches the sheet.
     */
    val stateFlow: SharedFlow<ScreenData> = _stateFlow.asSharedFlow()

    /**
     * Snapshot state, so composables that read it recompose when it changes. The
     * confirmValueChange lambda also reads it at call time, so the value set by handleShowEvent
     * applies to the sheet just shown.
     */
    var isCancelable: Boolean by mutableStateOf(true)

    // Проверяет нет ли сейчас такого, что
    // targetValue - скрыт, и воспроизводится анимация закрытия BottomSheet
    private fun isClosing(): Boolean {
        // Both conditions must hold. For example, targetValue is Hidden and progress is 0.4f gives
        // false, while targetValue is Hidden and progress is 1f gives true, meaning the sheet has
        // already committed to Hidden.
        return modalBottomSheetState.targetValue == ModalBottomSheetValue.Hidden &&
                modalBottomSheetState.progress == 1f
    }

    /**
     * confirmValueChange always accepts Expanded. Any other value is accepted only if isCancelable
     * is true or isClosing() is true. For example, a Commit sheet (isCancelable defaults to false)
     * rejects a drag to Hidden and stays Expanded, while a Titled sheet accepts it.
     * isSkipHalfExpanded = true means show() opens straight to Expanded, the value that is never
     * rejected. The lambda calls isClosing only when a change is proposed, after this property
     * exists.
     */
    var modalBottomSheetState = ModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        density = density,
        confirmValueChange = {
            it == ModalBottomSheetValue.Expanded || isCancelable || isClosing()
        },
        isSkipHalfExpanded = true
    )

    /**
     * Holds the composable for the current sheet, or null when there is none. handleShowEvent
     * replaces it on each Show. Because it is a MutableState, readers of .value recompose when a
     * new sheet is set.
     */
    open var sheetContent = mutableStateOf<(@Composable () -> Unit)?>(null)

    /**
     * Combines the animation state with the content slot. A sheet still sliding but with
     * sheetContent already null reports false, as does content set while the sheet is hidden.
     */
    fun isVisible(): Boolean {
        return modalBottomSheetState.isVisible && sheetContent.value != null
    }

    /**
     * Only emits a request and does not touch the sheet itself. The onDismiss argument is stored
     * in the Show's onClosed field, and onCancel defaults to an empty lambda here rather than the
     * null default in ScreenData.Show.
     */
    suspend fun show(
        content: Content,
        onCancel: () -> Unit = {},
        onDismiss: (() -> Unit)? = null,
        contentId: String? = null
    ) {
        // Suspends until every current collector of stateFlow has received the event. See
        // _stateFlow for the case with no collector.
        _stateFlow.emit(ScreenData.Show(content, onCancel, onDismiss, contentId))
    }

    /**
     * Emits ScreenData.Hide, the single Hide object, on the same stream as show, so it reaches
     * handleEvent in order with any Show requests.
     */
    suspend fun hide() {
        _stateFlow.emit(ScreenData.Hide)
    }

    /**
     * Entry point for the collector of stateFlow. Any ScreenData other than Show or Hide would be
     * ignored by these two checks.
     */
    suspend fun handleEvent(event: ScreenData) {
        if (event is ScreenData.Show) {
            // Must run before handleShowEvent. For example, Hide and then Show arrive quickly: the
            // hide animation is still running in hideJob, and without this cancel it could finish
            // after the new show and close the new sheet. A null hideJob, before any hide, is
            // skipped by the safe call.
            hideJob?.cancel()
            handleShowEvent(event)
        } else if (event is ScreenData.Hide) {
            handleHideEvent()
        }
    }

    // непосредственное отображение BottomSheet
    private suspend fun handleShowEvent(screenData: ScreenData.Show) {
        // Set before the sheet animates open, so the confirmValueChange lambda in
        // modalBottomSheetState judges drags by the new sheet's rule, not the previous one's.
        isCancelable = screenData.content.isCancelable
        // The whole sheet is wrapped in one composable, so its effects and its content share the
        // same clickState instance.
        sheetContent.value = {
            val clickState = remember<MutableState<BottomSheetSelectState?>> {
                // Only Custom can supply its own clickState, which lets the caller hold the same
                // state object. Every other type gets a fresh null state.
                if (screenData.content is Content.Custom) {
                    screenData.content.clickState ?: mutableStateOf(null)
                } else {
                    mutableStateOf(null)
                }
            }
            HandleEffects(
                show = screenData,
                state = clickState
            )

            val content = getContent(screenData, clickState)
            content()
        }
        // Stored before show() suspends for the animation, so isContentEquals already matches the
        // new id while the sheet is still opening.
        this.contentId = screenData.contentId
        // Suspends until the opening animation ends or is interrupted. With isSkipHalfExpanded
        // set, the sheet goes to Expanded.
        modalBottomSheetState.show()
    }

    // обрабока события скрытия BottomSheet
    private suspend fun handleHideEvent() {
        // A hide request needs no extra work beyond hideBottom, which launches the animation and
        // returns without waiting for it.
        hideBottom()
    }

    // функция прямого скрытия BottomSheet
    internal suspend fun hideBottom() {
        // Launched in coroutineScope so the caller returns before the animation ends. The Job is
        // kept so the next Show can cancel it. A second hide replaces the stored reference without
        // cancelling the earlier job.
        hideJob = coroutineScope.launch {
            try {
                modalBottomSheetState.hide()
            } catch (e: Exception) {
                // Any exception from the hide animation is printed and not rethrown. That includes
                // the cancellation raised when handleEvent cancels hideJob for a new Show, so it
                // never reaches coroutineScope.
                e.printStackTrace()
            }
        }
    }

    /**
     * Maps the Content subtype to the composable for the sheet body. Each Content subclass
     * declared in this file has its own branch. No two of them inherit from each other, so the
     * order of the checks does not change the result. Only the four Commit-family branches receive
     * clickState. Custom is returned unwrapped. The else branch is reached only by some other
     * Content subclass and yields the empty default box.
     */
    @OptIn(ExperimentalMaterialApi::class)
    open fun getContent(
        screenData: ScreenData.Show,
        clickState: MutableState<BottomSheetSelectState?>
    ): @Composable () -> Unit {
        // Content is a val property of Show, so the smart cast from each is-check holds inside its
        // branch and the typed getter receives the narrowed type.
        return when (screenData.content) {
            is Content.Titled -> getTitled(data = screenData.content)
            is Content.ToolbarMore -> getToolbarMore(data = screenData.content)
            is Content.Usual -> getUsual(data = screenData.content)
            is Content.Commit -> getCommitWithText(
                data = screenData.content,
                clickState = clickState
            )

            is Content.CommitTextWithChips -> getCommitTextWithChips(
                data = screenData.content,
                clickState = clickState
            )

            is Content.CommitWithContent -> getCommitWithContent(
                data = screenData.content,
                clickState = clickState
            )

            is Content.CommitWithDetail -> getCommitWithDetail(
                data = screenData.content,
                clickState = clickState
            )

            is Content.EditText -> getEditText(data = screenData.content)
            is Content.EditBoolean -> getEditBoolean(data = screenData.content)
            is Content.EditTextWithCalendar -> getEditTextWithCalendar(data = screenData.content)
            is Content.EditFloat -> getEditFloat(data = screenData.content)
            is Content.EditFloatSlide -> getEditFloatSlide(data = screenData.content)
            is Content.EditInt -> getEditInt(data = screenData.content)
            is Content.EditIntSlide -> getEditIntSlide(data = screenData.content)
            is Content.SelectStringFromList -> getSelectStringFromList(data = screenData.content)
            is Content.SelectFromChipGridList<*> -> getSelectFromChipGridList(data = screenData.content)
            is Content.SelectFromFlowList<*> -> getSelectFromFlowList(data = screenData.content)
            is Content.SelectFromVerticalList<*> -> getSelectFromVerticalList(data = screenData.content)
            is Content.MultiSelectFromFlowList<*> -> getMultiSelectFromFlowList(data = screenData.content)
            is Content.SelectFromList<*> -> getSelectFromList(data = screenData.content)
            is Content.SelectFromGridList -> getSelectFromGridList(data = screenData.content)
            is Content.Custom -> screenData.content.content
            is Content.FailureNotificationError -> getFailureNotificationError(
                data = screenData.content
            )

            is Content.ExceptionError -> getException(data = screenData.content)
            is Content.DatePicker -> getDatePicker(data = screenData.content)
            is Content.Hint -> getHint(data = screenData.content)
            else -> getDefaultBox()
        }
    }

    /**
     * Runs inside each sheet's composable, so these effects start when a sheet's content enters
     * composition and are disposed when it leaves.
     */
    @Composable
    private fun HandleEffects(
        show: ScreenData.Show,
        state: MutableState<BottomSheetSelectState?>
    ) {
        // Просто пересчитывает состояние проброшенной клавиатуры
        LocalSoftwareKeyboardController.current.let { controller ->
            LaunchedEffect(
                key1 = sheetContent,
                block = remember<suspend CoroutineScope.() -> Unit>(controller) {
                    {
                        // The key is the sheetContent holder, not its value, and that holder does
                        // not change. So this runs once each time the sheet body enters
                        // composition, hiding any keyboard left open by the screen below. A null
                        // controller makes it a no-op.
                        controller?.hide()
                    }
                }
            )

            // Скрывает клавиатуру при полном скрытии BottomSheet
            DisposableEffect(
                modalBottomSheetState.isVisible,
                modalBottomSheetState.currentValue,
                modalBottomSheetState.targetValue,
                // Runs again on every visibility or value change, and on disposal, but hides the
                // keyboard only once the sheet is fully hidden.
                effect = KeyboardDisposeEffect(controller, this@AppBottomSheetState)
            )

            // Скрывает BottomSheet при уходе с экрана или смене контента
            // On a change of visibility or value, once the sheet is closed: a Commit or Custom
            // sheet closed without a button counts as cancelled, onClosed runs, and a sheet that
            // settles Hidden drops its content and id.
            DisposableEffect(
                modalBottomSheetState.isVisible,
                modalBottomSheetState.currentValue
            ) {
                // Keyed on isVisible and currentValue only, unlike the keyboard effect above, so a
                // change of targetValue alone while the sheet animates does not rerun the close
                // handling.
                ModalSheetDisposeEffect(this@AppBottomSheetState, show, state)
            }
        }
    }

    /**
     * An extension on the keyboard controller, so callers write controller.hideIfNotVisible()
     * while still reading this class's sheet state.
     */
    internal fun SoftwareKeyboardController.hideIfNotVisible() {
        // All three checks must hold. For example, currentValue Expanded with targetValue Hidden
        // means the sheet is still sliding down, so the keyboard stays until the sheet has fully
        // settled hidden.
        if (modalBottomSheetState.currentValue == ModalBottomSheetValue.Hidden &&
            modalBottomSheetState.targetValue == ModalBottomSheetValue.Hidden
            && !modalBottomSheetState.isVisible
        ) {
            hide()
        }
    }

    internal fun getKeyConfig(
        keyConfig: BottomSheetKeyConfig?,
        needListenKeys: Boolean,
        keyCodes: KeyCodes
    ): BottomSheetKeyConfig {
        // An explicit keyConfig always wins. Only when it is null is a default built from
        // needListenKeys and keyCodes.
        return keyConfig ?: BottomSheetKeyConfig.default(needListenKeys, keyCodes)
    }

    // содержимое BottomSheet
    private fun getTitled(data: Content.Titled): @Composable () -> Unit = {
        TitledContent(data).Content()
    }

    /**
     * These lambdas have no receiver, so this inside them is the AppBottomSheetState, which is
     * handed to each adapter along with the content data.
     */
    private fun getDatePicker(data: Content.DatePicker): @Composable () -> Unit = {
        DatePickerSheetAdapter(data, this).invoke()
    }

    /**
     * Builds a new ToolbarMoreContent each time the lambda runs and does not pass this state in,
     * unlike the adapters that take this.
     */
    private fun getToolbarMore(data: Content.ToolbarMore): @Composable () -> Unit = {
        ToolbarMoreContent(data).Content()
    }

    private fun getUsual(data: Content.Usual): @Composable () -> Unit = {
        UsualContent(data).Content()
    }

    /**
     * Passes both the FailureNotificationError data and this state. The data's onCloseClicked is
     * left to the adapter to use.
     */
    private fun getFailureNotificationError(
        data: Content.FailureNotificationError
    ): @Composable () -> Unit = {
        FailureNotificationErrorSheetAdapter(data, this).invoke()
    }

    /**
     * Gets only the data, not this state, as do getHint, getTitled, getToolbarMore and getUsual.
     */
    private fun getException(data: Content.ExceptionError): @Composable () -> Unit = {
        ExceptionErrorSheetAdapter(data).invoke()
    }

    /**
     * The clickState passed here is the one HandleEffects also holds, so a button the adapter
     * records is visible to the close handling.
     */
    private fun getCommitWithText(
        data: Content.Commit,
        clickState: MutableState<BottomSheetSelectState?>
    ): @Composable () -> Unit = {
        CommitWithTextSheetAdapter(data, this, clickState).invoke()
    }

    private fun getCommitTextWithChips(
        data: Content.CommitTextWithChips,
        clickState: MutableState<BottomSheetSelectState?>
    ): @Composable () -> Unit = {
        CommitTextWithChipsContent(data, this, clickState).invoke()
    }

    private fun getCommitWithContent(
        data: Content.CommitWithContent,
        clickState: MutableState<BottomSheetSelectState?>
    ): @Composable () -> Unit = {
        CommitWithContentSheetAdapter(data, this, clickState).invoke()
    }

    private fun getCommitWithDetail(
        data: Content.CommitWithDetail,
        clickState: MutableState<BottomSheetSelectState?>
    ): @Composable () -> Unit = {
        CommitWithDetailSheetAdapter(data, this, clickState).invoke()
    }

    private fun getEditText(data: Content.EditText): @Composable () -> Unit = {
        EditTextSheetAdapter(data, this).invoke()
    }

    private fun getEditBoolean(data: Content.EditBoolean): @Composable () -> Unit = {
        EditBooleanSheetAdapter(data, this).invoke()
    }

    private fun getEditTextWithCalendar(data: Content.EditTextWithCalendar): @Composable () -> Unit = {
        EditTextWithCalendarSheetAdapter(data, this).invoke()
    }

    private fun getEditFloat(data: Content.EditFloat): @Composable () -> Unit = {
        EditFloatSheetAdapter(data, this).invoke()
    }

    private fun getEditFloatSlide(data: Content.EditFloatSlide): @Composable () -> Unit = {
        EditFloatSlideSheetAdapter(data, this).invoke()
    }

    private fun getEditInt(data: Content.EditInt): @Composable () -> Unit = {
        EditIntSheetAdapter(data, this).invoke()
    }

    private fun getEditIntSlide(data: Content.EditIntSlide): @Composable () -> Unit = {
        EditIntSlideSheetAdapter(data, this).invoke()
    }

    private fun getSelectStringFromList(data: Content.SelectStringFromList): @Composable () -> Unit = {
        SelectStringFromListContent(data, this).Content()
    }

    /**
     * Render is called on the content object itself, with this state as its argument.
     * getSelectFromFlowList, getMultiSelectFromFlowList, getSelectFromList and
     * getSelectFromGridList work the same way.
     */
    private fun getSelectFromChipGridList(data: Content.SelectFromChipGridList<*>): @Composable () -> Unit = {
        data.Render(this)
    }

    private fun getSelectFromFlowList(data: Content.SelectFromFlowList<*>): @Composable () -> Unit = {
        data.Render(this)
    }

    private fun getSelectFromVerticalList(data: Content.SelectFromVerticalList<*>): @Composable () -> Unit = {
        SelectFromVerticalListContent(data, this).Content()
    }

    private fun getMultiSelectFromFlowList(data: Content.MultiSelectFromFlowList<*>): @Composable () -> Unit = {
        data.Render(this)
    }

    private fun getSelectFromList(data: Content.SelectFromList<*>): @Composable () -> Unit = {
        data.Render(this)
    }

    private fun getSelectFromGridList(data: Content.SelectFromGridList): @Composable () -> Unit = {
        data.Render(this)
    }

    private fun getHint(data: Content.Hint): @Composable () -> Unit = {
        HintSheetAdapter(data).invoke()
    }

    /**
     * The value kept in clickState. It starts as null for every sheet built by handleShowEvent,
     * except when a Custom sheet supplies a state already holding a value.
     */
    sealed class BottomSheetSelectState {

        /**
         * Подтверждение действия.
         */
        sealed class Commit : BottomSheetSelectState() {
            /**
             * Object singletons, so a pressed button can be checked by identity or with when, with
             * no payload.
             */
            data object Negative : Commit()
            data object Positive : Commit()
            data object Neutral : Commit()
        }
    }

    /**
     * Базовый бокс.
     */
    private fun getDefaultBox(): @Composable () -> Unit = {
        Box(modifier = Modifier.height(BottomSheetDefaults.Height.DefaultHeight))
    }

    /**
     * A null argument never matches, even when the stored contentId is also null. For example, a
     * stored "a" with argument "a" gives true, and a stored null with argument null gives false.
     */
    fun isContentEquals(contentId: String?) = contentId != null && this.contentId == contentId

    /**
     * The two requests carried by stateFlow and dispatched in handleEvent.
     */
    sealed class ScreenData {
        /**
         * A data class, so two Show values are equal only when content, both callbacks and
         * contentId are equal. Lambdas and Content classes without data compare by identity.
         */
        data class Show(
            val content: Content,
            val onCancel: (() -> Unit)? = null,
            val onClosed: (() -> Unit)? = null,
            val contentId: String? = null // For check duplicates
        ) : ScreenData()

        /**
         * A single object with no fields, so every Hide request is the same value.
         */
        data object Hide : ScreenData()
    }

    /**
     * Содержимое нижнего листа.
     */
    sealed class Content(open val isCancelable: Boolean) {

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


        /**
         * Like Commit but adds a detail string and button orientation. Its isCancelable also
         * defaults to false, so the sheet can only be closed by a button or by code.
         */
        class CommitWithDetail(
            val title: String,
            val text: String,
            val detail: String,
            val question: String? = null,
            override val isCancelable: Boolean = false,
            val commitButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val onCommit: (() -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,
            val buttonOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null
        ) : Content(isCancelable)

        /**
         * Its content lambda is shown exactly as given, and it is the only type whose clickState
         * can come from the caller. When clickState is null, handleShowEvent creates one, so the
         * close handling always has a state to read.
         */
        class Custom(
            override val isCancelable: Boolean = true,
            val clickState: MutableState<BottomSheetSelectState?>? = null,
            val content: @Composable () -> Unit
        ) : Content(isCancelable)

        // Контент для выбора даты
        data class DatePicker(
            val dataState: MutableState<BottomSheetData>,
            val isShowKeyboard: Boolean = true,
            val title: String = "",
            val keyboardType: KeyboardType = KeyboardType.Text,
            val question: String? = null,
            val currentValue: String,
            val mask: String = "dd.MM.yy",
            val dateRange: ClosedRange<Date> = Date(0)..Date(Long.MAX_VALUE),
            val validators: List<Validator<String>>? = null,
            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,
            val onCommit: ((String) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,
            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,
            val buttonOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
            override val isCancelable: Boolean = true,
        ) : Content(isCancelable)


        /** Boolean value edit content. */
        class EditBoolean(
            val dataState: MutableState<BottomSheetData>,
            val valueState: MutableState<Boolean>,
            val title: String,
            val question: String? = null,
            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,
            val onCommit: ((EditValueBottomSheetResult<Boolean>) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,
            /** Optional value change callback. */
            val onValueChange: ((Boolean) -> Boolean)? = null,
            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,
            override val isCancelable: Boolean = true,
        ) : Content(isCancelable)

        /** Float value edit content. */
        class EditFloat(
            val dataState: MutableState<BottomSheetData>,
            val isShowKeyboard: Boolean = true,
            val valueState: MutableState<Float>, // Local state for the editor
            val title: String,
            val step: Float = 1f,
            val minValue: Float = 0f,
            val maxValue: Float = Float.MAX_VALUE,
            /** Default value. */
            val default: Float = 0f,
            val question: String? = null,
            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,
            val onCommit: ((EditValueBottomSheetResult<Float>) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,
            val validators: List<Validator<Float>>? = null,
            override val isCancelable: Boolean = true,
            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,

            val keyboardCorrector: KeyboardCorrector,
            val stripTrailingZeros: Boolean = false,
        ) : Content(isCancelable)

        /**
         * Float slider edit content.
         *
         * @property minValue Minimum slider value.
         * @property maxValue Maximum slider value.
         * @property step Value change step.
         */
        class EditFloatSlide(
            val dataState: MutableState<BottomSheetData>,
            val isShowKeyboard: Boolean = true,
            val valueState: MutableState<Float>,
            val title: String,
            val step: Float = 1f,
            val minValue: Float,
            val maxValue: Float,
            val question: String? = null,
            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,
            val onCommit: ((EditValueBottomSheetResult<Float>) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,
            val validators: List<Validator<Float>>? = null,
            override val isCancelable: Boolean = true,
            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,
            /** Layout orientation for bottom action buttons. */
            val buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
        ) : Content(isCancelable)

        /** Integer value edit content. */
        class EditInt(
            val dataState: MutableState<BottomSheetData>,
            val isShowKeyboard: Boolean = true,
            val valueState: MutableState<Int>, // Local state for the editor
            val title: String,
            val step: Int = 1,
            val minValue: Int = 0,
            val maxValue: Int = Int.MAX_VALUE,
            val question: String? = null,
            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,
            val onCommit: ((EditValueBottomSheetResult<Int>) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,
            val validators: List<Validator<Int>>? = null,
            override val isCancelable: Boolean = true,
            val keyboardCorrector: KeyboardCorrector,
            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,
            /** Layout orientation for bottom action buttons. */
            val buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
        ) : Content(isCancelable)

        /**
         * Text editing with optional validators, length and line limits, a top slot and a
         * camera-scan hook. onValueChange returns a String, so it can rewrite what was typed.
         */
        class EditText(
            val dataState: MutableState<BottomSheetData>,
            val isShowKeyboard: Boolean = true,
            val valueState: MutableState<String>,
            val title: String,
            val placeholder: String? = null,
            val question: String? = null,
            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,
            val onCommit: ((EditValueBottomSheetResult<String>) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,
            val onValueChange: ((String) -> String)? = null,
            val validators: List<Validator<String>>? = null,
            val keyboardType: KeyboardType = KeyboardType.Text,
            val singleLine: Boolean = false,
            val maxLines: Int = Int.MAX_VALUE,
            val maxLength: Int? = null,
            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,
            override val isCancelable: Boolean = true,
            val topContent: (@Composable () -> Unit)? = null,
            val isCanScan: Boolean = false,
            val onScanByCameraClicked: (() -> Unit)? = null,
            val buttonOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
        ) : Content(isCancelable)

        /**
         * Has the same editing fields as EditText, but dateRange and mask have no defaults and
         * must be given, unlike in DatePicker.
         */
        class EditTextWithCalendar(
            val dataState: MutableState<BottomSheetData>,
            val isShowKeyboard: Boolean = true,
            val valueState: MutableState<String>,
            val title: String,
            val placeholder: String? = null,
            val question: String? = null,
            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,
            val onCommit: ((EditValueBottomSheetResult<String>) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,
            val onValueChange: ((String) -> String)? = null,
            val validators: List<Validator<String>>? = null,
            val keyboardType: KeyboardType = KeyboardType.Text,
            val singleLine: Boolean = false,
            val maxLines: Int = Int.MAX_VALUE,
            val dateRange: ClosedRange<Date>,
            val mask: String,
            override val isCancelable: Boolean = true,
            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null
        ) : Content(isCancelable)

        /**
         * Has no button or callback fields, unlike most content types here. Swiping closes it by
         * default, since isCancelable defaults to true.
         */
        class ExceptionError(
            val title: String? = null,
            override val isCancelable: Boolean = true,
            val exception: Exception
        ) : Content(isCancelable)

        /**
         * minValue and maxValue have no defaults, unlike EditInt's 0 to Int.MAX_VALUE, so every
         * slider must state its range.
         */
        class EditIntSlide(
            val dataState: MutableState<BottomSheetData>,
            val isShowKeyboard: Boolean = true,
            val valueState: MutableState<Int>,
            val title: String,
            val step: Int = 1,
            val minValue: Int,
            val maxValue: Int,
            val question: String? = null,
            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,
            val onCommit: ((EditValueBottomSheetResult<Int>) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,
            val validators: List<Validator<Int>>? = null,
            override val isCancelable: Boolean = true,
            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,
            val buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO
        ) : Content(isCancelable)


        /**
         * @param title Заголовок отображаемой ошибки
         * @param isCancelable Возможность свайпом закрыть окно
         * @param failureNotification Контент для отображения в виде уведомления
         * @param onCloseClicked Обработчик события клика на кнопку закрыть
         */
        data class FailureNotificationError(
            val title: String? = null,
            override val isCancelable: Boolean = true,
            val failureNotification: FailureNotification,
            val onCloseClicked: (() -> Unit)?
        ) : Content(isCancelable)

        /**
         * The smallest content type, holding just two strings. As a data class, it is equal to any
         * Hint with the same title, hint and cancel flag.
         */
        data class Hint(
            val title: String,
            val hint: String,
            override val isCancelable: Boolean = true,
        ) : Content(isCancelable)

        /**
         * selectedValueState is a list of indices rather than one Int?, so several values can be
         * picked. onCommit receives a MultiFlowListBottomSheetResult. As a data class, equality
         * also compares the lambda fields by reference.
         */
        data class MultiSelectFromFlowList<T>(
            val dataState: MutableState<BottomSheetData>,
            val selectedValueState: SnapshotStateList<Int>?,
            val isHasSearch: Boolean = true,

            val title: String,
            val values: List<T>,
            val onSelect: ((Int, T) -> Unit)? = null,
            val question: String? = null,
            val validators: List<Validator<T>>? = null,
            val textItem: (Int, T) -> String,

            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,

            val onCommit: ((MultiFlowListBottomSheetResult<T>) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,

            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,
            val buttonOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
            val topContent: (@Composable () -> Unit)? = null,
            override val isCancelable: Boolean = true,
        ) : Content(isCancelable)

        /**
         * dataState defaults to a new SUCCESS state built for each instance, so a sheet made
         * without it starts in SUCCESS and shares no state with other sheets. columnCount has no
         * default.
         */
        data class SelectFromChipGridList<T>(
            val dataState: MutableState<BottomSheetData> = mutableStateOf(BottomSheetData(state = BottomSheetDataState.SUCCESS)),
            val selectedValueState: MutableState<Int?>? = null,
            val isItemsClickable: Boolean = true,

            val title: String,
            val columnCount: Int,
            val values: List<T>,
            val canBeEmpty: Boolean = false,
            val textItem: (Int, T) -> String,
            val onSelect: ((Int, T) -> Unit)? = null,
            val question: String? = null,
            val validators: List<Validator<T>>? = null,

            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,

            val onCommit: ((ListBottomSheetResult<T>) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,

            val topContent: (@Composable () -> Unit)? = null,
            val bottomContent: (@Composable () -> Unit)? = null,

            override val isCancelable: Boolean = true,
            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,
            val buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
        ) : Content(isCancelable)

        /**
         * The only select type with an optional ScrollState, and it reports through
         * FlowListBottomSheetResult like SelectStringFromList. With canBeEmpty false by default,
         * its isCancelable is passed to the base by name.
         */
        class SelectFromFlowList<T>(
            val dataState: MutableState<BottomSheetData>,
            val selectedValueState: MutableState<Int?>? = null,
            val isItemsClickable: Boolean = true,
            val isHasSearch: Boolean = true,
            val title: String,
            val values: List<T>,
            val canBeEmpty: Boolean = false,
            val scrollState: ScrollState? = null,
            val onSelect: ((Int, T) -> Unit)? = null,
            val question: String? = null,
            val validators: List<Validator<T>>? = null,
            val textItem: (Int, T) -> String,
            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,
            val onCommit: ((FlowListBottomSheetResult<T>) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,
            val topContent: (@Composable () -> Unit)? = null,
            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,
            val buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
            override val isCancelable: Boolean = true
        ) : Content(isCancelable = isCancelable)

        /**
         * Not generic: values are BottomSheetGridItem, and selectedValueState is required and
         * non-null. onDrawItem is composable and returns the details for each item.
         */
        class SelectFromGridList(
            val dataState: MutableState<BottomSheetData>,
            val selectedValueState: MutableState<Int?>,
            val title: String,
            val icon: (@Composable () -> Unit)? = null,
            val columnCount: Int,
            val values: List<BottomSheetGridItem>,
            val onSelect: ((Int, BottomSheetGridItem) -> Unit)? = null,
            val onDrawItem: (@Composable (Int, BottomSheetGridItem) -> BottomSheetGridItemDetails)? = null,
            val question: String? = null,
            val validators: List<Validator<BottomSheetGridItem>>? = null,
            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,
            val onCommit: ((ListBottomSheetResult<BottomSheetGridItem>) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,
            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,
            val buttonOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
            val topContent: (@Composable () -> Unit)? = null,
            val bottomContent: (@Composable () -> Unit)? = null,
            override val isCancelable: Boolean = true
        ) : Content(isCancelable = isCancelable)

        /**
         * The plainest generic list picker, with no search flag, scroll state, canBeEmpty or top
         * and bottom slots. It reports through ListBottomSheetResult.
         */
        class SelectFromList<T>(
            val dataState: MutableState<BottomSheetData>,
            val selectedValueState: MutableState<Int?>? = null,
            val title: String,
            val values: List<T>,
            val onSelect: ((Int, T) -> Unit)? = null,
            val question: String? = null,
            val validators: List<Validator<T>>? = null,
            val textItem: (Int, T) -> String,
            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,
            val onCommit: ((ListBottomSheetResult<T>) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,
            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,
            val buttonOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
            override val isCancelable: Boolean = true
        ) : Content(isCancelable = isCancelable)


        /**
         * Has only main [dataContent] in center.
         *
         * @param isCancelable Whether the bottom sheet can be canceled by swiping down or tapping outside.
         * @param topContent Content of the top of the bottom sheet.
         * @param bottomContent Content of the bottom of the bottom sheet.
         * @param dataContent Content of the main data area.
         */
        class Usual(
            val scrollState: ScrollableState? = null,
            override val isCancelable: Boolean = true,
            val topContent: @Composable (() -> Unit)? = null,
            val bottomContent: @Composable (() -> Unit)? = null,
            val dataContent: @Composable (() -> Unit)? = null,
        ) : Content(isCancelable)

        /**
         * Has center [content] and [title] and optional [scrollState].
         *
         * Can has [bottomContent].
         *
         * @param isCancelable Whether the bottom sheet can be canceled by swiping down or tapping outside.
         * @param scrollState The scroll state of the content.
         * @param title The title of the bottom sheet.
         * @param content The content of the bottom sheet.
         * @param bottomContent Content of the bottom of the bottom sheet.
         */
        class Titled(
            val scrollState: ScrollableState? = null,
            val title: String,
            override val isCancelable: Boolean = true,
            val bottomContent: @Composable (() -> Unit)? = null,
            val content: @Composable () -> Unit,
        ) : Content(isCancelable)

        /**
         * Has [dataState] to show loading indicator for async data and optional [isHasSearch] define is has search field.
         *
         * Can has [question] and optional [validators] to validate question answer.
         *
         * Can has optional [selectedValueState] to store selected value.
         *
         * @param dataState The state of the data loading.
         * @param selectedValueState The state of the selected value.
         * @param isHasSearch Whether the bottom sheet has a search bar.
         * @param title The title of the bottom sheet.
         * @param values The list of values to select from.
         * @param question The question text for the bottom sheet.
         * @param commitButton The commit button.
         * @param onCommit The callback for the commit button.
         * @param onDismiss The callback for the dismiss button.
         * @param onNeutral The callback for the neutral button.
         */
        class SelectFromVerticalList<T>(
            val dataState: MutableState<BottomSheetData>,
            val selectedValueState: MutableState<Int?>? = null,
            val isHasSearch: Boolean = true,
            val isItemsClickable: Boolean = true,
            val title: String,
            val values: List<T>,
            val canBeEmpty: Boolean = false,

            val onSelect: ((Int, T) -> Unit)? = null,

            val question: String? = null,
            val validators: List<Validator<T>>? = null,

            val textItem: (Int, T) -> String,

            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,

            val onCommit: ((ListBottomSheetResult<T>) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,

            val topContent: (@Composable () -> Unit)? = null,

            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,

            val buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,

            override val isCancelable: Boolean = true
        ) : Content(isCancelable)

        /**
         * Has [dataState] to show loading indicator for async data and optional [isHasSearch] define is has search field.
         *
         * Can has [question] and optional [validators] to validate question answer.
         *
         * Has [selectedValueState] to store selected value.
         *
         * @param dataState The state of the data loading.
         * @param selectedValueState The state of the selected value.
         * @param isHasSearch Whether the bottom sheet has a search bar.
         * @param title The title of the bottom sheet.
         * @param values The list of values to select from.
         * @param question The question text for the bottom sheet.
         * @param commitButton The commit button.
         * @param onCommit The callback for the commit button.
         * @param onDismiss The callback for the dismiss button.
         * @param onNeutral The callback for the neutral button.
         */
        class SelectStringFromList(
            val dataState: MutableState<BottomSheetData> =
                mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
            val selectedValueState: MutableState<Int?>,
            val isHasSearch: Boolean = true,
            val title: String,
            val values: List<String>,
            val onSelect: ((Int, String) -> Unit)? = null,

            val question: String? = null,
            val validators: List<Validator<String>>? = null,

            val commitButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,

            val onCommit: ((FlowListBottomSheetResult<String>) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,

            override val isCancelable: Boolean = true,

            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,

            val buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO
        ) : Content(isCancelable)

        /**
         * Context menu bottom sheet with [title] and [content]. Always cancelable.
         */
        class ToolbarMore(
            val title: String,
            val content: @Composable () -> Unit,
        ) : Content(true) {

            // Only a title and click handler pair. ToolbarMore itself takes just a title and a
            // content lambda, and its base is always built with true, so this sheet can always be
            // swiped away.
            data class Item(
                val title: String,
                val onClick: () -> Unit
            )
        }
    }
}
