/*
 * Defines the progress states reported while exchange data loads, as one LoadingProgress hierarchy
 * with four sealed branches: exchange files, web server, Yandex Disk and FTP. The file and online
 * branches carry an ExchangeFileType plus either counts with a completion flag or a Failure. The
 * disk and FTP branches report connection steps, upload and download stages for each file by name,
 * and photo upload stages. LoadingProgress itself is a plain interface, so only a when over a
 * single branch can be exhaustive.
 */
package com.galnodex.datamobile.toir.domain.entities

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType

interface LoadingProgress {
    /**
     * fileType is open so each subclass redeclares it as a constructor property, which puts it
     * into that data class's equals, hashCode, copy and toString.
     */
    sealed class FileProgress(open val fileType: ExchangeFileType) : LoadingProgress {
        /**
         * isComplete is held apart from the counts, so completion is not derived from loaded and
         * notLoaded here.
         */
        data class InProcess(
            override val fileType: ExchangeFileType,
            val loaded: Int,
            val notLoaded: Int,
            val isComplete: Boolean
        ) : FileProgress(fileType)
        data class Failed(override val fileType: ExchangeFileType, val failure: Failure) :
            FileProgress(fileType)
    }

    /**
     * Прогресс вебсервера
     */
    sealed class OnlineProgress(open val fileType: ExchangeFileType) : LoadingProgress {
        /**
         * Unlike file progress, this has no notLoaded count, only the running loaded number.
         */
        data class InProcess(
            override val fileType: ExchangeFileType,
            val loaded: Int,
            val isComplete: Boolean
        ) : OnlineProgress(fileType)
        data class Failed(override val fileType: ExchangeFileType, val failure: Failure) :
            OnlineProgress(fileType)
    }

    /**
     * Прогресс Яндекс.Диск
     */
    sealed interface YandexDiskProgress : LoadingProgress {
        data object Connecting : YandexDiskProgress
        data object Connected : YandexDiskProgress
        /**
         * Upload and download outcomes are separate subclasses, so a failed upload and a failed
         * download of the same name are never equal.
         */
        sealed class File(open val fileName: String): YandexDiskProgress {
            data class UploadInProcess(override val fileName: String) : File(fileName)
            data class UploadFinished(override val fileName: String) : File(fileName)
            data class UploadFailed(override val fileName: String) : File(fileName)
            data class DownloadInProcess(override val fileName: String) : File(fileName)
            data class DownloadFinished(override val fileName: String) : File(fileName)
            data class DownloadFailed(override val fileName: String) : File(fileName)
        }
        /**
         * Photo stages are objects with no file name, so they describe the photo transfer as a
         * whole.
         */
        sealed interface Photos : YandexDiskProgress {
            data object UploadInProcess : Photos
            data object UploadFinished : Photos
            data object UploadFailed : Photos
        }
    }

    /**
     * Прогресс FTP
     */
    sealed interface FtpProgress : LoadingProgress {
        data object Connecting : FtpProgress
        data object Connected : FtpProgress
        sealed class File(open val fileName: String): FtpProgress {
            data class UploadInProcess(override val fileName: String) : File(fileName)
            data class UploadFinished(override val fileName: String) : File(fileName)
            data class UploadFailed(override val fileName: String) : File(fileName)
            data class DownloadInProcess(override val fileName: String) : File(fileName)
            data class DownloadFinished(override val fileName: String) : File(fileName)
            data class DownloadFailed(override val fileName: String) : File(fileName)
        }
        sealed interface Photos : FtpProgress {
            data object UploadInProcess : Photos
            data object UploadFinished : Photos
            data object UploadFailed : Photos
        }
        /**
         * FilesNotFound exists only on the FTP branch; Yandex Disk has no matching state.
         */
        data object FilesNotFound : FtpProgress
    }
}
