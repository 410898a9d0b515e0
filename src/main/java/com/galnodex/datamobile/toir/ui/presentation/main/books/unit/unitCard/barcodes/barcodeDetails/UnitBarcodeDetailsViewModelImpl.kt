package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.barcodeDetails

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.data.models.toir.UnitBarcode
import com.galnodex.datamobile.toir.domain.enums.TypeOpenBarcodeForm
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitBarcodesUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.SaveUnitBarcodeUseCase

/**
 * Модель представления для детальной информации о штрих-коде объекта обслуживания.
 *
 * @property unitId Идентификатор объекта обслуживания.
 * @property operation Тип операции открытия формы (например, обновление штрих-кода).
 * @property barcodeValue Значение штрих-кода.
 * @property getUnitBarcodesUseCase Use Case для получения списка штрих-кодов объекта обслуживания.
 * @property saveUnitBarcodeUseCase Use Case для сохранения штрих-кода объекта обслуживания.
 */
class UnitBarcodeDetailsViewModelImpl(
    val unitId: String,
    private val operation: TypeOpenBarcodeForm,
    private val barcodeValue: String,
    val getUnitBarcodesUseCase: GetUnitBarcodesUseCase,
    val saveUnitBarcodeUseCase: SaveUnitBarcodeUseCase,
) : UnitBarcodeDetailsViewModel() {

    /**
     * Base record for save(): update mode replaces it with the loaded barcode, so the fields of
     * the existing record other than value carry into the save. Otherwise it stays this record for
     * unitId.
     */
    private var initialBarcode: UnitBarcode = UnitBarcode(unitId = unitId, value = "")

    /**
     * Инициализация ViewModel и загрузка данных о штрих-коде в случае редактирования.
     */
    override fun initialize() {
        // Only update mode loads anything; other modes keep the base record built above.
        if (operation == TypeOpenBarcodeForm.UPDATE_BC) {
            launchOnMain {
                sendEvent(Event.LoadBarcode.InProcess)
                val result = withIo { getUnitBarcodesUseCase.run(GetUnitBarcodesUseCase.Params(unitId)) }
                when (result) {
                    is Either.Left -> sendEvent(Event.LoadBarcode.Failed(result.a))
                    is Either.Right -> {
                        // Matches on value alone and takes the first hit.
                        val barcode = result.b.find { it.value == barcodeValue }
                        if (barcode != null) {
                            sendEvent(Event.LoadBarcode.Loaded(barcode))
                            // Until this runs, save() builds on the unitId-only base record.
                            initialBarcode = barcode
                        } else {
                            // The base record is left unchanged here.
                            sendEvent(Event.LoadBarcode.NotFound)
                        }
                    }
                }
            }
        }
    }

    /**
     * Метод сохранения измененных данных о штрих-коде.
     *
     * @param barcode Новое значение штрих-кода.
     */
    override fun save(barcode: String) {
        launchOnMain {
            sendEvent(Event.Save.InProcess)
            val result = withIo {
                // copy() keeps every field of the base record except value.
                saveUnitBarcodeUseCase.run(SaveUnitBarcodeUseCase.Params(initialBarcode.copy(value = barcode)))
            }
            when(result) {
                is Either.Left -> {
                    sendEvent(Event.Save.Failed(result.a))
                }
                is Either.Right -> {
                    sendEvent(Event.Save.Saved)
                }
            }
        }
    }
}
