/*
 * Models every failure the app reports as one sealed tree, grouped by area: local database, user,
 * app, feature rules, NFC, location, Bluetooth, data exchange and licensing. A cause is passed up
 * through each constructor chain to the root's exception property. Cases with no data are data
 * objects, so each is a single shared instance with equality and a readable toString. Cases that
 * hold a cause or extra values are classes. Because every level is sealed, a `when` can branch on
 * a whole group such as Feature.Repair, or on single leaves, and stay exhaustive.
 */
package com.galnodex.datamobile.toir.core.functional

import com.galnodex.datamobile.toir.data.remote.accounting.data.response.HandledRemoteException
import com.galnodex.datamobile.toir.domain.enums.AccountingExchangeFunction

/**
 * The root stores the cause as Throwable?, which lets the Exchange and License branches hold any
 * Throwable. Most other branches narrow their constructors to Exception?. The default of null is
 * what every data object below ends up with.
 */
sealed class Failure(val exception: Throwable? = null) {
    /**
     * Unknown accepts only an Exception, so an Error-type Throwable cannot be wrapped here.
     */
    class Unknown(exception: Exception? = null) : Failure(exception)
    sealed class LocalDb(exception: Exception? = null) : Failure(exception) {
        /**
         * LocalDb() passes no argument, so this singleton never carries a cause and cannot
         * describe the query that failed.
         */
        data object ItemNotFound : LocalDb()
        /**
         * A plain class without the data modifier keeps reference equality, so two SqlError values
         * with the same cause are not equal. This holds for every non-data class in this tree.
         */
        class SqlError(exception: Exception? = null) : LocalDb(exception)
    }
    sealed class User(exception: Exception? = null) : Failure(exception) {
        data object Unauthorized : User()
    }
    sealed class App(exception: Exception? = null) : Failure(exception) {
        data object DeviceIdIsNull : App()
    }
    sealed class Feature(exception: Exception? = null) : Failure(exception) {
        sealed class SignIn(exception: Exception? = null) : Feature(exception) {
            data object NoRightsToOpenSettings : SignIn()
            data object WrongPassword : SignIn()
        }

        data object SystemTimeNotCorrect : Feature()

        data object UserNotFound : Feature()
        data object UserNotFoundByBarcode : Feature()

        data object UnitNotFound : Feature()
        /**
         * Keeps the scanned value that matched nothing, so the caller can show it. RfidsNotFound
         * does the same for an RFID.
         */
        class BarcodesNotFound(val barcode: String) : Feature()
        class RfidsNotFound(val rfid: String) : Feature()
        class BackupError(exception: Exception) : Feature(exception)

        /**
         * Unlike its siblings, DataBase gives its parameter no default, so each direct subclass
         * must pass a cause explicitly. Import adds its own null default so FileNotFound can omit
         * it.
         */
        sealed class DataBase(exception: Exception?) : Feature(exception) {
            class ExportError(exception: Exception) : DataBase(exception)
            class ClearError(exception: Exception) : DataBase(exception)
            sealed class Import(exception: Exception? = null) : DataBase(exception) {
                class Error(exception: Exception) : Import(exception)
                data object FileNotFound : Import()
            }
        }

        data object PhotoWasNotSaved : Feature()

        data object FileWasNotDeleted : Feature()

        /**
         * Checklist, RepairChecklist and the other parameterless groups call Feature() with no
         * argument, so none of their cases can ever hold a cause.
         */
        sealed class Checklist : Feature() {
            data object ChecklistDownloadRequired : Checklist()
            data object StepsDownloadRequired : Checklist()
            data object StepIdIsNull : Checklist()
        }

        sealed class RepairChecklist : Feature() {
            data object ChecklistDownloadRequired : RepairChecklist()
            data object StepsDownloadRequired : RepairChecklist()
        }

        sealed class OperateTime : Feature() {
            data object UnitDownloadRequired : OperateTime()
            data object MeasuresDownloadRequired : OperateTime()
            /**
             * Nests the input checks for saving a log, so a `when` over OperateTime must cover
             * SaveOperateTimeLog or both of its objects. SaveDefectLog, SaveRepairDoc, SaveBarcode
             * and SaveRfid follow the same pattern.
             */
            sealed class SaveOperateTimeLog : OperateTime() {
                data object ValueIsEmpty : SaveOperateTimeLog()
                data object MeasureIsEmpty : SaveOperateTimeLog()
            }
        }

        sealed class Defect : Feature() {
            data object UnitDownloadRequired : Defect()
            data object DefectTypesDownloadRequired : Defect()
            data object DefectNotFoundFailure : Defect()
            sealed class SaveDefectLog : Defect() {
                data object DefectTypeIsEmpty : SaveDefectLog()
                data object DescriptionIsEmpty : SaveDefectLog()
            }
        }

