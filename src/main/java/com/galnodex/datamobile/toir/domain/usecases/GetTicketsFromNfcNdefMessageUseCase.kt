/*
 * Extracts text from the first NDEF message read from an NFC tag. Each well-known Text record has
 * its status byte decoded to find the encoding and language length, and its remaining bytes become
 * one NfcRecord. Other records are skipped, so a message with no text records yields an empty
 * list. Any exception ends in ParseError.
 */
package com.galnodex.datamobile.toir.domain.usecases

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.os.Parcelable
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.entities.NfcRecord
import java.nio.charset.Charset
import java.util.Arrays
import kotlin.experimental.and

/**
 * Извлекаем текстовые данные из NFC-метки в формате NDEF-сообщения.
 */
class GetTicketsFromNfcNdefMessageUseCase :
    UseCase<List<NfcRecord>, GetTicketsFromNfcNdefMessageUseCase.Params>() {

    class Params(
        val ndefMessages: Array<out Parcelable>
    )

    @Suppress("NestedBlockDepth")
    override suspend fun run(params: Params): Either<Failure, List<NfcRecord>> {
        return try {
            val result = mutableListOf<NfcRecord>()

            // Only the first message is read; an empty array or an element that is not an
            // NdefMessage throws and ends in ParseError.
            val ndefMessage = params.ndefMessages[0] as NdefMessage

            for (record in ndefMessage.records) {
                val isWellKnown = record.tnf == NdefRecord.TNF_WELL_KNOWN
                val isText = Arrays.equals(record.type, NdefRecord.RTD_TEXT)
                if (isWellKnown && isText) {
                    val payload = record.payload
                    // Status byte: bit 7 selects the encoding, bits 0..5 hold the language code length
                    val textEncoding =
                        if ((payload[0].and(128.toByte())) == 0.toByte()) "UTF-8" else "UTF-16"
                    // Masking with 63 keeps bits 0..5. For a 7-byte payload with status byte 2,
                    // the encoding is UTF-8, the language code takes 2 bytes, and the text starts
                    // at offset 3 with length 4.
                    val languageSize = payload[0].and(63.toByte())
                    val text = String(
                        payload,
                        languageSize + 1,
                        payload.size - languageSize - 1,
                        Charset.forName(textEncoding)
                    )

                    result.add(NfcRecord(text))
                }
            }

            result.toRight()
        } catch (ex: Exception) {
            ex.printStackTrace()
            Failure.Nfc.ParseError.toLeft()
        }
    }

}
