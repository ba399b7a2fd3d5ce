/*
 * Maps the instance fields of a given class onto a SQLite table named "table_" plus the class's
 * simple name, with one text column per field and an autoincrement integer key "fid". A
 * DBOpenHelper wraps a DatabaseHelper, and each open() closes any handle it holds before asking
 * the helper for a new one. The helper's onOpen rebuilds the CREATE statement through init() and
 * runs it, so the table exists after every open. onUpgrade either drops and recreates the table or
 * adds the columns it lacks.
 */
package com.huawei.svn.sdk.mailbodyguard;

import android.content.Context;
import android.database.Cursor;

import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.svn.sdk.sqlite.SQLiteDatabase;
import com.huawei.svn.sdk.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Database CRUD operation
 */
public class DBOpenHelper
{
    public static final String dbName = "mailpolicy_bases";
    
    public static final int DATABASE_VERSION = 4;
    
    public Class<?> clz;
    
    public DatabaseHelper dBHelper;
    
    // DB instance
    public SQLiteDatabase db;
    
    public String tableName;
    
    /**
     * Holds the most recent instance made by getInstance; it is replaced on every call, not
     * reused.
     */
    public static DBOpenHelper dbOpenHelper;
    
    /**
     * fields, fieldNames and dbCreateStr stay null until init() runs, which happens inside onOpen.
     */
    public Field[] fields;
    
    public static final Class<?>[] UPDATE_CLASS = new Class<?>[] {};
    
    public String[] fieldNames;
    
    public String dbCreateStr;
    
    /**
     * A field with this name is left out of the text columns, so the key column is not declared
     * twice.
     */
    public static final String tableId = "fid";
    
    public class DatabaseHelper extends SQLiteOpenHelper
    {
        
        public DatabaseHelper(Context ctx)
        {
            super(ctx, dbName, null, DATABASE_VERSION);
        }
        
        /**
         * Nothing is created here because onOpen runs the create-if-not-exists statement on every
         * open, which also covers a new database.
         */
        @Override
        public void onCreate(SQLiteDatabase db)
        {
            
        }
        
        @Override
        public void onOpen(SQLiteDatabase db)
        {
            super.onOpen(db);
            
            // init() must run before execSQL because it is what builds dbCreateStr from clz.
            init();
            db.execSQL(dbCreateStr);
        }
        
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            Log.i("MailBodyguardLog", "DB oldVersion is:  " + oldVersion + " , newVersion is : " + newVersion);
            if (newVersion > oldVersion)
            {
                upgrade(db);
            }
        }
        
        private void upgrade(SQLiteDatabase db)
        {
            Log.i("MailBodyguardLog", "DB upgrade.");
            String tableName = getTableNameByClass(MailPolicyBean.class);
            Cursor cursor = null;
            try
            {
                
                // The row count decides between dropping and migrating, and the cursor's column
                // names give the table's current schema.
                cursor = db.query(true, tableName, null, null, null, null, null, null, null);
            }
            catch (Exception e)
            {
                Log.i("MailBodyguardLog", "DB upgrade db.query Exception: " + e.getMessage());
                e.printStackTrace();
            }
            // If the query fails or finds no rows, nothing is lost by dropping the table. It is
            // then rebuilt from clz through init() and onOpen, which runs super.onOpen and the
            // create statement again.
            if (cursor == null || cursor.getCount() == 0)
            {
                String string = "DROP TABLE IF EXISTS ";
                
                db.execSQL(string + tableName);
                
                Log.i("MailBodyguardLog", "DB DROP ");
                init();
                onOpen(db);
            }
            else
            {
                List<String> columnNames = new ArrayList<String>();
                for (int index = 0; index < cursor.getColumnCount(); index++)
                {
                    
                    columnNames.add(cursor.getColumnName(index));
                }
                // Every declared field of clz is compared with the existing columns, static fields
                // included because no modifier filter is applied here. Each field with no matching
                // column is collected.
                Field[] declaredFields = clz.getDeclaredFields();
                
                List<String> lastDiffColumns = new ArrayList<String>();
                for (int indexI = 0; indexI < declaredFields.length; indexI++)
                {
                    String declaredFieldName = declaredFields[indexI].getName();
                    boolean isLastFiled = true;
                    for (int j = 0; j < columnNames.size(); j++)
                    {
                        if (columnNames.get(j).equals(declaredFieldName))
                        {
                            isLastFiled = false;
                            break;
                        }
                    }
                    if (isLastFiled)
                    {
                        lastDiffColumns.add(declaredFieldName);
                    }
                    
                }
                // Each missing field becomes a text column. For example, a new field mark_color
                // yields "ALTER TABLE table_MailPolicyBean ADD COLUMN mark_color text;". No column
                // is ever removed or retyped.
                for (int i = 0; i < lastDiffColumns.size(); i++)
                {
                    StringBuilder sb = new StringBuilder();
                    sb.append("ALTER TABLE ");
                    sb.append(tableName);
                    sb.append(" ADD COLUMN ");
                    sb.append(lastDiffColumns.get(i));
                    sb.append(" text;");
                    db.execSQL(sb.toString());
                }
            }
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }
    