        sealed class Repair : Feature() {
            data object UnitDownloadRequired : Repair()
            data object RepairTypesDownloadRequired : Repair()
            data object CantLoadDoc : Repair()
            data object MaterialsRequiredToGetMaterialDetail : Repair()
            data object MaterialDetailNotFound : Repair()
            sealed class SaveRepairDoc : Repair() {
                data object UnitIsEmpty : SaveRepairDoc()
                data object RepairTypeIsEmpty : SaveRepairDoc()
            }
        }

        sealed class SaveBarcode : Feature() {
            data object EmptyBarcode : SaveBarcode()
            data object NotUniqueBarcode : SaveBarcode()
        }

        sealed class SaveRfid : Feature() {
            data object EmptyRfid : SaveRfid()
            data object NotUniqueInUnitNode : SaveRfid()
        }
    }
    sealed class Nfc(exception: Exception? = null) : Failure(exception) {
        data object NotSupported : Nfc()
        data object TagIsEmptyOrUnknown : Nfc()
        data object ParseError : Nfc()
    }
    sealed class Location(exception: Exception? = null) : Failure(exception) {
        data object FailedToGetByTimeout : Location()
        data object PermissionDenied : Location()
        data object HardwareDisabled : Location()
    }
    sealed class Bluetooth(exception: Exception? = null) : Failure(exception) {
        data object NotSupported : Bluetooth()
        data object NoPermissionGranted : Bluetooth()
        data object Disabled : Bluetooth()
    }
    /**
     * Exchange widens the cause back to Throwable?, and Online keeps that width. Ftp, the disk
     * service and Local narrow it to Exception? again.
     */
    sealed class Exchange(exception: Throwable? = null) : Failure(exception) {
        sealed class Online(exception: Throwable? = null) : Exchange(exception) {
            data object NoInternet : Online()
            class FileNotFound(exception: Throwable) : Online(exception)
            /**
             * Adds the accounting function that was running when the failure occurred. Checking
             * each case, only ApiWasNotInitialized leaves it null. Every other case takes a
             * non-null function or fixes one.
             */
            sealed class Accounting(
                val function: AccountingExchangeFunction?,
                exception: Throwable? = null
            ) : Online(exception) {
                data object ApiWasNotInitialized : Accounting(null)
                class MapperFailure(function: AccountingExchangeFunction) :
                    Accounting(function)

                class BodyIsNull(function: AccountingExchangeFunction) :
                    Accounting(function)
                class UnknownResponseEntity(function: AccountingExchangeFunction) :
                    Accounting(function)

                /**
                 * Carries both version strings next to the cause, so the caller can show the
                 * mismatch without parsing the exception.
                 */
                class IncorrectServerVersion(
                    function: AccountingExchangeFunction,
                    exception: Throwable,
                    val serverVersion: String,
                    val appVersion: String
                ) : Accounting(function, exception)


                /**
                 * HttpNotFound, HttpUnauthorized and HandledError accept only a
                 * HandledRemoteException as their cause. Error and WrongInstance take any
                 * Throwable.
                 */
                class HttpNotFound(
                    function: AccountingExchangeFunction,
                    exception: HandledRemoteException
                ) : Accounting(function, exception)

                class HttpUnauthorized(
                    function: AccountingExchangeFunction,
                    exception: HandledRemoteException
                ) : Accounting(function, exception)

                class HandledError(
                    function: AccountingExchangeFunction,
                    exception: HandledRemoteException
                ) : Accounting(function, exception)

                class Error(
                    function: AccountingExchangeFunction,
                    exception: Throwable
                ) : Accounting(function, exception)

                class WrongInstance(
                    function: AccountingExchangeFunction,
                    exception: Throwable
                ) : Accounting(function, exception)

                /**
                 * The only accounting class whose cause is optional, so it can be raised without
                 * an exception in hand.
                 */
                class RemoteServerUnreachable(
                    function: AccountingExchangeFunction,
                    exception: Throwable? = null
                ) : Accounting(function, exception)

                /**
                 * These two fix their function to LOGIN or LOGOUT and hold no cause, so a single
                 * shared instance covers every rejection.
                 */
                data object LoginRejected : Accounting(AccountingExchangeFunction.LOGIN)
                data object LogoutRejected : Accounting(AccountingExchangeFunction.LOGOUT)
            }

            data object TimeoutIsOver : Online()
        }

