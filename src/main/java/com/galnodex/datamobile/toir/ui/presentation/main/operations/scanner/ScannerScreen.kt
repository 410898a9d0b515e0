/*
 * Shows the latest barcode scan or NFC read as a card, or a scan placeholder when neither is
 * present. ScannerScreen turns on scanning in the shared screen state and sets the toolbar title.
 * It then forwards barcode and NFC events from the activity event bus into ScannerScreenState, and
 * passes view-model events to a handler built from that same state. ScannerScreenContent reads
 * barcodeData and nfcData from the state and picks one of three views. Previews pass a fixed state
 * object and an empty view-model subclass, so the koinViewModel default is never evaluated for
 * them.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.scanner

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeType
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.card.AppCard
import com.galnodex.component.ui.element.card.AppCardBox
import com.galnodex.component.ui.element.chip.AppChip
import com.galnodex.component.ui.element.placeholder.DoScanPlaceholder
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.domain.entities.NfcData
import com.galnodex.datamobile.toir.domain.entities.NfcRecord
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.AppToolbarState
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold
import com.galnodex.datamobile.toir.ui.presentation.main.operations.scanner.handler.rememberScannerViewModelEventHandler

import org.koin.androidx.compose.koinViewModel

/**
 * Both parameters have defaults: a remembered screen state and a view model from Koin. Kotlin
 * evaluates a default only when its argument is omitted, so callers that pass both, like the
 * previews below, skip the Koin lookup.
 */
@Composable
fun ScannerScreen(
    state: ScannerScreenState = rememberScannerScreenState(),
    model: ScannerViewModel = koinViewModel(),
) {
    // CompositionLocals are read here during composition and captured by the effects below,
    // because LaunchedEffect blocks are not composable and cannot read them.
    val resourcesProvider = LocalResources.current
    val activityEventBus = LocalActivityEventBus.current
    val toolbarState = LocalToolbarState.current
    val screenState = LocalScreenState.current
    /**
     * Состояние вертикальной прокрутки для содержимого с данными
     */
    val scrollState = rememberScrollState()
    /**
     * Обработчик событий экрана
     */
    val eventHandler = rememberScannerViewModelEventHandler(state)

    /**
     * При первом запуске компонента устанавливает состояние
     */
    LaunchedEffect(Unit) {
        // With Unit as the key, this runs once when the screen enters composition. It lets the
        // host allow scanning and show a soft floating scan button.
        screenState.isCanScan = true
        screenState.isHasSoftFloatingScanButton = true
        setupToolbarState(resourcesProvider, toolbarState)
    }

    // This is a separate effect because collect suspends its coroutine. If it shared a coroutine
    // with the model collection, the second collection would not start until this flow finished.
    // Only barcode and NFC events are handled, and every other event type is ignored.
    LaunchedEffect(Unit) {
        activityEventBus.eventFlow.collect { event ->
            when (event) {
                is ActivityEvent.BarcodeScanned -> {
                    // The new barcode goes into the same state object whose barcodeData is read
                    // when ScannerScreenContent is called below.
                    state.updateBarcodeData(event.barcodeData)
                }

                is ActivityEvent.NfcRead -> {
                    state.updateNfcData(event.nfcData)
                }

                else -> Unit
            }
        }
    }

    /**
     * Подписка на события модели
     */
    LaunchedEffect(Unit) {
        // Each model event goes to eventHandler, which was built from the same state that the bus
        // events update.
        model.eventFlow.collect { event -> eventHandler.handle(event) }
    }

    /**
     * Содержимое экрана
     */
    ScannerScreenContent(
        state = scrollState,
        barcodeData = state.barcodeData,
        nfcData = state.nfcData,
    )
}

/**
 * Содержимое экрана
 */
@Composable
private fun ScannerScreenContent(
    state: ScrollState,
    barcodeData: BarcodeData?,
    nfcData: NfcData?,
) {
    // Branch order sets priority. If both barcodeData and nfcData are non-null, only the barcode
    // card is shown. The placeholder appears only when both are null.
    when {
        barcodeData != null -> {
            BarcodeCardView(state = state, barcodeData = barcodeData)
        }
        nfcData != null -> {
            NfcCardView(state = state, nfcData = nfcData)
        }
        else -> {
            PlaceholderContent()
        }
    }
}

