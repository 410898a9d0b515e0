/*
 * Defines the string keys for the settings tree: sections, the groups inside them and single
 * items, with nested objects following that nesting. All are const vals, so Kotlin copies each
 * value into the code that uses it. Most keys start with the ID of their enclosing section, and a
 * section constant such as Base.COMMON usually reappears with a _GROUP suffix as its nested
 * object's ID.
 */
package com.galnodex.datamobile.toir.core.consts

object SettingsItemConst {
    /**
     * Root key and the only constant declared outside a section object.
     */
    const val MAIN = "MAIN"

    /** Группа "БАЗА" */
    object Base {
        /**
         * Section key; the subsection keys below extend it, as BASE plus _COMMON gives
         * BASE_COMMON.
         */
        const val ID = "BASE"
        /**
         * The Common object below takes this value plus _GROUP, BASE_COMMON_GROUP, as its ID.
         */
        const val COMMON = "BASE_COMMON"
        const val KEYS = "BASE_KEYS"

        /** Группа "Общие" */
        object Common {
            const val ID = "BASE_COMMON_GROUP"
            /**
             * Item keys extend the group ID, as BASE_COMMON_GROUP plus _DEVICE_ID.
             */
            const val DEVICE_ID = "BASE_COMMON_GROUP_DEVICE_ID"
            const val POWER_SAVING_MODE = "BASE_COMMON_GROUP_POWER_SAVING_MODE"
        }

        /** Группа "Переназначение кнопок" */
        object KeyRemap {
            /**
             * This ID comes from Base.KEYS rather than from the object's own name, as BASE_KEYS
             * plus _GROUP.
             */
            const val ID = "BASE_KEYS_GROUP"
            const val ENTER = "BASE_KEYS_GROUP_ENTER"
            const val BACK = "BASE_KEYS_GROUP_BACK"
            const val RFID = "BASE_KEYS_GROUP_RFID"
            const val SCAN = "BASE_KEYS_GROUP_SCAN"
        }
    }

    /** Группа "ДАННЫЕ" */
    object Data {
        const val ID = "DATA"
        const val TOIR = "DATA_TOIR"

        /** Группа "ТОИР" */
        object Toir {
            /**
             * Declared before ID; the order of const vals has no effect, and this value equals ID
             * plus _COMMON.
             */
            const val COMMON = "DATA_TOIR_GROUP_COMMON"
            const val ID = "DATA_TOIR_GROUP"

            /** Группа "Общие" */
            object Common {
                /**
                 * Two _GROUP parts appear because this group sits inside the Toir group, whose own
                 * ID already ends in _GROUP.
                 */
                const val ID = "DATA_TOIR_GROUP_COMMON_GROUP"
                const val NEED_TO_GET_REPAIR_MATERIALS = "DATA_TOIR_GROUP_COMMON_GROUP_NEED_TO_GET_REPAIR_MATERIALS"
                const val IS_USE_LOCATION = "DATA_TOIR_GROUP_COMMON_GROUP_IS_USE_LOCATION"
                const val IMAGES_LOAD_MODE = "DATA_TOIR_GROUP_COMMON_GROUP_IMAGES_LOAD_MODE"

            }
        }

    }

    /** Группа "СЕРВИС" */
    object Service {
        const val ID = "SERVICE"
        const val LOGGER = "SERVICE_LOGGER"
        const val DB = "SERVICE_DB"

        /**
         * Group for Service.LOGGER: its ID is SERVICE_LOGGER plus _GROUP, and each item key below
         * extends that ID.
         */
        object Logger {
            const val ID = "SERVICE_LOGGER_GROUP"
            const val IS_LOGGER_ENABLED = "SERVICE_LOGGER_GROUP_IS_LOGGER_ENABLED"
            const val KEEP_DATA_IN_DAYS = "SERVICE_LOGGER_GROUP_KEEP_DATA_IN_DAYS"
            const val IS_NEED_NETWORK_LOG = "SERVICE_LOGGER_GROUP_IS_NEED_NETWORK_LOG"
            const val IS_NEED_BARCODE_SCAN_LOG = "SERVICE_LOGGER_GROUP_IS_NEED_BARCODE_SCAN_LOG"
            const val USE_EXCHANGE_EMULATION = "SERVICE_LOGGER_GROUP_USE_EXCHANGE_EMULATION"
        }
    }

    /** Группа "Режим разработчика" */
    object DeveloperMode {
        const val ID = "DEVELOPER_MODE"
        const val COMMON = "DEVELOPER_MODE_COMMON"
        /**
         * Item key placed directly in the section with no group object, so it extends the section
         * ID DEVELOPER_MODE.
         */
        const val CUSTOM_CLOUD_ENDPOINT = "DEVELOPER_MODE_CUSTOM_CLOUD_ENDPOINT"
    }

    /** Группа "Уведомления пользователю" */
    object UserNotification {
        const val ID = "USER_NOTIFICATIONS"
        const val SOUNDS = "USER_NOTIFICATIONS_SOUNDS"

