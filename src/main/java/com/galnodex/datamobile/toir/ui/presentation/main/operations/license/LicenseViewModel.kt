/*
 * Declares the contract for the license screen's view model: a sealed tree of events that an
 * implementation emits and a set of abstract actions that callers invoke. Most long-running
 * actions have a matching event family. It usually holds an InProcess state, then a Success or
 * Finished state or a Failed state that carries a Failure, so a listener can show progress and
 * outcome. The event tree is the type argument to AppViewModel, which binds the base class to
 * exactly this hierarchy. No state or logic lives here, so subclasses decide what each action does
 * and when each event is sent.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.licensing.License
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent

abstract class LicenseViewModel : AppViewModel<LicenseViewModel.Event>() {

    //region ======================== Events ====================================================================
    sealed class Event : VMEvent {
        /**
         * Sends a full snapshot of the license together with its work mode and permission flags.
         * merchantId is nullable, so the snapshot can describe a license that has no merchant.
         */
        data class UpdateLicenseData(
            val license: License,
            val workMode: LicenseWorkMode,
            val merchantId: String?,
            val isBanned: Boolean,
            val isCanUnbind: Boolean,
            val canDeleteCloudUserAccount: Boolean
        ) : Event()

        /**
         * A narrower update than UpdateLicenseData: only the merchant id changes, and it may be
         * null.
         */
        data class MerchantUpdated(val merchantId: String?) : Event()

        /**
         * Follows the common three-state pattern: progress, success, or a failure that carries its
         * Failure.
         */
        sealed class CheckLifetimeLicense : Event() {
            data object InProcess : CheckLifetimeLicense()
            data object Success : CheckLifetimeLicense()
            data class Failed(val failure: Failure) : CheckLifetimeLicense()
        }

        data object LicenseNotInstalled : Event()

        /**
         * Carries the certificate as a plain String, the same type that activateCertificate and
         * bindCloudLicense accept.
         */
        data class RequestApplyLicenseAfterActivateCertificate(val certificate: String) : Event()

        /**
         * Pairs a preview of the license with a flag, so a listener can show the license before
         * anything is applied.
         */
        data class PromoLicenseAllowed(
            val previewLicense: License,
            val isRegisterOnCommit: Boolean
        ) : Event()

        sealed class ChangeWorkMode : Event() {
            data object InProcess : ChangeWorkMode()
            data object Finished : ChangeWorkMode()
            data class Failed(val failure: Failure) : ChangeWorkMode()
        }

        data object MoveBack : Event()

        //region ============> Checking ========>

        sealed class BindCloudLicense : Event() {
            data object InProcess : BindCloudLicense()
            data object Success : BindCloudLicense()
            data class Failed(val failure: Failure) : BindCloudLicense()
        }

        /**
         * Unlike most families, this one has no InProcess state and its Failed state carries no
         * Failure, so a listener gets no cause.
         */
        sealed class CheckLicenseSetup : Event() {
            data object Success : CheckLicenseSetup()
            data object Failed : CheckLicenseSetup()
        }

        //endregion ============> Checking ========>

        //region ============> Activation ========>

        sealed class ActivateCloudCertificate : Event() {
            data object InProcess : ActivateCloudCertificate()
            data object Success : ActivateCloudCertificate()
            data class Failed(val failure: Failure) : ActivateCloudCertificate()
        }

        sealed class ActivateTrial : Event() {
            data object InProcess : ActivateTrial()
            data class Failed(val failure: Failure) : ActivateTrial()
            /**
             * Ends in Finished with a Boolean instead of Success, so a run that completes can
             * still report that no trial was activated. Errors arrive separately through Failed.
             */
            data class Finished(val isActivated: Boolean) : ActivateTrial()
        }

        sealed class DeviceId : Event() {
            data class Updated(val deviceId: String?) : DeviceId()
            /**
             * Nested under DeviceId. Success carries a non-null id, while the id in Updated may be
             * null.
             */
            sealed class CopyToClipboard : DeviceId() {
                data class Success(val deviceId: String) : CopyToClipboard()
                data object Failed : CopyToClipboard()
            }
        }

        //endregion ============> Activation ========>

        //region ============> Cloud ========>

        sealed class SignInCloud : Event() {
            data object InProcess : SignInCloud()
            data object Success : SignInCloud()
            data class Failed(val failure: Failure) : SignInCloud()
        }

        sealed class InitCloudLicense : Event() {
            data object InProcess : InitCloudLicense()
            /**
             * Besides Finished and Failed, this family has two extra outcomes: a missing merchant
             * id and a cancellation. Exhaustive when blocks must handle all five subclasses.
             */
            data object EmptyMerchantId : InitCloudLicense()
            data object Canceled : InitCloudLicense()
            data object Finished : InitCloudLicense()
            data class Failed(val failure: Failure) : InitCloudLicense()
        }

        sealed class RegisterInCloud : Event() {
            data object InProcess : RegisterInCloud()
            /**
             * Success returns a non-null merchant id, unlike the nullable one in MerchantUpdated.
             */
            data class Success(val merchantId: String) : RegisterInCloud()
            data class Failed(val failure: Failure) : RegisterInCloud()
        }

        sealed class UnbindCloudLicense : Event() {
            data object InProcess : UnbindCloudLicense()
            data object Success : UnbindCloudLicense()
            data class Failed(val failure: Failure) : UnbindCloudLicense()
        }

        sealed class DeleteCloudUserAccount : Event() {
            data object InProcess : DeleteCloudUserAccount()
            data object Finished : DeleteCloudUserAccount()
            data class Failed(val failure: Failure) : DeleteCloudUserAccount()
        }
        //endregion ============> Cloud ========>

        //region ============> Clear data ========>

        sealed class ClearDatabaseData : Event() {
            data object InProcess : ClearDatabaseData()
            /**
             * A state that is neither progress nor outcome, so a when block over this family must
             * handle four cases.
             */
            data object AskForStarting : ClearDatabaseData()
            data object Success : ClearDatabaseData()
            data class Failed(val failure: Failure) : ClearDatabaseData()
        }

        //endregion ============> Clear data ========>

        //region ============> Settings ========>

        sealed class LoadCloudSettings : Event() {
            data object Success : LoadCloudSettings()

            /**
             * failure defaults to null, so Failed can be sent without a cause. Handlers must allow
             * for a null value.
             */
            data class Failed(val failure: Failure? = null) : LoadCloudSettings()
        }

        sealed class SaveSettings : Event() {
            data object InProcess : SaveSettings()
            data object Success : SaveSettings()
            /**
             * As with LoadCloudSettings.Failed, the cause is optional and defaults to null.
             */
            data class Failed(val failure: Failure? = null) : SaveSettings()
        }

        //endregion ============> Settings ========>
    }
    //endregion ==================== Events ====================================================================

    abstract fun initialize()

    abstract fun checkLicenseSetup()

    abstract fun bindCloudLicense(certificate: String)

    abstract fun activateCertificate(certificate: String)

    abstract fun activateTrialLicense()

    abstract fun copyDeviceIdToClipboard()

    abstract fun registerInCloud(email: String)

    /**
     * Combines cloud registration and trial activation in one call. Both take the same email
     * argument as registerInCloud.
     */
    abstract fun registerInCloudAndActivateTrial(email: String)

    abstract fun loginByPinCode(pinCode: String)

    /**
     * Unlike loginByPinCode, the pin code here is nullable, so implementations must accept a null
     * argument.
     */
    abstract fun loginByPinCodeAndActivateTrialLicense(pinCode: String?)

    abstract fun changeWorkMode(licenseWorkMode: LicenseWorkMode)

    abstract fun cancelCloudConnectionCheck()

    /**
     * UpdateLicenseData carries an isCanUnbind flag that is sent alongside this action's
     * availability.
     */
    abstract fun unbindCloudLicense()

    abstract fun loadLicenseFromCloud()

    abstract fun doNotRemindToCheckPromoLicense()

    abstract fun logoutCloud()

    /**
     * UpdateLicenseData carries a canDeleteCloudUserAccount flag. This action's result can be
     * reported through the DeleteCloudUserAccount family.
     */
    abstract fun deleteCloudUserAccount()
}
