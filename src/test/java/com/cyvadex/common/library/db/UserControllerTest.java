/*
 * Robolectric tests of the user store. Each test builds a controller on the application context,
 * saves a sample user with insertOrUpdateInfo, and reads it back by session id and login through
 * selectUser against a real SQLite file. Together they check four things: a stored user is found
 * with its fields, a second save updates the row rather than adding one, lookups with other keys
 * return null, and a version-7 table is upgraded while keeping its row.
 */
package com.cyvadex.common.library.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyvadex.common.library.db.controller.UserController;
import com.cyvadex.common.library.vo.vo.UserVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Login stores the user with insertOrUpdateInfo; auto-login finds it again with selectUser
 * (saved session id = ucml_useroid, saved username = usr_login), through DBHelper's real SQLite.
 */
@RunWith(RobolectricTestRunner.class)
public class UserControllerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Gives the same ids on every call, so only personname varies between saves. token is set even
     * though the tests expect it not to be saved.
     */
    private static UserVo user(String personname) {
        UserVo vo = new UserVo();
        vo.setUcml_useroid("u-0001");
        vo.setUsr_login("liming");
        vo.setPersonname(personname);
        vo.setUsertype("1");
        vo.setRcdtoken("rt-0001");
        vo.setCrcstringA("A1");
        vo.setToken("not-a-column");
        return vo;
    }

    @Test
    public void loginStoresTheUserAndAutoLoginFindsIt() {
        new UserController(context).insertOrUpdateInfo(user("李明"));

        UserVo found = new UserController(context).selectUser("u-0001", "liming");
        assertNotNull(found);
        assertTrue(found.getId() > 0);
        assertEquals("李明", found.getPersonname());
        assertEquals("1", found.getUsertype());
        assertEquals("rt-0001", found.getRcdtoken());
        assertEquals("A1", found.getCrcstringA());
        // token is expected back as null, so the store must not persist it.
        assertNull(found.getToken());
    }

    @Test
    public void aSecondLoginUpdatesTheSameRow() {
        UserController controller = new UserController(context);
        controller.insertOrUpdateInfo(user("李明"));
        int id = controller.selectUser("u-0001", "liming").getId();

        controller.insertOrUpdateInfo(user("李明明"));

        // Exactly one row must exist after two saves with the same ids, and its id must stay the
        // same.
        assertEquals(1, controller.getUserList().size());
        UserVo found = controller.selectUser("u-0001", "liming");
        assertEquals(id, found.getId());
        assertEquals("李明明", found.getPersonname());
    }

    @Test
    public void noSavedUserOrAnotherLoginFindsNothing() {
        UserController controller = new UserController(context);
        // Empty keys on a database with no saved user must return null rather than throw.
        assertNull(controller.selectUser("", ""));
        controller.insertOrUpdateInfo(user("李明"));
        assertNull(controller.selectUser("u-0001", "wangfang"));
    }

    @Test
    public void anOlderDatabaseGetsTheNewColumnsAndKeepsItsUser() {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("deputies.db"), null);
        old.execSQL("CREATE TABLE t_user (id INTEGER PRIMARY KEY AUTOINCREMENT, ucml_useroid TEXT, usr_login TEXT, personname TEXT)");
        old.execSQL("INSERT INTO t_user (ucml_useroid, usr_login, personname) VALUES (?, ?, ?)",
                new Object[]{"u-0001", "liming", "李明"});
        // The old table is at version 7 and has only three data columns. Opening it through the
        // controller must add the missing columns, as the later crcstringA read checks.
        old.setVersion(7);
        old.close();

        UserController controller = new UserController(context);
        assertEquals("李明", controller.selectUser("u-0001", "liming").getPersonname());
        controller.insertOrUpdateInfo(user("李明"));
        assertEquals("A1", controller.selectUser("u-0001", "liming").getCrcstringA());
    }
}