        /** Группа "Звуки" */
        object Sounds {
            const val ID = "USER_NOTIFICATIONS_SOUNDS}_GROUP"
            const val USE_SOUNDS = "USER_NOTIFICATIONS_SOUNDS}_GROUP_USE_SOUNDS"
            const val WARNING = "USER_NOTIFICATIONS_SOUNDS}_GROUP_WARNING"
            const val ERROR = "USER_NOTIFICATIONS_SOUNDS}_GROUP_ERROR"
            const val NEW_DATA = "USER_NOTIFICATIONS_SOUNDS}_GROUP_NEW_DATA"
            const val SUCCESS_OPERATION = "USER_NOTIFICATIONS_SOUNDS}_GROUP_SUCCESS_OPERATION"
            const val SUCCESS_ROW = "USER_NOTIFICATIONS_SOUNDS}_GROUP_SUCCESS_ROW"
            const val SUCCESS_SCAN_BARCODE = "USER_NOTIFICATIONS_SOUNDS}_GROUP_SUCCESS_SCAN_BARCODE"
            /**
             * This key and the four after it repeat ERROR, NEW_DATA and the three SUCCESS events
             * with a _FILE suffix; WARNING has no such twin.
             */
            const val ERROR_FILE = "USER_NOTIFICATIONS_SOUNDS}_GROUP_ERROR_FILE"
            const val NEW_DATA_FILE = "USER_NOTIFICATIONS_SOUNDS}_GROUP_NEW_DATA_FILE"
            const val SUCCESS_OPERATION_FILE =
                "USER_NOTIFICATIONS_SOUNDS}_GROUP_SUCCESS_OPERATION_FILE"
            const val SUCCESS_ROW_FILE = "USER_NOTIFICATIONS_SOUNDS}_GROUP_SUCCESS_ROW_FILE"
            const val SUCCESS_SCAN_BARCODE_FILE =
                "USER_NOTIFICATIONS_SOUNDS}_GROUP_SUCCESS_SCAN_BARCODE_FILE"
        }

    }

    /** Группа "Язык" */
    object Language {
        const val ID = "LANGUAGE"
        /**
         * Like DeveloperMode, this section keeps its group key and items directly in the object
         * instead of in a nested group object.
         */
        const val LANGUAGE_GROUP = "LANGUAGE_LANGUAGE_GROUP"
        const val LANGUAGE = "LANGUAGE_LANGUAGE"
        const val SHOW_BUTTON_IN_SIGN_IN = "LANGUAGE_SHOW_BUTTON_IN_SIGN_IN"

    }

    object Device {
        const val ID = "DEVICE"
        const val SCAN = "DEVICE_SCAN"

        /**
         * Group for Device.SCAN with ID DEVICE_SCAN plus _GROUP; every item key below begins with
         * that ID.
         */
        object Scan {
            const val ID = "DEVICE_SCAN_GROUP"
            const val SCAN_VENDOR = "DEVICE_SCAN_GROUP_SCAN_VENDOR"
            const val RFID_VENDOR = "DEVICE_SCAN_GROUP_RFID_VENDOR"
            const val RFID_DEVICE = "DEVICE_SCAN_GROUP_RFID_DEVICE"
            const val IS_IGNORE_DOUBLE_BARCODE = "DEVICE_SCAN_GROUP_IS_IGNORE_DOUBLE_BARCODE"
            const val IGNORE_DOUBLE_OF_BARCODES_INTERVAL =
                "DEVICE_SCAN_GROUP_IGNORE_DOUBLE_OF_BARCODES_INTERVAL"
            const val IS_IGNORE_BARCODE_WITH_MIN_INTERVAL =
                "DEVICE_SCAN_GROUP_IS_IGNORE_BARCODE_WITH_MIN_INTERVAL"
            const val IGNORE_BARCODE_MIN_SCAN_INTERVAL =
                "DEVICE_SCAN_GROUP_IGNORE_BARCODE_MIN_SCAN_INTERVAL"
            /**
             * Its value puts GROUP_SCAN after the group ID, so it stays distinct from
             * SCANNER_SETTINGS below even though the names are alike.
             */
            const val SCANNER_SETTINGS_GROUP = "DEVICE_SCAN_GROUP_GROUP_SCAN_SCANNER_SETTINGS"
            const val USE_EXTERNAL_SCANNER_BY_CURSOR =
                "DEVICE_SCAN_GROUP_USE_EXTERNAL_SCANNER_BY_CURSOR"
            const val SCANNER_SETTINGS = "DEVICE_SCAN_GROUP_SCANNER_SETTINGS"
            const val SOFT_SCANNER_BUTTON_MODE = "DEVICE_SCAN_GROUP_SOFT_SCANNER_BUTTON_MODE"
            const val IS_NFC_ENABLED = "DEVICE_SCAN_GROUP_IS_NFC_ENABLED"
            const val CURSOR_SCANNER_SENSITIVITY =
                "DEVICE_SCAN_GROUP_CURSOR_SCANNER_SENSITIVITY"
        }
    }

    object ExchangeProfile {
        const val ID = "EXCHANGE_PROFILE"
        const val COMMON = "EXCHANGE_PROFILE_COMMON"

        /**
         * Holds only an ID, EXCHANGE_PROFILE_COMMON plus _GROUP, and no item keys.
         */
        object Common {
            const val ID = "EXCHANGE_PROFILE_COMMON_GROUP"
        }
    }

}
