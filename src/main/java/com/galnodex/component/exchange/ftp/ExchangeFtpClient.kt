package com.galnodex.component.exchange.ftp

import com.galnodex.component.exchange.ExchangeItem
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException

/**
 * Contract for FTP exchange. connect() may also throw key-management and algorithm exceptions
 * besides IOException, so callers must handle all three. Boolean results report the operation's
 * outcome, while transport failures surface as IOException.
 */
interface ExchangeFtpClient {

    /** Попытка подключиться к серверу. */
    @Throws(IOException::class, KeyManagementException::class, NoSuchAlgorithmException::class)
    fun connect(): Boolean

    /** Отключиться от сервера. */
    @Throws(IOException::class)
    fun disconnect()

    /** Проверка наличия соединения с сервером. */
    fun isConnected(): Boolean

    /** Попытка создать папку. */
    @Throws(IOException::class)
    fun createFolder(vararg folder: ExchangeItem.Folder) : Boolean

    /** Получение списка файлов и папок из указанной папки [folder].
     * Дополнительно можно указать условие фильтрации. [predicate]
     */
    @Throws(IOException::class)
    fun getFiles(folder: ExchangeItem.Folder, predicate: (file: ExchangeItem) -> Boolean = {true}): List<ExchangeItem>

    /**
     * Takes any ExchangeItem, so a folder can be passed as well as a file.
     */
    @Throws(IOException::class)
    fun delete(item: ExchangeItem) : Boolean


    /**
     * Both sides are full items, so the target carries its own path, not just a new name.
     */
    @Throws(IOException::class)
    fun rename(from: ExchangeItem, to: ExchangeItem): Boolean

    /** Сохранить файл на сервере.
     * [file] - Файл для которого надо сделать запись
     * [source] - текст который надо записать
     */
    @Throws(IOException::class)
    fun writeToFile(file: ExchangeItem.File, source: String, encoding: Charset, overwrite: Boolean = false) : Boolean

    /** Загрузить файл с сервера.
     * [source] - Файл который надо считать
     * [encoding] - Кодировка файла
     */
    @Throws(IOException::class)
    fun readFile(source: ExchangeItem.File, encoding: Charset) : String?

    /** Сохранить файл на сервере.
     * [file] - Файл для которого надо сделать запись
     * [source] - локальный файл источник
     */
    @Throws(IOException::class)
    fun writeToFile(file: ExchangeItem.File, source: File, overwrite: Boolean = false) : Boolean

    /** Скачать файл с сервера.
     * [source] - Файл который надо скачать
     * [destination] - локальный файл
     */
    @Throws(IOException::class)
    fun downloadFile(source: ExchangeItem.File, destination: File) : Boolean
}
