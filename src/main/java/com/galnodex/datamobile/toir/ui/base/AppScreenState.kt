package com.galnodex.datamobile.toir.ui.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color

import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.indicator.floating.FloatingIndicator

/**
 * Общее состояние, доступное на любом экране.
 */
interface AppScreenState {

    /**
     * Назначение экрана - управляет источником данных для UI.
     *
     * @param id Индентификатор назначения.
     */
    enum class ScanDestination(val id: Int) {
        /**
         * MAIN is the initial barcode and RFID destination in AppScreenStateImpl. Ids are given
         * explicitly, so reordering the entries does not change them.
         */
        MAIN(0),
        INNER_BOTTOM_SHEET(1)
    }

    /**
     * Назначение экрана для БШК - управляет источником данных для UI.
     */
    val barcodeScanDestination: ScanDestination

    /**
     * Установить назначение текущего экрана для БШК.
     *
     * @param value Значение.
     */
    fun applyBarcodeScanDestination(value: ScanDestination)

    /**
     * Назначение экрана для RFID - управляет источником данных для UI.
     */
    val rfidScanDestination: ScanDestination

    /**
     * Установить назначение текущего экрана для RFID сканера.
     *
     * @param value Значение.
     */
    fun applyRfidScanDestination(value: ScanDestination)

    /**
     * Кастомный объект для создания Overlay поверх Scaffolds
     */
    data class ScreenOverlay(val content: @Composable () -> Unit)

    /**
     * Значение для установки в NavGraph
     */
    var isCanScan: Boolean

    /**
     * Значение для установки в NavGraph
     */
    var isHasSoftFloatingScanButton: Boolean

    /**
     * Значение для установки в NavGraph
     */
    var systemBarsColor: Color

    /**
     * Значение для установки в NavGraph
     */
    var statusBarColor: Color

    /**
     * Значение для установки в NavGraph
     */
    var isHasFloatingIndicators: Boolean

    /**
     * Основной список плавающих индикаторов.
     */
    val floatingIndicators: SnapshotStateList<FloatingIndicator>

    /**
     * Словарь оверлейного отображения на экране
     */
    val overlayContent: Map<String, ScreenOverlay>

    /**
     * Управляет отображением плавающего индикатора на экране
     */
    fun showFloatingIndicator(indicator: FloatingIndicator, isShow: Boolean)

    /**
     * Заменяем список плавающих индикаторов новым
     */
    fun setupFloatingIndicators(indicators: List<FloatingIndicator>)

    /**
     * Мано-метод для полного сокрытия отображения плавающих индикаторов
     */
    fun hideFloatingIndicators()

    /**
     * Мано-метод для добавления поверх основного Overlay других слоев Overlay
     */
    fun addOverlay(key: String, content: @Composable () -> Unit)

    /**
     * Убираем Overlay с указанным ключом
     */
    fun removeOverlay(key: String)
}

/**
 * Данная функция позволяет разместить [AppScreenState] класс в Compose.
 *
 * @param isCanScan Признак того что необходимо устанавливать получение с основных сканеров при
 * старте отображении экрана.
 * @param isHasSoftFloatingScanButton Признак отображения плавающей кнопки сканирования на экране.
 * @param systemBarsColor Цвет системной навигационной панели.
 * @param statusBarColor Цвет статус бара.
 * @param isHasFloatingIndicators Признак отображения плавающего индикатора.
 * @param floatingIndicators Список плавающих индикаторов.
 */
@Composable
fun rememberAppScreenState(
    isCanScan: Boolean = true,
    isHasSoftFloatingScanButton: Boolean = false,
    systemBarsColor: Color = AppTheme.colors.backgroundSecondary,
    statusBarColor: Color = Color.Transparent,
    isHasFloatingIndicators: Boolean = true,
    floatingIndicators: List<FloatingIndicator> = emptyList(),
): AppScreenState = remember {
    // remember has no keys, so the arguments are read only on the first composition and later
    // argument changes are ignored. To change values afterwards, set them on the returned state.
    // For example, passing isCanScan = false on a recomposition leaves isCanScan true if it
    // started true. The indicator list is copied into a new state list, so later changes to the
    // passed list are not seen.
    AppScreenStateImpl(
        initialIsCanScan = isCanScan,
        initialIsHasFloatingScreenButton = isHasSoftFloatingScanButton,
        initialSystemBarsColor = systemBarsColor,
        initialStatusBarColor = statusBarColor,
        initialIsHasFloatingIndicators = isHasFloatingIndicators,
        initialFloatingIndicators = floatingIndicators
    )
}
