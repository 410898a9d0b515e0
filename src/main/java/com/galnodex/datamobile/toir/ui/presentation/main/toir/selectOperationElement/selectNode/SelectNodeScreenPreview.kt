package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.PagingData
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.theme.style.button.ButtonSize
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.placeholder.DataNotFoundPlaceholder
import com.galnodex.component.ui.element.refresh.AppPullRefresh
import com.galnodex.component.utils.ChangedEffect
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.data.models.toir.ClassMeasure
import com.galnodex.datamobile.toir.data.models.toir.Measure
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.NodeAttribute
import com.galnodex.datamobile.toir.data.models.toir.NodeAttributeValue
import com.galnodex.datamobile.toir.data.models.toir.Unit as ToirUnit
import com.galnodex.datamobile.toir.data.models.toir.UnitAttribute
import com.galnodex.datamobile.toir.data.models.toir.UnitAttributeValue
import com.galnodex.datamobile.toir.data.models.toir.UnitGroup
import com.galnodex.datamobile.toir.domain.entities.NfcData
import com.galnodex.datamobile.toir.domain.entities.RfidData
import com.galnodex.datamobile.toir.domain.enums.toir.NodeRfidFilter
import com.galnodex.datamobile.toir.domain.enums.toir.ToirElementFilter
import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.extensions.isLoading
import com.galnodex.datamobile.toir.extensions.isPrefetchLoading
import com.galnodex.datamobile.toir.extensions.isRefreshLoading
import com.galnodex.datamobile.toir.extensions.tryRefresh
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold
import com.galnodex.datamobile.toir.ui.base.ActionHandlerScreen
import com.galnodex.datamobile.toir.ui.base.AppToolbarState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler.SelectNodeActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler.rememberSelectNodeActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler.rememberSelectNodeScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler.rememberSelectNodeScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler.rememberSelectNodeViewModelEventHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

//=========================== PREVIEW =============================
//region PREVIEW
@PreviewLightDark
@Composable
private fun SelectNodeScreenPreview() {
    AppThemePreview {
        // With SEARCH_RFID and isFilterVisible true, the preview shows the element filter button
        // rather than the RFID one.
        SelectNodeScreen(
            routeDestination = ToirRouteDestination.SEARCH_RFID,
            checklistLogId = null,
            unitGroupId = null,
            unitId = null,
            isFilterVisible = true,
            isSkipButtonVisible = true,
            isSelectMode = false,
            viewModel = getPreviewViewModel(),
            screenState = getPreviewScreenState()
        )
    }
}

/**
 * The screen for registering a defect, inside the app scaffold.
 */
@Preview
@Composable
private fun SelectNodeScreenScaffoldPreview() {
    AppThemePreview {
        AppScaffold {
            SelectNodeScreen(
                ToirRouteDestination.REGISTER_DEFECT,
                null,
                null,
                null,
                true,
                true,
                false,
                getPreviewViewModel(),
                getPreviewScreenState(),
            )
        }
    }
}

/**
 * Every action is a no-op; only the pager, backed by previewNodes, feeds the preview.
 */
private fun getPreviewViewModel() = object : SelectNodeViewModel() {
    override val searchValue: String? = null
    override val nodePagerFlow: Flow<PagingData<Node>> =
        PreviewHelper.getPagerAdapter(previewNodes).flow
    override val menuItems: List<NodeBookAdditionalMenuItem>
        get() = listOf()

    override fun applyToirElementFilter(filter: ToirElementFilter) = Unit
    override fun applyRfidFilter(filter: NodeRfidFilter) = Unit
    override fun selectNodeItem(node: Node) = Unit
    override fun selectNodeFromList(node: Node) = Unit
    override fun onBarcodeScanned(barcodeData: BarcodeData) = Unit
    override fun changeSearchText(searchValue: String?) = Unit
    override fun onNfcRead(nfcData: NfcData) = Unit
    override fun onRfidRead(rfidData: RfidData) = Unit
    override fun updateList() = Unit
    override fun unloadImages() = Unit
}

private fun getPreviewScreenState() =
    object : SelectNodeScreenState() {
        // canSkip is true so the preview also renders the footer skip button.
        override val canSkip: Boolean = true
        override val selectedRfidFilter: NodeRfidFilter = NodeRfidFilter.ALL_DATA
        override fun updateSelectedRfidFilter(filter: NodeRfidFilter) = Unit
    }

private val previewUnit = ToirUnit(
    id = "unit_id_1",
    name = "Станок из группы",
    groupId = "group_id_123",
    group = UnitGroup(
        id = "1",
        name = "Группа 1"
    ),
    classId = "class_id_1",
    classMeasure = ClassMeasure(
        classId = "class_id_1",
        measureId = "1",
        measure = Measure(
            id = "1",
            name = "шт"
        )
    ),
    attributes = listOf(
        UnitAttribute(
            id = "1",
            name = "Attr1",
            value = UnitAttributeValue(
                unitId = "unit_id_1",
                attributeId = "1",
                value = "123"
            )
        ),
        UnitAttribute(
            id = "2",
            name = "Attr2",
            value = UnitAttributeValue(
                unitId = "unit_id_1",
                attributeId = "2",
                value = "321"
            )
        )
    )
)

/**
 * One node is enough to make itemCount greater than zero, so the preview renders the list branch
 * instead of the placeholder.
 */
private val previewNodes = listOf(
    Node(
        id = "node_id_1",
        name = "Узел станка",
        unitId = "unit_id_1",
        unit = previewUnit,
        classId = "class_id_1",
        classMeasure = ClassMeasure(
            classId = "class_id_1",
            measureId = "1",
            measure = Measure(
                id = "1",
                name = "шт"
            )
        ),
        attributes = listOf(
            NodeAttribute(
                id = "1",
                name = "Attr1",
                value = NodeAttributeValue(
                    nodeId = "node_id_1",
                    attributeId = "1",
                    value = "123"
                )
            ),
            NodeAttribute(
                id = "2",
                name = "Attr2",
                value = NodeAttributeValue(
                    nodeId = "node_id_1",
                    attributeId = "2",
                    value = "321"
                )
            )
        )
    )
)
//endregion PREVIEW
//=========================== PREVIEW ENDS =============================
