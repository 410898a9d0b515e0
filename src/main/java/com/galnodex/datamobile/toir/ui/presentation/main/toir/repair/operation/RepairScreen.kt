/*
 * Builds the repair operation screen: it shows the repaired node or unit, the repair type, defect
 * and comment, the linked checklists and the material list, with one footer button that advances
 * the repair. RepairScreen reads the ambient toolbar, screen, bottom-sheet, resources and activity
 * event bus locals, creates the bottom-sheet, notification and action handlers, and starts effects
 * that set up the toolbar, collect defect-choice results, view-model events and activity events,
 * and send the Init action. The action handler is supplied to the content through
 * LocalRepairActionHandler. The content composables only read RepairScreenState and send
 * RepairScreenAction values to that handler, so every user input goes through it. The previews
 * replace the Koin view model and its state with anonymous objects built from fixed sample data.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation

import android.location.Location
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.SavedStateHandle
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.launch
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.theme.style.button.ButtonSize
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.button.ButtonIcon
import com.galnodex.component.ui.element.button.OutlinedEditListButton
import com.galnodex.component.ui.element.button.OutlinedEditValueButton
import com.galnodex.component.ui.element.card.AppCardBox
import com.galnodex.component.ui.element.card.CardListItem
import com.galnodex.component.ui.element.chip.AppChip
import com.galnodex.component.ui.element.divider.TitleSpacer
import com.galnodex.component.ui.element.indicator.LoadDataIndicator
import com.galnodex.component.ui.element.text.HintText
import com.galnodex.component.ui.element.text.SmallText
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.models.toir.ClassMeasure
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.models.toir.Material
import com.galnodex.datamobile.toir.data.models.toir.Measure
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.NodeAttribute
import com.galnodex.datamobile.toir.data.models.toir.NodeAttributeValue
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialDetail
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialLog
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialValue
import com.galnodex.datamobile.toir.data.models.toir.RepairType
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.data.models.toir.UnitAttribute
import com.galnodex.datamobile.toir.data.models.toir.UnitAttributeValue
import com.galnodex.datamobile.toir.data.models.toir.UnitGroup
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus
import com.galnodex.datamobile.toir.domain.enums.toir.RepairDocStatus
import com.galnodex.datamobile.toir.extensions.orZero
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.navigation.NavigatorResult
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.ActionHandlerScreen
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold
import com.galnodex.datamobile.toir.ui.presentation.main.toir.NodeCardView
import com.galnodex.datamobile.toir.ui.presentation.main.toir.UnitCardView
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.RepairMaterialDetailHeadQtyIndicatorVertical
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.handler.RepairActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.handler.rememberRepairActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.handler.rememberRepairScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.handler.rememberRepairScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.handler.rememberRepairViewModelEventHandler
import java.io.File

/**
 * Static local whose default lambda calls error, so reading it outside a provided value throws
 * IllegalStateException; RepairScreen passes the provided value to ActionHandlerScreen around all
 * of the content.
 */
private val LocalRepairActionHandler = staticCompositionLocalOf<RepairActionHandler> {
    error("RepairActionHandler is not provided")
}

/**
 * Экран операции ремонта.
 *
 * @param checklistLogId Идентификатор записи чек-листа
 * @param unitId Идентификатор оборудования
 * @param nodeId Идентификатор узла
 * @param operationId Идентификатор операции ремонта
 * @param viewModel Inject ViewModel
 */