    public DBOpenHelper(Context ctx, Class<?> clz)
    {
        this.clz = clz;
        this.dBHelper = new DatabaseHelper(ctx);
        this.tableName = getTableNameByClass(clz);
        
    }
    
    /**
     * Builds a new helper on every call, so a caller that needs one shared instance has to keep
     * the returned object.
     */
    public static DBOpenHelper getInstance(Context ctx, Class<?> clz)
    {
        dbOpenHelper = new DBOpenHelper(ctx, clz);
        return dbOpenHelper;
    }
    
    private String getTableNameByClass(Class<?> clz)
    {
        
        return "table_" + clz.getSimpleName();
    }
    
    private void init()
    {
        List<Field> instanceFields = new ArrayList<Field>();
        
        // Static fields are skipped so that constants do not become columns. getDeclaredFields
        // omits inherited fields, so only fields declared on clz itself are mapped.
        for (int i = 0; i < clz.getDeclaredFields().length; i++)
        {
            Field field = clz.getDeclaredFields()[i];
            if (Modifier.isStatic(field.getModifiers()))
                continue;
            instanceFields.add(field);
        }
        fields = instanceFields.toArray(new Field[instanceFields.size()]);
        fieldNames = new String[fields.length];
        
        for (int i = 0; i < fields.length; i++)
        {
            fieldNames[i] = fields[i].getName();
        }
        
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < fieldNames.length; i++)
        {
            if (!fieldNames[i].equals(tableId))
            {
                list.add(fieldNames[i]);
            }
        }
        
        StringBuffer createSql = new StringBuffer();
        createSql.append("create table if not exists ");
        createSql.append(tableName).append(" (");
        // For a class Bean with fields fid, policy_id and title, the result is "create table if
        // not exists table_Bean (fid integer primary key autoincrement, policy_id text, title
        // text);". If fid is the only field, the string ends after the ", " that follows the key
        // column.
        createSql.append(tableId).append(" integer primary key autoincrement").append(", ");
        
        for (int i = 0; i < list.size(); i++)
        {
            // NOT add primary key
            if (tableId.equals(list.get(i)))
            {
                continue;
            }
            
            // the last column closes the statement
            if (i != list.size() - 1)
            {
                createSql.append(list.get(i)).append(" text, ");
            }
            else
            {
                createSql.append(list.get(i)).append(" text);");
            }
        }
        dbCreateStr = createSql.toString();
    }
    
    /**
     * Closes the database before the helper and nulls both. After this, open() would dereference
     * the null helper, so a new instance is needed.
     */
    public void close()
    {
        if (db != null)
        {
            db.close();
            db = null;
        }
        if (dBHelper != null)
        {
            dBHelper.close();
            dBHelper = null;
        }
    }
    
    /**
     * open(false) closes whatever handle this instance held, so a handle returned by an earlier
     * call becomes closed.
     */
    public SQLiteDatabase getSQLiteDatabase()
    {
        // Opens this instance, so the returned handle is the one just opened.
        open();
        return db;
    }
    
    public boolean isOpen()
    {
        if (db == null)
        {
            return false;
        }
        else
        {
            return db.isOpen();
        }
    }
    
    public void open()
    {
        open(false);
    }
    
    /**
     * The method is synchronized, but isOpen and close read and change db without that lock.
     */
    public synchronized void open(boolean writeable)
    {
        if (isOpen())
        {
            // close only the database; the helper is still needed to reopen it
            db.close();
            db = null;
        }
        if (writeable)
            db = dBHelper.getWritableDatabase();
        else
        {
            db = dBHelper.getReadableDatabase();
        }
    }
}
