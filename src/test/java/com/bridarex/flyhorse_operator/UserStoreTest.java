/*
 * Checks DBUtils' login state against the greenDAO rows behind DBManger. Before any save every
 * getter reads empty or false, a save makes that user current, a second save replaces the first
 * user instead of adding one, and clearUserInfo empties the table. It also checks where the
 * library puts its database file.
 */
package com.bridarex.flyhorse_operator;

import com.bridarex.flyhorse_operator.bean.dbentity.UserBean;
import com.bridarex.flyhorse_operator.db.DBManger;
import com.bridarex.flyhorse_operator.db.DBUtils;
import com.bridarex.library.BaseApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The local user store (DBUtils over DBManger's greenDAO database). */
public class UserStoreTest extends AppTestBase {

    /**
     * Fills only the token, type and name, which are the fields the assertions read.
     */
    private static UserBean bean(String token, int userType, String name) {
        UserBean u = new UserBean();
        u.setToken(token);
        u.setUser_type(userType);
        u.setFullname(name);
        return u;
    }

    @Test
    public void storesOneUser() {
        assertFalse(DBUtils.isLogin());
        assertNull(DBUtils.getUserInfo());
        // With no stored user, the token and the type read as empty strings, not null.
        assertEquals("", DBUtils.getToken());
        assertEquals("", DBUtils.getUserType());
        assertFalse(DBUtils.isShiya());

        DBUtils.saveUserInfo(bean("t1", 2, "张试压"));
        assertTrue(DBUtils.isLogin());
        assertEquals("张试压", DBUtils.getUserInfo().getFullname());
        assertEquals("t1", DBUtils.getToken());
        // The int type comes back as its decimal string, and type 2 is the one for which isShiya
        // is true.
        assertEquals("2", DBUtils.getUserType());
        assertTrue(DBUtils.isShiya());

        // A second login replaces the first user.
        DBUtils.saveUserInfo(bean("t2", 5, "王师傅"));
        // Counts the rows directly: exactly one remains after two saves.
        assertEquals(1, DBManger.getInstant().loadAll(UserBean.class).size());
        assertEquals("王师傅", DBUtils.getUserInfo().getFullname());
        assertEquals("t2", DBUtils.getToken());
        assertEquals("5", DBUtils.getUserType());
        assertFalse(DBUtils.isShiya());

        DBUtils.clearUserInfo(RuntimeEnvironment.getApplication());
        assertFalse(DBUtils.isLogin());
        assertNull(DBUtils.getUserInfo());
        assertEquals("", DBUtils.getToken());
        assertTrue(DBManger.getInstant().loadAll(UserBean.class).isEmpty());
    }

    /** The library's database file lies in the running app's storage. */
    @Test
    public void databaseFileLiesInTheAppStorage() {
        File db = BaseApplication.getInstance().getCurrDbFile();
        // The file sits under getExternalFilesDir(null) at a fixed relative path, and its folder
        // already exists.
        assertEquals(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "com.Always/Db/Always.db"), db);
        assertTrue(db.getParentFile().isDirectory());
    }
}
