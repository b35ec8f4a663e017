package app.cart.db;

import android.database.Cursor;

import androidx.annotation.NonNull;

import cart.ProductVariantEntity;

import f4.e_2;
import f4.s_2;
import f4.u_2;

import h4.b_2;
import h4.c_2;

import i4.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO for the features table; each row is stored as a ProductVariantEntity whose
 * productId maps to featureId and variantId to featureVariantId.
 */
public final class FeatureDaoImpl implements PageContainer {
  public final s_2 database;

  public final e_2 insertionAdapter;

  public FeatureDaoImpl(@NonNull final s_2 database) {
    this.database = database;
    this.insertionAdapter = new e_2(database) {
      @Override
      @NonNull
      public String b() {
        // OR REPLACE means a row whose key already exists is overwritten rather than failing the
        // batch, so re-saving the same pages is idempotent.
        return "INSERT OR REPLACE INTO `features` (`featureId`,`featureVariantId`) VALUES (?,?)";
      }

      @Override
      public void d(@NonNull final f_2 statement,
          @NonNull final Object item) {
        final ProductVariantEntity entity = (ProductVariantEntity) item;
        // Null fields are bound as SQL NULL; calling the string binder with null is not attempted.
        if (entity.productId == null) {
          statement.H(1);
        } else {
          statement.b(1, entity.productId);
        }
        if (entity.variantId == null) {
          statement.H(2);
        } else {
          statement.b(2, entity.variantId);
        }
      }
    };
  }

  @Override
  public void setPages(final List<ProductVariantEntity> pages) {
    database.b();
    // The whole list is written in one transaction, so either every page is saved or, if any
    // insert throws, none are.
    database.a();
    database.j();
    try {
      insertionAdapter.e(pages);
      // Marks the transaction successful; without it the finally block would roll everything back.
      database.o();
    } finally {
      database.k();
    }
  }

  @Override
  public List<ProductVariantEntity> getPages() {
    final String _sql = "SELECT * FROM features";
    final u_2 _statement = u_2.a(_sql, 0);
    database.b();
    final Cursor _cursor = c_2.b(database, _statement, false, null);
    try {
      // Column indexes are looked up by name, so the mapping survives column reordering; the
      // entity field names differ from the column names.
      final int _cursorIndexOfProductId = b_2.b(_cursor, "featureId");
      final int _cursorIndexOfVariantId = b_2.b(_cursor, "featureVariantId");
      // Presizing to the row count avoids regrowth; an empty table yields an empty list, never
      // null.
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
      _cursor.close();
      _statement.e();
    }
  }
}
