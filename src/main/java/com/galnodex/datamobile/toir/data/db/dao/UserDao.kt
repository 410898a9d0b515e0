/*
 * Reads and writes users through Room, with updateOrInsert as the upsert path: an UPDATE by id
 * runs first, and an insert happens only when no row matched.
 */
package com.galnodex.datamobile.toir.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galnodex.datamobile.toir.data.db.consts.DbUserConst
import com.galnodex.datamobile.toir.data.db.entities.UserDbEntity

@Dao
interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: UserDbEntity): Long

    /**
     * Writes only name, barcode, password and the admin flag, and a null password is stored as
     * NULL. Returns the number of rows changed, which is 0 when the id is absent.
     */
    @Query(
        "UPDATE ${DbUserConst.TABLE} " +
                "SET ${DbUserConst.NAME} = :name, " +
                "${DbUserConst.BARCODE} = :barcode, " +
                "${DbUserConst.PASSWORD} = :password," +
                "${DbUserConst.IS_ADMIN} = :isAdmin " +
                "WHERE ${DbUserConst.ID} = :id"
    )
    fun update(
        id: String,
        name: String,
        barcode: String,
        password: String?,
        isAdmin: Boolean
    ): Int

    /**
     * Runs in one transaction so no other write lands between the UPDATE and the insert; an update
     * count of 1 skips the insert and 0 triggers it.
     */
    @Transaction
    fun updateOrInsert(entity: UserDbEntity) {
        if (
            update(
                id = entity.id,
                name = entity.name,
                barcode = entity.barcode,
                password = entity.password,
                isAdmin = entity.isAdmin
            ) == 0
        ) insert(entity)
    }

    @Query(
        "DELETE FROM ${DbUserConst.TABLE} " +
                "WHERE ${DbUserConst.ID} = :id"
    )
    fun delete(id: String)

    @Query("SELECT * FROM ${DbUserConst.TABLE} ORDER BY ${DbUserConst.NAME} ASC")
    fun getAll(): List<UserDbEntity>

    @Query(
        "SELECT * FROM ${DbUserConst.TABLE} " +
                "WHERE ${DbUserConst.BARCODE} = :barcode"
    )
    fun getByBarcode(barcode: String): UserDbEntity

    @Query("DELETE FROM ${DbUserConst.TABLE}")
    fun deleteAll()
}