@Composable
fun RepairScreen(
    checklistLogId: String?,
    unitId: String?,
    nodeId: String?,
    operationId: String?,
    savedState: SavedStateHandle? = null,
    viewModel: RepairViewModel = koinViewModel { parametersOf(unitId, nodeId, operationId, checklistLogId) },
    screenState: RepairScreenState = viewModel.screenState,
) {
    // layouts
    val screenLayoutState = LocalScreenState.current
    // These ambient holders are read during composition but written only inside the first effect
    // below, so setting the toolbar does not trigger extra recompositions of this function.
    val toolbarState = LocalToolbarState.current
    val bottomSheetState = LocalBottomSheetState.current
    val resources = LocalResources.current

    val eventBus = LocalActivityEventBus.current

    // controllers
    val coroutineScope = rememberCoroutineScope()
    // The same ScrollState instance goes both to the toolbar state and to the content column's
    // verticalScroll, so the toolbar holds the scroll position of the form itself.
    val scrollState = rememberScrollState()
    // Remembered with the screen state and the composition scope, so the bottom-sheet handler
    // keeps its identity across recompositions.
    val bottomSheetController = rememberRepairScreenBottomSheetHandler(
        screenState = screenState,
        coroutineScope = coroutineScope,
    )
    val notificationController = rememberRepairScreenNotificationHandler()
    // The two callbacks receive the handler back (bottom sheet) or only the event (notification);
    // each builds an action object and invokes it immediately with the trailing call.
    val actionHandler = rememberRepairActionHandler(
        screenState = screenState,
        viewModel = viewModel,
        onRequestBottomSheet = { actionHandler, event ->
            coroutineScope.launch {
                // Launched in the rememberCoroutineScope scope, which is cancelled when
                // RepairScreen leaves the composition, so pending sheet work stops with the
                // screen.
                RepairScreenBottomSheetAction(bottomSheetController, event, actionHandler)()
            }
        },
        onRequestNotification = { event ->
            coroutineScope.launch {
                RepairScreenNotificationAction(notificationController, event)()
            }
        }
    )
    // Handler for view-model events, built on the same screenState the content reads.
    val viewModelEventHandler = rememberRepairViewModelEventHandler(screenState)

    // Keyed on kotlin.Unit, written out because the model class Unit is imported, so the block
    // runs once per entry into the composition and is not restarted on recomposition.
    LaunchedEffect(kotlin.Unit) {
        toolbarState.title = resources.getString(R.string.title_repair_screen_name)
        toolbarState.isVisible = true
        toolbarState.scrollState = scrollState

        // Scanning and the floating scan button are switched off on this screen.
        screenLayoutState.isCanScan = false
        screenLayoutState.isHasSoftFloatingScanButton = false
    }

    // Подписка на результаты выбора дефекта.
    LaunchedEffect(kotlin.Unit) {
        // The key and type must match handleChooseDefectResultState, which removes the same
        // "choose_defect_log" entry; when savedState is null the safe calls skip the subscription
        // entirely.
        savedState?.getStateFlow<NavigatorResult.ChooseDefectLog?>("choose_defect_log", null)
            ?.collect(ChooseDefectLogCollector(savedState, viewModel))
    }

    // Подписываемся на события ViewModel.
    LaunchedEffect(kotlin.Unit) {
        // collect suspends for the effect's whole life, which is why each flow gets its own
        // LaunchedEffect instead of sharing one.
        viewModel.eventFlow
            .collect(
                RepairEventCollector(
                    viewModelEventHandler = viewModelEventHandler,
                    actionHandler = actionHandler,
                    notificationEventHandler = notificationController,
                )
            )
    }

    // Подписываемся на события активити
    LaunchedEffect(kotlin.Unit) {
        // The location collector receives the bottom-sheet state and coroutine scope as well as
        // the action handler.
        eventBus.eventFlow
            .collect(
                LocationEventCollector(
                    actionHandler = actionHandler,
                    coroutineScope = coroutineScope,
                    bottomSheetState = bottomSheetState,
                    resourcesProvider = resources,
                )
            )
    }

    // Инициализация контента
    LaunchedEffect(kotlin.Unit) {
        // Init goes through the same handler as user actions, so the handler alone decides what it
        // triggers in the view model.
        actionHandler.handle(RepairScreenAction.Init)
    }

    // actions
    ActionHandlerScreen(LocalRepairActionHandler provides actionHandler) {
        // The provided handler is visible to everything composed here, including the footer and
        // the field items.
        RepairScreenContent(
            screenState = screenState,
            scrollState = scrollState,
        )
    }
}

/**
 * Clears the stored result under "choose_defect_log" first and only then passes the defect on, so
 * the value is no longer held by the handle when onSelectDefect runs; with a null savedState only
 * the callback runs.
 */
internal fun handleChooseDefectResultState(
    savedState: SavedStateHandle?,
    chooseDefectLogResult: NavigatorResult.ChooseDefectLog,
    onSelectDefect: (DefectLog) -> kotlin.Unit
) {
    savedState?.remove<NavigatorResult.ChooseDefectLog>("choose_defect_log")
    onSelectDefect(chooseDefectLogResult.defect)
}

@Composable
private fun RepairScreenContent(
    screenState: RepairScreenState,
    scrollState: ScrollState,
) {
    // AnimatedContent animates the switch between the loading indicator and the form whenever
    // contentState changes.
    AnimatedContent(
        targetState = screenState.contentState,
        label = "",
    ) {
        // Only LOADING shows the indicator; every other content state shows the form.
        if (it == RepairScreenState.ContentState.LOADING)
            LoadingContent()
        else {
            // The footer is pinned to the parent bottom and the content is bounded between the
            // parent top and the footer top.
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                // Прокручиваемое содержимое над закреплённой снизу кнопкой
                val (content, footer) = createRefs()
                ElementWithRepairContent(
                    modifier = Modifier
                        .constrainAs(content) {
                            top.linkTo(parent.top)
                            // fillToConstraints sets the column height to exactly the gap above
                            // the footer; without it the column would size to its own content
                            // rather than to that gap.
                            bottom.linkTo(footer.top)
                            height = Dimension.fillToConstraints
                        }
                        .verticalScroll(scrollState),
                    state = screenState,
                )
                FooterButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(footer) {
                            bottom.linkTo(parent.bottom)
                        },
                    state = screenState,
                )
            }
        }
    }
}

@Composable
private fun LoadingContent() {
    // Fills the screen and places the indicator at the top centre, inset by the theme's indicator
    // padding.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                paddingValues = AppTheme.paddings.loadDataIndicator.values(),
            ),
        contentAlignment = Alignment.TopCenter,
    ) {
        LoadDataIndicator()
    }
}

