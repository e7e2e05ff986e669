/*
 * Adds a column to an existing table through the ActiveAndroid database when the table's cursor
 * does not already list that column name.
 */
package com.braralix.openvpn;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;

public class DatabaseChecker {

  public static boolean createIfNeedColumn(String tableName, String columnName, String columnType) {
    boolean result = false;
    // The query reads no particular rows; its cursor only supplies the column names, and finally
    // closes it even if the ALTER fails.
    Cursor dbCursor = ActiveAndroid.getDatabase().query(tableName, null, null, null, null, null, null);

    try {
      String[] columnNames = dbCursor.getColumnNames();
      for (String column : columnNames) {
        if (columnName.equals(column)) {
          result = true;
          break;
        }
      }
      if (!result) {
        ActiveAndroid.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + columnType + ";");
      }
    } finally {
      if (dbCursor != null) {
        dbCursor.close();
      }
    }

    // True means the column already existed; false means it was just added.
    return result;
  }

}
