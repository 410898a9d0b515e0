package com.galnodex.datamobile.toir.data.remote.accounting.api

import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.body.ChecklistDocAccountingRequestBody
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.body.ChecklistPhotoAccountingRequestBody
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.body.DefectLogAccountingRequestBody
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.body.DefectPhotoAccountingRequestBody
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.body.GetDocsIdsListRequestBody
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.body.OperateLogAccountingRequestBody
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.body.OperatePhotoAccountingRequestBody
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.body.RepairDocAccountingRequestBody
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.body.RepairPhotoAccountingRequestBody
import com.galnodex.datamobile.toir.data.remote.base.ExchangeApi

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * REST API интерфейс АСУ "План ТОИР"
 */
interface AccountingApi : ExchangeApi {

    @GET
    fun checkConnection(@Url url: String): Call<ResponseBody>

    /**
     * История документов чек-листов
     *
     * @param userId id пользователя
     * @param deviceId id устройства
     * @param body список docs_ids из синхронизируемых документов
     */
    @POST("api/docs/checklists/sync")
    fun getChecklistDocs(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String,
        @Body body: GetDocsIdsListRequestBody
    ): Call<ResponseBody>

    /**
     * Шаги которые выполняет пользователь при работе  c чек-листами [ChecklistAccountingResponseConst]
     *
     * @param userId id пользователя
     * @param deviceId id устройства
     * @return список [ChecklistAccountingResponseConst]
     */
    @GET("api/checklists/steps")
    fun getChecklistSteps(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String
    ): Call<ResponseBody>

    /**
     * Наименования листов чек-листов [ChecklistAccountingResponseConst]
     *
     * @param userId id пользователя
     * @param deviceId id устройства
     * @return список [ChecklistAccountingResponseConst]
     */
    @GET("api/checklists")
    fun getChecklists(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String
    ): Call<ResponseBody>

    /**
     * Единицы измерения измеряемых параметров [ClassMeasureAccountingResponseConst]
     *
     * @param userId id пользователя
     * @param deviceId id устройства
     * @return список [ClassMeasureAccountingResponseConst]
     */
    @GET("api/class_measures")
    fun getClassMeasures(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String
    ): Call<ResponseBody>

    /**
     * История все записей дефектов [DefectLogEntity]
     *
     * @param userId id пользователя
     * @param deviceId id устройства
     * @param body список docs_ids из синхронизируемых смен List(docs_ids)
     * @return список [DefectLogDtoEntity]
     */
    @POST("api/docs/defects/sync")
    fun getDefectDocs(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String,
        @Body body: GetDocsIdsListRequestBody
    ): Call<ResponseBody>

    /**
     * Записи с типами дефектов [DefectTypeEntity]
     *
     * @param userId id пользователя
     * @param deviceId id устройства
     * @return список [DefectTypeEntity]
     */
    @GET("api/defect_types")
    fun getDefectTypes(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String
    ): Call<ResponseBody>

    /**
     * Записи с возможными замененными материалами при ремонте [MaterialEntity]
     *
     * @param userId id пользователя
     * @param deviceId id устройства
     * @return список [MaterialEntity]
     */
    @GET("api/materials")
    fun getMaterials(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String
    ): Call<ResponseBody>

    /**
     * Измеряемые параметры оборудования [MeasureEntity]
     *
     * @param userId id пользователя
     * @param deviceId id устройства
     * @return список [MeasureEntity]
     */
    @GET("api/measures")
    fun getMeasures(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String
    ): Call<ResponseBody>

    /**
     * Получение новых данных с сервера [NewDataResponseDtoEntity]
     * (справочників типів вимірів, типів дефектів, матеріалів, одиниць вимірювання, параметрів одиниць вимірювання,
     * нодів, параметрів нодів, груп користувачів, користувачів, типів ремонтів, чеклистів, кроків чеклістів,
     * операцій з ремонтами, дефектами, чеклистами)
     *
     * @param userId id пользователя
     * @param deviceId id устройства
     * @return список [NewDataResponseDtoEntity]
     */
    @GET("api/device/data")
    fun getNewData(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String
    ): Call<ResponseBody>

    /**
     * Ключи параметров нодов [NodeAttributeResponseConst]
     *
     * @param userId id пользователя
     * @param deviceId id устройства
     * @return список [NodeAttributeResponseConst]
     */
    @GET("api/node_attributes")
    fun getNodeAttributes(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String
    ): Call<ResponseBody>

    /**
     * Записи с нодами оборудования [NodeResponseConst]
     * (поверхность, где расположен агрегат)
     *
     * @param userId id пользователя
     * @param deviceId id устройства
     * @return список [NodeResponseConst]
     */
    @GET("api/nodes")
    fun getNodes(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String
    ): Call<ResponseBody>

    /**
     * История все записей ремонтов [RepairLogEntity]
     *
     * @param userId id пользователя
     * @param deviceId id устройства
     * @param body список docs_ids из синхронизируемых смен List(docs_ids)
     * @return список [RepairLogDtoEntity]
     */
    @POST("api/docs/repairs/sync")
    fun getRepairDocs(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String,
        @Body body: GetDocsIdsListRequestBody
    ): Call<ResponseBody>

    /**
     * Записи с возможными замененными материалами при ремонте [RepairMaterialEntity]
     *
     * @param userId id пользователя
     * @param deviceId id устройства
     * @return список [RepairMaterialEntity]
     */
    @GET("api/repair_materials")
    fun getRepairMaterialValues(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String
    ): Call<ResponseBody>

