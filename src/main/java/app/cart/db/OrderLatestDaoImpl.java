/*
 * Keeps a table of single order ids and exposes how many rows it holds. addListener inserts one
 * entity and removeListener deletes by the same id, each in its own transaction and off the main
 * thread. Both go through adapters built once in the constructor. getCount returns LiveData that
 * Room's invalidation tracker recomputes whenever the orderLatest table changes, so writes made
 * through this DAO refresh the observed count.
 */
package app.cart.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import cart.OrderLatestEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class OrderLatestDaoImpl implements BadgeCounter {

  public final RoomDatabase database;

  public final EntityInsertionAdapter insertionAdapter;

  public final EntityDeletionOrUpdateAdapter deleteAdapter;

  public OrderLatestDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter(database) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR ABORT, an insert that violates a constraint on the table throws.
        // setTransactionSuccessful is then skipped, so endTransaction in addListener rolls the
        // write back.
        return "INSERT OR ABORT INTO `orderLatest` (`orderLatestId`) VALUES (?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Object item) {
        final OrderLatestEntity entity = (OrderLatestEntity) item;
        if (entity.orderId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.orderId);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `orderLatest` WHERE `orderLatestId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Object item) {
        final OrderLatestEntity entity = (OrderLatestEntity) item;
        // A null orderId binds NULL, and orderLatestId = NULL is never true, so deleting such an
        // entity removes no row.
        if (entity.orderId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.orderId);
        }
      }
    };
  }

  @Override
  public void addListener(final OrderLatestEntity orderLatest) {
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(orderLatest);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void removeListener(final OrderLatestEntity orderLatest) {
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final EntityDeletionOrUpdateAdapter _adapter = deleteAdapter;
      // handle() binds the entity, runs the delete and hands the shared statement back so it can
      // be reused, also when the delete fails.
      _adapter.handle(orderLatest);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<Integer> getCount() {
    final String _sql = "SELECT COUNT(*) FROM orderLatest";
    // The query is acquired once and kept for the LiveData's life. Every recomputation reuses it,
    // and it is released only in finalize().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"orderLatest"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) with no GROUP BY yields exactly one row, so the emitted value is the row
          // count: 0 for an empty table, 3 when three ids are stored.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query when the callable is garbage-collected, since no single call()
        // owns it.
        _statement.release();
      }
    });
  }
}
