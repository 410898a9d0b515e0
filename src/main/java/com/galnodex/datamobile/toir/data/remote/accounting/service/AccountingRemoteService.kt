package com.galnodex.datamobile.toir.data.remote.accounting.service

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.remote.accounting.data.response.EntityExchangeResponse
import com.galnodex.datamobile.toir.data.remote.accounting.data.response.ListExchangeResponse
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistDocAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistPhotoAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.DefectLogAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.DefectPhotoAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.OperateLogAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.OperatePhotoAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.RepairDocAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.RepairPhotoAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.ChecklistAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.ChecklistDocAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.ChecklistStepAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.ClassMeasureAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.DefectLogAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.DefectTypeAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.LoginAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.MaterialAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.MeasureAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.NewDataAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.NodeAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.NodeAttributeAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.RepairDocAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.RepairMaterialValuesAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.RepairTypeAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.SystemVersionAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.UnitAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.UnitAttributeAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.UnitGroupAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.UserAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.UserGroupAccountingResponseDto

/**
 * Apart from build, applySettings and isInitialized, every member is a suspend function and must
 * be called from a coroutine or another suspend function.
 */
interface AccountingRemoteService {
    /**
     * Non-suspending, so it can be called outside a coroutine; it takes the same
     * AccountingServiceSettings type as applySettings.
     */
    fun build(settings: AccountingServiceSettings)
    fun applySettings(settings: AccountingServiceSettings)
    /**
     * Non-suspending query that lets callers check state synchronously before issuing any of the
     * suspend calls below.
     */
    fun isInitialized(): Boolean
    /**
     * Unlike the data calls, ping takes no user or device ids; its outcome is a single Boolean
     * wrapped in EntityExchangeResponse.
     */
    suspend fun ping(): Either<Failure, EntityExchangeResponse<Boolean>>
    /**
     * Login and logout take the same user and device ids; login yields one
     * LoginAccountingResponseDto, while logout yields only a Boolean.
     */
    suspend fun login(userId: String, deviceId: String): Either<Failure, EntityExchangeResponse<LoginAccountingResponseDto>>
    suspend fun logout(userId: String, deviceId: String): Either<Failure, EntityExchangeResponse<Boolean>>
    /**
     * Like ping, this needs no identifiers and returns a single DTO rather than a list.
     */
    suspend fun getSystemVersion(): Either<Failure, EntityExchangeResponse<SystemVersionAccountingResponseDto>>
    /**
     * Returns one NewDataAccountingResponseDto in an EntityExchangeResponse, unlike the fetches
     * that follow, which return lists.
     */
    suspend fun getNewData(userId: String, deviceId: String): Either<Failure, EntityExchangeResponse<NewDataAccountingResponseDto>>
    /**
     * From here through getUnitGroups each fetch takes only the user and device ids and returns a
     * ListExchangeResponse of one DTO type, so callers read collections through the same wrapper
     * for every reference table.
     */
    suspend fun getNodeAttributes(userId: String, deviceId: String): Either<Failure, ListExchangeResponse<NodeAttributeAccountingResponseDto>>
    suspend fun getUnitAttributes(userId: String, deviceId: String): Either<Failure, ListExchangeResponse<UnitAttributeAccountingResponseDto>>
    suspend fun getMaterials(userId: String, deviceId: String): Either<Failure, ListExchangeResponse<MaterialAccountingResponseDto>>
    suspend fun getMeasures(userId: String, deviceId: String): Either<Failure, ListExchangeResponse<MeasureAccountingResponseDto>>
    suspend fun getClassMeasures(userId: String, deviceId: String): Either<Failure, ListExchangeResponse<ClassMeasureAccountingResponseDto>>
    suspend fun getUnits(userId: String, deviceId: String): Either<Failure, ListExchangeResponse<UnitAccountingResponseDto>>
    suspend fun getNodes(userId: String, deviceId: String): Either<Failure, ListExchangeResponse<NodeAccountingResponseDto>>
    suspend fun getChecklists(userId: String, deviceId: String): Either<Failure, ListExchangeResponse<ChecklistAccountingResponseDto>>
    suspend fun getChecklistSteps(userId: String, deviceId: String): Either<Failure, ListExchangeResponse<ChecklistStepAccountingResponseDto>>
    suspend fun getDefectTypes(userId: String, deviceId: String): Either<Failure, ListExchangeResponse<DefectTypeAccountingResponseDto>>
    suspend fun getRepairTypes(userId: String, deviceId: String): Either<Failure, ListExchangeResponse<RepairTypeAccountingResponseDto>>
    /**
     * Repair material values come as their own list, separate from both materials and repair types
     * fetched above.
     */
    suspend fun getRepairMaterialValues(userId: String, deviceId: String): Either<Failure, ListExchangeResponse<RepairMaterialValuesAccountingResponseDto>>
    suspend fun getUsers(userId: String, deviceId: String): Either<Failure, ListExchangeResponse<UserAccountingResponseDto>>
    suspend fun getUserGroups(userId: String, deviceId: String): Either<Failure, ListExchangeResponse<UserGroupAccountingResponseDto>>
    suspend fun getUnitGroups(userId: String, deviceId: String): Either<Failure, ListExchangeResponse<UnitGroupAccountingResponseDto>>
    /**
     * Unlike the bulk fetches above, the three document fetches also take a list of document ids;
     * the signatures set no rule for an empty or duplicated list, so that behaviour depends on the
     * implementation.
     */
    suspend fun getChecklistDocs(userId: String, deviceId: String, docIds: List<String>): Either<Failure, ListExchangeResponse<ChecklistDocAccountingResponseDto>>
    /**
     * Defect documents come back as DefectLogAccountingResponseDto, the same log naming the
     * matching write request uses.
     */
    suspend fun getDefectDocs(userId: String, deviceId: String, docIds: List<String>): Either<Failure, ListExchangeResponse<DefectLogAccountingResponseDto>>
    suspend fun getRepairDocs(userId: String, deviceId: String, docIds: List<String>): Either<Failure, ListExchangeResponse<RepairDocAccountingResponseDto>>
    /**
     * Each write sends one request DTO per call along with the user and device ids and gets back
     * only a Boolean inside EntityExchangeResponse, so the caller learns no data about the stored
     * record from the reply.
     */
    suspend fun writeOperateTimeDoc(userId: String, deviceId: String, dto: OperateLogAccountingRequestDto): Either<Failure, EntityExchangeResponse<Boolean>>
    suspend fun writeChecklistDoc(userId: String, deviceId: String, dto: ChecklistDocAccountingRequestDto): Either<Failure, EntityExchangeResponse<Boolean>>
    suspend fun writeDefectDoc(userId: String, deviceId: String, dto: DefectLogAccountingRequestDto): Either<Failure, EntityExchangeResponse<Boolean>>
    suspend fun writeRepairDoc(userId: String, deviceId: String, dto: RepairDocAccountingRequestDto): Either<Failure, EntityExchangeResponse<Boolean>>
    /**
     * Photos are written one DTO per call through four calls, one for each document kind that also
     * has a write call above: operate, checklist, defect and repair.
     */
    suspend fun writeOperatePhoto(userId: String, deviceId: String, dto: OperatePhotoAccountingRequestDto): Either<Failure, EntityExchangeResponse<Boolean>>
    suspend fun writeChecklistPhoto(userId: String, deviceId: String, dto: ChecklistPhotoAccountingRequestDto): Either<Failure, EntityExchangeResponse<Boolean>>
    suspend fun writeDefectPhoto(userId: String, deviceId: String, dto: DefectPhotoAccountingRequestDto): Either<Failure, EntityExchangeResponse<Boolean>>
    suspend fun writeRepairPhoto(userId: String, deviceId: String, dto: RepairPhotoAccountingRequestDto): Either<Failure, EntityExchangeResponse<Boolean>>
}