    /**
     * Записи с типами ремонтов [RepairTypeEntity]
     *
     * @param userId id пользователя
     * @param deviceId id устройства
     * @return список [RepairTypeEntity]
     */
    @GET("api/repair_types")
    fun getRepairTypes(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String
    ): Call<ResponseBody>

    /**
     * Получение версии АСУ
     *
     * @return версия в виде Major.Minor.Patch
     */
    @GET("api/system/version")
    fun getSystemVersion(): Call<ResponseBody>

    /**
     * Ключи параметров приборов оборудования
     *
     * @param userId id пользователя
     * @param deviceId id устройства
     */
    @GET("api/unit_attributes")
    fun getUnitAttributes(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String
    ): Call<ResponseBody>

    /**
     * Названия типов приборов оборудования [UnitTypeResponseConst]
     *
     * @param userId id пользователя
     * @param deviceId id устройства
     * @return список [UnitTypeResponseConst]
     */
    @GET("api/unit_groups")
    fun getUnitGroups(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String
    ): Call<ResponseBody>

    /**
     * Названия приборов оборудования [UnitResponseConst]
     *
     * @param userId id пользователя
     * @param deviceId id устройства
     * @return список [UnitResponseConst]
     */
    @GET("api/units")
    fun getUnits(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String
    ): Call<ResponseBody>

    /**
     * Записи с рабочими группами пользователей [UserGroupEntity]
     *
     * @param userId id пользователя
     * @param deviceId id устройства
     * @return список [UserGroupEntity]
     */
    @GET("api/user_groups")
    fun getUserGroups(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String
    ): Call<ResponseBody>

    /**
     * Записи с пользователями [UserAccountingResponseConst]
     *
     * @param userId id пользователя
     * @param deviceId id устройства
     * @return список [UserAccountingResponseConst]
     */
    @GET("api/users")
    fun getUsers(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String
    ): Call<ResponseBody>

    /**
     * Логин в АСУ
     *
     * @param userId id пользователя
     * @param deviceId id устройства
     */
    @POST("api/device/login")
    fun login(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String
    ): Call<ResponseBody>

    /**
     * Разлогин в АСУ
     *
     * @param userId id пользователя
     * @param deviceId id устройства
     */
    @POST("api/device/logout")
    fun logout(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String
    ): Call<ResponseBody>

    /**
     * Отправка единого документа АСУ с данными чек-листа
     *
     * @param userId id пользователя
     * @param deviceId id устройства
     * @param body запрос содержит данные документа в формате JSON
     */
    @PUT("api/docs/checklists")
    fun writeChecklistDoc(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String,
        @Body body: ChecklistDocAccountingRequestBody
    ): Call<ResponseBody>

    /**
     * Отправка блока данных фото для чек-листа
     *
     * @param userId id пользователя
     * @param deviceId id устройства
     * @param body запрос содержит бинарные данные фото
     */
    @PUT("api/docs/checklists/images")
    fun writeChecklistPhoto(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String,
        @Body body: ChecklistPhotoAccountingRequestBody
    ): Call<ResponseBody>

    /**
     * Запись истории дефектов
     *
     * @param userId id пользователя
     * @param deviceId id устройства
     * @param body запрос содержит JSON представление [DefectLogEntity]
     */
    @PUT("api/docs/defects")
    fun writeDefectDoc(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String,
        @Body body: DefectLogAccountingRequestBody
    ): Call<ResponseBody>

    /**
     * Отправка блока данных фото для дефекта
     *
     * @param userId id пользователя
     * @param deviceId id устройства
     * @param body запрос содержит бинарные данные фото
     */
    @PUT("api/docs/defects/images")
    fun writeDefectPhoto(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String,
        @Body body: DefectPhotoAccountingRequestBody
    ): Call<ResponseBody>

    /**
     * Отправка блока данных фото операции
     *
     * @param userId id пользователя
     * @param deviceId id устройства
     * @param body запрос содержит бинарные данные фото
     */
    @PUT("api/docs/operate_times/images")
    fun writeOperatePhoto(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String,
        @Body body: OperatePhotoAccountingRequestBody
    ): Call<ResponseBody>

    /**
     * Запись истории операции
     *
     * @param userId id пользователя
     * @param deviceId id устройства
     * @param body запрос содержит JSON представление [OperateLogEntity]
     */
    @PUT("api/docs/operate_times")
    fun writeOperateTimeDoc(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String,
        @Body body: OperateLogAccountingRequestBody
    ): Call<ResponseBody>

    /**
     * Отправка единого документа АСУ с данными ремонта
     *
     * @param userId id пользователя
     * @param deviceId id устройства
     * @param body запрос содержит данные документа в формате JSON
     */
    @PUT("api/docs/repairs")
    fun writeRepairDoc(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String,
        @Body body: RepairDocAccountingRequestBody
    ): Call<ResponseBody>

    /**
     * Отправка блока данных фото для ремонта
     *
     * @param userId id пользователя
     * @param deviceId id устройства
     * @param body запрос содержит бинарные данные фото
     */
    @PUT("api/docs/repairs/images")
    fun writeRepairPhoto(
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String,
        @Body body: RepairPhotoAccountingRequestBody
    ): Call<ResponseBody>
}
