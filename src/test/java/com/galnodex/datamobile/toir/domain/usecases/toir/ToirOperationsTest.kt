package com.galnodex.datamobile.toir.domain.usecases.toir

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.data.managers.RfidManagerImpl
import com.galnodex.datamobile.toir.data.providers.LicenseProviderImpl
import com.galnodex.datamobile.toir.data.repositories.toir.NodeRfidDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.UnitRfidDbRepositoryImpl
import com.galnodex.datamobile.toir.domain.usecases.GetUnitsAndNodesByBarcodeUseCase
import com.galnodex.datamobile.toir.domain.usecases.GetUnitsAndNodesByNfcUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.nodeRfid.GetNodeRfidByNodeIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.unitRfid.GetUnitRfidByUnitIdUseCase
import com.galnodex.datamobile.toir.testing.SilentLogger
import com.galnodex.datamobile.toir.testing.newTestSession
import com.galnodex.datamobile.toir.testing.newTestSettingsManager
import com.galnodex.datamobile.toir.testing.signInFitter
import com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid.SearchRfidViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid.SearchRfidViewModelImpl
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.UnitBarcodesViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.UnitBarcodesViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.BarcodeScannerVendor
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.db.DmToirDatabaseImpl
import com.galnodex.datamobile.toir.data.db.entities.toir.ClassMeasureDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectTypeDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.MaterialDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.MeasureDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTypeDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitBarcodeDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitGroupDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDocDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistStepDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistToStepDbEntity
import com.galnodex.datamobile.toir.data.managers.ScannerManagerImpl
import com.galnodex.datamobile.toir.data.models.toir.Material
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialDetail
import com.galnodex.datamobile.toir.data.models.toir.UnitBarcode
import com.galnodex.datamobile.toir.data.repositories.toir.ClassMeasureDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.MeasureDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.RepairLogDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialLogDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTypeDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.UnitBarcodeDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistLogDbRepositoryImpl
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus
import com.galnodex.datamobile.toir.domain.usecases.BarcodeFormatter
import com.galnodex.datamobile.toir.domain.usecases.LastSignedUserFinder
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistDocStatusByDocIdUpdater
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.GetChecklistDocDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.InsertChecklistLogUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.UpdateChecklistLogUseCase
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The ToIR operations through the app's own use cases and Room repositories, over a small
 * reference set: one unit (group g1, class k1) with a repair type, a material, a defect type, a
 * measure of its class and a two-step checklist document.
 */
