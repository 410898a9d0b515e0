/*
 * Declares the state contract for the data-loading screen and a composable that creates and keeps
 * one implementation of it. The abstract class exposes what the UI reads: the current load stage
 * and its history, completion and exit flags, a map of per-book progress, and the content state.
 * The setter methods feed these from FTP, Yandex Disk and per-file progress or failure events.
 * Nested enums and data classes define the map's keys and values. rememberLoadDataScreenState
 * builds a LoadDataScreenStateImpl once and returns that same instance on every recomposition.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.loadData

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.ui.base.BaseScreenState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.theme.LocalResources
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.LoadDataScreenState.ContentState

/**
 * Only the history and the progress map are declared as snapshot containers. Compose therefore
 * sees changes to their individual elements. Whether the plain val properties trigger
 * recomposition depends on how an implementation backs them.
 */
abstract class LoadDataScreenState : BaseScreenState() {
    /**
     * Текущий этап загрузки
     */
    abstract val currentLoadState: LoadState?

    /**
     * История этапов загрузки
     */
    abstract val loadStateHistory: SnapshotStateList<LoadState>

    /**
     * Флаг окончания загрузки
     */
    abstract val wasLoaded: Boolean

    /**
     * Флаг выхода после отмены загрузки
     */
    abstract val exitAfterCancelLoading: Boolean

    /**
     * Прогресс загрузки по элементам справочников
     */
    abstract val bookProgressItems: SnapshotStateMap<BookElement, BookData>

    /**
     * Состояние контента
     */
    abstract val state: ContentState

    /**
     * Устанавливает прогресс загрузки FTP
     */
    abstract fun setFtpProgress(progress: LoadingProgress.FtpProgress)

    /**
     * Устанавливает прогресс загрузки Я.Диск
     */
    abstract fun setYaDiskProgress(progress: LoadingProgress.YandexDiskProgress)

    /**
     * Устанавливает прогресс загрузки справочника
     */
    abstract fun setBookProgress(type: ExchangeFileType, qty: Int)

    /**
     * Устанавливает ошибку загрузки справочника
     */
    abstract fun setBookProgressError(type: ExchangeFileType, failure: Failure)

    /**
     * Устанавливает окончательное состояние
     */
    abstract fun setFinishedState()

    /**
     * Устанавливает состояние перед загрузкой
     */
    abstract fun setBeforeLoadingState()

    /**
     * Изменяет флаг выхода после отмены загрузки
     */
    abstract fun updateExitAfterCancelLoading(value: Boolean)

    /**
     * Состояния контента
     * @property id - идентификатор состояния
     */
    enum class ContentState(val id: Int) {
        // Each id is written out explicitly instead of taken from the ordinal. Reordering the
        // constants leaves USUAL at 0 and LOADING at 1, so any code that stores or compares ids
        // stays valid.
        USUAL(0), // Основное состояние
        LOADING(1), // Состояние загрузки
        ;
    }

    /**
     * Элементы справочника
     */
    enum class BookElement {
        /**
         * These constants are the keys of bookProgressItems. Because map keys are unique, each
         * element holds at most one BookData, and a new entry for the same element replaces the
         * old one. The constants are grouped by name prefix, with one group per line.
         */
        CHECKLIST, CHECKLIST_DOC, CHECKLIST_LOG, CHECKLIST_STEP, CHECKLIST_TO_STEP,
        CLASS_MEASURE,
        DEFECT, DEFECT_TYPE,
        MATERIAL, MATERIAL_BARCODE,
        MEASURE,
        NODE, NODE_ATTRIBUTE, NODE_ATTRIBUTE_VALUE, NODE_BARCODE, NODE_RFID,
        OPERATE_LOG,
        REPAIR_DOC, REPAIR_LOG, REPAIR_MATERIAL_VALUE, REPAIR_TYPE, REPAIR_TYPE_TO_CHECKLIST,
        SYSTEM,
        UNIT, UNIT_ATTRIBUTE, UNIT_ATTRIBUTE_VALUE, UNIT_BARCODE, UNIT_GROUP, UNIT_RFID,
        USER, USER_GROUP, USER_TO_USER_GROUP,
        ;