@Composable
private fun ElementWithRepairContent(
    modifier: Modifier,
    state: RepairScreenState,
) {
    // Throws if composed without the provided handler, see LocalRepairActionHandler.
    val handler = LocalRepairActionHandler.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both come from the loaded document, so both are null until repairDoc is set.
        val node = state.repairDoc?.node
        val unit = state.repairDoc?.unit
        // The first preview wins, then the first full image; for example, with no previews and
        // images [a, b] the card shows a's file. When images are disabled the file is null and the
        // card is asked not to show an image.
        val previewFile = if (state.isImagesEnabled)
            (state.previews.firstOrNull() ?: state.images.firstOrNull())?.imageFile else null

        // A node card takes precedence over the unit card; with no document, or neither a node nor
        // a unit, no card is shown.
        if (node != null)
            NodeCardView(
                modifier = Modifier.fillMaxWidth(),
                node = node,
                imageFile = previewFile,
                isShowImage = state.isImagesEnabled,
                onImageClick = { handler.handle(RepairScreenAction.HandleNodeImageClick(node.id)) },
            )
        else if (unit != null)
            UnitCardView(
                modifier = Modifier.fillMaxWidth(),
                unit = unit,
                imageFile = previewFile,
                isShowImage = state.isImagesEnabled,
                onImageClick = { handler.handle(RepairScreenAction.HandleUnitImageClick(unit.id)) },
            )

        // Тип ремонта, дефект и комментарий
        Spacer(modifier = Modifier.height(AppTheme.sizes.listSpacer))
        // Renders the repair card with its type, defect, comment and photo button.
        RepairContent(state)

        // Чек-листы
        if (state.checklistDocs.isNotEmpty()) {
            // Reached only when the list is not empty, so the checklist heading never appears over
            // an empty list.
            ChecklistCardsContent(
                checklistDocs = state.checklistDocs,
                isDocInWork = state.isDocInWork,
                onChecklistDocClick = { checklistDoc: ChecklistDoc ->
                    handler.handle(RepairScreenAction.NavigateChecklistDoc(checklistDoc))
                }
            )
        }

        // Выбор материалов
        if (!state.needToGetRepairMaterials || state.isMaterialSelected || state.isDocInWork) {
            // Hidden only when materials must be got, none is selected yet and the document is not
            // in work; in the preview state this is exactly the negation of
            // isShowGetMaterialButton, so the list and the select-materials footer button never
            // appear together there.
            MaterialsContent(
                materialDetail = state.repairMaterialDetailList,
                isDocInWork = state.isDocInWork,
                isNeedShowSelectedMaterial = state.needToGetRepairMaterials,
            )
        }
    }
}

@Composable
private fun ChecklistCardsContent(
    checklistDocs: List<ChecklistDoc>,
    isDocInWork: Boolean,
    onChecklistDocClick: (ChecklistDoc) -> kotlin.Unit,
) {
    // Draws a caption heading and then one card per checklist document in list order; the cards
    // are enabled only while the document is in work.
    val resources = LocalResources.current

    Spacer(modifier = Modifier.height(AppTheme.sizes.listSpacer))

    TitleText(
        text = resources.getString(R.string.title_repair_checklist_cards),
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppTheme.paddings.cardContent.values()),
        color = AppTheme.colors.caption
    )

    TitleSpacer()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.sizes.listSpacer),
        horizontalAlignment = Alignment.Start
    ) {
        // No keys are given, so the cards are matched by position when the list changes.
        checklistDocs.forEach { checklistDoc ->
            ChecklistDocItemContent(
                checklistDoc = checklistDoc,
                enabled = isDocInWork,
                onClick = { onChecklistDocClick(checklistDoc) }
            )
        }
    }
}

@Composable
private fun MaterialsContent(
    materialDetail: List<RepairMaterialDetail>,
    isDocInWork: Boolean,
    isNeedShowSelectedMaterial: Boolean,
) {
    // Each card click sends ShowInputMaterialDetailQty with that card's material detail, and the
    // cards accept clicks only while the document is in work.
    val handler = LocalRepairActionHandler.current

    Spacer(modifier = Modifier.height(AppTheme.sizes.listSpacer))

    TitleText(
        text = LocalResources.current.getString(R.string.title_repair_required_materials),
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppTheme.paddings.cardContent.values()),
        color = AppTheme.colors.caption
    )

    TitleSpacer()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.sizes.listSpacer),
        horizontalAlignment = Alignment.Start
    ) {
        // The isNeedShowSelectedMaterial flag is forwarded unchanged and chooses the reference
        // quantity in MaterialItemBody.
        materialDetail.forEach { material ->
            MaterialItemContent(
                materialDetail = material,
                isEnabled = isDocInWork,
                onClick = {
                    handler.handle(RepairScreenAction.ShowInputMaterialDetailQty(material))
                },
                isNeedShowSelectedMaterial = isNeedShowSelectedMaterial,
            )
        }
    }
}

/**
 * UI представление элемента (строки) с информацией об элементе чек-листа.
 */
