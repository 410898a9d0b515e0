package com.galnodex.datamobile.toir.ui.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.graphics.Color

import com.galnodex.component.ui.element.indicator.floating.FloatingIndicator

/**
 * Общее состояние, доступное на любом экране.
 */
internal class AppScreenStateImpl(
    initialIsCanScan: Boolean,
    initialIsHasFloatingScreenButton: Boolean,
    initialSystemBarsColor: Color,
    initialStatusBarColor: Color,
    initialIsHasFloatingIndicators: Boolean,
    initialFloatingIndicators: List<FloatingIndicator>,
) : AppScreenState {

    /**
     * Значение для установки в NavGraph
     */
    override var isCanScan by mutableStateOf(initialIsCanScan)

    /**
     * Значение для установки в NavGraph
     */
    override var isHasSoftFloatingScanButton by mutableStateOf(initialIsHasFloatingScreenButton)

    /**
     * Значение для установки в NavGraph
     */
    override var systemBarsColor by mutableStateOf(initialSystemBarsColor)

    /**
     * Значение для установки в NavGraph
     */
    override var statusBarColor by mutableStateOf(initialStatusBarColor)

    /**
     * Значение для установки в NavGraph
     */
    override var isHasFloatingIndicators by mutableStateOf(initialIsHasFloatingIndicators)

    /**
     * Основной список плавающих индикаторов.
     */
    override val floatingIndicators: SnapshotStateList<FloatingIndicator> =
        initialFloatingIndicators.toMutableStateList()

    /**
     * Словарь оверлейного отображения на экране
     */
    override val overlayContent = SnapshotStateMap<String, AppScreenState.ScreenOverlay>()

    /**
     * Backing field для барк скан направления.
     */
    private var barcodeScanDestinationValue by mutableStateOf(AppScreenState.ScanDestination.MAIN)

    /**
     * Устанавливает новое направление для баркод сканирования.
     */
    private fun setBarcodeScanDestination(destination: AppScreenState.ScanDestination) {
        // This is the only write path, reached through applyBarcodeScanDestination. The public
        // property is read-only, so callers cannot assign it directly.
        barcodeScanDestinationValue = destination
    }

    /**
     * Назначение экрана для БШК - управляет источником данных для UI.
     */
    override val barcodeScanDestination: AppScreenState.ScanDestination
        get() = barcodeScanDestinationValue

    /**
     * Backing field для RFID направления.
     */
    private var rfidScanDestinationValue by mutableStateOf(AppScreenState.ScanDestination.MAIN)

    /**
     * Устанавливает новое направление для RFID сканирования.
     */
    private fun setRfidScanDestination(destination: AppScreenState.ScanDestination) {
        // This is the only write path, reached through applyRfidScanDestination. The public
        // property is read-only.
        rfidScanDestinationValue = destination
    }

    /**
     * Назначение экрана для RFID - управляет источником данных для UI.
     */
    override val rfidScanDestination: AppScreenState.ScanDestination
        get() = rfidScanDestinationValue

    /**
     * Управляет отображением плавающего индикатора на экране
     */
    override fun showFloatingIndicator(indicator: FloatingIndicator, isShow: Boolean) {
        // A single public entry point for both actions. Showing an indicator already in the list,
        // or hiding one that is absent, changes nothing.
        if (isShow) showFloatingIndicator(indicator)
        else hideFloatingIndicator(indicator)
    }

    /**
     * Добавляем индикатор, если его ещё нет, и сортируем список по убыванию приоритета
     */
    private fun showFloatingIndicator(indicator: FloatingIndicator) {
        // contains compares with equals, so a repeated show adds nothing and the list keeps each
        // indicator once.
        if (!floatingIndicators.contains(indicator)) {
            floatingIndicators.add(indicator)
            // The sort is stable, so equal priorities keep insertion order. For example,
            // priorities [3, 1] plus a new 2 give [3, 2, 1]. A single-element list needs no sort.
            if (floatingIndicators.size > 1) floatingIndicators.sortByDescending { it.priority }
        }
    }

    /**
     * Убираем индикатор из списка плавающих индикаторов
     */
    private fun hideFloatingIndicator(indicator: FloatingIndicator) {
        // Removes the first element equal to the indicator. Nothing happens if it is absent.
        floatingIndicators.remove(indicator)
    }

    /**
     * Заменяем список плавающих индикаторов новым
     */
    override fun setupFloatingIndicators(indicators: List<FloatingIndicator>) {
        // Unlike showFloatingIndicator, this keeps the given order and does not drop duplicates or
        // sort by priority. An empty list leaves no indicators.
        floatingIndicators.clear()
        floatingIndicators.addAll(indicators)
    }

    /**
     * Мано-метод для полного сокрытия отображения плавающих индикаторов
     */
    override fun hideFloatingIndicators() {
        // Only the list is cleared. isHasFloatingIndicators keeps its value, and new indicators
        // can be added again.
        floatingIndicators.clear()
    }

    /**
     * Мано-метод для добавления поверх основного Overlay других слоев Overlay
     */
    override fun addOverlay(key: String, content: @Composable () -> Unit) {
        // Adding with an existing key replaces that overlay instead of stacking a second one.
        overlayContent[key] = AppScreenState.ScreenOverlay(content)
    }

    /**
     * Убираем Overlay с указанным ключом
     */
    override fun removeOverlay(key: String) {
        // Removing a key that is not present does nothing.
        overlayContent.remove(key)
    }

    /**
     * Метод установки назначения для барк скан кода.
     */
    override fun applyBarcodeScanDestination(value: AppScreenState.ScanDestination) {
        setBarcodeScanDestination(value)
    }

    /**
     * Метод установки назначения для рфид скан кода.
     */
    override fun applyRfidScanDestination(value: AppScreenState.ScanDestination) {
        setRfidScanDestination(value)
    }
}