        sealed class Ftp(exception: Exception? = null) : Exchange(exception) {
            class ConnectError(exception: Exception? = null) : Ftp(exception)
            class UnknownHost(exception: Exception? = null) : Ftp(exception)
            class FileNotFound(exception: Exception? = null) : Ftp(exception)
            data object DeleteFileError : Ftp()
            class SocketTimeout(exception: Exception? = null) : Ftp(exception)
            class UnknownError(exception: Exception? = null) : Ftp(exception)
            data object NoInternet : Ftp()
        }

        sealed class YandexDisk(exception: Exception? = null) : Exchange(exception) {
            data object GetTokenFailure : YandexDisk()
            data object NoInternet : YandexDisk()
            data object ConnectionError : YandexDisk()
            data object ConnectionUnauthorized : YandexDisk()
            class MainError(exception: Exception? = null) : YandexDisk(exception)
        }

        sealed class Local(exception: Exception? = null) : Exchange(exception) {
            class OpenFileError(exception: Exception? = null) : Local(exception)
            class LocalStorage(exception: Exception? = null) : Local(exception)
            data object WrongFileOperation : Local()
            data object WrongFormat : Local()
            /**
             * The only data class in the tree, so two WrongItemFormat values are equal when their
             * itemData strings match. It also gets copy and a toString that shows the item.
             */
            data class WrongItemFormat(val itemData: String) : Local()
            data object FileNotFound : Local()
            data object FileWritingFailed : Local()
            data object DeleteFileError : Local()
        }
    }
    /**
     * License keeps the cause as Throwable?. The File cases that wrap an error take it as a
     * required throwable.
     */
    sealed class License(exception: Throwable? = null) : Failure(exception) {
        sealed class File(exception: Throwable? = null) : License(exception) {
            class ErrorEncodeToJson(throwable: Throwable) : File(throwable)
            class ErrorConvertToJson(throwable: Throwable) : File(throwable)
            class ErrorSaveToFile(throwable: Throwable) : File(throwable)
            data object FileNotFound : File()
            data object DeviceIdIsEmpty : File()
            data object SelfDeviceIdIsEmpty : File()
            data object DeviceIdNotMatch : File()
            data object DeviceIdIsBanned : File()
            data object FileParseError : File()
            data object FileReadError : File()
            data object DataDecryptError : File()
        }

        /**
         * Cloud adds a nullable message ahead of the cause. The cases with a status code keep the
         * code on the subclass and pass only the message up.
         */
        sealed class Cloud(val message: String? = null, exception: Throwable? = null) : License(exception) {
            class CloudServerIsDown(val code: Int? = null, message: String? = null) : Cloud(message)
            class CloudServerError(val code: Int? = null, message: String? = null) : Cloud(message)
            class BadResponse(val code: Int? = null, message: String? = null) : Cloud(message)
            /**
             * ResponseError takes message before code, the reverse of the three classes above, so
             * positional arguments must follow this order.
             */
            class ResponseError(message: String? = null, val code: Int? = null) : Cloud(message)
            class IncorrectPinCode(message: String? = null) : Cloud(message)
            /**
             * Because Cloud's first parameter is message, these cases pass the cause by name and
             * leave message null.
             */
            class CertificateValidationError(exception: Throwable) : Cloud(exception = exception)
            class IncorrectNetworkRequest(exception: Throwable) : Cloud(exception = exception)
            class AuthenticationError(exception: Throwable) : Cloud(exception = exception)
            data object NoInternet : Cloud()
            data object IncorrectMerchantId : Cloud()
            data object EmptyResponseBody : Cloud()
            data object EmptyFields : Cloud()
            data object BadLicenseData : Cloud()
            data object BadLicenseConvert : Cloud()
            data object HeaderAttributeNotFound : Cloud()
            data object InvalidToken : Cloud()
            /**
             * Inside Cloud's scope the simple name Exception resolves to this nested class rather
             * than kotlin.Exception. Code in that scope must qualify the name to mean the standard
             * type.
             */
            class Exception(exception: Throwable) : Cloud(exception = exception)
            class UnknownError(exception: Throwable) : Cloud(exception = exception)
        }

        /**
         * These license states are singletons with no cause. ExpireStateUnknown, OfflineExpired,
         * SupportExpired and LicenseExpired name separate cases, so a `when` must handle each one.
         */
        data object ExpireStateUnknown : License()
        data object OfflineExpired : License()
        data object SupportExpired : License()
        data object IsNone : License()
        data object LicenseExpired : License()

        /**
         * Switching demo mode on or off can only be reported together with the Throwable that
         * caused it.
         */
        class EnableDemo(exception: Throwable) : License(exception)
        class DisableDemo(exception: Throwable) : License(exception)
    }
}
