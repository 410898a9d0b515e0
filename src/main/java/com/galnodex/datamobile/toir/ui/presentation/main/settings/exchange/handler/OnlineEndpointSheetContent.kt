/*
 * Renders the online endpoint editing sheet by handing the endpoint input data, the handler's
 * resources provider and a locally held sheet data state to EndpointSheetContent.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf

import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetDataState
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.ExchangeEndpointInputData

internal class OnlineEndpointSheetContent(
    private val handler: SettingsExchangeScreenBottomSheetHandler,
    private val endpointInputData: ExchangeEndpointInputData,
) {

    @Composable
    fun Content() {
        // Sheet data is remembered once and starts in the success state
        val bottomSheetData = remember {
            // The MutableState itself is passed on rather than its value, so EndpointSheetContent
            // can read and write it, and a write recomposes any readers.
            mutableStateOf(
                BottomSheetData(state = BottomSheetDataState.SUCCESS),
            )
        }
        // The remembered data lasts across recompositions of Content but starts again from SUCCESS
        // if Content leaves composition and comes back.
        EndpointSheetContent(
            endpointInputData,
            handler.resourcesProvider,
            bottomSheetData,
        )
    }

}
