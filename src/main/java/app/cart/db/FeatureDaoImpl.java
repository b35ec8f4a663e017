/*
 * Writes and reads pairs of string ids in the features table. setPages pushes a whole list through
 * one prebuilt insert statement inside a single transaction. getPages reads every row back into
 * new ProductVariantEntity objects. Both calls must run off the main thread and share only the
 * database and the adapter built in the constructor.
 */
package app.cart.db;

import android.database.Cursor;

import androidx.annotation.NonNull;

import cart.ProductVariantEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO for the features table; each row is stored as a ProductVariantEntity whose id
 * maps to featureId and variantId to featureVariantId.
 */
public final class FeatureDaoImpl implements PageContainer {
  public final RoomDatabase database;

  /**
   * Built once per DAO; insert() reuses its compiled statement for every entity, calling bind()
   * below before each execution.
   */
  public final EntityInsertionAdapter insertionAdapter;

  public FeatureDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter(database) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a row whose primary or unique key already exists overwrites the stored
        // row instead of throwing.
        return "INSERT OR REPLACE INTO `features` (`featureId`,`featureVariantId`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Object item) {
        final ProductVariantEntity entity = (ProductVariantEntity) item;
        // Null ids are bound as SQL NULL, and getPages maps NULL columns back to null, so nulls
        // survive a round trip.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.variantId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.variantId);
        }
      }
    };
  }

  @Override
  public void setPages(final List<ProductVariantEntity> pages) {
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    // One transaction covers the whole list: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of this call.
    database.beginTransaction();
    try {
      insertionAdapter.insert(pages);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<ProductVariantEntity> getPages() {
    final String _sql = "SELECT * FROM features";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are found by name, so the SELECT * column order does not matter; a missing column
      // throws IllegalArgumentException.
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "featureId");
      final int _cursorIndexOfVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "featureVariantId");
      final List<ProductVariantEntity> _result = new ArrayList<ProductVariantEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductVariantEntity _item;
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmpVariantId;
        if (_cursor.isNull(_cursorIndexOfVariantId)) {
          _tmpVariantId = null;
        } else {
          _tmpVariantId = _cursor.getString(_cursorIndexOfVariantId);
        }
        _item = new ProductVariantEntity(_tmpProductId,_tmpVariantId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query handed back even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