@Composable
private fun ChecklistDocItemContent(
    checklistDoc: ChecklistDoc,
    enabled: Boolean,
    onClick: () -> kotlin.Unit,
) {
    // The same enabled flag drives both the card's click handling and the body's text colours.
    CardListItem(
        modifier = Modifier.fillMaxWidth(),
        onClick = onClick,
        enabled = enabled,
    ) {
        AppCardBox {
            ChecklistDocItemBody(
                checklistDoc = checklistDoc,
                enabled = enabled
            )
        }
    }
}

/**
 * UI представление элемента (строки) с информацией о материале.
 */
@Composable
private fun MaterialItemContent(
    materialDetail: RepairMaterialDetail,
    isEnabled: Boolean,
    onClick: () -> kotlin.Unit,
    isNeedShowSelectedMaterial: Boolean,
) {
    // isEnabled reaches only the card; the body text keeps its normal colours even when the card
    // is disabled.
    CardListItem(
        modifier = Modifier.fillMaxWidth(),
        onClick = onClick,
        enabled = isEnabled,
    ) {
        AppCardBox {
            MaterialItemBody(
                materialDetail = materialDetail,
                isNeedShowSelectedMaterial = isNeedShowSelectedMaterial
            )
        }
    }
}

/**
 * Нижняя кнопка экрана: выбор материалов, взятие ремонта в работу или его завершение.
 * Доступна только при выбранном типе ремонта.
 */
@Composable
private fun FooterButton(
    modifier: Modifier,
    state: RepairScreenState,
) {
    // Exactly one of three buttons is shown, and each of them is enabled only when a repair type
    // is selected.
    val resources = LocalResources.current
    val handler = LocalRepairActionHandler.current

    val isEditAllowed = state.selectedRepairType != null
    val isDocInWork = state.isDocInWork
    val isNeedToGetMaterialsOnRepairJob = state.isShowGetMaterialButton

    Box(
        modifier = modifier.background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        // The order matters: the get-materials button wins first, then take-to-work for a document
        // not in work, otherwise complete. With the preview data, 61.728 > 0 marks a material as
        // selected, so isShowGetMaterialButton is false; the document is in work, so the complete
        // button is shown.
        if (isNeedToGetMaterialsOnRepairJob) {
            AppButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppTheme.paddings.content.values()),
                text = resources.getString(R.string.action_repair_doc_select_materials),
                enabled = isEditAllowed,
                style = AppTheme.style.button.positiveFilled(
                    isEnabled = isEditAllowed
                ),
                onClick = {
                    handler.handle(RepairScreenAction.NavigateSelectMaterials)
                }
            )
        } else if (!isDocInWork) {
            AppButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppTheme.paddings.content.values()),
                text = resources.getString(R.string.action_repair_doc_start_repair),
                enabled = isEditAllowed,
                style = AppTheme.style.button.positiveFilled(
                    isEnabled = isEditAllowed
                ),
                onClick = {
                    handler.handle(RepairScreenAction.TakeToWork)
                }
            )
        } else {
            AppButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppTheme.paddings.content.values()),
                text = resources.getString(R.string.action_repair_doc_complete),
                enabled = isEditAllowed,
                style = AppTheme.style.button.positiveFilled(
                    isEnabled = isEditAllowed
                ),
                onClick = {
                    handler.handle(RepairScreenAction.CompleteRepair)
                }
            )
        }
    }
}

@Composable
private fun RepairContent(
    state: RepairScreenState,
) {
    // Recomputed only when repairDoc changes by equality; a null document counts as having no
    // task.
    val isDocHasTask by remember(state.repairDoc) {
        mutableStateOf(state.repairDoc?.hasTask == true)
    }

    val resources = LocalResources.current
    val handler = LocalRepairActionHandler.current

    // The card has no click handler; only the fields inside it react to taps.
    CardListItem(
        modifier = Modifier.fillMaxWidth(),
    ) {
        AppCardBox {
            // isDocInWork decides whether fields are editable and whether the photo button is
            // shown.
            Column(modifier = Modifier.fillMaxWidth()) {
                TitleText(
                    text = resources.getString(R.string.title_repair)
                )
                TitleSpacer()

                // Тип ремонта
                RepairTypeItem(
                    isDocInWork = state.isDocInWork,
                    isDocHasTask = isDocHasTask,
                    selectedRepairTypeName = state.selectedRepairType?.name,
                )
                // Виды дефекта: only for a document without a task
                if (!isDocHasTask) {
                    // The defect field is absent entirely for documents with a task, not just
                    // read-only.
                    DefectTypeItem(
                        isDocInWork = state.isDocInWork,
                        selectedDefectLog = state.selectedDefectLog,
                    )
                }

                // Отображаем комментарий только для документа в работе или если комментарий не пуст
                if (state.isDocInWork || !state.comment.isNullOrEmpty()) {
                    CommentItem(
                        isDocInWork = state.isDocInWork,
                        comment = state.comment,
                    )
                }

                // Кнопка фотографирования ремонта (только для документа в работе)
                if (state.isDocInWork) {
                    Spacer(modifier = Modifier.height(AppTheme.sizes.listSpacer))

                    // Предустановим стиль контурной кнопки
                    val outlinedStyle = AppTheme.style.button.outlined(size = ButtonSize.SMALL)

                    // Кнопка перехода к просмотру фотографий
                    AppButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = resources.getString(R.string.title_repair_info_photo),
                        leadingContent = {
                            ButtonIcon(
                                iconId = R.drawable.icon_add_image_no_background,
                                contentColor = outlinedStyle.textColor,
                                iconBackground = outlinedStyle.iconBackground,
                                size = outlinedStyle.size
                            )
                        },
                        trailingContent = {
                            // The counter chip is hidden when there are no operation photos.
                            AnimatedVisibility(visible = state.operationPhotos.isNotEmpty()) {
                                // Shows the number of operation photos as its text.
                                AppChip(
                                    modifier = Modifier.align(Alignment.End).wrapContentHeight(),
                                    text = state.operationPhotos.size.toString(),
                                    style = AppTheme.style.chip.grayCounter(),
                                )
                            }
                        },
                        onClick = {
                            // Does nothing until the repair doc is loaded; its id becomes the images'
                            // parent id, as repair_photo rows belong to the repair doc.
                            val repairDocId = state.repairDoc?.id ?: return@AppButton
                            handler.handle(
                                RepairScreenAction.ShowImages(
                                    images = state.operationPhotos,
                                    itemId = repairDocId,
                                    imageSource = ExchangeItemSource.OperationItem.ToirRepairLog
                                )
                            )
                        },
                    )
                }
            }
        }
    }
}