@RunWith(RobolectricTestRunner::class)
class ToirOperationsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = DmToirDatabaseImpl(app)
    private val session = newTestSession(app)

    private val units = UnitDbRepositoryImpl(db)
    private val nodes = NodeDbRepositoryImpl(db)
    private val getUnit = GetUnitByIdUseCase(units)
    private val getNode = GetNodeByIdUseCase(nodes)

    @Before
    fun setUp() = offMainThread {
        session.signInFitter()
        val dao = db.activeDatabase()
        dao.unitGroupDao().insert(UnitGroupDbEntity().also { it.id = "g1"; it.name = "Pumps" })
        dao.unitDao().insert(UnitDbEntity().also { it.id = "u1"; it.name = "Pump 1"; it.groupId = "g1"; it.classId = "k1" })
        dao.repairTypeDao().insert(RepairTypeDbEntity().also { it.id = "rt1"; it.name = "Overhaul"; it.unitGroupId = "g1" })
        dao.materialDao().insert(MaterialDbEntity().also { it.id = "m1"; it.name = "Seal" })
        dao.defectTypeDao().insert(DefectTypeDbEntity().also { it.id = "dt1"; it.name = "Leak" })
        dao.measureDao().insert(MeasureDbEntity().also { it.id = "h"; it.name = "Hours" })
        dao.classMeasureDao().insert(ClassMeasureDbEntity().also { it.classId = "k1"; it.measureId = "h" })
        dao.checklistDao().insert(ChecklistDbEntity().also { it.id = "c1"; it.name = "Daily" })
        listOf("s1", "s2").forEachIndexed { i, step ->
            dao.checklistStepDao().insert(ChecklistStepDbEntity().also { it.id = step; it.name = step })
            dao.checklistToStepDao().insert(ChecklistToStepDbEntity().also {
                it.checklistId = "c1"; it.checklistStepId = step; it.position = i + 1
            })
        }
        dao.checklistDocDao().insert(ChecklistDocDbEntity().also {
            it.id = "d1"; it.number = "CL-1"; it.checklistId = "c1"; it.unitId = "u1"; it.status = ChecklistDocStatus.NEW
        })
    }

    @After
    fun tearDown() {
        db.close()
    }

    @Test
    fun checklistDocIsFilledStepByStepAndCompleted() = offMainThread {
        val docs = ChecklistDocDbRepositoryImpl(db)
        val logs = ChecklistLogDbRepositoryImpl(db)
        val statusUpdater = ChecklistDocStatusByDocIdUpdater(docs)
        val insertLog = InsertChecklistLogUseCase(logs, statusUpdater)
        val getDoc = GetChecklistDocDataUseCase(docs)

        insertLog.execute(InsertChecklistLogUseCase.Params("l1", "d1", "c1", "s1", "10", "user1", null))
        assertEquals(ChecklistDocStatus.IN_WORK, getDoc.execute(GetChecklistDocDataUseCase.Params("d1")).right().status)
        // Going back to a filled step rewrites its log instead of adding another.
        UpdateChecklistLogUseCase(logs).execute(UpdateChecklistLogUseCase.Params("l1", "12", "user1", null))
        insertLog.execute(InsertChecklistLogUseCase.Params("l2", "d1", "c1", "s2", "ok", "user1", null))
        statusUpdater.run("d1", ChecklistDocStatus.COMPLETED)

        val doc = getDoc.execute(GetChecklistDocDataUseCase.Params("d1")).right()
        assertEquals(ChecklistDocStatus.COMPLETED, doc.status)
        assertEquals(mapOf("s1" to "12", "s2" to "ok"), doc.logs!!.associate { it.checklistStepId to it.value })
    }

    @Test
    fun repairIsCreatedForUnitWithMaterialAndSaved() = offMainThread {
        val docRepository = RepairDocDbRepositoryImpl(db)
        val finder = RepairDocFinder(docRepository)
        val saveDoc = SaveRepairDocAndLogUseCase(docRepository, RepairLogDbRepositoryImpl(db))
        val logFromDoc = RepairLogFromDocGetter(LastSignedUserFinder(session), RepairLogDbRepositoryImpl(db))
        val materialLogs = RepairMaterialLogDbRepositoryImpl(db)
        val prepare = PrepareRepairDataUseCase(
            docRepository, finder, getUnit, getNode,
            GetRepairTypesByUnitGroupIdUseCase(RepairTypeDbRepositoryImpl(db)), saveDoc, session
        )

        val prepared = prepare.execute(PrepareRepairDataUseCase.Params("u1", null, null, null)).right()
        assertEquals(listOf("rt1"), prepared.repairTypes.map { it.id })
        val doc = prepared.repairDoc
        saveDoc.execute(SaveRepairDocAndLogUseCase.Params(doc.copy(repairTypeId = "rt1", comment = "Seal replaced")))
        val selected = RepairMaterialLogCreator(finder, logFromDoc).run(doc.id, Material(id = "m1", name = "Seal")).right()
        RepairMaterialLogSelectedQtyUpdater(finder, logFromDoc, materialLogs)
            .run(doc.id, RepairMaterialDetail(null, selected), 2f).right()

        val saved = finder.run(doc.id).right()
        assertEquals("u1", saved.unitId)
        assertEquals("rt1", saved.repairTypeId)
        assertEquals("Seal replaced", saved.comment)
        val used = GetRepairMaterialLogsByRepairLogIdUseCase(materialLogs)
            .execute(GetRepairMaterialLogsByRepairLogIdUseCase.Params(saved.repairLogId!!)).right()
        assertEquals(listOf("m1" to 2f), used.map { it.materialId to it.selectedQty })
    }

    @Test
    fun defectIsRegisteredWithItsType() = offMainThread {
        val defects = DefectLogDbRepositoryImpl(db)
        val getDefect = GetDefectByOperationIdUseCase(defects)
        val draft = PrepareDefectDataUseCase(defects, getUnit, getNode, getDefect, session)
            .execute(PrepareDefectDataUseCase.Params("u1", null, null)).right()
        assertEquals("user1", draft.userId)

        SaveDefectUseCase(defects).execute(
            SaveDefectUseCase.Params(draft.copy(typeId = "dt1", description = "Drips under the seal"))
        ).right()

        val stored = getDefect.execute(GetDefectByOperationIdUseCase.Params(draft.id)).right()
        assertEquals("Leak", stored.type?.name)
        assertEquals("Drips under the seal", stored.description)
        assertEquals("Pump 1", stored.unit?.name)
    }

    @Test
    fun operateTimeIsEnteredForUnit() = offMainThread {
        val operates = OperateLogDbRepositoryImpl(db)
        val getOperate = GetOperateLogByOperationIdUseCase(operates)
        val draft = PrepareOperateDataUseCase(session, operates, getUnit, getNode, getOperate)
            .execute(PrepareOperateDataUseCase.Params("u1", null, null)).right()
        val measures = GetMeasuresByClassIdUseCase(ClassMeasureDbRepositoryImpl(db), MeasureDbRepositoryImpl(db))
            .execute(GetMeasuresByClassIdUseCase.Params(draft.unit?.classId!!)).right()
        assertEquals(listOf("Hours"), measures.map { it.name })

        SaveOperateLogUseCase(operates).execute(
            SaveOperateLogUseCase.Params(draft.copy(measureId = measures.single().id, operateValue = 1250.5f))
        ).right()

        val stored = getOperate.execute(GetOperateLogByOperationIdUseCase.Params(draft.id)).right()
        assertEquals(1250.5f, stored.operateValue)
        assertEquals("Hours", stored.measure?.name)
    }

    @Test
    fun unitBarcodesAreAddedOnceAndListedForTheCard() = offMainThread {
        val barcodes = UnitBarcodeDbRepositoryImpl(db)
        val save = SaveUnitBarcodeUseCase(barcodes, IsUnitBarcodeUniqueUseCase(barcodes))
        save.execute(SaveUnitBarcodeUseCase.Params(UnitBarcode(unitId = "u1", value = "4600000000001"))).right()
        save.execute(SaveUnitBarcodeUseCase.Params(UnitBarcode(unitId = "u1", value = "4600000000002"))).right()
        val again = save.execute(SaveUnitBarcodeUseCase.Params(UnitBarcode(unitId = "u1", value = "4600000000001")))
        assertEquals(Failure.Feature.SaveBarcode.NotUniqueBarcode, (again as Either.Left).a)

        val listed = GetUnitBarcodesUseCase(barcodes).execute(GetUnitBarcodesUseCase.Params("u1")).right()
        assertEquals(listOf("4600000000001", "4600000000002"), listed.mapNotNull { it.value }.sorted())
    }

    @Test
    fun deletingAUnitBarcodeReloadsTheCardList() {
        val barcodes = UnitBarcodeDbRepositoryImpl(db)
        val save = SaveUnitBarcodeUseCase(barcodes, IsUnitBarcodeUniqueUseCase(barcodes))
        val stored = mutableListOf<UnitBarcode>()
        offMainThread {
            listOf("4600000000001", "4600000000002").forEach {
                save.execute(SaveUnitBarcodeUseCase.Params(UnitBarcode(unitId = "u1", value = it))).right()
            }
            stored += GetUnitBarcodesUseCase(barcodes).execute(GetUnitBarcodesUseCase.Params("u1")).right()
        }
        val viewModel = UnitBarcodesViewModelImpl("u1", GetUnitBarcodesUseCase(barcodes), DeleteUnitBarcodeUseCase(barcodes))
        val events = mutableListOf<UnitBarcodesViewModel.Event>()
        val collector = CoroutineScope(Dispatchers.Main.immediate).launch { viewModel.eventFlow.collect { events += it } }

        val gone = stored.first { it.value == "4600000000001" }
        viewModel.deleteBarcode(gone)
        val deadline = System.currentTimeMillis() + 5_000
        while (events.size < 4 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        collector.cancel()

        assertEquals(UnitBarcodesViewModel.Event.BarcodeDeleting.Deleted(gone), events[1])
        val reloaded = events.last() as UnitBarcodesViewModel.Event.BarcodeReceiving.Barcodes
        assertEquals(listOf("4600000000002"), reloaded.barcodes.map { it.value })
    }

    @Test
    fun broadcastBarcodeFindsItsUnit() {
        offMainThread {
            db.activeDatabase().unitBarcodeDao().insert(UnitBarcodeDbEntity().also { it.unitId = "u1"; it.value = "4600000000001" })
        }
        val scanned = mutableListOf<BarcodeData>()
        ScannerManagerImpl().apply {
            connect(BarcodeScannerVendor.UNIVERSAL, app, BarcodeScannerParams(false, 0, false, 0, null))
            listen(object : BarcodeScannerListener {
                override fun onBarcodeScanned(data: BarcodeData) {
                    scanned += data
                }

                override fun onCantObtainScannedBarcode() = Unit
            })
        }
        app.sendBroadcast(
            Intent("com.galnodex.barcode.SCANNED").putExtra("Data", "4600000000001").putExtra("Type", "EAN13")
        )
        shadowOf(Looper.getMainLooper()).idle()

        var result: GetUnitsByBarcodeUseCase.Result? = null
        offMainThread {
            result = GetUnitsByBarcodeUseCase(BarcodeFormatter(), units)
                .execute(GetUnitsByBarcodeUseCase.Params(scanned.single())).right()
        }
        assertTrue(result is GetUnitsByBarcodeUseCase.Result.OneUnitFound)
        assertEquals("u1", (result as GetUnitsByBarcodeUseCase.Result.OneUnitFound).unit.id)
    }

    @Test
    fun searchRfidEndsAtTheLicenceRefusal() {
        // Units are stored, but with no licence applied the RFID search reports both books as
        // missing, so it goes no further.
        val logger = SilentLogger
        val viewModel = SearchRfidViewModelImpl(
            LicenseProviderImpl(newTestSettingsManager()), units, nodes,
            GetUnitsAndNodesByBarcodeUseCase(BarcodeFormatter(), units, nodes),
            GetUnitsAndNodesByNfcUseCase(units, nodes),
            GetUnitRfidByUnitIdUseCase(UnitRfidDbRepositoryImpl(db)),
            GetNodeRfidByNodeIdUseCase(NodeRfidDbRepositoryImpl(db)),
            RfidManagerImpl(), logger
        )
        val events = mutableListOf<SearchRfidViewModel.Event>()
        val collector = CoroutineScope(Dispatchers.Main.immediate).launch { viewModel.eventFlow.collect { events += it } }

        viewModel.initialize()
        val deadline = System.currentTimeMillis() + 5_000
        while (events.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        collector.cancel()

        assertEquals(
            listOf(
                SearchRfidViewModel.Event.BooksLoaded.BookExists(isUnitsExists = false, isNodesExists = false),
                SearchRfidViewModel.Event.BooksLoaded.CheckNeedNavigate
            ),
            events
        )
    }

    private fun <R> Either<Failure, R>.right(): R = when (this) {
        is Either.Right -> b
        is Either.Left -> throw AssertionError("expected a result, got $a")
    }

    // Room refuses queries on the main thread, as the app runs them on background dispatchers.
    private fun offMainThread(block: () -> Unit) {
        Executors.newSingleThreadExecutor().submit(block).get()
    }
}