/**
 * Устанавливает состояние тулбара
 * @param resourcesProvider Провайдер ресурсов
 * @param toolbarState Состояние тулбара
 */
private fun setupToolbarState(
    resourcesProvider: ResourcesProvider,
    toolbarState: AppToolbarState,
) {
    // apply sets the title and the visibility on the toolbar state shared through
    // LocalToolbarState. The title is resolved through the resources provider rather than directly
    // from a Context.
    toolbarState.apply {
        title = resourcesProvider.getString(R.string.title_menu_scanner)
        isVisible = true
    }
}

/**
 * Заглушка с предложением выполнить сканирование
 */
@Composable
private fun PlaceholderContent() {
    // The placeholder fills all available space, so it stands in for the whole content area when
    // there is no data.
    DoScanPlaceholder(modifier = Modifier.fillMaxSize())
}

/**
 * Интерфейс предпросмотра экрана со сканированными данными. Тип Barcode
 */
@Preview(name = "Barcode | ru | day", showBackground = false, locale = "ru")
@Preview(name = "Barcode | ru | night", showBackground = false, locale = "ru", uiMode = UI_MODE_NIGHT_YES)
@Preview(name = "Barcode | en | day", showBackground = false, locale = "en")
@Preview(name = "Barcode | en | night", showBackground = false, locale = "en", uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun ScannerScreenBarcodePreview() {
    // The fixed state holds a CODE128 barcode, so the first branch of ScannerScreenContent
    // renders. The four annotations render Russian and English in day and night modes.
    AppThemePreview {
        ScannerScreen(
            state = getPreviewScreenState(
                barcodeData = BarcodeData(
                    value = "0101234567890128172102215ыBCD123482173515",
                    barcodeType = BarcodeType.CODE128,
                ),
            ),
            model = getPreviewViewModel(),
        )
    }
}

/**
 * Интерфейс предпросмотра экрана со сканированными данными. Тип NFC Метки
 */
@Preview(name = "Nfc | ru | day", showBackground = false, locale = "ru")
@Preview(name = "Nfc | ru | night", showBackground = false, locale = "ru", uiMode = UI_MODE_NIGHT_YES)
@Preview(name = "Nfc | en | day", showBackground = false, locale = "en")
@Preview(name = "Nfc | en | night", showBackground = false, locale = "en", uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun ScannerScreenNfcPreview() {
    AppThemePreview {
        ScannerScreen(
            state = getPreviewScreenState(
                nfcData = NfcData(
                    listOf(
                        NfcRecord("123"),
                        NfcRecord("456"),
                        NfcRecord("789"),
                    ),
                ),
            ),
            model = getPreviewViewModel(),
        )
    }
}

/**
 * Интерфейс предпросмотра экрана без загруженных данных
 */
@Preview(name = "Empty | ru | day", showBackground = false, locale = "ru")
@Preview(name = "Empty | ru | night", showBackground = false, locale = "ru", uiMode = UI_MODE_NIGHT_YES)
@Preview(name = "Empty | en | day", showBackground = false, locale = "en")
@Preview(name = "Empty | en | night", showBackground = false, locale = "en", uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun ScannerScreenEmptyPreview() {
    // Neither data argument is given, so both stay null and the placeholder branch renders.
    AppThemePreview {
        ScannerScreen(
            state = getPreviewScreenState(),
            model = getPreviewViewModel(),
        )
    }
}

/**
 * Интерфейс предпросмотра экрана в состоянии загрузки данных
 */
@Preview(name = "Loading | ru | day", showBackground = false, locale = "ru")
@Preview(name = "Loading | ru | night", showBackground = false, locale = "ru", uiMode = UI_MODE_NIGHT_YES)
@Preview(name = "Loading | en | day", showBackground = false, locale = "en")
@Preview(name = "Loading | en | night", showBackground = false, locale = "en", uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun ScannerScreenLoadingPreview() {
    // This builds the same empty state and preview model as the empty preview, so it also renders
    // the placeholder branch.
    AppThemePreview {
        ScannerScreen(
            state = getPreviewScreenState(),
            model = getPreviewViewModel(),
        )
    }
}

// region Отдельные компоненты для превью содержимого

/**
 * Представление кода
 */
@Composable
private fun BarcodeCardView(
    state: ScrollState,
    barcodeData: BarcodeData,
) {
    // The vertical scroll uses the ScrollState created in ScannerScreen, which both card views
    // share. Any scroll offset therefore carries over when the content switches between the
    // barcode and NFC cards.
    Box(Modifier.fillMaxSize().verticalScroll(state), Alignment.TopStart) {
        AppCard(Modifier.fillMaxWidth()) {
            AppCardBox {
                TitleText(text = barcodeData.value)
                // The chip shows the enum constant name with underscores turned into spaces. For
                // example, GS1_DATA_MATRIX becomes "GS1 DATA MATRIX" and CODE128 stays unchanged.
                AppChip(
                    text = "${barcodeData.barcodeType.name.replace("_", " ")}",
                    style = AppTheme.style.chip.positive(),
                    modifier = Modifier.padding(top = 8.dp),
                )
            }
        }
    }
}

/**
 * Представление для метки NFC
 */
@Composable
private fun NfcCardView(state: ScrollState, nfcData: NfcData) {
    Box(Modifier.fillMaxSize().verticalScroll(state), Alignment.TopStart) {
        AppCard(Modifier.fillMaxWidth()) {
            // LocalResources is read inside the card's content lambda because that lambda is
            // composable, while the enclosing Box parameters are not.
            val resourcesProvider = LocalResources.current

            AppCardBox {
                TitleText(
                    text = nfcData.records.joinToString("\r\n") {
                        resourcesProvider.getString(R.string.title_nfc_list_bullet_with_data, it.message)
                    },
                )
                // Unlike the barcode chip, this label comes from a string resource, so it follows
                // the preview locale.
                AppChip(
                    text = resourcesProvider.getString(R.string.title_nfc),
                    style = AppTheme.style.chip.positive(),
                    modifier = Modifier.padding(top = 8.dp),
                )
            }
        }
    }
}

/**
 * Предпросмотр карточки кода
 */
@Preview(name = "BarcodeCard", showBackground = false)
@Composable
private fun BarcodeCardPreview() {
    // The card is rendered alone inside AppScaffold, without ScannerScreen, so none of the
    // screen's effects run. Its chip reads "GS1 DATA MATRIX".
    val bc = BarcodeData(
        value = "01012345678901281721022110ABCD1234217654",
        barcodeType = BarcodeType.GS1_DATA_MATRIX,
    )
    AppThemePreview {
        AppScaffold {
            BarcodeCardView(state = rememberScrollState(), barcodeData = bc)
        }
    }
}

/**
 * Предпросмотр карточки метки NFC
 */
@Preview(name = "NfcCard", showBackground = false)
@Composable
private fun NfcCardPreview() {
    // These are the same three records as in the NFC screen preview, so the card shows three
    // bulleted lines.
    val nfc = NfcData(
        listOf(
            NfcRecord("123"),
            NfcRecord("456"),
            NfcRecord("789"),
        ),
    )
    AppThemePreview {
        AppScaffold {
            NfcCardView(state = rememberScrollState(), nfcData = nfc)
        }
    }
}
// endregion

/**
 * Возвращает подготовленный стейт трех состояний для предпросмотра
 * @param barcodeData Данные сканера
 * @param nfcData Данные NFC
 * @return Стейт трех состояний
 */
internal fun getPreviewScreenState(
    barcodeData: BarcodeData? = null,
    nfcData: NfcData? = null,
) =
    object : ScannerScreenState() {
        // The overrides return the values given to getPreviewScreenState. Both default to null, so
        // calling it with no arguments produces the placeholder state.
        override var barcodeData: BarcodeData? = barcodeData
        override val nfcData: NfcData? = nfcData

        override fun updateBarcodeData(barcodeData: BarcodeData) {
            // Пустая реализация для Preview - этот метод не используется в предпросмотрах
        }

        override fun updateNfcData(nfcData: NfcData) {
            // Пустая реализация для Preview - этот метод не используется в предпросмотрах
        }
    }

/**
 * Мок для PreviewViewModel
 * @return PreviewViewModel
 */
internal fun getPreviewViewModel() =
    object : ScannerViewModel() {}