/**
 * Тип ремонта: выбирается, пока документ не в работе и не привязан к заданию.
 */
@Composable
private fun RepairTypeItem(
    isDocInWork: Boolean,
    isDocHasTask: Boolean,
    selectedRepairTypeName: String?,
) {
    // The field is editable only when the document is neither in work nor tied to a task.
    // Otherwise it is read-only: for a document in work with "Тип 1" selected it shows "Тип 1",
    // and with nothing selected it shows the placeholder text itself.
    val resources = LocalResources.current
    val handler = LocalRepairActionHandler.current

    HintText(
        text = resources.getString(R.string.title_register_repair_repair_type),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AppTheme.paddings.content.top),
    )

    if (!isDocInWork && !isDocHasTask) {
        // The edit button gets an empty string plus a separate placeholder when no type is
        // selected, and a tap sends RequestShowSelectRepairTypes.
        OutlinedEditListButton(
            Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.paddings.content.top),
            Modifier.fillMaxWidth(),
            selectedRepairTypeName ?: "",
            size = ButtonSize.SMALL,
            placeholder = resources.getString(R.string.placeholder_list_button_select_value),
            onClick = {
                handler.handle(RepairScreenAction.RequestShowSelectRepairTypes)
            }
        )
    } else {
        // In the read-only branch the placeholder string becomes the literal text when no repair
        // type is selected.
        DisabledRepairItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.paddings.content.top),
            text = selectedRepairTypeName
                ?: resources.getString(R.string.placeholder_list_button_select_value),
        )
    }
}

/**
 * Дефект: выбирается только для документа в работе.
 */
@Composable
private fun DefectTypeItem(
    isDocInWork: Boolean,
    selectedDefectLog: DefectLog?,
) {
    // The condition is the reverse of the repair type's: a defect can be chosen only after the
    // document is taken to work. The choice is requested with NavigateSelectDefect.
    val resources = LocalResources.current
    val handler = LocalRepairActionHandler.current

    HintText(
        text = resources.getString(R.string.title_register_repair_defect_type),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AppTheme.paddings.content.top),
    )

    // Both branches format the defect through getDefectLogName, so the editable and read-only
    // texts match.
    if (isDocInWork) {
        OutlinedEditListButton(
            Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.paddings.content.top),
            Modifier.fillMaxWidth(),
            selectedDefectLog?.let { getDefectLogName(resources, it) } ?: "",
            size = ButtonSize.SMALL,
            placeholder = resources.getString(R.string.placeholder_list_button_select_value),
            onClick = {
                handler.handle(RepairScreenAction.NavigateSelectDefect)
            }
        )
    } else {
        DisabledRepairItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.paddings.content.top),
            text = selectedDefectLog?.let { getDefectLogName(resources, it) }
                ?: resources.getString(R.string.placeholder_list_button_select_value),
        )
    }
}

/**
 * Комментарий: редактируется только для документа в работе.
 */
@Composable
private fun CommentItem(
    isDocInWork: Boolean,
    comment: String?,
) {
    // A tap on the editable value sends ShowInputComment; the text is left-aligned because a
    // comment can be long.
    val resources = LocalResources.current
    val handler = LocalRepairActionHandler.current

    HintText(
        text = resources.getString(R.string.title_register_repair_comment),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AppTheme.paddings.content.top),
    )

    // When editable, a null comment is shown as an empty value with a separate placeholder.
    if (isDocInWork) {
        OutlinedEditValueButton(
            Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.paddings.content.top),
            Modifier.fillMaxWidth(),
            comment ?: "",
            textAlign = TextAlign.Start,
            size = ButtonSize.SMALL,
            placeholder = resources.getString(R.string.placeholder_edit_button_edit_value),
            onClick = {
                handler.handle(RepairScreenAction.ShowInputComment)
            }
        )
    } else {
        DisabledRepairItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.paddings.content.top),
            text = comment ?: resources.getString(R.string.placeholder_edit_button_edit_value),
        )
    }
}

