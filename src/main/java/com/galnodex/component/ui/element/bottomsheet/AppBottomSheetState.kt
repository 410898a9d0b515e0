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

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Events pass through stateFlow and are applied by handleEvent, so whoever collects the flow
 * decides when shows and hides take effect.
 */
@OptIn(ExperimentalMaterialApi::class)
open class AppBottomSheetState(
    val coroutineScope: CoroutineScope,
    val density: Density
) {

    var contentId: String? = null
    // Нужна прервать job скрытия, если пришло новое событие ShowEvent
    private var hideJob: Job? = null

    /**
     * No replay and no buffer, so emit waits for collectors to take the event. With no collector
     * the event is dropped.
     */
    private val _stateFlow = MutableSharedFlow<ScreenData>()
    val stateFlow: SharedFlow<ScreenData> = _stateFlow.asSharedFlow()

    var isCancelable: Boolean by mutableStateOf(true)

    // Проверяет нет ли сейчас такого, что
    // targetValue - скрыт, и воспроизводится анимация закрытия BottomSheet
    private fun isClosing(): Boolean {
        // True while a hide is already heading to Hidden with progress at 1f. It lets that hide
        // finish even when isCancelable is false.
        return modalBottomSheetState.targetValue == ModalBottomSheetValue.Hidden &&
                modalBottomSheetState.progress == 1f
    }

    /**
     * Expanding is always allowed. A move to Hidden is refused unless isCancelable is true or
     * isClosing() holds, so a non-cancelable sheet blocks dismissal by swipe or scrim.
     */
    var modalBottomSheetState = ModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        density = density,
        confirmValueChange = {
            it == ModalBottomSheetValue.Expanded || isCancelable || isClosing()
        },
        isSkipHalfExpanded = true
    )

    open var sheetContent = mutableStateOf<(@Composable () -> Unit)?>(null)

    fun isVisible(): Boolean {
        // Both must hold. A sheet that is still animating but has no content counts as not
        // visible.
        return modalBottomSheetState.isVisible && sheetContent.value != null
    }

    suspend fun show(
        content: Content,
        onCancel: () -> Unit = {},
        onDismiss: (() -> Unit)? = null,
        contentId: String? = null
    ) {
        _stateFlow.emit(ScreenData.Show(content, onCancel, onDismiss, contentId))
    }

    suspend fun hide() {
        _stateFlow.emit(ScreenData.Hide)
    }

    suspend fun handleEvent(event: ScreenData) {
        if (event is ScreenData.Show) {
            // Cancels a pending hide so that an earlier hide cannot close the sheet that is about
            // to be shown.
            hideJob?.cancel()
            handleShowEvent(event)
        } else if (event is ScreenData.Hide) {
            handleHideEvent()
        }
    }

    // непосредственное отображение BottomSheet
    private suspend fun handleShowEvent(screenData: ScreenData.Show) {
        // Set before show() so that confirmValueChange uses the new content's rule during the
        // opening animation.
        isCancelable = screenData.content.isCancelable()
        sheetContent.value = {
            val clickState = remember {
                // Custom content may bring its own click state, which the caller can then observe.
                // Other content gets a fresh state. remember keeps it across recompositions.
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
        // Set before show() suspends, so contentId matches the content while the animation runs.
        this.contentId = screenData.contentId
        modalBottomSheetState.show()
    }

    // обрабока события скрытия BottomSheet
    private suspend fun handleHideEvent() {
        hideBottom()
    }

    // функция прямого скрытия BottomSheet
    internal suspend fun hideBottom() {
        // Returns at once without waiting for the animation. The job is kept so that a later Show
        // can cancel it.
        hideJob = coroutineScope.launch {
            try {
                modalBottomSheetState.hide()
            } catch (e: Exception) {
                // A cancellation from a newly arriving Show is also an Exception, so it lands here
                // and is only printed.
                e.printStackTrace()
            }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    open fun getContent(
        screenData: ScreenData.Show,
        clickState: MutableState<BottomSheetSelectState?>
    ): @Composable () -> Unit {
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
            is Content.SelectFromVerticalList -> getSelectFromVerticalList(data = screenData.content)
            is Content.MultiSelectFromFlowList<*> -> getMultiSelectFromFlowList(data = screenData.content)
            is Content.SelectFromList -> getSelectFromList(data = screenData.content)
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
                        // The key object never changes, so this runs once each time the sheet
                        // content enters composition. It drops any keyboard left open by the
                        // previous screen.
                        controller?.hide()
                    }
                }
            )

            // Скрывает клавиатуру при полном скрытии BottomSheet
            DisposableEffect(
                modalBottomSheetState.isVisible,
                modalBottomSheetState.currentValue,
                modalBottomSheetState.targetValue
            ) {
                // Runs again on every visibility or value change, but hides the keyboard only once
                // the sheet is fully hidden.
                controller?.hideIfNotVisible()
                onDispose {}
            }

            // Скрывает BottomSheet при уходе с экрана или смене контента
            DisposableEffect(
                modalBottomSheetState.isVisible,
                modalBottomSheetState.currentValue
            ) {
                onDispose {
                    // onDispose runs when these keys change or when the content leaves
                    // composition. If the sheet is still visible at that moment, it is hidden.
                    if (modalBottomSheetState.isVisible) {
                        coroutineScope.launch {
                            modalBottomSheetState.hide()
                        }
                    }
                    // EditText keeps its click state through disposal. All other content has its
                    // state reset to null.
                    if (show.content !is Content.EditText) {
                        state.value = null
                    }
                }
            }
        }
    }

    internal fun SoftwareKeyboardController.hideIfNotVisible() {
        // Requires current value, target value and visibility all to agree on hidden, so the
        // keyboard stays open during any transition.
        if (modalBottomSheetState.currentValue == ModalBottomSheetValue.Hidden &&
            modalBottomSheetState.targetValue == ModalBottomSheetValue.Hidden
            && !modalBottomSheetState.isVisible
        ) {
            hide()
        }
    }

    internal fun getKeyConfig(
        dataKeyConfig: BottomSheetKeyConfig?,
        needListenKeys: Boolean,
        keyCodes: KeyCodes
    ): BottomSheetKeyConfig {
        // An explicit config wins. Otherwise the default is built from needListenKeys and
        // keyCodes.
        return dataKeyConfig ?: BottomSheetKeyConfig.default(needListenKeys, keyCodes)
    }

    // содержимое BottomSheet
    private fun getTitled(
        data: Content.Titled
    ): @Composable () -> Unit = {
        ColumnBottomSheet {
            HeaderBottomSheetWithTitle(
                title = data.title,
                subtitle = data.subtitle,
                isCancelable = data.isCancelable()
            )
            data.content()
        }
    }

    private fun getDatePicker(
        data: Content.DatePicker
    ): @Composable () -> Unit = {
        DatePickerBottomSheet(
            data = data,
            onClose = { coroutineScope.launch { hideBottom() } }
        )
    }

    private fun getToolbarMore(
        data: Content.ToolbarMore
    ): @Composable () -> Unit = {
        DefaultToolbarMore(data)
    }

    private fun getUsual(data: Content.Usual): @Composable () -> Unit =
        {
            ColumnBottomSheet {
                HeaderBottomSheet(
                    header = data.header,
                    isCancelable = data.isCancelable()
                )
                data.content()
            }
        }

    private fun getFailureNotificationError(
        data: Content.FailureNotificationError
    ): @Composable () -> Unit = {
        FailureNotificationErrorBottomSheet(
            data = data,
            onClose = { coroutineScope.launch { hideBottom() } }
        )
    }

    private fun getException(data: Content.ExceptionError): @Composable () -> Unit = {
        ExceptionErrorBottomSheet(data)
    }

    private fun getCommitWithText(
        data: Content.Commit,
        clickState: MutableState<BottomSheetSelectState?>
    ): @Composable () -> Unit = {
        CommitBottomSheet(
            data = data,
            clickState = clickState,
            onClose = { coroutineScope.launch { hideBottom() } }
        )
    }
}
