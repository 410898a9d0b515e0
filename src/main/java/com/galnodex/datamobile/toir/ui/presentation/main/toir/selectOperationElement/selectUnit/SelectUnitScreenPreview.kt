package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit

import android.content.res.Configuration
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.theme.style.button.ButtonSize
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.placeholder.DataNotFoundPlaceholder
import com.galnodex.component.ui.element.progress.AppLoadingMoreIndicator
import com.galnodex.component.ui.element.refresh.AppPullRefresh
import com.galnodex.component.utils.ChangedEffect
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.data.models.toir.ClassMeasure
import com.galnodex.datamobile.toir.data.models.toir.Measure
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.data.models.toir.UnitAttribute
import com.galnodex.datamobile.toir.data.models.toir.UnitAttributeValue
import com.galnodex.datamobile.toir.data.models.toir.UnitGroup
import com.galnodex.datamobile.toir.domain.entities.NfcData
import com.galnodex.datamobile.toir.domain.entities.RfidData
import com.galnodex.datamobile.toir.domain.enums.toir.ToirElementFilter
import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.domain.enums.toir.UnitRfidFilter
import com.galnodex.datamobile.toir.extensions.isLoading
import com.galnodex.datamobile.toir.extensions.isPrefetchLoading
import com.galnodex.datamobile.toir.extensions.isRefreshLoading
import com.galnodex.datamobile.toir.extensions.tryRefresh
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.ui.base.ActionHandlerScreen
import com.galnodex.datamobile.toir.ui.base.AppToolbarState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.handler.SelectUnitActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.handler.rememberSelectUnitActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.handler.rememberSelectUnitScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.handler.rememberSelectUnitScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.handler.rememberSelectUnitViewModelEventHandler
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper

@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun SelectUnitScreenPreview() {
    AppThemePreview {
        SelectUnitScreen(
            routeDestination = ToirRouteDestination.BOOKS,
            unitGroupId = null,
            isFilterVisible = true,
            checklistLogId = null,
            isSelectMode = false,
            viewModel = previewViewModel,
            screenState = previewScreenState
        )
    }
}

@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun UnitGroupItemPreview() {
    AppThemePreview {
        ElementsContent(
            modifier = Modifier.fillMaxWidth(),
            items = flowOf(PagingData.from(previewUnits)).collectAsLazyPagingItems(),
            state = rememberLazyListState(),
        )
    }
}

/**
 * This is a getter, so every access builds a new stub view model. All overrides are no-ops and it
 * is meant for previews only.
 */
private val previewViewModel
    get() = object : SelectUnitViewModel() {
        override val unitsPagerFlow = PreviewHelper.getPagerAdapter(previewUnits).flow
        override val menuItems: List<UnitBookAdditionalMenuItem>
            get() = emptyList()
        override val searchValue: String? = null

        override fun applyRfidFilter(filter: UnitRfidFilter) {}

        override fun applyToirElementFilter(filter: ToirElementFilter) {}

        override fun changeSearchText(searchValue: String?) {}

        override fun onBarcodeScanned(barcodeData: BarcodeData) {}

        override fun onNfcRead(nfcData: NfcData) {}

        override fun onRfidRead(rfidData: RfidData) {}

        override fun selectUnitFromList(unit: Unit) {}

        override fun selectUnitItem(unit: Unit) {}

        override fun unloadImages() {}

        override fun updateList() {}
    }

/**
 * This is a getter too, so each access gives a new stub state whose updateRfidFilter does nothing.
 */
private val previewScreenState
    get() = object : SelectUnitScreenState() {
        override val unitGroupId: String? = null
        override val isSelectMode = true
        override val isFilterVisible = true
        override val selectedRfidFilter = UnitRfidFilter.ALL_DATA
        override fun updateRfidFilter(value: UnitRfidFilter) {}
    }

private val previewUnits = listOf(
    Unit(
        id = "unit_id_1",
        name = "Станок из группы",
        groupId = "group_id_123",
        group = UnitGroup(id = "1", name = "Группа 1"),
        classId = "class_id_1",
        classMeasure = ClassMeasure(
            classId = "class_id_1",
            measureId = "1",
            measure = Measure(
                id = "1",
                name = "шт",
            )
        ),
        attributes = listOf(
            UnitAttribute(id = "1", name = "Attr1", value = UnitAttributeValue(unitId = "unit_id_1", attributeId = "1", value = "123")),
            UnitAttribute(id = "2", name = "Attr2", value = UnitAttributeValue(unitId = "unit_id_1", attributeId = "2", value = "321"))
        ),
    )
)
