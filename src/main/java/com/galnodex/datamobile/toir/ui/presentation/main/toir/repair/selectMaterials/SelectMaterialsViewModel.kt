/*
 * Declares the contract for a material-selection screen's view model: a screen state, entry points
 * for init, barcode scans, picking, quantity edits, deletion and taking all materials, and a
 * sealed event hierarchy for reporting outcomes. No behaviour lives here; subclasses supply it.
 * Events are grouped by operation, most groups with InProcess, Finished and Failed phases, so an
 * observer can handle each group exhaustively.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.Material
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialDetail
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialLog
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent

abstract class SelectMaterialsViewModel : AppViewModel<SelectMaterialsViewModel.Event>() {

    abstract val screenState: SelectMaterialsScreenState

    abstract fun init()

    abstract fun onBarcodeScanned(barcodeData: BarcodeData)

    abstract fun selectMaterial(material: Material)

    /**
     * The quantity is a Float, so the signature allows fractional values; no range is enforced at
     * this level.
     */
    abstract fun updateMaterialQty(materialDetail: RepairMaterialDetail, qty: Float)

    abstract fun deleteSelectedMaterials()

    abstract fun takeAllMaterials()

    sealed class Event : VMEvent {

        sealed class LoadData : Event() {

            data object InProcess : LoadData()

            data class Finished(val materials: List<RepairMaterialDetail>) : LoadData()

            data class Failed(val failure: Failure) : LoadData()

            /**
             * This outcome is separate from Failed and carries no Failure, so observers can tell
             * it apart from an error.
             */
            data object MaterialsNotLoaded : LoadData()
        }

        sealed class SearchMaterial : Event() {

            data object InProcess : SearchMaterial()

            /**
             * This carries no data, because the materials found are reported separately as a
             * SearchMaterialResult.
             */
            data object Finished : SearchMaterial()

            data class Failed(val failure: Failure) : SearchMaterial()
        }

        /**
         * Event for search material result: [materials] found or nothing found by barcode [barcodeValue]
         */
        sealed class SearchMaterialResult : Event() {

            data class FoundList(val materials: List<Material>) : SearchMaterialResult()

            data class NothingFoundByBarcode(val barcodeValue: String) : SearchMaterialResult()
        }

        sealed class GetRepairMaterialLog : Event() {

            data object InProcess : GetRepairMaterialLog()

            /**
             * Unlike SearchMaterial.Finished, this carries its result directly.
             */
            data class Finished(val repairMaterialLog: RepairMaterialLog) : GetRepairMaterialLog()

            data class Failed(val failure: Failure) : GetRepairMaterialLog()
        }

        sealed class UpdateMaterialQty : Event() {

            data object InProcess : UpdateMaterialQty()

            data object Finished : UpdateMaterialQty()

            data class Failed(val failure: Failure) : UpdateMaterialQty()
        }
    }
}
