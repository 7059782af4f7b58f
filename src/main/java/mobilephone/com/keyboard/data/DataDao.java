/*
 * Gives read access to a SQLite file shipped as the asset data.db: openDatabase copies it once
 * into the app's databases directory and then opens it there. Each of the three static queries
 * opens the database, turns every row of the datamodel or waymodel table into a DataModel, and
 * closes the cursor and the database before returning. No connection is kept between calls, so
 * each query pays the open cost.
 */
package mobilephone.com.keyboard.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import mobilephone.com.keyboard.App;
import mobilephone.com.keyboard.entity.DataModel;

public class DataDao {
    /**
     * Matches titles that contain name anywhere. An empty name matches every non-null title, a
     * null name becomes the text "null" through string concatenation, and % or _ inside name act
     * as LIKE wildcards.
     */
    public static List<DataModel> searchDataModels(String name) {
        SQLiteDatabase db = new DataDao().openDatabase(App.getApp());
        // The search term is bound as a parameter rather than spliced into the SQL text.
        Cursor c = db.rawQuery("select * from datamodel where title like ? ", new String[]{"%" + name + "%"});
        List<DataModel> listDatas = new ArrayList<>();
        String title;
        String img;
        String content;
        // moveToFirst is false on an empty result, so no matching rows yields an empty list, never
        // null.
        if (c.moveToFirst()) {
            do {
                // 遍历
                DataModel dataModel = new DataModel();
                // Columns are found by name, so the table's column order does not matter.
                title = c.getString(c.getColumnIndex("title"));
                img = c.getString(c.getColumnIndex("img"));
                content = c.getString(c.getColumnIndex("content"));
                dataModel.title = title;
                dataModel.img = img;
                dataModel.content = content;
                listDatas.add(dataModel);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return listDatas;
    }

    /**
     * Same search as searchDataModels but on waymodel, which also supplies the des column.
     */
    public static List<DataModel> searchWayModels(String name) {
        SQLiteDatabase db = new DataDao().openDatabase(App.getApp());
        Cursor c = db.rawQuery("select * from waymodel where title like ? ", new String[]{"%" + name + "%"});
        List<DataModel> listDatas = new ArrayList<>();
        String title;
        String img;
        String des;
        String content;
        if (c.moveToFirst()) {
            do {
                // 遍历
                DataModel dataModel = new DataModel();
                title = c.getString(c.getColumnIndex("title"));
                img = c.getString(c.getColumnIndex("img"));
                des = c.getString(c.getColumnIndex("des"));
                content = c.getString(c.getColumnIndex("content"));
                dataModel.title = title;
                dataModel.img = img;
                dataModel.des = des;
                dataModel.content = content;
                listDatas.add(dataModel);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return listDatas;
    }

    /**
     * Returns every datamodel row; with no ORDER BY, rows come in whatever order SQLite returns
     * them.
     */
    public static List<DataModel> getAllDataModels() {
        SQLiteDatabase db = new DataDao().openDatabase(App.getApp());
        Cursor c = db.rawQuery("select * from datamodel", null);
        List<DataModel> listDatas = new ArrayList<>();
        String title;
        String img;
        String content;
        if (c.moveToFirst()) {
            do {
                // 遍历
                DataModel dataModel = new DataModel();
                title = c.getString(c.getColumnIndex("title"));
                img = c.getString(c.getColumnIndex("img"));
                content = c.getString(c.getColumnIndex("content"));
                dataModel.title = title;
                dataModel.img = img;
                dataModel.content = content;
                listDatas.add(dataModel);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return listDatas;
    }

    /**
     * Returns null when copying from assets throws IOException; the partial copy is deleted.
     */
    public SQLiteDatabase openDatabase(Context context) {
        // The copy goes to data.db inside this package's databases directory.
        String pathStr = "/data/data/" + context.getPackageName() + "/databases";
        String filePath = pathStr + "/data.db";
        File file = new File(filePath);
        // An existing file is opened as it is, so once the file exists a changed asset is never
        // copied again.
        if (file.exists()) {
            Log.i("test", "存在数据库");
            SQLiteDatabase sqLiteDatabase =
                    SQLiteDatabase.openOrCreateDatabase(file, null);
            return sqLiteDatabase;
        } else {
            File pathFile = new File(pathStr);
            Log.i("test", "pathStr=" + pathFile);
            // mkdir creates only the last directory level and its result is only logged; a failure
            // shows up as an IOException when the file is opened for writing.
            boolean mkdir = pathFile.mkdir();
            Log.i("test", mkdir ? "创建成功" : "创建失败");
            try (InputStream is = context.getAssets().open("data.db");
                 FileOutputStream fos = new FileOutputStream(file)) {
                Log.i("test", "" + is);
                // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[1024];
                int count = 0;
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // A half-written copy would be taken for the database on every later open.
                file.delete();
                return null;
            }
        }
        // After a successful copy the method calls itself once more; the file now exists, so the
        // first branch opens it.
        return openDatabase(context);
    }
}
