/*
 * Turns raw scanner output into a typed Barcode, always wrapped as a Right. The three GS1 marker
 * constants are stripped from the value first. A CODE128 value is then also cleaned of control and
 * placeholder characters, and a DATA_MATRIX value keeps the stripped text. Any other type is
 * wrapped as Unknown with the original, unstripped value.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeType
import com.galnodex.datamobile.toir.core.consts.AppConst
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.domain.enums.Barcode

class BarcodeFormatter : SimpleUseCase {
    fun run(barcodeData: BarcodeData): Either<Failure, Barcode> {
        return barcodeData.checkAndRemoveGs1Symbols()
    }

    private fun BarcodeData.checkAndRemoveGs1Symbols(): Either<Failure, Barcode> {
        val barcodeDataValue =
            this.value.replace(AppConst.GS1_FNC1_SYMBOL, "").replace(AppConst.GS1_128_SYMBOL, "")
                .replace(AppConst.GS1_DATA_MATRIX_SYMBOL, "")

        return when (this.barcodeType) {
            BarcodeType.CODE128 -> Barcode.Gs128(removeUnprintableSymbols(barcodeDataValue))
            BarcodeType.DATA_MATRIX -> Barcode.DataMatrix(barcodeDataValue)
            else -> Barcode.Unknown(this.value)
        }.toRight()
    }

    private fun removeUnprintableSymbols(barcodeValue: String): String {
        var result = barcodeValue
        // Removes every U+001D group separator, every NUL and every literal "<GS>" text.
        result = result.replace("\u001D", "").replace("\u0000", "").replace("<GS>", "")
        result = result.replace("\uFFFD01", "01").replace("è01", "01").replace("\u011701", "01")
        return result
    }

}
