package com.galnodex.datamobile.toir.ui.presentation.main.toir.chooseDefectLog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.PagingData
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.ui.element.indicator.PagingLoadDataIndicator
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import kotlinx.coroutines.flow.Flow

/**
 * Each lambda captures nothing, so it is created once in this object and the same instance is
 * reused wherever it is passed.
 */
internal object ComposableSingletonsChooseDefectLogScreenKt {
    // Loading indicator shown as a list item while the next page is loading
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        PagingLoadDataIndicator(modifier = Modifier.fillMaxWidth())
    }

    // Preview of the whole screen with a stub view model
    internal val lambda_2: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
        ChooseDefectLogScreen(
            navController = null,
            navBackStackEntry = null,
            viewModel = object : ChooseDefectLogViewModel() {
                // With null search text, the preview starts with no filter applied.
                override val searchText: String? = null

                // The preview list comes from a fixed one-item list through the pager adapter, so
                // it needs no data source or network.
                override val defectsPagerFlow: Flow<PagingData<DefectLog>> = PreviewHelper.getPagerAdapter(
                    listOf(
                        DefectLog(
                            refId = "ID_defect",
                            userId = "user_id_$",
                            typeId = "type_id_$",
                            unitId = "unit_id_$",
                            nodeId = "node_id_$",
                            status = ExchangeStatus.IN_WORK,
                            scanDate = 1668454182,
                            description = "Описание дефекта",
                            comment = "Комментарий по дефекту"
                        )
                    )
                ).flow

                // Scans are ignored so the preview stays static.
                override fun onBarcodeScanned(barcodeData: BarcodeData) {}

                // Typing in the preview's search field changes nothing, because this stub neither
                // stores the text nor filters the list.
                override fun onSearchText(searchText: String?) {}
            }
        )
    }

    // Preview of a single defect item
    internal val lambda_3: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
        DefectItemContent(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            model = DefectLog(
                refId = "ID_defect",
                userId = "user_id_$",
                typeId = "type_id_$",
                unitId = "unit_id_$",
                nodeId = "node_id_$",
                status = ExchangeStatus.IN_WORK,
                scanDate = 1668454182,
                description = "Описание дефекта",
                comment = "Комментарий по дефекту"
            ),
            onItemPress = {}
        )
    }
}
