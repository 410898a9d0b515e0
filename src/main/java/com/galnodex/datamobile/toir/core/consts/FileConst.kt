/*
 * Holds the directory names, file names, extensions and date patterns used to lay out the app's
 * storage: project, license, database, backup, log, exchange and resource folders.
 */
package com.galnodex.datamobile.toir.core.consts

object FileConst {
    const val PROJECT_DIR_NAME = "Toir"
    const val LICENSE_DIR_NAME = "license"
    const val CERTIFICATE_DIR_NAME = "cert"
    const val EMULATOR_DIR_NAME = "emulator"
    const val SYSTEM_DIR_NAME = "system"
    const val CSV_DELIMITER = ";"
    const val EMULATOR_EXCHANGE_DIR_NAME = "exchange"
    const val EMULATOR_RESPONSE_DIR_NAME = "response"
    const val TOIR_DIR_NAME = "toir"
    const val LOGS_DIR_NAME = "logs"
    const val BACKUP_DIR_NAME = "backup"
    const val ERROR_LOG_FILE_NAME = "errors.log"
    const val DATABASE_DIR_NAME = "database"
    const val DATABASE_FILE_NAME = "toir.db"
    const val LICENSE_FILE_NAME = "dmtoir.lic"
    const val CLOUD_LICENSE_FILE_NAME = "dmcloud_dmtoir.lic"
    /**
     * Both remote roots begin with a slash, so they read as absolute paths on the remote side
     * rather than as names joined under a local folder.
     */
    const val YANDEX_ROOT_DIR_NAME = "/DMTOIR"
    const val FTP_ROOT_DIR_NAME = "/DMTOIR"
    /**
     * The %s is a format placeholder; formatting with the value 01 gives toir_backup_01.zip.
     */
    const val TEMPLATE_BACKUP_ZIP_FILE_NAME = "toir_backup_%s.zip"
    const val PNG_EXTENSION = "png"
    const val JPG_EXTENSION = "jpg"
    const val JPEG_EXTENSION = "jpeg"
    const val NETWORK_LOG_DIR_NAME = "network"
    /**
     * Pattern letters give a two-digit day, two-digit month and four-digit year joined by
     * underscores, which keeps slashes out of the folder name.
     */
    const val NETWORK_LOG_DIR_DATE_FORMAT = "dd_MM_yyyy"
    const val CLOUD_LOG_DIR_NAME = "cloud"
    /**
     * Same pattern as the network log folders.
     */
    const val CLOUD_LOG_DIR_DATE_FORMAT = "dd_MM_yyyy"
    const val DEFECT_LOGS_DIR_NAME = "defect_logs"
    const val REPAIR_LOGS_DIR_NAME = "repair_logs"
    const val CHECKLIST_LOGS_DIR_NAME = "checklist_logs"
    const val OPERATE_LOGS_DIR_NAME = "operate_logs"
    const val OLD_DIR_NAME = "old"
    const val EXCHANGE_DIR_NAME = "exchange"
    const val IN_DIR_NAME = "in"
    const val OUT_DIR_NAME = "out"
    /**
     * Extensions here are stored without a leading dot.
     */
    const val IN_EXTENSION = "dm"
    const val OUT_EXTENSION = "dmu"
    const val RESOURCES_DIR_NAME = "resources"
    const val NODES_DIR_NAME = "nodes"
    const val DEVICES_DIR_NAME = "devices"
    const val IMAGES_DIR_NAME = "images"
    const val SOUNDS_DIR_NAME = "sounds"
    const val UNITS_DIR_NAME = "units"
    const val BOOKS_DIR_NAME = "books"
    const val PREVIEWS_DIR_NAME = "previews"
}
