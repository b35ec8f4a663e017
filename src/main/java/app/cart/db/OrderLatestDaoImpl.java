package app.cart.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import cart.OrderLatestEntity;

import f4.e_2;
import f4.s_2;
import f4.u_2;

import h4.c_2;

import i4.f_2;

import java.util.concurrent.Callable;

/**
 * DAO for the orderLatest table, which holds only order ids; the count exposed as LiveData drives
 * the badge.
 */
public final class OrderLatestDaoImpl implements BadgeCounter {

  public final s_2 database;

  public final e_2 insertionAdapter;

  public final e_2 deleteAdapter;

  public OrderLatestDaoImpl(@NonNull final s_2 database) {
    this.database = database;
    this.insertionAdapter = new e_2(database) {
      @Override
      @NonNull
      public String b() {
        // OR ABORT makes inserting an id that already exists fail with a constraint error instead
        // of replacing it.
        return "INSERT OR ABORT INTO `orderLatest` (`orderLatestId`) VALUES (?)";
      }

      @Override
      public void d(@NonNull final f_2 statement,
          @NonNull final Object item) {
        final OrderLatestEntity entity = (OrderLatestEntity) item;
        if (entity.orderId == null) {
          statement.H(1);
        } else {
          statement.b(1, entity.orderId);
        }
      }
    };
    this.deleteAdapter = new e_2(database) {
      @Override
      @NonNull
      public String b() {
        return "DELETE FROM `orderLatest` WHERE `orderLatestId` = ?";
      }

      @Override
      public void d(@NonNull final f_2 statement,
          @NonNull final Object item) {
        final OrderLatestEntity entity = (OrderLatestEntity) item;
        if (entity.orderId == null) {
          statement.H(1);
        } else {
          statement.b(1, entity.orderId);
        }
      }
    };
  }

  @Override
  public void addListener(final OrderLatestEntity orderLatest) {
    database.b();
    database.a();
    // Insert runs in its own transaction so a failed insert leaves the table unchanged.
    database.j();
    try {
      insertionAdapter.f(orderLatest);
      database.o();
    } finally {
      database.k();
    }
  }

  @Override
  public void removeListener(final OrderLatestEntity orderLatest) {
    database.b();
    database.a();
    database.j();
    try {
      final e_2 _adapter = deleteAdapter;
      final f_2 _stmt = _adapter.a();
      try {
        // On failure the statement is released before rethrowing so the adapter's shared statement
        // is not left marked in use.
        _adapter.d(_stmt, orderLatest);
        _stmt.B();
      } catch (Throwable e) {
        _adapter.c(_stmt);
        throw e;
      }
      // Hand the shared statement back so it can be reused.
      if (_stmt == _adapter.c) {
        _adapter.a.set(false);
      }
      // Deleting an id that is not present affects zero rows and still commits normally.
      database.o();
    } finally {
      database.k();
    }
  }

  @Override
  public LiveData<Integer> getCount() {
    final String _sql = "SELECT COUNT(*) FROM orderLatest";
    final u_2 _statement = u_2.a(_sql, 0);
    // The query reruns whenever the orderLatest table changes, pushing a fresh count to observers.
    return database.e.b(new String[]{"orderLatest"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = c_2.b(database, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always returns one row, so the null branches should not be reached in
          // practice; an empty table yields 0.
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
        _statement.e();
      }
    });
  }
}
