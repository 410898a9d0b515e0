package com.galnodex.datamobile.toir.data.remote.accounting.retrofit

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.mappers.Mapper
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.remote.base.log.HttpLog
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.settings.SessionRepository
import java.io.File
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * UseCase чтения файла с ответом на запрос в учетную систему
 *
 * @param fileRepository Репозиторий для работы с файлами
 * @param httpLogMapper Маппер текста файла ответа в HttpLog
 * @param sessionRepository Сессионный хранилище для сохранения даты последнего прочитанного файла ответа
 * @see AccountingResponseFromFileInterceptor
 */
class AccountingResponseFromFileReader(
    private val fileRepository: FileRepository,
    private val httpLogMapper: Mapper<String, out HttpLog?>,
    private val sessionRepository: SessionRepository
) : SimpleUseCase {

    fun run(function: String): Either<Failure, HttpLog> {
        val responsesFolder = File(fileRepository.emulatorResponsePath())

        // The first Left stops the chain. The file is remembered before it is parsed, so a file
        // that fails to parse still moves the cursor on for the next call.
        return verifyParams(function)
            .flatMap { getSortedResponseFiles(responsesFolder, function) }
            .flatMap { files -> getResponseFileByModificationDate(files, function) }
            .flatMap { responseFile -> rememberResponseFile(responseFile, function) }
            .flatMap { resultFile -> parseResponseFileToHttpLog(resultFile, function) }
    }

    private fun verifyParams(
        function: String
    ): Either<Failure, UseCase.None> {
        return if (function.isNotEmpty()) {
            UseCase.None.toRight()
        } else {
            // An empty function would make the file name filter match names that start with an
            // underscore.
            Failure.Exchange.Online.FileNotFound(FileNotFoundException("\u0424\u0443\u043d\u043a\u0446\u0438\u044f \u043d\u0435 \u043c\u043e\u0436\u0435\u0442 \u0431\u044b\u0442\u044c \u043f\u0443\u0441\u0442\u043e\u0439")).toLeft()
        }
    }

    /**
     * Получение массива фалов обмена для указанной функции с отсортированными по дате изменения файлов (от старых к ближайшим к текущему времени)
     * @param responseFolder Папка с файлами ответов
     * @param function Необходимое функция, например "ПолучитьМашины"
     * @return Either<Failure, List<File>> Массив файлов для данной функции
     */
    private fun getSortedResponseFiles(
        responseFolder: File,
        function: String
    ): Either<Failure, List<File>> {
        if (responseFolder.exists()) {
            // The name is cut at the first underscore, so a function containing "_" never matches.
            // listFiles returns null when the path is not a readable directory, which leads to the
            // Left below. Files are sorted oldest first.
            responseFolder.listFiles { file -> file.name.substringBefore("_") == function }
                ?.asSequence()
                ?.sortedBy { file -> getFileModificationDate(file) }
                ?.toList()
                ?.let { responsesFiles -> return responsesFiles.toRight() }
        }
        return Failure.Exchange.Online.FileNotFound(FileNotFoundException(function)).toLeft()
    }

    /**
     * Получение файла ответа на основании правила о сортировке ответов от старых к новым
     * На каждый следующий вызов функции эмулятора будет выбираться следующий файл ответа
     *
     * @param responseFiles Массив файлов для данной функции
     * @param function Необходимое функция, например "ПолучитьМашины"
     * @return Either<Failure, File> Файл ответа для эмулятора
     */
    private fun getResponseFileByModificationDate(
        responseFiles: List<File>,
        function: String
    ): Either<Failure, File> {
        // This is lazy, so the maximum is only computed when no newer file exists. An empty list
        // gives a Left.
        val lastResponseFile: Either<Failure, File> by lazy {
            responseFiles
                .maxByOrNull { file -> getFileModificationDate(file) }
                ?.let { file ->
                    file.toRight()
                }
                ?: Failure.Exchange.Online.FileNotFound(FileNotFoundException(function)).toLeft()
        }

        // The list is sorted ascending, so the first file strictly newer than the remembered date
        // is the next one. With no entry the bound is 0, so the first call takes the oldest file.
        // Two files with an equal date yield only the first of them. Once the newest file has been
        // served, it keeps being returned.
        val nextResponseFileByDate =
            responseFiles.firstOrNull { file ->
                getFileModificationDate(file) > (sessionRepository.readEmulatorResponses[function]
                    ?: 0L)
            }

        return nextResponseFileByDate?.toRight() ?: lastResponseFile
    }

    /**
     * Сохранение даты изменения файла ответа для функции в сессионном хранилище,
     * чтобы при следующем вызове функции выбирался более новый файл ответа
     *
     * @param responseFile фал ответа для эмулятора
     * @param function Необходимое функция, например "ПолучитьМашины"
     */
    private fun rememberResponseFile(
        responseFile: File,
        function: String
    ): Either<Failure, File> {
        // This is stored per function, so separate functions advance independently.
        sessionRepository.readEmulatorResponses[function] = getFileModificationDate(responseFile)
        return responseFile.toRight()
    }

    /**
     * Парсинг файла ответа для эмулятора в объект HttpLog
     *
     * @param responseFile фал ответа для эмулятора
     * @param function Необходимое функция, например "ПолучитьМашины"
     */
    private fun parseResponseFileToHttpLog(
        responseFile: File,
        function: String
    ): Either<Failure, HttpLog> {
        // A mapper null is reported the same way as a missing file.
        if (responseFile.exists()) {
            httpLogMapper.map(responseFile.readText())
                ?.let { log -> return log.toRight() }
        }
        return Failure.Exchange.Online.FileNotFound(FileNotFoundException(function)).toLeft()
    }

    private fun getFileModificationDate(file: File): Long {
        val pathWithoutExtension = file.name.substringBeforeLast(".")
        // This looks for a lowercase Latin letter followed by "_" and takes the text after the
        // last occurrence of that pair. Names without such a pair fall back to the last 23
        // characters, the length of the mask.
        val pathWordsDelimiter = Regex("[a-z]_").find(pathWithoutExtension)?.value
        val textWithDate = pathWordsDelimiter
            ?.let { delimiter -> pathWithoutExtension.substringAfterLast(delimiter) }
            ?: pathWithoutExtension.takeLast(23)
        // Names without a readable date fall back to the filesystem modification time.
        return if (isTextMatchDateMask(textWithDate)) {
            SimpleDateFormat("dd_MM_yyyy_HH_mm_ss.SSS", Locale.getDefault())
                .parse(textWithDate)!!
                .time
        } else {
            file.lastModified()
        }
    }

    private fun isTextMatchDateMask(textWithDate: String): Boolean {
        // parse throws ParseException on text it cannot read. That failure is logged and treated
        // as "no date".
        return try {
            SimpleDateFormat("dd_MM_yyyy_HH_mm_ss.SSS", Locale.getDefault())
                .parse(textWithDate) != null
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
