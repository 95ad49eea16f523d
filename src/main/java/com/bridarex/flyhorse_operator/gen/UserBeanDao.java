/*
 * Maps UserBean objects to rows of one SQLite table and back, for greenDAO's generic insert, load,
 * update and delete calls. Properties fixes each field's ordinal and column name. createTable
 * declares the columns in that same order, bindValues fills statement parameters at ordinal plus
 * one, and both readEntity methods read the cursor at offset plus ordinal. The nullable _id is the
 * row key: an entity stored without one receives it through updateKeyAfterInsert. A change to any
 * field has to keep these places and the UserBean constructor order in step.
 */
package com.bridarex.flyhorse_operator.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

import com.bridarex.flyhorse_operator.bean.dbentity.UserBean;

/**
 * DAO for table "USER_BEAN": one row per UserBean, keyed by the nullable Long _id, with one column
 * per field in declaration order. Values always go in as bound parameters.
 */
public class UserBeanDao extends AbstractDao<UserBean, Long> {

    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 23 serve as the cursor offsets in readEntity and, plus one, as the
         * parameter indexes in bindValues; only _id is flagged as the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Token = new Property(1, String.class, "token", false, "TOKEN");
        /**
         * An int property maps to a NOT NULL column, while a Long or String property maps to a
         * column that may hold NULL; Id is a separate column from the local key _id.
         */
        public final static Property Id = new Property(2, int.class, "id", false, "ID");
        public final static Property Role_id = new Property(3, int.class, "role_id", false, "ROLE_ID");
        public final static Property Agent_id = new Property(4, int.class, "agent_id", false, "AGENT_ID");
        public final static Property Nickname = new Property(5, String.class, "nickname", false, "NICKNAME");
        public final static Property Head_pic = new Property(6, String.class, "head_pic", false, "HEAD_PIC");
        public final static Property Dealer_code = new Property(7, String.class, "dealer_code", false, "DEALER_CODE");
        public final static Property Organization_type = new Property(8, int.class, "organization_type", false, "ORGANIZATION_TYPE");
        public final static Property Username = new Property(9, String.class, "username", false, "USERNAME");
        public final static Property Phone_number = new Property(10, String.class, "phone_number", false, "PHONE_NUMBER");
        public final static Property Fullname = new Property(11, String.class, "fullname", false, "FULLNAME");
        public final static Property Company_name = new Property(12, String.class, "company_name", false, "COMPANY_NAME");
        public final static Property Owned_city_id = new Property(13, String.class, "owned_city_id", false, "OWNED_CITY_ID");
        public final static Property Is_blocked = new Property(14, int.class, "is_blocked", false, "IS_BLOCKED");
        public final static Property Balance = new Property(15, String.class, "balance", false, "BALANCE");
        public final static Property Rebate = new Property(16, String.class, "rebate", false, "REBATE");
        public final static Property Add_time = new Property(17, String.class, "add_time", false, "ADD_TIME");
        public final static Property Is_delete = new Property(18, int.class, "is_delete", false, "IS_DELETE");
        public final static Property User_type = new Property(19, int.class, "user_type", false, "USER_TYPE");
        public final static Property Operator_code = new Property(20, String.class, "operator_code", false, "OPERATOR_CODE");
        public final static Property Inspector_code = new Property(21, String.class, "inspector_code", false, "INSPECTOR_CODE");
        public final static Property Manager_code = new Property(22, String.class, "manager_code", false, "MANAGER_CODE");
        public final static Property City_name = new Property(23, String.class, "city_name", false, "CITY_NAME");
    }


    public UserBeanDao(DaoConfig config) {
        super(config);
    }

    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table leaves the
        // table and its rows alone instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on the INTEGER PRIMARY KEY lets SQLite assign _id when none is bound, and
        // keeps it from reusing the key of a deleted row. The int fields are NOT NULL because
        // their getters cannot return null.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"TOKEN\" TEXT," + // 1: token
                "\"ID\" INTEGER NOT NULL ," + // 2: id
                "\"ROLE_ID\" INTEGER NOT NULL ," + // 3: role_id
                "\"AGENT_ID\" INTEGER NOT NULL ," + // 4: agent_id
                "\"NICKNAME\" TEXT," + // 5: nickname
                "\"HEAD_PIC\" TEXT," + // 6: head_pic
                "\"DEALER_CODE\" TEXT," + // 7: dealer_code
                "\"ORGANIZATION_TYPE\" INTEGER NOT NULL ," + // 8: organization_type
                "\"USERNAME\" TEXT," + // 9: username
                "\"PHONE_NUMBER\" TEXT," + // 10: phone_number
                "\"FULLNAME\" TEXT," + // 11: fullname
                "\"COMPANY_NAME\" TEXT," + // 12: company_name
                "\"OWNED_CITY_ID\" TEXT," + // 13: owned_city_id
                "\"IS_BLOCKED\" INTEGER NOT NULL ," + // 14: is_blocked
                "\"BALANCE\" TEXT," + // 15: balance
                "\"REBATE\" TEXT," + // 16: rebate
                "\"ADD_TIME\" TEXT," + // 17: add_time
                "\"IS_DELETE\" INTEGER NOT NULL ," + // 18: is_delete
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 19: user_type
                "\"OPERATOR_CODE\" TEXT," + // 20: operator_code
                "\"INSPECTOR_CODE\" TEXT," + // 21: inspector_code
                "\"MANAGER_CODE\" TEXT," + // 22: manager_code
                "\"CITY_NAME\" TEXT);"); // 23: city_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true turns dropping a missing table into a no-op rather than an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // The statement is reused across entities, and a null field skips its bind below. Clearing
        // first makes every skipped parameter NULL; without it, a value bound for the previous
        // entity would be written in its place.
        stmt.clearBindings();

        // With no _id, parameter 1 stays NULL and SQLite picks the next key. With one, the
        // statement targets that row.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
        // Primitive fields are always bound, so an int 0 is stored as 0 and never as NULL.
        stmt.bindLong(3, entity.getId());
        stmt.bindLong(4, entity.getRole_id());
        stmt.bindLong(5, entity.getAgent_id());

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(6, nickname);
        }

        String head_pic = entity.getHead_pic();
        if (head_pic != null) {
            stmt.bindString(7, head_pic);
        }

        String dealer_code = entity.getDealer_code();
        if (dealer_code != null) {
            stmt.bindString(8, dealer_code);
        }
        // Parameter 9 holds column ordinal 8; every index here is the Properties ordinal plus one.
        stmt.bindLong(9, entity.getOrganization_type());

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(10, username);
        }

        String phone_number = entity.getPhone_number();
        if (phone_number != null) {
            stmt.bindString(11, phone_number);
        }

        String fullname = entity.getFullname();
        if (fullname != null) {
            stmt.bindString(12, fullname);
        }

        String company_name = entity.getCompany_name();
        if (company_name != null) {
            stmt.bindString(13, company_name);
        }

        String owned_city_id = entity.getOwned_city_id();
        if (owned_city_id != null) {
            stmt.bindString(14, owned_city_id);
        }
        stmt.bindLong(15, entity.getIs_blocked());

        String balance = entity.getBalance();
        if (balance != null) {
            stmt.bindString(16, balance);
        }

        String rebate = entity.getRebate();
        if (rebate != null) {
            stmt.bindString(17, rebate);
        }

        String add_time = entity.getAdd_time();
        if (add_time != null) {
            stmt.bindString(18, add_time);
        }
        // Two int columns follow each other here, 19 and 20, with no null check, as for every
        // primitive field.
        stmt.bindLong(19, entity.getIs_delete());
        stmt.bindLong(20, entity.getUser_type());

        String operator_code = entity.getOperator_code();
        if (operator_code != null) {
            stmt.bindString(21, operator_code);
        }

        String inspector_code = entity.getInspector_code();
        if (inspector_code != null) {
            stmt.bindString(22, inspector_code);
        }

        String manager_code = entity.getManager_code();
        if (manager_code != null) {
            stmt.bindString(23, manager_code);
        }

        String city_name = entity.getCity_name();
        if (city_name != null) {
            // 24 is the last parameter for the 24 columns. A new field needs the next index here,
            // a matching Properties entry and a column in createTable.
            stmt.bindString(24, city_name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        // The same bindings as above, through greenDAO's wrapper of a plain SQLiteStatement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset plus 0, following the column order. A NULL there yields null
        // rather than a number, so hasKey stays false for such a row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order exactly. The constructor has no names to catch a swap,
        // so two String columns exchanged would still compile and load each other's values.
        UserBean entity = new UserBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // token
            cursor.getInt(offset + 2), // id
            cursor.getInt(offset + 3), // role_id
            cursor.getInt(offset + 4), // agent_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nickname
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // head_pic
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // dealer_code
            cursor.getInt(offset + 8), // organization_type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // username
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // phone_number
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // fullname
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // company_name
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // owned_city_id
            cursor.getInt(offset + 14), // is_blocked
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // balance
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // rebate
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // add_time
            cursor.getInt(offset + 18), // is_delete
            cursor.getInt(offset + 19), // user_type
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // operator_code
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // inspector_code
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // manager_code
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // city_name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        // Refills an existing object in place, column by column, in the same order as the
        // constructor call above. The object keeps its identity while taking the row's values.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId(cursor.getInt(offset + 2));
        entity.setRole_id(cursor.getInt(offset + 3));
        entity.setAgent_id(cursor.getInt(offset + 4));
        entity.setNickname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHead_pic(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDealer_code(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOrganization_type(cursor.getInt(offset + 8));
        entity.setUsername(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPhone_number(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFullname(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCompany_name(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOwned_city_id(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIs_blocked(cursor.getInt(offset + 14));
        entity.setBalance(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRebate(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAdd_time(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIs_delete(cursor.getInt(offset + 18));
        entity.setUser_type(cursor.getInt(offset + 19));
        entity.setOperator_code(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setInspector_code(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setManager_code(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCity_name(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's row id is the _id itself. For example, an
        // entity with a null _id inserted into an empty table gets rowId 1, and _id becomes 1. A
        // later update or delete of that same object then finds its row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserBean entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserBean entity) {
        // Expects a non-null entity. False means the object was never stored, or was built without
        // a key.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO rewrite an existing row by its key instead of only inserting or
        // deleting.
        return true;
    }

}
