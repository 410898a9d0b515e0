/*
 * Turns any Failure value into a FailureResult for the UI, made of a localized title, an optional
 * description, an optional exceptionMessage and a FailureNotification.DisplayType.
 * convertToFailureResult is the single public entry point. It sorts the failure by its top-level
 * category, then hands it to a private converter for that category, which may pass it further
 * down; exchange failures, for example, go through Exchange, then Online, then Accounting. Every
 * text comes from resourcesProvider through the getString helper, or is copied from the failure or
 * its exception. No state is kept between calls, so calls can come in any order, and each result
 * depends only on the failure passed in and the provider's strings.
 */
package com.galnodex.datamobile.toir.core.handlers.failure

import androidx.annotation.StringRes
import com.galnodex.component.domain.FailureNotification
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.remote.accounting.data.response.HandledRemoteException
import com.galnodex.datamobile.toir.data.remote.accounting.data.response.RemoteException

/**
 * Holds no state beyond the injected resourcesProvider. Converting the same failure twice with the
 * same resources gives the same title, description and display type.
 */
class FailureHandlerImpl(
    private val resourcesProvider: ResourcesProvider,
) : FailureHandler {

    /**
     * The suppression covers the fully qualified names such as
     * FailureNotification.DisplayType.SNACKBAR, which are used throughout. The when is used as an
     * expression with no else branch, so the compiler makes it name every kind of Failure. A new
     * top-level category will not compile until a branch is added here.
     */
    @Suppress("RemoveRedundantQualifierName")
    override fun convertToFailureResult(failure: Failure): FailureResult {
        return when (failure) {
            is Failure.User -> convertUser(failure)
            is Failure.Unknown -> {
                // The title is a fixed generic text and the description is the wrapped exception's
                // message. It is null when there is no exception or the exception has no message.
                failure.toFailureResult(
                    title = getString(R.string.error_something_wrong),
                    description = failure.exception?.message,
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Feature -> convertFeature(failure)
            is Failure.Nfc -> convertNfc(failure)
            is Failure.Bluetooth -> convertBluetooth(failure)
            is Failure.LocalDb -> convertLocalDb(failure)
            is Failure.App -> convertApp(failure)
            is Failure.Exchange -> convertExchange(failure)
            is Failure.License -> convertToLicenseFailureResult(failure)
            is Failure.Location -> convertLocation(failure)
        }
    }

    /**
     * Any Failure.App gets the same device-id title, whatever the failure holds. A new App case
     * that needs its own text would have to be split out here.
     */
    private fun convertApp(failure: Failure.App): FailureResult {
        return failure.toFailureResult(
            title = getString(R.string.error_device_id_is_null),
            type = FailureNotification.DisplayType.SNACKBAR
        )
    }

    /**
     * Only routes by exchange channel. Each of the four channel converters below is a when with no
     * else, so a new subtype in any channel has to be given its own text there.
     */
    private fun convertExchange(failure: Failure.Exchange): FailureResult {
        return when (failure) {
            is Failure.Exchange.Local -> convertExchangeLocal(failure)
            is Failure.Exchange.Online -> convertExchangeOnline(failure)
            is Failure.Exchange.Ftp -> convertExchangeFtp(failure)
            is Failure.Exchange.YandexDisk -> convertExchangeYandexDisk(failure)
        }
    }

    /**
     * Failures from local file exchange. Several of them reuse the generic title and show the raw
     * exception message as the description, which is null when there is no exception.
     */
    private fun convertExchangeLocal(failure: Failure.Exchange.Local): FailureResult {
        return when (failure) {
            is Failure.Exchange.Local.FileNotFound -> {
                // FileNotFound and DeleteFileError show a title only. Any exception the failure
                // carries is not shown.
                failure.toFailureResult(
                    title = getString(R.string.error_exchange_file_not_found_title),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Exchange.Local.FileWritingFailed -> {
                failure.toFailureResult(
                    title = getString(R.string.error_exchange_file_writing_fail_title),
                    description = failure.exception?.message,
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Exchange.Local.LocalStorage -> {
                failure.toFailureResult(
                    title = getString(R.string.error_something_wrong),
                    description = failure.exception?.message,
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Exchange.Local.OpenFileError -> {
                failure.toFailureResult(
                    title = getString(R.string.error_something_wrong),
                    description = failure.exception?.message,
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Exchange.Local.DeleteFileError -> {
                failure.toFailureResult(
                    title = getString(R.string.error_delete_file),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Exchange.Local.WrongFileOperation -> {
                failure.toFailureResult(
                    title = getString(R.string.error_something_wrong),
                    description = failure.exception?.message,
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Exchange.Local.WrongFormat -> {
                failure.toFailureResult(
                    title = getString(R.string.error_something_wrong),
                    description = failure.exception?.message,
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Exchange.Local.WrongItemFormat -> {
                // For a line that cannot be loaded, the description is the failure's own itemData
                // rather than an exception message. The user sees the text of the offending item
                // under the load-line title.
                failure.toFailureResult(
                    title = getString(R.string.error_file_load_line),
                    description = failure.itemData,
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
        }
    }

    /**
     * Failures from online exchange. NoInternet and TimeoutIsOver use two fixed resource strings,
     * FileNotFound uses a dialog, and accounting failures go one level deeper.
     */
    private fun convertExchangeOnline(failure: Failure.Exchange.Online): FailureResult {
        return when (failure) {
            is Failure.Exchange.Online.NoInternet -> {
                // Both texts here are resources, so nothing from the exception reaches the user
                // for this case.
                failure.toFailureResult(
                    title = getString(R.string.error_exchange_no_network_connection),
                    description = getString(R.string.error_exchange_need_active_network_connection),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Exchange.Online.TimeoutIsOver -> {
                failure.toFailureResult(
                    title = getString(R.string.error_exchange_timeout_is_over),
                    description = getString(R.string.error_exchange_check_network_connection),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Exchange.Online.FileNotFound -> {
                // The elvis operator turns a missing message into an empty string, so this
                // description is never null. This case shows as a DIALOG.
                failure.toFailureResult(
                    title = getString(R.string.error_exchange_file_not_found),
                    description = failure.exception?.message ?: "",
                    type = FailureNotification.DisplayType.DIALOG
                )
            }
            is Failure.Exchange.Online.Accounting -> {
                convertExchangeOnlineAccounting(failure)
            }
        }
    }

    /**
     * Failures reported by the accounting API. Error and HandledError read fields of their
     * exception when it is a RemoteException or HandledRemoteException. Every other case builds
     * its text from resources, and some of them add the exception message.
     */
    private fun convertExchangeOnlineAccounting(failure: Failure.Exchange.Online.Accounting): FailureResult {
        return when (failure) {
            is Failure.Exchange.Online.Accounting.ApiWasNotInitialized -> {
                failure.toFailureResult(
                    title = getString(R.string.error_exchange_online_accounting_api_was_not_initialized),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Exchange.Online.Accounting.Error -> {
                // The exception is bound with val so that the is-check smart-casts it. That lets
                // the branch read responseCode and description, which exist only on
                // RemoteException.
                when (val exception = failure.exception) {
                    is RemoteException -> {
                        // Picks the description by precedence: code with message, then message
                        // alone, then description, then toString. For example, responseCode 500
                        // with message "Timeout" formats error_exchange_error_with_data with "500"
                        // and "Timeout". With no code, no message and description "X", the result
                        // is "X".
                        val description = when {
                            // Both values are turned into strings before formatting, so the
                            // resource's placeholders receive text whatever the field types are.
                            exception.responseCode != null && exception.message != null -> {
                                getString(
                                    R.string.error_exchange_error_with_data,
                                    exception.responseCode.toString(),
                                    exception.message.toString()
                                )
                            }
                            // Reached when the message is set but the response code is null, or
                            // when the message is null; only in the first case does this line
                            // return the message.
                            exception.message != null -> exception.message
                            // Reached only when the message is null, so the exception's own
                            // description is used instead of its message.
                            exception.description != null -> exception.description
                            else -> exception.toString()
                        }
                        // The title is always the generic text for RemoteException. Everything
                        // specific goes into the description chosen above.
                        failure.toFailureResult(
                            title = getString(R.string.error_something_wrong),
                            description = description,
                            type = FailureNotification.DisplayType.SNACKBAR
                        )
                    }
                    else -> {
                        // Covers any other exception, including none at all. With a null
                        // exception, Kotlin's nullable toString gives the text "null", so the
                        // description is never null here.
                        failure.toFailureResult(
                            title = getString(R.string.error_something_wrong),
                            description = exception?.message ?: exception.toString(),
                            type = FailureNotification.DisplayType.SNACKBAR
                        )
                    }
                }
            }
            is Failure.Exchange.Online.Accounting.HandledError -> {
                // HandledError lets the server's text take over the UI. The exception message
                // becomes the title, and the response code decides the display type, as the inline
                // comment states.
                when (val exception = failure.exception) {
                    is HandledRemoteException -> {
                        // If the message is null, the title falls back to the generic resource.
                        // The description is passed straight from the exception and may be null.
                        failure.toFailureResult(
                            title = exception.message ?: getString(R.string.error_something_wrong),
                            description = exception.description,
                            // Response code 900 is shown as a bottom sheet, everything else as a snackbar
                            type = if (exception.responseCode == 900) {
                                FailureNotification.DisplayType.BOTTOM_SHEET
                            } else {
                                FailureNotification.DisplayType.SNACKBAR
                            }
                        )
                    }
                    else -> {
                        // Not a HandledRemoteException, or no exception at all: the message is
                        // used as the title if there is one. No description is set.
                        failure.toFailureResult(
                            title = exception?.message ?: getString(R.string.error_something_wrong),
                            type = FailureNotification.DisplayType.SNACKBAR
                        )
                    }
                }
            }
            is Failure.Exchange.Online.Accounting.HttpUnauthorized -> {
                // Here the exception message goes into exceptionMessage, not description, so the
                // fixed two-part resource text stays the main content. The same pattern is used
                // for HttpNotFound, some FTP cases and certificate errors.
                failure.toFailureResult(
                    title = getString(R.string.error_exchange_response_invalid_login_or_password_title),
                    description = getString(R.string.error_exchange_response_invalid_login_or_password_description),
                    exceptionMessage = failure.exception?.message,
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Exchange.Online.Accounting.HttpNotFound -> {
                failure.toFailureResult(
                    title = getString(R.string.error_exchange_response_endpoint_not_found_title),
                    description = getString(R.string.error_exchange_response_endpoint_not_found_description),
                    exceptionMessage = failure.exception?.message,
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Exchange.Online.Accounting.RemoteServerUnreachable -> {
                failure.toFailureResult(
                    title = getString(R.string.error_exchange_server_unreachable),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Exchange.Online.Accounting.MapperFailure -> {
                // The mapper's exception message is shown as the description under a fixed
                // format-error title.
                failure.toFailureResult(
                    title = getString(R.string.error_exchange_response_mapper_incorrect_format),
                    description = failure.exception?.message,
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Exchange.Online.Accounting.BodyIsNull -> {
                failure.toFailureResult(
                    title = getString(R.string.error_exchange_response_body_empty),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Exchange.Online.Accounting.UnknownResponseEntity -> {
                failure.toFailureResult(
                    title = getString(R.string.error_exchange_unknown_response_entity),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Exchange.Online.Accounting.WrongInstance -> {
                // WrongInstance reuses the generic title with the exception message, like the
                // catch-all cases elsewhere.
                failure.toFailureResult(
                    title = getString(R.string.error_something_wrong),
                    description = failure.exception?.message,
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Exchange.Online.Accounting.IncorrectServerVersion -> {
                // Version mismatch is shown as a DIALOG, with the two versions laid out on
                // separate lines in the description.
                failure.toFailureResult(
                    title = getString(R.string.error_exchange_check_exchange_versions_server_with_data),
                    description = buildString {
                        append(getString(R.string.error_exchange_server_version_with_data, failure.serverVersion))
                        // appendLine with no argument adds only a line separator, which divides
                        // the two formatted lines.
                        appendLine()
                        append(getString(R.string.error_exchange_app_version_with_data, failure.appVersion))
                        appendLine()
                    },
                    type = FailureNotification.DisplayType.DIALOG
                )
            }
            is Failure.Exchange.Online.Accounting.LoginRejected -> {
                failure.toFailureResult(
                    title = getString(R.string.error_exchange_login_denied),
                    description = getString(R.string.error_exchange_login_denied_by_accounting_system),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Exchange.Online.Accounting.LogoutRejected -> {
                failure.toFailureResult(
                    title = getString(R.string.error_exchange_logout_denied),
                    description = getString(R.string.error_exchange_logout_denied_by_accounting_system),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
        }
    }

    /**
     * Failures from FTP exchange. UnknownHost, ConnectError and SocketTimeout share the same
     * connection title and description, so the user sees one message for all three kinds of
     * network failure.
     */
    private fun convertExchangeFtp(failure: Failure.Exchange.Ftp): FailureResult {
        return when (failure) {
            is Failure.Exchange.Ftp.NoInternet -> {
                // No network is reported with two resource texts. The exception, if any, is not
                // shown.
                failure.toFailureResult(
                    title = getString(R.string.error_ftp_no_internet_title),
                    description = getString(R.string.error_ftp_no_internet_description),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Exchange.Ftp.FileNotFound -> {
                failure.toFailureResult(
                    title = getString(R.string.error_ftp_file_not_found_title),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Exchange.Ftp.UnknownHost -> {
                // The exception message is passed as exceptionMessage, so the host error detail
                // travels beside the shared connection text.
                failure.toFailureResult(
                    title = getString(R.string.error_ftp_connection_title),
                    description = getString(R.string.error_ftp_connection_description),
                    exceptionMessage = failure.exception?.message,
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Exchange.Ftp.ConnectError -> {
                // Unlike UnknownHost and SocketTimeout, ConnectError passes no exceptionMessage,
                // so only the shared resource texts are given.
                failure.toFailureResult(
                    title = getString(R.string.error_ftp_connection_title),
                    description = getString(R.string.error_ftp_connection_description),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Exchange.Ftp.SocketTimeout -> {
                failure.toFailureResult(
                    title = getString(R.string.error_ftp_connection_title),
                    description = getString(R.string.error_ftp_connection_description),
                    exceptionMessage = failure.exception?.message,
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Exchange.Ftp.UnknownError -> {
                failure.toFailureResult(
                    title = getString(R.string.error_something_wrong),
                    description = failure.exception?.message,
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Exchange.Ftp.DeleteFileError -> {
                // The delete error puts the exception message into the description, whereas the
                // local DeleteFileError above shows the title alone.
                failure.toFailureResult(
                    title = getString(R.string.error_delete_file),
                    description = failure.exception?.message,
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
        }
    }

    /**
     * Failures from the remote disk channel. MainError is shown as a BOTTOM_SHEET with the
     * exception message; the other cases use snackbars with resource text.
     */
    private fun convertExchangeYandexDisk(failure: Failure.Exchange.YandexDisk): FailureResult {
        return when (failure) {
            is Failure.Exchange.YandexDisk.MainError -> {
                // The elvis operator gives an empty description instead of null when no exception
                // message is present.
                failure.toFailureResult(
                    title = getString(R.string.error_yandex_disk_by_yandex_side),
                    description = failure.exception?.message ?: "",
                    type = FailureNotification.DisplayType.BOTTOM_SHEET
                )
            }
            is Failure.Exchange.YandexDisk.ConnectionError -> {
                failure.toFailureResult(
                    title = getString(R.string.error_yandex_disk_open_connect),
                    description = getString(R.string.error_yandex_disk_check_remote_data),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Exchange.YandexDisk.NoInternet -> {
                failure.toFailureResult(
                    title = getString(R.string.error_yandex_disk_no_network_title),
                    description = getString(R.string.error_yandex_disk_no_network_description),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Exchange.YandexDisk.GetTokenFailure -> {
                failure.toFailureResult(
                    title = getString(R.string.error_yandex_disk_token_is_empty),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            // Written without is, so the branch compares the failure with equals against the
            // single ConnectionUnauthorized instance rather than checking its type.
            Failure.Exchange.YandexDisk.ConnectionUnauthorized -> {
                failure.toFailureResult(
                    title = getString(R.string.error_yandex_disk_open_connect),
                    description = getString(R.string.error_yandex_disk_connection_unauthorized),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
        }
    }

    /**
     * Feature failures. Larger groups go to their own converters, and the simple ones are handled
     * inline below. BackupError shows the exception message, or the full stack trace text when
     * there is no message, and the description is null only when there is no exception.
     * UserNotFound and UserNotFoundByBarcode share the same title.
     */
    private fun convertFeature(failure: Failure.Feature): FailureResult {
        return when (failure) {
            is Failure.Feature.SignIn -> convertFeatureSignIn(failure)
            is Failure.Feature.SaveBarcode -> convertFeatureSaveBarcode(failure)
            is Failure.Feature.DataBase -> convertFeatureDataBase(failure)
            is Failure.Feature.Checklist -> convertFeatureChecklistDoc(failure)
            is Failure.Feature.RepairChecklist -> convertFeatureRepairChecklistDoc(failure)
            is Failure.Feature.Repair -> convertFeatureRepair(failure)
            is Failure.Feature.Defect -> convertFeatureDefect(failure)
            is Failure.Feature.OperateTime -> convertFeatureOperateTime(failure)
            is Failure.Feature.UnitNotFound -> convertFeatureUnitNotFound(failure)
            is Failure.Feature.BackupError -> failure.toFailureResult(
                title = getString(R.string.error_something_wrong),
                description = failure.exception?.message ?: failure.exception?.stackTraceToString(),
                type = FailureNotification.DisplayType.SNACKBAR
            )
            is Failure.Feature.BarcodesNotFound -> failure.toFailureResult(
                title = getString(R.string.error_barcode_not_found_title),
                type = FailureNotification.DisplayType.SNACKBAR
            )
            is Failure.Feature.RfidsNotFound -> failure.toFailureResult(
                title = getString(R.string.error_rfid_not_found_title),
                type = FailureNotification.DisplayType.SNACKBAR
            )
            is Failure.Feature.SaveRfid -> convertFeatureSaveRfid(failure)
            is Failure.Feature.UserNotFound -> failure.toFailureResult(
                title = getString(R.string.error_sign_in_user_not_found),
                type = FailureNotification.DisplayType.SNACKBAR
            )
            is Failure.Feature.UserNotFoundByBarcode -> failure.toFailureResult(
                title = getString(R.string.error_sign_in_user_not_found),
                type = FailureNotification.DisplayType.SNACKBAR
            )
            is Failure.Feature.SystemTimeNotCorrect -> failure.toFailureResult(
                title = getString(R.string.error_application_timestamp_not_correct_title),
                description = getString(R.string.error_application_timestamp_not_correct_message),
                type = FailureNotification.DisplayType.SNACKBAR
            )
            is Failure.Feature.PhotoWasNotSaved -> failure.toFailureResult(
                title = getString(R.string.error_saving_photo_title),
                type = FailureNotification.DisplayType.SNACKBAR
            )
            is Failure.Feature.FileWasNotDeleted -> failure.toFailureResult(
                title = getString(R.string.error_deleting_file_title),
                type = FailureNotification.DisplayType.SNACKBAR
            )
        }
    }

    /**
     * Title-only result: UnitNotFound carries nothing that is shown.
     */
    private fun convertFeatureUnitNotFound(failure: Failure.Feature.UnitNotFound): FailureResult {
        return failure.toFailureResult(
            title = getString(R.string.error_units_not_found_title),
            type = FailureNotification.DisplayType.SNACKBAR
        )
    }

    /**
     * Both RFID save cases are matched by equality with their single instances, not with is, and
     * each maps to a title only.
     */
    private fun convertFeatureSaveRfid(failure: Failure.Feature.SaveRfid): FailureResult {
        return when (failure) {
            Failure.Feature.SaveRfid.EmptyRfid -> {
                failure.toFailureResult(
                    title = getString(R.string.error_rfid_data_cant_be_empty),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            // This branch calls resourcesProvider.getString directly instead of the private
            // getString helper that the rest of the class uses.
            Failure.Feature.SaveRfid.NotUniqueInUnitNode -> {
                failure.toFailureResult(
                    title = resourcesProvider.getString(R.string.error_rfid_already_binded),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
        }
    }

    /**
     * Checklist opening failures. Each of the three cases maps to its own title-only snackbar,
     * with nothing taken from the failure.
     */
    private fun convertFeatureChecklistDoc(failure: Failure.Feature.Checklist): FailureResult {
        return when (failure) {
            is Failure.Feature.Checklist.ChecklistDownloadRequired -> {
                failure.toFailureResult(
                    title = getString(R.string.error_open_checklist_checklist_not_loaded),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Feature.Checklist.StepsDownloadRequired -> {
                failure.toFailureResult(
                    title = getString(R.string.error_open_checklist_steps_not_loaded),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Feature.Checklist.StepIdIsNull -> {
                failure.toFailureResult(
                    title = getString(R.string.error_open_checklist_steps_id_is_null),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
        }
    }

    /**
     * Mirrors the checklist converter for repair checklists, with separate string resources for
     * the two download-required cases.
     */
    private fun convertFeatureRepairChecklistDoc(failure: Failure.Feature.RepairChecklist): FailureResult {
        return when (failure) {
            is Failure.Feature.RepairChecklist.ChecklistDownloadRequired -> {
                failure.toFailureResult(
                    title = getString(R.string.error_open_repair_checklist_checklist_not_loaded),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Feature.RepairChecklist.StepsDownloadRequired -> {
                failure.toFailureResult(
                    title = getString(R.string.error_open_repair_checklist_steps_not_loaded),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
        }
    }

    /**
     * Repair failures, including the nested SaveRepairDoc cases. All of them are matched by
     * equality against single instances, so each branch expects exactly one object.
     */
    private fun convertFeatureRepair(failure: Failure.Feature.Repair): FailureResult {
        return when (failure) {
            Failure.Feature.Repair.CantLoadDoc -> {
                failure.toFailureResult(
                    title = getString(R.string.error_open_repair_cant_load_doc),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            // The two material-related cases are shown as a BOTTOM_SHEET; the other repair cases
            // use snackbars.
            Failure.Feature.Repair.MaterialDetailNotFound -> {
                failure.toFailureResult(
                    title = getString(R.string.error_repair_doc_material_detail_not_found),
                    type = FailureNotification.DisplayType.BOTTOM_SHEET
                )
            }
            Failure.Feature.Repair.RepairTypesDownloadRequired -> {
                failure.toFailureResult(
                    title = getString(R.string.error_open_repair_doc_repair_types_not_loaded),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            Failure.Feature.Repair.UnitDownloadRequired -> {
                failure.toFailureResult(
                    title = getString(R.string.error_open_repair_doc_unit_not_loaded),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            // The only repair case with both a resource title and a resource description.
            Failure.Feature.Repair.MaterialsRequiredToGetMaterialDetail -> {
                failure.toFailureResult(
                    title = getString(R.string.error_repair_doc_materials_required_to_get_material_detail_title),
                    description = getString(R.string.error_repair_doc_materials_required_to_get_material_detail_description),
                    type = FailureNotification.DisplayType.BOTTOM_SHEET
                )
            }
            // The SaveRepairDoc validation cases are matched directly at this level, without a
            // separate converter for the nested group.
            Failure.Feature.Repair.SaveRepairDoc.UnitIsEmpty -> {
                failure.toFailureResult(
                    title = getString(R.string.error_save_repair_unit_is_empty),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            Failure.Feature.Repair.SaveRepairDoc.RepairTypeIsEmpty -> {
                failure.toFailureResult(
                    title = getString(R.string.error_save_repair_repair_type_is_empty),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
        }
    }

    /**
     * Defect failures, matched by equality against single instances, including the nested
     * SaveDefectLog validation cases.
     */
    private fun convertFeatureDefect(failure: Failure.Feature.Defect): FailureResult {
        return when (failure) {
            Failure.Feature.Defect.DefectTypesDownloadRequired -> {
                failure.toFailureResult(
                    title = getString(R.string.error_open_defect_defect_types_not_loaded),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            Failure.Feature.Defect.UnitDownloadRequired -> {
                failure.toFailureResult(
                    title = getString(R.string.error_open_defect_unit_not_loaded),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            // Although matched as a single instance, this case reads exception from it. The elvis
            // gives an empty description when there is no message.
            Failure.Feature.Defect.DefectNotFoundFailure -> {
                failure.toFailureResult(
                    title = getString(R.string.error_defect_not_found),
                    description = failure.exception?.message ?: "",
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            // Validation cases for saving a defect log each map to a title naming the empty field.
            Failure.Feature.Defect.SaveDefectLog.DefectTypeIsEmpty -> {
                failure.toFailureResult(
                    title = getString(R.string.error_save_defect_defect_type_is_empty),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            Failure.Feature.Defect.SaveDefectLog.DescriptionIsEmpty -> {
                failure.toFailureResult(
                    title = getString(R.string.error_save_defect_description_is_empty),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
        }
    }

    /**
     * Operate-time failures. The two download-required cases and the two SaveOperateTimeLog
     * validation cases each get a title-only snackbar.
     */
    private fun convertFeatureOperateTime(failure: Failure.Feature.OperateTime): FailureResult {
        return when (failure) {
            Failure.Feature.OperateTime.MeasuresDownloadRequired -> {
                failure.toFailureResult(
                    title = getString(R.string.error_open_operate_log_measures_not_loaded),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            Failure.Feature.OperateTime.UnitDownloadRequired -> {
                failure.toFailureResult(
                    title = getString(R.string.error_open_operate_log_unit_not_loaded),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            Failure.Feature.OperateTime.SaveOperateTimeLog.MeasureIsEmpty -> {
                failure.toFailureResult(
                    title = getString(R.string.error_save_operate_log_measure_is_empty),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            Failure.Feature.OperateTime.SaveOperateTimeLog.ValueIsEmpty -> {
                failure.toFailureResult(
                    title = getString(R.string.error_save_operate_log_value_is_empty),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
        }
    }

    /**
     * Sign-in failures map to fixed titles. Nothing from the failure object is shown.
     */
    private fun convertFeatureSignIn(failure: Failure.Feature.SignIn): FailureResult {
        return when (failure) {
            is Failure.Feature.SignIn.NoRightsToOpenSettings -> {
                failure.toFailureResult(
                    title = getString(R.string.error_sign_in_access_permissions_need_admin),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Feature.SignIn.WrongPassword -> {
                failure.toFailureResult(
                    title = getString(R.string.error_sign_in_wrong_password),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
        }
    }

    /**
     * Barcode save failures distinguish empty data from a duplicate barcode by title only.
     */
    private fun convertFeatureSaveBarcode(failure: Failure.Feature.SaveBarcode): FailureResult {
        return when (failure) {
            is Failure.Feature.SaveBarcode.EmptyBarcode -> {
                failure.toFailureResult(
                    title = getString(R.string.error_barcode_data_cant_be_empty),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Feature.SaveBarcode.NotUniqueBarcode -> {
                failure.toFailureResult(
                    title = getString(R.string.error_not_unique_barcode),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
        }
    }

    /**
     * Database maintenance failures. Clear, export and import errors add the exception message, or
     * an empty string, as the description, while a missing restore file shows a title only.
     */
    private fun convertFeatureDataBase(failure: Failure.Feature.DataBase): FailureResult {
        return when (failure) {
            is Failure.Feature.DataBase.ClearError -> {
                failure.toFailureResult(
                    title = getString(R.string.error_settings_db_clear),
                    description = failure.exception?.message ?: "",
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Feature.DataBase.ExportError -> {
                failure.toFailureResult(
                    title = getString(R.string.error_settings_db_export),
                    description = failure.exception?.message ?: "",
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Feature.DataBase.Import.FileNotFound -> {
                // A missing import file is reported without a description, unlike the import Error
                // case below.
                failure.toFailureResult(
                    title = getString(R.string.error_settings_db_restore_file_not_found),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Feature.DataBase.Import.Error -> {
                failure.toFailureResult(
                    title = getString(R.string.error_settings_db_import),
                    description = failure.exception?.message ?: "",
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
        }
    }

    /**
     * License failures. File and Cloud cases are passed to their own converters, and demo toggles
     * and expiry states are handled here with resource text.
     */
    private fun convertToLicenseFailureResult(failure: Failure.License): FailureResult {
        return when (failure) {
            is Failure.License.File -> convertToFileLicenseFailureResult(failure)
            is Failure.License.Cloud -> convertToCloudLicenseFailureResult(failure)
            is Failure.License.EnableDemo -> {
                failure.toFailureResult(
                    title = getString(R.string.error_license_enable_demo),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.License.DisableDemo -> {
                failure.toFailureResult(
                    title = getString(R.string.error_license_disable_demo),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.License.LicenseExpired,
            is Failure.License.OfflineExpired -> {
                // LicenseExpired and OfflineExpired share one title, so the user cannot tell the
                // two apart from this result.
                failure.toFailureResult(
                    title = getString(R.string.error_license_is_expired),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.License.SupportExpired -> {
                failure.toFailureResult(
                    title = getString(R.string.error_support_license_is_expired),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.License.ExpireStateUnknown -> {
                // The unknown expiry state is the only license case here with both a resource
                // title and a resource description.
                failure.toFailureResult(
                    title = getString(R.string.error_expire_stated_is_unknown_title),
                    description = getString(R.string.error_expire_stated_is_unknown_message),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.License.IsNone -> {
                failure.toFailureResult(
                    title = getString(R.string.error_license_is_none),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
        }
    }

    /**
     * License-file failures, matched by equality against single instances, except for the three
     * save-error cases, which use is-checks.
     */
    private fun convertToFileLicenseFailureResult(failure: Failure.License.File): FailureResult {
        return when (failure) {
            // An absent license file has its own title, separate from the load-failure text used
            // for read, parse and decrypt errors.
            Failure.License.File.FileNotFound -> {
                failure.toFailureResult(
                    title = getString(R.string.error_lifetime_absent_license_file),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            // Read, parse and decrypt failures share one title and description, so the message
            // does not say which step failed.
            Failure.License.File.FileReadError,
            Failure.License.File.FileParseError,
            Failure.License.File.DataDecryptError -> {
                failure.toFailureResult(
                    title = getString(R.string.error_lifetime_load_license_file),
                    description = getString(R.string.error_lifetime_read_license_file),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            // SelfDeviceIdIsEmpty and DeviceIdIsEmpty each get their own title resource.
            Failure.License.File.SelfDeviceIdIsEmpty -> {
                failure.toFailureResult(
                    title = getString(R.string.error_lifetime_self_device_id_is_empty),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            Failure.License.File.DeviceIdIsEmpty -> {
                failure.toFailureResult(
                    title = getString(R.string.error_lifetime_device_id_is_empty),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            // A banned device id and a mismatched device id share the same invalid-device-id
            // description.
            Failure.License.File.DeviceIdIsBanned,
            Failure.License.File.DeviceIdNotMatch -> {
                failure.toFailureResult(
                    title = getString(R.string.error_lifetime_load_license_file),
                    description = getString(R.string.error_lifetime_invalid_device_id),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.License.File.ErrorSaveToFile -> {
                // Each of the three license-saving errors has its own title resource. Only
                // ErrorSaveToFile and ErrorConvertToJson add the exception message as the
                // description.
                failure.toFailureResult(
                    title = getString(R.string.error_license_can_save_code_1),
                    description = failure.exception?.message,
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.License.File.ErrorEncodeToJson -> {
                failure.toFailureResult(
                    title = getString(R.string.error_license_can_save_code_2),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.License.File.ErrorConvertToJson -> {
                failure.toFailureResult(
                    title = getString(R.string.error_license_can_save_code_3),
                    description = failure.exception?.message,
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
        }
    }

    /**
     * Cloud license failures. Unlike the other converters, this when ends with an else, so a Cloud
     * subtype not listed here falls to the generic connection message at the end instead of
     * failing to compile.
     */
    private fun convertToCloudLicenseFailureResult(failure: Failure.License.Cloud): FailureResult {
        return when (failure) {
            is Failure.License.Cloud.NoInternet -> {
                failure.toFailureResult(
                    title = getString(R.string.error_cloud_no_network_title),
                    description = getString(R.string.error_cloud_no_network_description),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.License.Cloud.IncorrectNetworkRequest -> {
                // The reason placeholder receives the exception message, or an empty string when
                // there is none.
                failure.toFailureResult(
                    title = getString(R.string.error_cloud_network_request_error),
                    description = getString(R.string.error_cloud_reason_with_data, failure.exception?.message ?: ""),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.License.Cloud.CloudServerIsDown -> {
                // The description formats the failure's own message, or an empty string, together
                // with its code turned into a string.
                failure.toFailureResult(
                    title = getString(R.string.error_cloud_server_is_down_with_data),
                    description = getString(R.string.error_cloud_message_with_data, failure.message ?: "", failure.code.toString()),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.License.Cloud.CloudServerError -> {
                // The server's message becomes the title when present. Only a null message falls
                // back to the resource formatted with the code, so an empty message gives an empty
                // title.
                failure.toFailureResult(
                    title = failure.message ?: getString(R.string.error_cloud_server_error_with_data, failure.code.toString()),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.License.Cloud.AuthenticationError -> {
                // takeIf treats an empty message like a missing one, then tries the exception
                // message, then an empty string. For example, message "" with exception message
                // "expired" gives "expired" as the reason.
                failure.toFailureResult(
                    title = getString(R.string.error_cloud_authentication),
                    description = getString(R.string.error_cloud_reason_with_data, failure.message.takeIf { !it.isNullOrEmpty() } ?: failure.exception?.message ?: ""),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.License.Cloud.EmptyResponseBody -> {
                failure.toFailureResult(
                    title = getString(R.string.error_cloud_response_body_is_empty),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.License.Cloud.BadResponse -> {
                // The code goes into the title and the failure's message, or an empty string, into
                // the reason placeholder of the description.
                failure.toFailureResult(
                    title = getString(R.string.error_cloud_bad_response_with_data, failure.code.toString()),
                    description = getString(R.string.error_cloud_reason_with_data, failure.message ?: ""),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.License.Cloud.InvalidToken -> {
                failure.toFailureResult(
                    title = getString(R.string.error_cloud_invalid_token),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.License.Cloud.EmptyFields -> {
                failure.toFailureResult(
                    title = getString(R.string.error_cloud_request_not_filled),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.License.Cloud.ResponseError -> {
                // The title is taken from the failure's message and is an empty string when that
                // message is null. The resource text only explains that the license check failed.
                // BadLicenseConvert and BadLicenseData below follow the same pattern with their
                // own description resources.
                failure.toFailureResult(
                    title = failure.message ?: "",
                    description = getString(R.string.error_cloud_check_license_failed),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.License.Cloud.BadLicenseConvert -> {
                failure.toFailureResult(
                    title = failure.message ?: "",
                    description = getString(R.string.error_cloud_check_license_failed_code_1),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.License.Cloud.BadLicenseData -> {
                failure.toFailureResult(
                    title = failure.message ?: "",
                    description = getString(R.string.error_cloud_check_license_failed_code_2),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.License.Cloud.CertificateValidationError -> {
                // Certificate failures keep the fixed two-part resource text and carry the
                // exception message separately as exceptionMessage.
                failure.toFailureResult(
                    title = getString(R.string.error_cloud_validate_ssl_certificate_title),
                    description = getString(R.string.error_cloud_validate_ssl_certificate_message),
                    exceptionMessage = failure.exception?.message,
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.License.Cloud.IncorrectPinCode -> {
                // The failure's message replaces the incorrect-pin resource text when it is not
                // null, while the title stays the authentication resource.
                failure.toFailureResult(
                    title = getString(R.string.error_cloud_authentication),
                    description = failure.message ?: getString(R.string.error_cloud_incorrect_pincode),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            else -> {
                // Catch-all for Cloud subtypes not matched above. It shows the connection-failure
                // title and the exception message, or an empty string, as the reason.
                failure.toFailureResult(
                    title = getString(R.string.error_cloud_server_request_connection),
                    description = getString(R.string.error_cloud_reason_with_data, failure.exception?.message ?: ""),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
        }
    }

    /**
     * Bluetooth failures. Disabled is shown as a BOTTOM_SHEET, and the permission and
     * not-supported cases use snackbars with the exception message.
     */
    private fun convertBluetooth(failure: Failure.Bluetooth): FailureResult {
        return when (failure) {
            is Failure.Bluetooth.Disabled -> {
                failure.toFailureResult(
                    title = getString(R.string.error_bluetooth_disabled_title),
                    type = FailureNotification.DisplayType.BOTTOM_SHEET
                )
            }
            is Failure.Bluetooth.NoPermissionGranted -> {
                failure.toFailureResult(
                    title = getString(R.string.error_bluetooth_permissions_not_granted_title),
                    description = failure.exception?.message,
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Bluetooth.NotSupported -> {
                // NotSupported reuses the generic title. The only specific detail shown is the
                // exception message.
                failure.toFailureResult(
                    title = getString(R.string.error_something_wrong),
                    description = failure.exception?.message,
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
        }
    }

    /**
     * Both local database cases produce the same generic title with the exception message, so the
     * two differ only in that message.
     */
    private fun convertLocalDb(failure: Failure.LocalDb): FailureResult {
        return when (failure) {
            is Failure.LocalDb.ItemNotFound -> {
                failure.toFailureResult(
                    title = getString(R.string.error_something_wrong),
                    description = failure.exception?.message,
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.LocalDb.SqlError -> {
                failure.toFailureResult(
                    title = getString(R.string.error_something_wrong),
                    description = failure.exception?.message,
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
        }
    }

    /**
     * Every converter except the SaveRfid duplicate case resolves text through here. The vararg is
     * spread into the provider so format placeholders are filled in order; with no arguments, the
     * raw resource text is requested.
     */
    private fun getString(@StringRes id: Int, vararg args:Any): String {
        return resourcesProvider.getString(id, *args)
    }

    /**
     * Failure.User always maps to the not-signed-in title, whatever the failure holds.
     */
    private fun convertUser(failure: Failure.User): FailureResult {
        return failure.toFailureResult(
            title = getString(R.string.error_has_not_signed_user),
            type = FailureNotification.DisplayType.SNACKBAR
        )
    }

    /**
     * NFC failures map to fixed titles only, with no description or exception detail.
     */
    private fun convertNfc(failure: Failure.Nfc): FailureResult {
        return when (failure) {
            is Failure.Nfc.NotSupported -> {
                failure.toFailureResult(
                    title = getString(R.string.error_nfc_is_not_supported),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Nfc.ParseError -> {
                failure.toFailureResult(
                    title = getString(R.string.error_nfc_parse_data),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Nfc.TagIsEmptyOrUnknown -> {
                failure.toFailureResult(
                    title = getString(R.string.error_nfc_tag_is_empty_or_unknown),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
        }
    }

    /**
     * Location failures map to fixed titles, one for denied permission, one for disabled hardware
     * and one for a lookup that ran out of time.
     */
    private fun convertLocation(failure: Failure.Location): FailureResult {
        return when (failure) {
            is Failure.Location.PermissionDenied -> {
                failure.toFailureResult(
                    title = getString(R.string.error_location_permission_denied),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Location.HardwareDisabled -> {
                failure.toFailureResult(
                    title = getString(R.string.error_location_hardware_disabled),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
            is Failure.Location.FailedToGetByTimeout -> {
                failure.toFailureResult(
                    title = getString(R.string.error_location_failed_to_get),
                    type = FailureNotification.DisplayType.SNACKBAR
                )
            }
        }
    }
}