/**
 * Joins the localized defect title, a space and the row id, then " (description)" only when a
 * description exists. For the preview defect this gives the title, its row id and " (description
 * message)"; with a null description nothing follows the id.
 */
private fun getDefectLogName(resources: ResourcesProvider, defectLog: DefectLog): String {
    return buildString {
        append(resources.getString(R.string.title_defect))
        append(" ${defectLog.rowId}")
        defectLog.description?.let {
            append(" ($it)")
        }
    }
}

/**
 * Тело карточки чек-листа ремонта: название (или номер) и статус.
 */
@Composable
private fun ChecklistDocItemBody(
    checklistDoc: ChecklistDoc,
    enabled: Boolean,
) {
    // Falls back to the document number when there is no checklist or its name is null.
    val resources = LocalResources.current
    // A disabled card shows its texts in the disabled colour.
    Column(modifier = Modifier.fillMaxWidth()) {
        TitleText(
            text = checklistDoc.checklist?.name ?: checklistDoc.number,
            color = if (enabled) AppTheme.colors.text.primary else AppTheme.colors.disabled,
        )
        SmallText(
            text = checklistDoc.status.repairStringValue(resources),
            color = if (enabled) AppTheme.colors.hint else AppTheme.colors.disabled,
        )
    }
}

/**
 * Тело карточки материала: название и количества. The reference quantity is the selected one
 * when materials are got, otherwise the planned one of the repair type.
 */
@Composable
private fun MaterialItemBody(
    materialDetail: RepairMaterialDetail,
    isNeedShowSelectedMaterial: Boolean,
) {
    // The required material's name wins; otherwise the selected material's name is used, and
    // orEmpty turns a missing name into an empty string.
    val materialName = materialDetail.requiredMaterial?.material?.name
        ?: materialDetail.selectedMaterial?.material?.name.orEmpty()
    // With the preview detail and the flag set, the reference is selectedQty 61.728; with the flag
    // cleared it is the planned quantity 123.456.
    val referenceQty =
        if (isNeedShowSelectedMaterial) materialDetail.selectedMaterial?.selectedQty.orZero()
        else materialDetail.requiredMaterial?.quantity.orZero()
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TitleText(
            text = materialName,
            modifier = Modifier.weight(1f),
        )
        // logQty is the logged qty (100 in the preview) and may be null when nothing is logged;
        // taskQty is the reference chosen above.
        RepairMaterialDetailHeadQtyIndicatorVertical(
            logQty = materialDetail.selectedMaterial?.qty,
            taskQty = referenceQty,
        )
    }
}

@Composable
private fun DisabledRepairItem(
    modifier: Modifier,
    text: String,
) {
    // RoundedCornerShape(50) rounds each corner by 50 percent, giving a pill outline; with the 1
    // dp border in the disabled colour and 12 dp text padding it gives read-only fields an
    // outlined look.
    Box(
        modifier = modifier
            .border(
                1.dp,
                AppTheme.colors.disabled,
                RoundedCornerShape(50)
            ),
        contentAlignment = Alignment.Center
    ) {
        SmallText(
            text = text,
            modifier = Modifier.padding(12.dp),
            color = AppTheme.colors.disabled
        )
    }
}

// region Previews

/**
 * The previews render the whole screen inside the app scaffold with a no-op view model, so the
 * Koin lookup in the default argument is never evaluated.
 */
@Preview
@Composable
private fun RepairScreenContentPreview() {
    // Passes CONTENT explicitly, which is also the default, so this preview matches the default
    // one; the id arguments are not read because the view model is given.
    AppThemePreview {
        AppScaffold {
            RepairScreen(
                null,
                "",
                "",
                "",
                viewModel = getPreviewViewModel(
                    getPreviewScreenState(RepairScreenState.ContentState.CONTENT)
                ),
            )
        }
    }
}

/**
 * Every preview state field takes its default.
 */
@Preview
@Composable
private fun RepairScreenDefaultPreview() {
    AppThemePreview {
        AppScaffold {
            RepairScreen(
                null,
                "",
                "",
                "",
                viewModel = getPreviewViewModel(getPreviewScreenState()),
            )
        }
    }
}

/**
 * The document is only viewed, not in work, so its fields are read-only.
 */
@Preview
@Composable
private fun RepairScreenDocViewedPreview() {
    AppThemePreview {
        AppScaffold {
            // With VIEWED status the document is not in work: the repair type is editable (no
            // task), the defect is read-only, the null comment hides the comment field, and the
            // footer shows take-to-work, enabled because a repair type is selected.
            RepairScreen(
                null,
                "",
                "",
                "",
                viewModel = getPreviewViewModel(
                    getPreviewScreenState(
                        repairDoc = previewRepairDoc.copy(docStatus = RepairDocStatus.VIEWED)
                    )
                ),
            )
        }
    }
}

