/*
 * Wraps the accounting server's Retrofit API in suspend calls that each return Either a Failure or
 * a parsed exchange response. Every remote call picks an AccountingExchangeFunction tag, a lambda
 * that builds a Retrofit Call from the API, and a JSON mapper, then hands them to request or
 * requestList. Those go through executeRequest, which checks network and API readiness before the
 * executor runs the call. handleCallResult then turns a success into an entity or list response,
 * while getCallResultFailure and parseErrorStreamException map failures to Failure types by HTTP
 * code and error body. build should run before any call, because it sets the settings that ping
 * reads and the API that the readiness check requires outside Robolectric.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.service

import android.os.Build

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.remote.accounting.api.AccountingApi
import com.galnodex.datamobile.toir.data.remote.accounting.data.response.AccountingErrorResponse
import com.galnodex.datamobile.toir.data.remote.accounting.data.response.EntityExchangeResponse
import com.galnodex.datamobile.toir.data.remote.accounting.data.response.HandledRemoteException
import com.galnodex.datamobile.toir.data.remote.accounting.data.response.ListExchangeResponse
import com.galnodex.datamobile.toir.data.remote.accounting.data.response.RemoteException
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistDocAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistPhotoAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.DefectLogAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.DefectPhotoAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.OperateLogAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.OperatePhotoAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.RepairDocAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.RepairPhotoAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.body.ChecklistDocAccountingRequestBody
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.body.ChecklistPhotoAccountingRequestBody
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.body.DefectLogAccountingRequestBody
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.body.DefectPhotoAccountingRequestBody
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.body.GetDocsIdsListRequestBody
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.body.OperateLogAccountingRequestBody
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.body.OperatePhotoAccountingRequestBody
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.body.RepairDocAccountingRequestBody
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.body.RepairPhotoAccountingRequestBody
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
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToAccountingErrorEntityMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToBooleanMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.response.JsonToChecklistAccountingResponseDtoMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.response.JsonToChecklistDocAccountingResponseDtoMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.response.JsonToChecklistStepAccountingResponseDtoMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.response.JsonToClassMeasureAccountingResponseDtoMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.response.JsonToDefectLogAccountingResponseDtoMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.response.JsonToDefectTypeAccountingResponseDtoMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.response.JsonToLoginAccountingResponseDtoMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.response.JsonToMaterialAccountingResponseDtoMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.response.JsonToMeasureAccountingResponseDtoMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.response.JsonToNewDataAccountingResponseDtoMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.response.JsonToNodeAccountingResponseDtoMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.response.JsonToNodeAttributeAccountingResponseDtoMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.response.JsonToRepairDocAccountingResponseDtoMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.response.JsonToRepairMaterialValuesAccountingResponseDtoMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.response.JsonToRepairTypeAccountingResponseDtoMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.response.JsonToSystemVersionAccountingResponseDtoMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.response.JsonToUnitAccountingResponseDtoMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.response.JsonToUnitAttributeAccountingResponseDtoMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.response.JsonToUnitGroupAccountingResponseDtoMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.response.JsonToUserAccountingResponseDtoMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.response.JsonToUserGroupAccountingResponseDtoMapper
import com.galnodex.datamobile.toir.data.remote.accounting.retrofit.RetrofitBuilder
import com.galnodex.datamobile.toir.data.remote.base.data.response.ExchangeResponse
import com.galnodex.datamobile.toir.domain.enums.AccountingExchangeFunction

import java.io.InputStream
import java.io.InputStreamReader

import kotlin.io.readText

import okhttp3.ResponseBody

import retrofit2.Call

/**
 * Open, with the executor as a protected constructor parameter. It defaults to an
 * AccountingExchangeServiceApiExecutor built on the same NetworkManager, so a subclass or test can
 * pass its own executor. The network check in this class still calls networkManager directly,
 * whatever executor is given.
 */
