/*
 * Stands in for the accounting remote service by answering every call locally, with no network
 * traffic. Reads of the version, login, logout, new data and the reference lists come back as a
 * Left Accounting.Error tagged with the matching AccountingExchangeFunction. Document reads go
 * through debugListResponse, and document and photo writes go through debugEntityResponse. Both
 * helpers log the function name and wrap a response object whose body stream is null, so nothing
 * is read from a network. The call arguments are never read, so each method gives the same answer
 * for any user, device, id list or request body. No state is held beyond the logger, and
 * isInitialized reports true, so no build or settings call is needed before use.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.service

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.logger.Logger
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
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonListToListMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToBooleanMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.response.JsonToChecklistDocAccountingResponseDtoMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.response.JsonToDefectLogAccountingResponseDtoMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.response.JsonToRepairDocAccountingResponseDtoMapper
import com.galnodex.datamobile.toir.domain.enums.AccountingExchangeFunction

import java.io.InputStream

/**
 * Only the logger is injected, and only the three helper builders use it, to write one action
 * entry per stubbed call.
 */
class DebugAccountingExchangeService(
    private val logger: Logger,
) : AccountingRemoteService {

    // Returns a stub response without contacting the server.
    private fun <D> debugEntityResponse(
        function: AccountingExchangeFunction,
        mapper: JsonToEntityMapper<D>,
        result: D? = null,
    ): Either<Failure, DebugEntityExchangeResponse<D>> {
        // Logs before the response is built, so each stubbed call leaves an entry keyed by the
        // enum name (for example WRITE_DEFECT_DOC) whether or not a later get succeeds. Whether
        // the entry is actually written is decided inside writeActionIfEnabled.
        logger.writeActionIfEnabled("DebugAccountingExchangeService => debugEntityResponse", function.name)

        // Wraps the stub in Right directly, so this helper never yields a Left. Any failure can
        // only appear later, from get() on the returned object. The trailing null becomes the
        // response body stream.
        return toRight(DebugEntityExchangeResponse<D>(result, function, mapper, null))
    }

    /**
     * Logs like the other helpers, then returns Right(Unit) with no response object, which matches
     * a signature of Either<Failure, Unit>.
     */
    private fun debugUnitResponse(function: AccountingExchangeFunction): Either<Failure, Unit> {
        logger.writeActionIfEnabled("DebugAccountingExchangeService => debugUnitResponse", function.name)

        return toRight(Unit)
    }

    private fun <D> debugListResponse(
        function: AccountingExchangeFunction,
        mapper: JsonToEntityMapper<D>,
        result: List<D>? = null,
    ): Either<Failure, DebugListExchangeResponse<D>> {
        logger.writeActionIfEnabled("DebugAccountingExchangeService => debugListResponse", function.name)

        // Wraps the per-item mapper in JsonListToListMapper because DebugListExchangeResponse
        // takes a mapper of that list type. The caller supplies only the single-item mapper, for
        // example JsonToRepairDocAccountingResponseDtoMapper for GET_REPAIR_DOCS. The trailing
        // null is the body stream.
        return toRight(DebugListExchangeResponse<D>(result, function, JsonListToListMapper(mapper), null))
    }

    // Falls back to the mapper's empty entity when no result is given.
    private class DebugEntityExchangeResponse<D>(
        private val result: D? = null,
        private val function: AccountingExchangeFunction,
        private val jsonMapper: JsonToEntityMapper<D>,
        responseBody: InputStream?,
    ) : EntityExchangeResponse<D>(function, responseBody, null, null, jsonMapper) {
        /**
         * Resolves in order: an explicit result is used first, otherwise jsonMapper.getNew()
         * supplies one. Only when that is also null does the call end as a Left MapperFailure
         * carrying this response's function. The write methods below never pass a result, so the
         * Boolean they report always comes from JsonToBooleanMapper.getNew().
         */
        override fun get(): Either<Failure, D> =
            (result ?: jsonMapper.getNew())
                ?.let { toRight(it) }
                ?: toLeft(Failure.Exchange.Online.Accounting.MapperFailure(function))
    }

    /**
     * Declares no override of get, so reading values is left to ListExchangeResponse, which
     * receives the null body and the two null arguments passed to its constructor.
     */
    private class DebugListExchangeResponse<D>(
        private val result: List<D>? = null,
        function: AccountingExchangeFunction,
        jsonMapper: JsonListToListMapper<D>,
        responseBody: InputStream?,
    ) : ListExchangeResponse<D>(function, responseBody, null, null, jsonMapper)

    /**
     * Makes no request and returns a Left Accounting.Error tagged CHECK_CONNECTION, so a
     * connectivity check through this service always reports a failure. The wrapped Exception
     * carries only a fixed message.
     */
    override suspend fun ping(): Either<Failure, EntityExchangeResponse<Boolean>> {
        return toLeft(Failure.Exchange.Online.Accounting.Error(AccountingExchangeFunction.CHECK_CONNECTION, Exception("Not yet implemented")))
    }

    /**
     * Fails in the same way, tagged GET_SYSTEM_VERSION, without building a response object.
     */
    override suspend fun getSystemVersion(): Either<Failure, EntityExchangeResponse<SystemVersionAccountingResponseDto>> {
        return toLeft(Failure.Exchange.Online.Accounting.Error(AccountingExchangeFunction.GET_SYSTEM_VERSION, Exception("Not yet implemented")))
    }

    /**
     * Returns a Left tagged LOGIN. Because userId and deviceId are not read, every pair produces
     * the identical failure.
     */
    override suspend fun login(
        userId: String,
        deviceId: String,
    ): Either<Failure, EntityExchangeResponse<LoginAccountingResponseDto>> {
        return toLeft(Failure.Exchange.Online.Accounting.Error(AccountingExchangeFunction.LOGIN, Exception("Not yet implemented")))
    }

    /**
     * Returns a Left tagged LOGOUT, so logout through this service never reaches the Right branch.
     */
    override suspend fun logout(
        userId: String,
        deviceId: String,
    ): Either<Failure, EntityExchangeResponse<Boolean>> {
        return toLeft(Failure.Exchange.Online.Accounting.Error(AccountingExchangeFunction.LOGOUT, Exception("Not yet implemented")))
    }

    /**
     * Returns a Left tagged GET_NEW_DATA. No NewDataAccountingResponseDto is ever produced here.
     */
    override suspend fun getNewData(
        userId: String,
        deviceId: String,
    ): Either<Failure, EntityExchangeResponse<NewDataAccountingResponseDto>> {
        return toLeft(Failure.Exchange.Online.Accounting.Error(AccountingExchangeFunction.GET_NEW_DATA, Exception("Not yet implemented")))
    }

    /**
     * This getter and each reference-list getter after it, through getUsers, returns a Left whose
     * Error carries its own function constant, never a ListExchangeResponse.
     */
    override suspend fun getChecklists(
        userId: String,
        deviceId: String,
    ): Either<Failure, ListExchangeResponse<ChecklistAccountingResponseDto>> {
        return toLeft(Failure.Exchange.Online.Accounting.Error(AccountingExchangeFunction.GET_CHECKLISTS, Exception("Not yet implemented")))
    }

    override suspend fun getChecklistSteps(
        userId: String,
        deviceId: String,
    ): Either<Failure, ListExchangeResponse<ChecklistStepAccountingResponseDto>> {
        return toLeft(Failure.Exchange.Online.Accounting.Error(AccountingExchangeFunction.GET_CHECKLIST_STEPS, Exception("Not yet implemented")))
    }

    override suspend fun getClassMeasures(
        userId: String,
        deviceId: String,
    ): Either<Failure, ListExchangeResponse<ClassMeasureAccountingResponseDto>> {
        return toLeft(Failure.Exchange.Online.Accounting.Error(AccountingExchangeFunction.GET_CLASS_MEASURES, Exception("Not yet implemented")))
    }

    override suspend fun getDefectTypes(
        userId: String,
        deviceId: String,
    ): Either<Failure, ListExchangeResponse<DefectTypeAccountingResponseDto>> {
        return toLeft(Failure.Exchange.Online.Accounting.Error(AccountingExchangeFunction.GET_DEFECT_TYPES, Exception("Not yet implemented")))
    }

    override suspend fun getMaterials(
        userId: String,
        deviceId: String,
    ): Either<Failure, ListExchangeResponse<MaterialAccountingResponseDto>> {
        return toLeft(Failure.Exchange.Online.Accounting.Error(AccountingExchangeFunction.GET_MATERIALS, Exception("Not yet implemented")))
    }

    override suspend fun getMeasures(
        userId: String,
        deviceId: String,
    ): Either<Failure, ListExchangeResponse<MeasureAccountingResponseDto>> {
        return toLeft(Failure.Exchange.Online.Accounting.Error(AccountingExchangeFunction.GET_MEASURES, Exception("Not yet implemented")))
    }

    override suspend fun getNodeAttributes(
        userId: String,
        deviceId: String,
    ): Either<Failure, ListExchangeResponse<NodeAttributeAccountingResponseDto>> {
        return toLeft(Failure.Exchange.Online.Accounting.Error(AccountingExchangeFunction.GET_NODE_ATTRIBUTES, Exception("Not yet implemented")))
    }

    override suspend fun getNodes(
        userId: String,
        deviceId: String,
    ): Either<Failure, ListExchangeResponse<NodeAccountingResponseDto>> {
        return toLeft(Failure.Exchange.Online.Accounting.Error(AccountingExchangeFunction.GET_NODES, Exception("Not yet implemented")))
    }

    override suspend fun getRepairMaterialValues(
        userId: String,
        deviceId: String,
    ): Either<Failure, ListExchangeResponse<RepairMaterialValuesAccountingResponseDto>> {
        return toLeft(Failure.Exchange.Online.Accounting.Error(AccountingExchangeFunction.GET_REPAIR_MATERIAL_VALUES, Exception("Not yet implemented")))
    }

    override suspend fun getRepairTypes(
        userId: String,
        deviceId: String,
    ): Either<Failure, ListExchangeResponse<RepairTypeAccountingResponseDto>> {
        return toLeft(Failure.Exchange.Online.Accounting.Error(AccountingExchangeFunction.GET_REPAIR_TYPES, Exception("Not yet implemented")))
    }

    override suspend fun getUnitAttributes(
        userId: String,
        deviceId: String,
    ): Either<Failure, ListExchangeResponse<UnitAttributeAccountingResponseDto>> {
        return toLeft(Failure.Exchange.Online.Accounting.Error(AccountingExchangeFunction.GET_UNIT_ATTRIBUTES, Exception("Not yet implemented")))
    }

    override suspend fun getUnitGroups(
        userId: String,
        deviceId: String,
    ): Either<Failure, ListExchangeResponse<UnitGroupAccountingResponseDto>> {
        return toLeft(Failure.Exchange.Online.Accounting.Error(AccountingExchangeFunction.GET_UNIT_GROUPS, Exception("Not yet implemented")))
    }

    override suspend fun getUnits(
        userId: String,
        deviceId: String,
    ): Either<Failure, ListExchangeResponse<UnitAccountingResponseDto>> {
        return toLeft(Failure.Exchange.Online.Accounting.Error(AccountingExchangeFunction.GET_UNITS, Exception("Not yet implemented")))
    }

    override suspend fun getUserGroups(
        userId: String,
        deviceId: String,
    ): Either<Failure, ListExchangeResponse<UserGroupAccountingResponseDto>> {
        return toLeft(Failure.Exchange.Online.Accounting.Error(AccountingExchangeFunction.GET_USER_GROUPS, Exception("Not yet implemented")))
    }

    /**
     * Last of the failing list getters, tagged GET_USERS. The document getters that follow take
     * the Right path instead.
     */
    override suspend fun getUsers(
        userId: String,
        deviceId: String,
    ): Either<Failure, ListExchangeResponse<UserAccountingResponseDto>> {
        return toLeft(Failure.Exchange.Online.Accounting.Error(AccountingExchangeFunction.GET_USERS, Exception("Not yet implemented")))
    }

    /**
     * docIds is ignored. The response is built for GET_CHECKLIST_DOCS the same way for any number
     * of ids, including an empty list, and no stored result is supplied.
     */
    override suspend fun getChecklistDocs(
        userId: String,
        deviceId: String,
        docIds: List<String>,
    ): Either<Failure, ListExchangeResponse<ChecklistDocAccountingResponseDto>> {
        return debugListResponse(
            AccountingExchangeFunction.GET_CHECKLIST_DOCS,
            JsonToChecklistDocAccountingResponseDtoMapper(),
        )
    }

    /**
     * Same shape as getChecklistDocs. Only the function tag and the per-item mapper differ, here
     * for defect log entries.
     */
    override suspend fun getDefectDocs(
        userId: String,
        deviceId: String,
        docIds: List<String>,
    ): Either<Failure, ListExchangeResponse<DefectLogAccountingResponseDto>> {
        return debugListResponse(
            AccountingExchangeFunction.GET_DEFECT_DOCS,
            JsonToDefectLogAccountingResponseDtoMapper(),
        )
    }

    /**
     * Same shape again, using GET_REPAIR_DOCS and the repair document mapper. The userId, deviceId
     * and docIds arguments are not read.
     */
    override suspend fun getRepairDocs(
        userId: String,
        deviceId: String,
        docIds: List<String>,
    ): Either<Failure, ListExchangeResponse<RepairDocAccountingResponseDto>> {
        return debugListResponse(
            AccountingExchangeFunction.GET_REPAIR_DOCS,
            JsonToRepairDocAccountingResponseDtoMapper(),
        )
    }

    /**
     * The dto is never serialized or sent. The Right returned here means only that a stub response
     * was built; the Boolean a caller sees comes from that response's get(), which falls back to
     * the mapper's new value.
     */
    override suspend fun writeChecklistDoc(
        userId: String,
        deviceId: String,
        dto: ChecklistDocAccountingRequestDto,
    ): Either<Failure, EntityExchangeResponse<Boolean>> {
        return debugEntityResponse(
            AccountingExchangeFunction.WRITE_CHECKLIST_DOC,
            JsonToBooleanMapper(),
        )
    }

    /**
     * Same behaviour as writeChecklistDoc, with only the WRITE_DEFECT_DOC tag differing. The
     * defect dto is not read.
     */
    override suspend fun writeDefectDoc(
        userId: String,
        deviceId: String,
        dto: DefectLogAccountingRequestDto,
    ): Either<Failure, EntityExchangeResponse<Boolean>> {
        return debugEntityResponse(
            AccountingExchangeFunction.WRITE_DEFECT_DOC,
            JsonToBooleanMapper(),
        )
    }

    /**
     * Same behaviour tagged WRITE_OPERATE_TIME_DOC. Each call builds a fresh JsonToBooleanMapper,
     * so no mapper state is shared between calls.
     */
    override suspend fun writeOperateTimeDoc(
        userId: String,
        deviceId: String,
        dto: OperateLogAccountingRequestDto,
    ): Either<Failure, EntityExchangeResponse<Boolean>> {
        return debugEntityResponse(
            AccountingExchangeFunction.WRITE_OPERATE_TIME_DOC,
            JsonToBooleanMapper(),
        )
    }

    /**
     * Same behaviour tagged WRITE_REPAIR_DOC.
     */
    override suspend fun writeRepairDoc(
        userId: String,
        deviceId: String,
        dto: RepairDocAccountingRequestDto,
    ): Either<Failure, EntityExchangeResponse<Boolean>> {
        return debugEntityResponse(
            AccountingExchangeFunction.WRITE_REPAIR_DOC,
            JsonToBooleanMapper(),
        )
    }

    /**
     * The photo writes follow the document writes exactly: the photo payload in the dto is not
     * read, and only the function tag changes.
     */
    override suspend fun writeChecklistPhoto(
        userId: String,
        deviceId: String,
        dto: ChecklistPhotoAccountingRequestDto,
    ): Either<Failure, EntityExchangeResponse<Boolean>> {
        return debugEntityResponse(
            AccountingExchangeFunction.WRITE_CHECKLIST_PHOTO,
            JsonToBooleanMapper(),
        )
    }

    /**
     * Tagged WRITE_DEFECT_PHOTO, with the same Right-with-stub outcome.
     */
    override suspend fun writeDefectPhoto(
        userId: String,
        deviceId: String,
        dto: DefectPhotoAccountingRequestDto,
    ): Either<Failure, EntityExchangeResponse<Boolean>> {
        return debugEntityResponse(
            AccountingExchangeFunction.WRITE_DEFECT_PHOTO,
            JsonToBooleanMapper(),
        )
    }

    /**
     * Tagged WRITE_OPERATE_PHOTO, with the same Right-with-stub outcome.
     */
    override suspend fun writeOperatePhoto(
        userId: String,
        deviceId: String,
        dto: OperatePhotoAccountingRequestDto,
    ): Either<Failure, EntityExchangeResponse<Boolean>> {
        return debugEntityResponse(
            AccountingExchangeFunction.WRITE_OPERATE_PHOTO,
            JsonToBooleanMapper(),
        )
    }

    /**
     * Tagged WRITE_REPAIR_PHOTO. Like the other writes, it cannot return a Left from this method
     * itself.
     */
    override suspend fun writeRepairPhoto(
        userId: String,
        deviceId: String,
        dto: RepairPhotoAccountingRequestDto,
    ): Either<Failure, EntityExchangeResponse<Boolean>> {
        return debugEntityResponse(
            AccountingExchangeFunction.WRITE_REPAIR_PHOTO,
            JsonToBooleanMapper(),
        )
    }

    /**
     * Keeps no configuration, so settings passed here have no effect on any later call.
     */
    override fun applySettings(settings: AccountingServiceSettings) {
    }


    /**
     * Builds nothing, so calling it before or after other methods changes no result.
     */
    override fun build(settings: AccountingServiceSettings) {
    }

    /**
     * Reports true unconditionally, so a caller that checks readiness before an exchange can use
     * this service without calling build first.
     */
    override fun isInitialized(): Boolean = true
}