/**
 * Anonymous view model that returns the given state, reports wasInit as true, and turns the
 * overridden operations into no-ops, so actions from the preview change nothing.
 */
private fun getPreviewViewModel(state: RepairScreenState) = object : RepairViewModel() {
    override val screenState: RepairScreenState = state
    override val wasInit: Boolean = true

    override fun setLocation(location: Location) {}
    override fun init() {}
    override fun getFileToTakePicture(imageId: String, imageSource: ExchangeItemSource): File {
        return File("")
    }

    override fun createPhoto(imageId: String, imageSource: ExchangeItemSource) {}
    override fun handleUnitImageClick(unitId: String) {}
    override fun handleNodeImageClick(nodeId: String) {}
    override fun takeToWork() {}
    override fun updateMaterialQty(materialDetail: RepairMaterialDetail, qty: Float) {}
    override fun applyDefect(defectLog: DefectLog) {}
    override fun applyRepairType(repairType: RepairType) {}
    override fun applyComment(comment: String?) {}
    override fun completeRepair(
        repairType: RepairType?,
        defectLog: DefectLog?,
        comment: String?,
        checklistDocs: List<ChecklistDoc>?,
        isConfirmWithoutChecklists: Boolean
    ) {
    }
    override fun reload() {}
    override fun changeRepairType(repairType: RepairType) {}
}

/**
 * Builds a fixed state; the derived flags are computed once from the parameters and the sample
 * lists, and the update methods do nothing, so the preview never changes state.
 */
private fun getPreviewScreenState(
    state: RepairScreenState.ContentState = RepairScreenState.ContentState.CONTENT,
    repairDoc: RepairDoc = previewRepairDoc,
    selectedDefectLog: DefectLog? = previewDefectLog,
    selectedRepairType: RepairType? = previewRepairType,
    comment: String? = null,
) = object : RepairScreenState() {
    // The chosen content state decides between the loading indicator and the form.
    override val contentState: RepairScreenState.ContentState = state
    override val needToGetRepairMaterials: Boolean = true
    override val isImagesEnabled: Boolean = true
    override val repairDoc: RepairDoc? = repairDoc
    override val selectedDefectLog: DefectLog? = selectedDefectLog
    override val selectedRepairType: RepairType? = selectedRepairType
    override val repairTypes: List<RepairType> = listOf()
    override val checklistDocs: List<ChecklistDoc> = previewChecklistDocs
    override val repairMaterialDetailList: List<RepairMaterialDetail> = previewMaterialDetailList
    override val comment: String? = comment
    override val images: List<ImageData> = emptyList()
    override val previews: List<ImageData> = emptyList()
    override val operationPhotos: List<ImageData> = emptyList()
    // This uses the non-null repairDoc parameter, not the nullable property of the same name; only
    // IN_WORK counts as in work.
    override val isDocInWork: Boolean = repairDoc.docStatus == RepairDocStatus.IN_WORK
    // True when any detail has selectedQty above zero; the preview detail has 61.728, so it is
    // true.
    override val isMaterialSelected: Boolean =
        repairMaterialDetailList.any { (it.selectedMaterial?.selectedQty.orZero() > 0f) }
    // Property initializers run top to bottom, so needToGetRepairMaterials, isMaterialSelected and
    // isDocInWork are already set here; with the preview data this evaluates to true && false &&
    // false, which is false.
    override val isShowGetMaterialButton: Boolean =
        needToGetRepairMaterials && !isMaterialSelected && !isDocInWork

    // All update methods are no-ops, so handlers acting on this state leave it unchanged.
    override fun setLoadingContentState() {}
    override fun setUsualContentState() {}
    override fun updateRepairType(repairType: RepairType?) {}
    override fun updateComment(comment: String?) {}
    override fun updateDefectLog(defectLog: DefectLog?) {}
    override fun updateRepairMaterialDetailList(selectedMaterials: List<RepairMaterialLog>) {}
    override fun setLoadedData(repairDoc: RepairDoc, repairTypes: List<RepairType>?) {}
    override fun updateChecklistDocs(checklistDocs: List<ChecklistDoc>?) {}
    override fun updateImages(images: List<ImageData>?) {}
    override fun updatePreviews(previews: List<ImageData>?) {}
    override fun updateOperationPhotos(operationPhotos: List<ImageData>?) {}
}

/**
 * One detail that has both a planned and a selected material, so both branches of the reference
 * quantity in MaterialItemBody have values to show.
 */
private val previewMaterialDetailList = listOf(
    RepairMaterialDetail(
        requiredMaterial = RepairMaterialValue(
            repairTypeId = "rmv_rtid_1",
            materialId = "rmv_mid_1",
            material = Material(
                id = "mat_id_1",
                name = "Первый материал"
            ),
            quantity = 123.456F
        ),
        selectedMaterial = RepairMaterialLog(
            repairLogId = "rml_rlid_1",
            materialId = "mat_id_1",
            qty = 100F,
            selectedQty = 61.728F,
        )
    )
)

