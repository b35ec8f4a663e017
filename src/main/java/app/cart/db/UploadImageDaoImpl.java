/*
 * Stores image records in the uploadImage table and reads them back: a path, a storage key, width,
 * height, orientation and an uploaded flag. Writes go through statements compiled once in the
 * constructor, an insert-or-replace adapter and a shared delete that drops rows not marked
 * uploaded. Reads come in four forms: every row, every row as LiveData that reruns on table
 * changes, the first row whose path matches a LIKE pattern, and all rows whose path is in a given
 * list. Each query rebuilds entities column by column by name, and the boolean is stored as 1 or
 * 0. Blocking calls assert that they run off the main thread.
 */
package app.cart.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import cart.UploadImageEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.StringUtil;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UploadImageDaoImpl implements ItemStore {
  public final RoomDatabase database;

  /**
   * Compiled once; insert() rebinds it for each call through bind() below.
   */
  public final EntityInsertionAdapter insertionAdapter;

  /**
   * A SharedSQLiteStatement hands out one compiled statement at a time. clear() must release what
   * it acquires so the next call can reuse it.
   */
  public final SharedSQLiteStatement deleteStatement;

  public UploadImageDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter(database) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, saving an entity whose primary or unique key matches an existing row
        // overwrites that row rather than throwing. Inserting an entity again is therefore how a
        // stored flag or storage key can change.
        return "INSERT OR REPLACE INTO `uploadImage` (`imagePath`,`storageKey`,`width`,`height`,`orientation`,`uploaded`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Object item) {
        final UploadImageEntity entity = (UploadImageEntity) item;
        if (entity.imagePath == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.imagePath);
        }
        if (entity.storageKey == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.storageKey);
        }
        // width, height and orientation are ints widened to long for binding, so getInt reads them
        // back unchanged.
        statement.bindLong(3, entity.width);
        statement.bindLong(4, entity.height);
        statement.bindLong(5, entity.orientation);
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; clear()
        // relies on 0 meaning not uploaded.
        _tmp = entity.isUploaded ? 1 : 0;
        statement.bindLong(6, _tmp);
      }
    };
    new AtomicBoolean(false);
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes only rows stored with isUploaded false; rows whose flag is 1 stay.
        final String _query = "DELETE FROM uploadImage WHERE uploaded == 0";
        return _query;
      }
    };
  }

  @Override
  public void insert(final UploadImageEntity item) {
    // The transaction means a failed insert rolls back. LiveData from getItemsLiveData is
    // refreshed once endTransaction commits.
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<UploadImageEntity> getAll() {
    final String _sql = "SELECT * FROM uploadImage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Each column's index is looked up by name once, before the row loop, so SELECT * column
      // order does not matter; a missing column throws.
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfStorageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "storageKey");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      // Sized to the row count so adding every row never has to grow the list.
      final List<UploadImageEntity> _result = new ArrayList<UploadImageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UploadImageEntity _item;
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        final String _tmpStorageKey;
        if (_cursor.isNull(_cursorIndexOfStorageKey)) {
          _tmpStorageKey = null;
        } else {
          _tmpStorageKey = _cursor.getString(_cursorIndexOfStorageKey);
        }
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final int _tmpOrientation;
        _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
        final boolean _tmpIsUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
        // Any nonzero value reads as true, so a stored 1 maps back to isUploaded true and 0 to
        // false.
        _tmpIsUploaded = _tmp != 0;
        _item = new UploadImageEntity(_tmpImagePath,_tmpStorageKey,_tmpWidth,_tmpHeight,_tmpOrientation,_tmpIsUploaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clear() {
    database.assertNotMainThread();
    // The statement is acquired before the transaction and released in finally after it ends. It
    // returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The delete has no arguments, so nothing is bound before it runs.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<UploadImageEntity>> getItemsLiveData() {
    final String _sql = "SELECT * FROM uploadImage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only the uploadImage table. After insert() or clear() commits, Room reruns call()
    // off the main thread while the LiveData has active observers, and posts the new list.
    return database.getInvalidationTracker().createLiveData(new String[]{"uploadImage"}, false, new Callable<List<UploadImageEntity>>() {
      @Override
      public List<UploadImageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfStorageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "storageKey");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final List<UploadImageEntity> _result = new ArrayList<UploadImageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UploadImageEntity _item;
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final String _tmpStorageKey;
            if (_cursor.isNull(_cursorIndexOfStorageKey)) {
              _tmpStorageKey = null;
            } else {
              _tmpStorageKey = _cursor.getString(_cursorIndexOfStorageKey);
            }
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final int _tmpOrientation;
            _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
            final boolean _tmpIsUploaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
            _tmpIsUploaded = _tmp != 0;
            _item = new UploadImageEntity(_tmpImagePath,_tmpStorageKey,_tmpWidth,_tmpHeight,_tmpOrientation,_tmpIsUploaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run. The query itself is reused by later reruns and
          // released in finalize().
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public UploadImageEntity findById(final String id) {
    // LIKE rather than = makes SQLite treat % and _ in id as wildcards and compare ASCII letters
    // without case by default. For example, "%.jpg" matches every path ending in .jpg, and LIMIT 1
    // keeps just the first match.
    final String _sql = "SELECT * FROM uploadImage WHERE imagePath  LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and imagePath LIKE NULL is never true, so the method then returns
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfStorageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "storageKey");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final UploadImageEntity _result;
      // Only the first row is read; an empty result gives null rather than throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        final String _tmpStorageKey;
        if (_cursor.isNull(_cursorIndexOfStorageKey)) {
          _tmpStorageKey = null;
        } else {
          _tmpStorageKey = _cursor.getString(_cursorIndexOfStorageKey);
        }
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final int _tmpOrientation;
        _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
        final boolean _tmpIsUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
        _tmpIsUploaded = _tmp != 0;
        _result = new UploadImageEntity(_tmpImagePath,_tmpStorageKey,_tmpWidth,_tmpHeight,_tmpOrientation,_tmpIsUploaded);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UploadImageEntity> findByIds(final List<String> ids) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // The IN list needs one placeholder per id, so the SQL is built on each call. For three ids it
    // becomes IN (?,?,?) and the query is acquired with three arguments.
    _stringBuilder.append("SELECT * FROM uploadImage WHERE imagePath  IN (");
    // A null ids list throws NullPointerException here, before any query is built.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound in list order from index 1, matching the placeholders left to right; a
    // null element binds NULL, which matches no row.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfStorageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "storageKey");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      // Duplicate ids in the list still return each matching row once, because IN tests membership
      // for each row.
      final List<UploadImageEntity> _result = new ArrayList<UploadImageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UploadImageEntity _item1;
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        final String _tmpStorageKey;
        if (_cursor.isNull(_cursorIndexOfStorageKey)) {
          _tmpStorageKey = null;
        } else {
          _tmpStorageKey = _cursor.getString(_cursorIndexOfStorageKey);
        }
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final int _tmpOrientation;
        _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
        final boolean _tmpIsUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
        _tmpIsUploaded = _tmp != 0;
        _item1 = new UploadImageEntity(_tmpImagePath,_tmpStorageKey,_tmpWidth,_tmpHeight,_tmpOrientation,_tmpIsUploaded);
        _result.add(_item1);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
