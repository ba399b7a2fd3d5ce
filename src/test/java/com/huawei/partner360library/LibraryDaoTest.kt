/*
 * Checks the Room DAOs of AppDataBase with rows for tenant 7 and account alice, plus decoys that
 * differ only in tenant or account. The app list test checks that the IN query on app ids skips
 * unknown ids and an empty list, and that a stored folder list reads back equal. The featured test
 * shows one row per list type, with a later insert for the same type replacing the earlier one.
 * The folder test shows that rows written by one DAO are read by others, that a plain insert of an
 * existing key fails, that insertOrReplace overwrites, and that delete reports one row.
 */
package com.huawei.partner360library

import android.database.sqlite.SQLiteConstraintException
import com.huawei.partner360library.dao.AppDataBase
import com.huawei.partner360library.mvvmbean.FeaturedListDetailInfo
import com.huawei.partner360library.mvvmbean.FeaturedListInfoEntity
import com.huawei.partner360library.mvvmbean.FolderDetail
import com.huawei.partner360library.mvvmbean.NewAppListInfoEntity
import com.huawei.partner360library.mvvmbean.NewFolderInfoEntity
import com.huawei.partner360library.mvvmbean.NewFolderListInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Room cache of the lists (partner360.db through the library's DAOs): rows keyed by tenant and
 * account, lists kept as JSON, the IN query and the insert strategies.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Partner360LibraryApplication::class)
class LibraryDaoTest {

    /**
     * The property is read each time JUnit creates a test instance, so every test gets the shared
     * database instance as it stands then.
     */
    private val db = AppDataBase.getDBInstance()

    /**
     * Closing the database and clearing INSTANCE keeps the next test from reusing a closed
     * instance.
     */
    @After
    fun tearDown() {
        db.close()
        AppDataBase.INSTANCE = null
    }

    @Test
    fun appListsAreFoundByTenantAccountAndAppIds() {
        val dao = db.getBaseCategoryDao()
        val folder = NewFolderListInfo(id = "f1", nameCN = "方案", nameEN = "Solutions", appId = "a1")
        // The decoys for tenant 12 and for bob share app id a1 with alice's row, so the query must
        // match tenant and account as well as the id.
        dao.insertNewAppListInfoEntity(mutableListOf(
            NewAppListInfoEntity(7, "alice", "a1", listOf(folder)),
            NewAppListInfoEntity(7, "alice", "a2", emptyList()),
            NewAppListInfoEntity(7, "alice", "a3", emptyList()),
            NewAppListInfoEntity(12, "alice", "a1", emptyList()),
            NewAppListInfoEntity(7, "bob", "a1", emptyList())))

        // "missing" has no row and is simply absent from the result rather than causing an error.
        val found = dao.findNewAppListInfoEntity(7, "alice", mutableListOf("a1", "a3", "missing"))
        assertEquals(listOf("a1", "a3"), found.map { it.appId }.sorted())
        // The folder list, stored as JSON, reads back equal to the original data class.
        assertEquals(listOf(folder), found.first { it.appId == "a1" }.folder)
        // An empty id list returns no rows.
        assertEquals(0, dao.findNewAppListInfoEntity(7, "alice", mutableListOf()).size)
    }

    @Test
    fun featuredListsAreKeptPerListTypeAndReplaced() {
        val dao = db.getFrontDao()
        dao.insertFeaturedListInfoEntity(featured(0, "r-new"))
        dao.insertFeaturedListInfoEntity(featured(1, "r-hot"))
        // The second type-1 insert replaces the first, so exactly one row per type remains.
        dao.insertFeaturedListInfoEntity(featured(1, "r-hot-2"))

        assertEquals("r-new", dao.findFeaturedListInfoEntity(7, "alice", 0).data!!.single().resourceId)
        assertEquals("r-hot-2", dao.findFeaturedListInfoEntity(7, "alice", 1).data!!.single().resourceId)
        // bob has no rows, so the lookup returns null rather than an empty entity.
        assertNull(dao.findFeaturedListInfoEntity(7, "bob", 1))
    }

    @Test
    fun folderRowsAreSharedByTheDaosAndAPlainInsertDoesNotOverwrite() {
        val first = folders("old")
        db.getFolderDao().insertNewFolderInfoEntity(first)
        // The row is written through the folder DAO and read through the partner DAO, so both use
        // the same table.
        assertEquals("old", db.getPartnerDao().findNewFolderInfoEntity(7, "alice", "a1").data!!.single().nameCN)

        // A plain insert with the same tenant, account and app id breaks the key constraint and
        // throws.
        assertThrows(SQLiteConstraintException::class.java) { db.getFrontDao().insert(folders("new")) }
        db.getFrontDao().insertOrReplace(folders("new"))
        // topTabDao is a third DAO over the same table, and it sees the replaced row.
        assertEquals("new", db.topTabDao.findNewFolderInfoEntity(7, "alice", "a1").data!!.single().nameCN)

        // delete matches on the key, not the contents: folders("any") removes the row written with
        // "new" and returns one deleted row.
        assertEquals(1, db.getFolderDao().delete(folders("any")))
        assertNull(db.getFolderDao().findNewFolderInfoEntity(7, "alice", "a1"))
    }

    /**
     * tenantId and account are set after construction, because they are not constructor
     * parameters.
     */
    private fun folders(name: String) = NewFolderInfoEntity("a1", listOf(FolderDetail("f1", name, name, 1, 0, "admin")))
        .apply { tenantId = 7; account = "alice" }

    /**
     * type fills both the list type and a string field of the single detail entry; only resourceId
     * changes between calls.
     */
    private fun featured(type: Int, resourceId: String) = FeaturedListInfoEntity(type, listOf(
        FeaturedListDetailInfo("1", resourceId, type.toString(), "1", "1", "icon.png", "名称", "Name", null, null,
            2, "content", "path", null, null, null)))
        .apply { tenantId = 7; account = "alice" }
}