/**
 * A unit with a group, a measure and two attributes; its groupId also supplies the preview repair
 * type's unitGroupId.
 */
private val previewUnit: Unit = Unit(
    id = "unit_id_1",
    name = "Станок из группы",
    groupId = "group_id_123",
    group = UnitGroup(id = "1", name = "Группа 1"),
    classId = "class_id_1",
    classMeasure = ClassMeasure(classId = "class_id_1", measureId = "1", measure = Measure(id = "1", name = "шт")),
    attributes = listOf(
        UnitAttribute(
            id = "1",
            name = "Attr1",
            value = UnitAttributeValue(unitId = "unit_id_1", attributeId = "1", value = "123")
        ),
        UnitAttribute(
            id = "2",
            name = "Attr2",
            value = UnitAttributeValue(unitId = "unit_id_1", attributeId = "2", value = "321")
        )
    )
)
/**
 * Because the preview document carries this node, ElementWithRepairContent shows the node card
 * rather than the unit card.
 */
private val previewNode: Node = Node(
    id = "node_id_1",
    name = "Узел станка",
    unitId = "unit_id_1",
    classId = "class_id_1",
    classMeasure = ClassMeasure(classId = "class_id_1", measureId = "1", measure = Measure(id = "1", name = "шт")),
    attributes = listOf(
        NodeAttribute(
            id = "1",
            name = "Attr1",
            value = NodeAttributeValue(nodeId = "node_id_1", attributeId = "1", value = "123")
        ),
        NodeAttribute(
            id = "2",
            name = "Attr2",
            value = NodeAttributeValue(nodeId = "node_id_1", attributeId = "2", value = "321")
        )
    )
)
/**
 * In work and without a task, so in the default preview the repair type is read-only and the
 * defect, comment and photo button are editable; dateFinish is the timestamp plus 3600 * 24 =
 * 86400.
 */
private val previewRepairDoc: RepairDoc = RepairDoc(
    id = "repair_log_id",
    hasTask = false,
    number = "DMR-12",
    date = timestampInSeconds(),
    dateFinish = timestampInSeconds() + 3600 * 24,
    userId = "user_id",
    unitId = "unit_id_1",
    unit = previewUnit,
    nodeId = "node_id_1",
    node = previewNode,
    repairTypeId = null,
    defectLogId = null,
    comment = "комментарий существующего дефекта",
    exchangeStatus = ExchangeStatus.DOWNLOADED,
    docStatus = RepairDocStatus.IN_WORK,
    startedAt = timestampInSeconds(),
    finishedAt = timestampInSeconds(),
    createdAt = timestampInSeconds()
)
/**
 * Has a description, so getDefectLogName appends it in parentheses.
 */
private val previewDefectLog: DefectLog = DefectLog(
    id = "1",
    userId = null,
    typeId = "type5",
    unitId = "unit111",
    nodeId = "node111",
    description = "description message",
    comment = "comment message",
    exchangeStatus = ExchangeStatus.DOWNLOADED,
    createdAt = timestampInSeconds(),
    updatedAt = null
)
/**
 * Its name "Тип 1" fills the repair type field, and having it selected enables the footer button.
 */
private val previewRepairType: RepairType = RepairType(
    id = "1",
    name = "Тип 1",
    unitGroupId = previewUnit.groupId.orEmpty(),
    unitGroup = previewUnit.group,
    materials = listOf(
        RepairMaterialValue(
            repairTypeId = "1",
            materialId = "1",
            material = Material(
                id = "1",
                name = "Материал"
            ),
            quantity = 1.23F
        )
    )
)
/**
 * Four documents, one for each of the statuses NEW, IN_WORK, COMPLETED and VIEWED, so the preview
 * list shows four different status lines.
 */
private val previewChecklistDocs = listOf(
    ChecklistDoc(
        id = "cd_id_1",
        number = "cd_number_1",
        date = timestampInSeconds() + 10_0000,
        unitId = "cd_unitId_1",
        nodeId = "cd_nodeId_1",
        checklistId = "cd_checklistId_1",
        status = ChecklistDocStatus.NEW,
    ),
    ChecklistDoc(
        id = "cd_id_2",
        number = "cd_number_2",
        date = timestampInSeconds() + 20_0000,
        unitId = "cd_unitId_2",
        nodeId = "cd_nodeId_2",
        checklistId = "cd_checklistId_2",
        status = ChecklistDocStatus.IN_WORK,
    ),
    ChecklistDoc(
        id = "cd_id_3",
        number = "cd_number_3",
        date = timestampInSeconds() + 30_0000,
        unitId = "cd_unitId_3",
        nodeId = "cd_nodeId_3",
        checklistId = "cd_checklistId_3",
        status = ChecklistDocStatus.COMPLETED,
    ),
    ChecklistDoc(
        id = "cd_id_4",
        number = "cd_number_4",
        date = timestampInSeconds() + 40_0000,
        unitId = "cd_unitId_4",
        nodeId = "cd_nodeId_4",
        checklistId = "cd_checklistId_4",
        status = ChecklistDocStatus.VIEWED,
    ),
)
// endregion Previews
