/*
 * Stores the saved sort order of each goods list in a local SQLite table, one row per list key. A
 * single static helper, created once by init from the application context, serves every instance,
 * so init must run before any query, insert or update. Inserts never overwrite an existing key;
 * changing an order goes through update.
 */
package com.teldetra.shoppingguide.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.teldetra.shoppingguide.dao.api.GoodsListOrderByDao;
import com.teldetra.shoppingguide.model.db.Goods_List_Order_By;

import java.util.ArrayList;
import java.util.List;

public class GoodsListOrderByDaoImpl implements GoodsListOrderByDao {

    private static final String TABLE = "goods_list_order_by";
    private static SQLiteOpenHelper helper;

    // 使用前由页面传入 Context 打开数据库
    public static void init(Context context) {
        if (helper == null) {
            // The application context keeps the helper from holding a page, and the null check
            // above makes repeat init calls do nothing.
            helper = new SQLiteOpenHelper(context.getApplicationContext(), "guide.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // The UNIQUE goods_list column is what lets insert skip a key that already
                    // exists.
                    db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + " goods_list TEXT UNIQUE, list_order_by TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }

    @Override
    public List<Goods_List_Order_By> query(String where, String orderBy, String... whereArgs) {
        List<Goods_List_Order_By> list = new ArrayList<>();
        // Passing null columns reads every column; each row is copied into a new
        // Goods_List_Order_By, and the cursor is closed before returning.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, where, whereArgs, null, null, orderBy);
        while (cursor.moveToNext()) {
            Goods_List_Order_By item = new Goods_List_Order_By();
            item.setId(cursor.getLong(cursor.getColumnIndex("id")));
            item.setGoodsList(cursor.getString(cursor.getColumnIndex("goods_list")));
            item.setListOrderBy(cursor.getString(cursor.getColumnIndex("list_order_by")));
            list.add(item);
        }
        cursor.close();
        return list;
    }

    @Override
    public void insert(Goods_List_Order_By item) {
        ContentValues values = new ContentValues();
        values.put("goods_list", item.getGoodsList());
        values.put("list_order_by", item.getListOrderBy());
        // With CONFLICT_IGNORE, a second insert for the same goods_list leaves the stored order as
        // it was and raises no error.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    @Override
    public void update(ContentValues values, String where, String... whereArgs) {
        helper.getWritableDatabase().update(TABLE, values, where, whereArgs);
    }
}