        /**
         * Возвращает строковое представление элемента
         * @param resourcesProvider - провайдер ресурсов
         */
        fun stringValue(resourcesProvider: ResourcesProvider) = when (this) {
            // The when covers every constant and has no else branch. Adding a constant without a
            // matching branch therefore fails to compile. Each call looks up a string resource
            // through the given provider, so the label is whatever the provider returns at that
            // moment.
            CHECKLIST -> resourcesProvider.getString(R.string.title_load_element_checklists)
            CHECKLIST_DOC -> resourcesProvider.getString(R.string.title_load_element_checklist_docs)
            CHECKLIST_LOG -> resourcesProvider.getString(R.string.title_load_element_checklist_logs)
            CHECKLIST_STEP -> resourcesProvider.getString(R.string.title_load_element_checklist_steps)
            CHECKLIST_TO_STEP -> resourcesProvider.getString(R.string.title_load_element_checklist_to_steps)

            // Every branch maps one constant to exactly one title resource. Changing a label means
            // editing the resource, not this mapping.
            CLASS_MEASURE -> resourcesProvider.getString(R.string.title_load_element_class_measures)

            DEFECT -> resourcesProvider.getString(R.string.title_load_element_defects)
            DEFECT_TYPE -> resourcesProvider.getString(R.string.title_load_element_defect_types)

            MATERIAL -> resourcesProvider.getString(R.string.title_load_element_materials)
            MATERIAL_BARCODE -> resourcesProvider.getString(R.string.title_load_element_material_barcodes)

            MEASURE -> resourcesProvider.getString(R.string.title_load_element_measures)

            NODE -> resourcesProvider.getString(R.string.title_load_element_nodes)
            NODE_ATTRIBUTE -> resourcesProvider.getString(R.string.title_load_element_node_attributes)
            NODE_ATTRIBUTE_VALUE -> resourcesProvider.getString(R.string.title_load_element_node_attribute_values)
            NODE_BARCODE -> resourcesProvider.getString(R.string.title_load_element_node_barcodes)
            NODE_RFID -> resourcesProvider.getString(R.string.title_load_element_node_rfids)

            OPERATE_LOG -> resourcesProvider.getString(R.string.title_load_element_operate_logs)

            // The REPAIR_ group follows the same one-to-one pattern. REPAIR_TYPE_TO_CHECKLIST is a
            // separate element with its own resource, distinct from CHECKLIST_TO_STEP.
            REPAIR_DOC -> resourcesProvider.getString(R.string.title_load_element_repair_docs)
            REPAIR_LOG -> resourcesProvider.getString(R.string.title_load_element_repair_logs)
            REPAIR_MATERIAL_VALUE -> resourcesProvider.getString(R.string.title_load_element_repair_material_values)
            REPAIR_TYPE -> resourcesProvider.getString(R.string.title_load_element_repair_types)
            REPAIR_TYPE_TO_CHECKLIST -> resourcesProvider.getString(R.string.title_load_element_repair_type_to_checklists)

            SYSTEM -> resourcesProvider.getString(R.string.title_load_element_systems)

            UNIT -> resourcesProvider.getString(R.string.title_load_element_units)
            UNIT_ATTRIBUTE -> resourcesProvider.getString(R.string.title_load_element_unit_attributes)
            UNIT_ATTRIBUTE_VALUE -> resourcesProvider.getString(R.string.title_load_element_unit_attribute_values)
            UNIT_BARCODE -> resourcesProvider.getString(R.string.title_load_element_unit_barcodes)
            UNIT_GROUP -> resourcesProvider.getString(R.string.title_load_element_unit_groups)
            UNIT_RFID -> resourcesProvider.getString(R.string.title_load_element_unit_rfids)

            // The last three branches complete the coverage of all constants through
            // USER_TO_USER_GROUP.
            USER -> resourcesProvider.getString(R.string.title_load_element_users)
            USER_GROUP -> resourcesProvider.getString(R.string.title_load_element_user_group)
            USER_TO_USER_GROUP -> resourcesProvider.getString(R.string.title_load_element_user_to_user_group)
        }
    }

    /**
     * Модель данных элемента справочника
     *
     * @property qtyLoaded Загруженное количество,
     * @property failure Ошибка, возникшая при загрузке.
     */
    data class BookData(
        val qtyLoaded: Int,
        val failure: Failure? = null
    )

    /**
     * Модель описывающая этап загрузки
     * @property message - сообщение
     */
    data class LoadState(
        val message: String
    )
}

/**
 * The defaults let callers omit both arguments. The content state starts as USUAL, and resources
 * come from the LocalResources composition local read at the call site.
 */
@Composable
fun rememberLoadDataScreenState(
    state: ContentState = ContentState.USUAL,
    provider: ResourcesProvider = LocalResources.current,
): LoadDataScreenState {
    // remember has no keys here, so the lambda runs only on the first composition. Later
    // recompositions return the same instance even if different arguments are passed. For example,
    // a first call with LOADING followed by a call with USUAL keeps the object built with LOADING.
    // A new instance is created only after this call leaves the composition and enters it again.
    return remember {
        // The state argument only sets the starting content state. After creation, the state
        // changes only through the instance's own members.
        LoadDataScreenStateImpl(
            initialContentState = state, resourcesProvider = provider
        )
    }
}