open class AccountingExchangeService(
    private val retrofitBuilder: RetrofitBuilder<AccountingApi>,
    private val networkManager: NetworkManager,
    protected val executor: AccountingServiceApiExecutor = AccountingExchangeServiceApiExecutor(
        networkManager
    )
) : AccountingRemoteService {

    /**
     * Set only by build. isInitialized reports on this field alone, and executeRequest refuses
     * calls while it is unset unless running under Robolectric.
     */
    private lateinit var api: AccountingApi
    /**
     * Set by build or applySettings. ping reads its endpoint directly, so calling ping before
     * either of them throws UninitializedPropertyAccessException rather than returning a Failure.
     */
    private lateinit var settings: AccountingServiceSettings

    /**
     * Uses the property reference to test the lateinit api without reading it, so it never throws;
     * whether settings is set is not checked here.
     */
    override fun isInitialized() = ::api.isInitialized

    override fun build(settings: AccountingServiceSettings) {
        // Settings are stored before the API is built from them. If retrofitBuilder.build throws,
        // settings already holds the new value while api keeps its previous value or stays unset.
        this.settings = settings
        this.api = retrofitBuilder.build(settings)
    }

    /**
     * Replaces only the stored settings and keeps the API built earlier. In this class the change
     * therefore reaches the ping URL but not the Retrofit instance used by the other calls.
     */
    override fun applySettings(settings: AccountingServiceSettings) {
        this.settings = settings
    }

    /** Пинг соединения. */
    override suspend fun ping(): Either<Failure, EntityExchangeResponse<Boolean>> {
        // Read before any readiness check, so ping needs settings to be set even when there is no
        // network.
        val endpoint = settings.endpoint
        // Builds a full URL that works whether or not the endpoint already includes the api
        // segment: base gives base/api/system/ping, and base/api gives base/api/system/ping too.
        // This is a plain suffix match, so the endpoint must end exactly in /api for the second
        // form to apply.
        val pingUrl = if (!endpoint.endsWith("/api")) endpoint.plus("/api/system/ping") else endpoint.plus("/system/ping")
        // Unlike the other calls, the URL is passed to checkConnection explicitly. The body is
        // mapped to a Boolean inside an EntityExchangeResponse.
        return request(
            AccountingExchangeFunction.CHECK_CONNECTION,
            { api -> api.checkConnection(pingUrl) },
            JsonToBooleanMapper()
        )
    }

    /**
     * Single-entity calls like this one go through the three-argument request. It yields an
     * EntityExchangeResponse that carries the given JSON-to-DTO mapper and the function tag
     * reported on failure.
     */
    override suspend fun getSystemVersion() =
        request(
            AccountingExchangeFunction.GET_SYSTEM_VERSION,
            { api -> api.getSystemVersion() },
            JsonToSystemVersionAccountingResponseDtoMapper()
        )

    /**
     * Login, logout and most of the calls below take the same userId and deviceId pair and pass
     * them unchanged to the API.
     */
    override suspend fun login(userId: String, deviceId: String) =
        request(
            AccountingExchangeFunction.LOGIN,
            { api -> api.login(userId, deviceId) },
            JsonToLoginAccountingResponseDtoMapper()
        )

    /**
     * The logout reply is mapped with JsonToBooleanMapper, so success yields an
     * EntityExchangeResponse<Boolean>, not Unit.
     */
    override suspend fun logout(userId: String, deviceId: String) =
        request(
            AccountingExchangeFunction.LOGOUT,
            { api -> api.logout(userId, deviceId) },
            JsonToBooleanMapper()
        )

    /**
     * A single entity, like login, so it uses request rather than requestList even though it sits
     * among the data fetches.
     */
    override suspend fun getNewData(userId: String, deviceId: String) =
        request(
            AccountingExchangeFunction.GET_NEW_DATA,
            { api -> api.getNewData(userId, deviceId) },
            JsonToNewDataAccountingResponseDtoMapper()
        )

    /**
     * List calls like this one use requestList. The per-item mapper given here is wrapped in
     * JsonListToListMapper, and the result is a ListExchangeResponse.
     */
    override suspend fun getChecklists(userId: String, deviceId: String) =
        requestList(
            AccountingExchangeFunction.GET_CHECKLISTS,
            { api -> api.getChecklists(userId, deviceId) },
            JsonToChecklistAccountingResponseDtoMapper()
        )

    override suspend fun getChecklistSteps(userId: String, deviceId: String) =
        requestList(
            AccountingExchangeFunction.GET_CHECKLIST_STEPS,
            { api -> api.getChecklistSteps(userId, deviceId) },
            JsonToChecklistStepAccountingResponseDtoMapper()
        )

    override suspend fun getClassMeasures(userId: String, deviceId: String) =
        requestList(
            AccountingExchangeFunction.GET_CLASS_MEASURES,
            { api -> api.getClassMeasures(userId, deviceId) },
            JsonToClassMeasureAccountingResponseDtoMapper()
        )

    override suspend fun getDefectTypes(userId: String, deviceId: String) =
        requestList(
            AccountingExchangeFunction.GET_DEFECT_TYPES,
            { api -> api.getDefectTypes(userId, deviceId) },
            JsonToDefectTypeAccountingResponseDtoMapper()
        )

    override suspend fun getMaterials(userId: String, deviceId: String) =
        requestList(
            AccountingExchangeFunction.GET_MATERIALS,
            { api -> api.getMaterials(userId, deviceId) },
            JsonToMaterialAccountingResponseDtoMapper()
        )

    override suspend fun getMeasures(userId: String, deviceId: String) =
        requestList(
            AccountingExchangeFunction.GET_MEASURES,
            { api -> api.getMeasures(userId, deviceId) },
            JsonToMeasureAccountingResponseDtoMapper()
        )

    override suspend fun getNodeAttributes(userId: String, deviceId: String) =
        requestList(
            AccountingExchangeFunction.GET_NODE_ATTRIBUTES,
            { api -> api.getNodeAttributes(userId, deviceId) },
            JsonToNodeAttributeAccountingResponseDtoMapper()
        )

    override suspend fun getNodes(userId: String, deviceId: String) =
        requestList(
            AccountingExchangeFunction.GET_NODES,
            { api -> api.getNodes(userId, deviceId) },
            JsonToNodeAccountingResponseDtoMapper()
        )

    /**
     * Same list pattern: only the function tag, the API method and the item mapper differ from the
     * neighbouring calls.
     */
    override suspend fun getRepairMaterialValues(userId: String, deviceId: String) =
        requestList(
            AccountingExchangeFunction.GET_REPAIR_MATERIAL_VALUES,
            { api -> api.getRepairMaterialValues(userId, deviceId) },
            JsonToRepairMaterialValuesAccountingResponseDtoMapper()
        )

    override suspend fun getRepairTypes(userId: String, deviceId: String) =
        requestList(
            AccountingExchangeFunction.GET_REPAIR_TYPES,
            { api -> api.getRepairTypes(userId, deviceId) },
            JsonToRepairTypeAccountingResponseDtoMapper()
        )

    override suspend fun getUnitAttributes(userId: String, deviceId: String) =
        requestList(
            AccountingExchangeFunction.GET_UNIT_ATTRIBUTES,
            { api -> api.getUnitAttributes(userId, deviceId) },
            JsonToUnitAttributeAccountingResponseDtoMapper()
        )

    override suspend fun getUnitGroups(userId: String, deviceId: String) =
        requestList(
            AccountingExchangeFunction.GET_UNIT_GROUPS,
            { api -> api.getUnitGroups(userId, deviceId) },
            JsonToUnitGroupAccountingResponseDtoMapper()
        )

    override suspend fun getUnits(userId: String, deviceId: String) =
        requestList(
            AccountingExchangeFunction.GET_UNITS,
            { api -> api.getUnits(userId, deviceId) },
            JsonToUnitAccountingResponseDtoMapper()
        )

    override suspend fun getUserGroups(userId: String, deviceId: String) =
        requestList(
            AccountingExchangeFunction.GET_USER_GROUPS,
            { api -> api.getUserGroups(userId, deviceId) },
            JsonToUserGroupAccountingResponseDtoMapper()
        )

    override suspend fun getUsers(userId: String, deviceId: String) =
        requestList(
            AccountingExchangeFunction.GET_USERS,
            { api -> api.getUsers(userId, deviceId) },
            JsonToUserAccountingResponseDtoMapper()
        )

    /**
     * The document ids are wrapped in a GetDocsIdsListRequestBody and passed as given. An empty
     * list is sent as is, not short-circuited here.
     */
    override suspend fun getChecklistDocs(userId: String, deviceId: String, docIds: List<String>) =
        requestList(
            AccountingExchangeFunction.GET_CHECKLIST_DOCS,
            { api -> api.getChecklistDocs(userId, deviceId, GetDocsIdsListRequestBody(docIds)) },
            JsonToChecklistDocAccountingResponseDtoMapper()
        )

    override suspend fun getDefectDocs(userId: String, deviceId: String, docIds: List<String>) =
        requestList(
            AccountingExchangeFunction.GET_DEFECT_DOCS,
            { api -> api.getDefectDocs(userId, deviceId, GetDocsIdsListRequestBody(docIds)) },
            JsonToDefectLogAccountingResponseDtoMapper()
        )

    override suspend fun getRepairDocs(userId: String, deviceId: String, docIds: List<String>) =
        requestList(
            AccountingExchangeFunction.GET_REPAIR_DOCS,
            { api -> api.getRepairDocs(userId, deviceId, GetDocsIdsListRequestBody(docIds)) },
            JsonToRepairDocAccountingResponseDtoMapper()
        )

    /**
     * Write calls wrap the DTO in its matching request body and map the reply with
     * JsonToBooleanMapper, so they return EntityExchangeResponse<Boolean>.
     */
    override suspend fun writeChecklistDoc(
        userId: String,
        deviceId: String,
        dto: ChecklistDocAccountingRequestDto
    ) = request(
        AccountingExchangeFunction.WRITE_CHECKLIST_DOC,
        { api -> api.writeChecklistDoc(userId, deviceId, ChecklistDocAccountingRequestBody(dto)) },
        JsonToBooleanMapper()
    )

    override suspend fun writeDefectDoc(
        userId: String,
        deviceId: String,
        dto: DefectLogAccountingRequestDto
    ) = request(
        AccountingExchangeFunction.WRITE_DEFECT_DOC,
        { api -> api.writeDefectDoc(userId, deviceId, DefectLogAccountingRequestBody(dto)) },
        JsonToBooleanMapper()
    )

    override suspend fun writeOperateTimeDoc(
        userId: String,
        deviceId: String,
        dto: OperateLogAccountingRequestDto
    ) = request(
        AccountingExchangeFunction.WRITE_OPERATE_TIME_DOC,
        { api -> api.writeOperateTimeDoc(userId, deviceId, OperateLogAccountingRequestBody(dto)) },
        JsonToBooleanMapper()
    )

    override suspend fun writeRepairDoc(
        userId: String,
        deviceId: String,
        dto: RepairDocAccountingRequestDto
    ) = request(
        AccountingExchangeFunction.WRITE_REPAIR_DOC,
        { api -> api.writeRepairDoc(userId, deviceId, RepairDocAccountingRequestBody(dto)) },
        JsonToBooleanMapper()
    )

    /**
     * Photo writes follow the same pattern. Each DTO type is paired with its own body class and
     * with its own function tag, which is the tag any resulting Failure reports.
     */
    override suspend fun writeChecklistPhoto(
        userId: String,
        deviceId: String,
        dto: ChecklistPhotoAccountingRequestDto
    ) = request(
        AccountingExchangeFunction.WRITE_CHECKLIST_PHOTO,
        { api -> api.writeChecklistPhoto(userId, deviceId, ChecklistPhotoAccountingRequestBody(dto)) },
        JsonToBooleanMapper()
    )

    override suspend fun writeDefectPhoto(
        userId: String,
        deviceId: String,
        dto: DefectPhotoAccountingRequestDto
    ) = request(
        AccountingExchangeFunction.WRITE_DEFECT_PHOTO,
        { api -> api.writeDefectPhoto(userId, deviceId, DefectPhotoAccountingRequestBody(dto)) },
        JsonToBooleanMapper()
    )

    override suspend fun writeOperatePhoto(
        userId: String,
        deviceId: String,
        dto: OperatePhotoAccountingRequestDto
    ) = request(
        AccountingExchangeFunction.WRITE_OPERATE_PHOTO,
        { api -> api.writeOperatePhoto(userId, deviceId, OperatePhotoAccountingRequestBody(dto)) },
        JsonToBooleanMapper()
    )

    override suspend fun writeRepairPhoto(
        userId: String,
        deviceId: String,
        dto: RepairPhotoAccountingRequestDto
    ) = request(
        AccountingExchangeFunction.WRITE_REPAIR_PHOTO,
        { api -> api.writeRepairPhoto(userId, deviceId, RepairPhotoAccountingRequestBody(dto)) },
        JsonToBooleanMapper()
    )

    /** Базовый метод отправки запроса с базовой обработкой ошибок. */
    private fun executeRequest(
        functionType: AccountingExchangeFunction,
        requestCall: (AccountingApi) -> Call<ResponseBody>
    ): Either<Failure, AccountingServiceApiExecutor.CallResult> {
        // Network is checked first, and the API check runs only when the network is up. With no
        // connection the result is therefore NoInternet, even if build was never called.
        val readiness = when (val connection = checkInternetConnection()) {
            is Either.Left -> Either.Left(connection.a)
            is Either.Right -> checkApiIsInitialized()
        }
        // The Call is created only when both checks pass, inside the executor's block and with the
        // current api. The executor thus decides how the call runs and which CallResult comes
        // back, and readiness failures never reach it.
        return when (readiness) {
            is Either.Left -> Either.Left(readiness.a)
            is Either.Right -> executor.execute(functionType) { requestCall(api) }
        }
    }

    /** Запрос без разбора тела ответа. */
    private fun request(
        function: AccountingExchangeFunction,
        call: (AccountingApi) -> Call<ResponseBody>
    ): Either<Failure, Unit> =
        when (val result = executeRequest(function, call)) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> when (val callResult = result.b) {
                is AccountingServiceApiExecutor.CallResult.Success -> Unit.toRight()
                is AccountingServiceApiExecutor.CallResult.Fail ->
                    getCallResultFailure(callResult, function).toLeft()
            }
        }

    /** Запрос с разбором тела ответа в одну сущность. */
    private fun <D> request(
        function: AccountingExchangeFunction,
        call: (AccountingApi) -> Call<ResponseBody>,
        responseMapper: JsonToEntityMapper<D>
    ): Either<Failure, EntityExchangeResponse<D>> =
        when (val result = executeRequest(function, call)) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> handleCallResult<D, EntityExchangeResponse<D>>(
                function,
                result.b,
                responseMapper
            )
        }

    /** Запрос с разбором тела ответа в список сущностей. */
    private fun <D> requestList(
        function: AccountingExchangeFunction,
        call: (AccountingApi) -> Call<ResponseBody>,
        responseItemMapper: JsonToEntityMapper<D>
    ): Either<Failure, ListExchangeResponse<D>> =
        when (val result = executeRequest(function, call)) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> handleCallResult<D, ListExchangeResponse<D>>(
                function,
                result.b,
                responseItemMapper
            )
        }

    /** Преобразование результата запроса в нужный тип ответа. */
    private inline fun <D, reified FixedResponse : ExchangeResponse<D>> handleCallResult(
        functionException: AccountingExchangeFunction,
        callResult: AccountingServiceApiExecutor.CallResult,
        responseItemMapper: JsonToEntityMapper<D>
    ): Either<Failure, FixedResponse> =
        when (callResult) {
            is AccountingServiceApiExecutor.CallResult.Success -> {
                // Chooses the response class at runtime from the reified FixedResponse, which is
                // why the function is inline. Both response types receive the success stream, the
                // headers and a mapper. The branches are tried in order, so the entity branch wins
                // whenever both checks hold. If neither fits, or the built object is not a
                // FixedResponse, the result is UnknownResponseEntity for the function.
                val response = when {
                    // True when an EntityExchangeResponse can be assigned to FixedResponse, as for
                    // request, which asks for EntityExchangeResponse<D>.
                    FixedResponse::class.java.isAssignableFrom(EntityExchangeResponse::class.java) -> EntityExchangeResponse(
                        functionException, callResult.inputStream,
                        headers = callResult.headers, mapper = responseItemMapper
                    )

                    // Covers FixedResponse types that a ListExchangeResponse fits, as requestList
                    // asks for ListExchangeResponse<D>. The item mapper is wrapped in
                    // JsonListToListMapper only here.
                    FixedResponse::class.java.isAssignableFrom(ListExchangeResponse::class.java) -> ListExchangeResponse(
                        functionException, callResult.inputStream,
                        headers = callResult.headers, mapper = JsonListToListMapper(
                            responseItemMapper
                        )
                    )

                    else -> null
                }
                (response as? FixedResponse)?.toRight()
                    ?: Failure.Exchange.Online.Accounting.UnknownResponseEntity(functionException)
                        .toLeft()
            }

            is AccountingServiceApiExecutor.CallResult.Fail -> getCallResultFailure(
                callResult,
                functionException
            ).toLeft()
        }

    /** Обработка результата вызова в случае ошибки или исключения. */
    private fun getCallResultFailure(
        callResult: AccountingServiceApiExecutor.CallResult.Fail,
        functionException: AccountingExchangeFunction
    ): Failure {
        // A Fail carries an optional error stream and the HTTP code. The presence of the stream
        // decides between parsing the server's error text and returning a generic error.
        val errorStream = callResult.errorStream
        val responseCode = callResult.responseCode
        // With no error stream, the code still travels in a RemoteException with a fixed message.
        // For example, a 500 with no body gives Accounting.Error carrying 500.
        return if (errorStream != null) {
            parseErrorStreamException(errorStream, responseCode, functionException)
        } else Failure.Exchange.Online.Accounting.Error(
            functionException,
            RemoteException(
                functionException, "Неизвестная ошибка сервера",
                responseCode = responseCode
            )
        )
    }

    /** Парсинг ошибки сформированной в сервисе. */
    private fun parseErrorStreamException(
        errorStream: InputStream,
        responseCode: Int,
        functionException: AccountingExchangeFunction
    ): Failure {
        // The whole error body is read as UTF-8 text before the code is checked, so every branch
        // below has the raw text available.
        val errorStr = InputStreamReader(errorStream, Charsets.UTF_8).readText()
        // 401 and 404 keep the raw text as the message of a HandledRemoteException. Any other code
        // first tries to parse the text as the service's structured error.
        return when (responseCode) {
            // The body is not parsed for 401. A body of any shape, JSON or not, ends up verbatim
            // as the message of HttpUnauthorized.
            401 -> Failure.Exchange.Online.Accounting.HttpUnauthorized(
                functionException,
                HandledRemoteException(functionException, errorStr, responseCode = responseCode)
            )

            // The same applies to 404, which maps to HttpNotFound with the raw text.
            404 -> Failure.Exchange.Online.Accounting.HttpNotFound(
                functionException,
                HandledRemoteException(functionException, errorStr, responseCode = responseCode)
            )

            else -> {
                // A thrown exception becomes null, and a null result goes to the elvis, which
                // returns early from the whole function with Accounting.Error holding the raw
                // text. For example, a 500 whose body is plain text gives Error, not HandledError.
                val accountingError: AccountingErrorResponse =
                    try {
                        // A new mapper is created per call. Its result supplies the message and
                        // description used in HandledError below.
                        JsonToAccountingErrorEntityMapper().map(errorStr)
                    } catch (e: Exception) {
                        // The exception is only printed and not rethrown. The caller sees the
                        // generic Accounting.Error instead.
                        e.printStackTrace()
                        null
                    } ?: return Failure.Exchange.Online.Accounting.Error(
                        functionException,
                        RemoteException(functionException, errorStr, responseCode = responseCode)
                    )
                // Only a successfully parsed body reaches here. For example, a 500 whose body
                // parses to a message and a description gives HandledError with those two strings
                // and code 500.
                Failure.Exchange.Online.Accounting.HandledError(
                    functionException,
                    HandledRemoteException(
                        functionException,
                        accountingError.message,
                        accountingError.description,
                        responseCode
                    )
                )
            }

        }
    }

    /** Проверка доступности сети. */
    private fun checkInternetConnection(): Either<Failure, UseCase.None> =
        if (networkManager.isNetworkConnected()) {
            // UseCase.None only marks that the check passed; executeRequest looks at Left versus
            // Right and nothing else.
            UseCase.None.toRight()
        } else Failure.Exchange.Online.NoInternet.toLeft()

    /** Проверка инициализации API (под Robolectric проверка пропускается). */
    private fun checkApiIsInitialized(): Either<Failure, UseCase.None> {
        // Both conditions must hold for the check to fail. On a device an unbuilt service yields
        // ApiWasNotInitialized, while under Robolectric the call goes on to the executor even
        // without build.
        return if (!isInitialized() && Build.FINGERPRINT != "robolectric") {
            Failure.Exchange.Online.Accounting.ApiWasNotInitialized.toLeft()
        } else UseCase.None.toRight()
    }
}
