/*
 * Persists cart items and their crop rectangles in two Room tables, cartItem and cartItemCropInfo,
 * and reads them back joined. Each insert or delete that touches one table asserts it is off the
 * main thread, opens its own transaction and marks it successful only after the statement runs, so
 * an exception rolls it back. The interface methods pair an item-table step with the matching
 * crop-table step inside an outer transaction that the inner calls join, making each pair
 * all-or-nothing. getItems reads items ordered by timestamp and attaches crop info through
 * loadCropInfo, which looks rows up by item id in batches of at most 999.
 */
package app.cart.db;

import android.database.Cursor;

import androidx.collection.ArrayMap;

import cart.CartItemAndCropInfoEntity;
import cart.CartItemEntity;
import cart.CartItemCropInfoEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class CartItemDao implements PhotoBookEditor {
  /**
   * Database that every statement and transaction here runs against; the adapters and shared
   * statements below are all bound to it in the constructor.
   */
  public final RoomDatabase __db;

  /**
   * Writes one or many cartItem rows with INSERT OR REPLACE, so a row that clashes on a unique key
   * is replaced instead of raising a conflict.
   */
  public final EntityInsertionAdapter __insertionAdapterOfCartItemEntity;

  /**
   * Same upsert behaviour for cartItemCropInfo rows.
   */
  public final EntityInsertionAdapter __insertionAdapterOfCropInfoEntity;

  /**
   * Compiled once and reused: each caller must acquire it, bind, execute and release it so the
   * next caller can take the same statement.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  /**
   * Reusable delete of the crop rows for one cartItemId.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteCropInfo;

  /**
   * Reusable unfiltered delete of every cartItem row; it has no parameters to bind.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllItems;

  /**
   * Reusable unfiltered delete of every cartItemCropInfo row.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllCropInfo;

  public CartItemDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCartItemEntity = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // The placeholder order here fixes the bind indices used in bind(): index 1 is itemId and
        // index 17 is origin.
        return "INSERT OR REPLACE INTO `cartItem` (`itemId`,`imagePath`,`productName`,`productId`,`product_size_min`,`product_size_max`,`product_size_outer_border_min_start`,`product_size_outer_border_min_end`,`product_size_outer_border_max_start`,`product_size_outer_border_max_end`,`price`,`currency`,`quantity`,`addition_to_cart_timestamp`,`image_width`,`image_height`,`origin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object obj) {
        // The adapter is untyped, so obj must be a CartItemEntity or the cast throws
        // ClassCastException.
        final CartItemEntity entity = (CartItemEntity) obj;
        // Nullable string columns are bound as SQL NULL rather than passing null to bindString.
        if (entity.itemId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.itemId);
        }
        if (entity.imagePath == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.imagePath);
        }
        if (entity.productName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.productName);
        }
        if (entity.productId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.productId);
        }
        // The two sizes are widened to double for binding and narrowed back with getFloat in
        // getItems.
        statement.bindDouble(5, (double) entity.productSizeMin);
        statement.bindDouble(6, (double) entity.productSizeMax);
        statement.bindDouble(7, entity.productSizeOuterBorderMinStart);
        statement.bindDouble(8, entity.productSizeOuterBorderMinEnd);
        statement.bindDouble(9, entity.productSizeOuterBorderMaxStart);
        statement.bindDouble(10, entity.productSizeOuterBorderMaxEnd);
        statement.bindDouble(11, entity.price);
        if (entity.currency == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.currency);
        }
        // Integer columns are all bound as long; getItems reads quantity, width and height back as
        // int and the timestamp as long.
        statement.bindLong(13, entity.quantity);
        statement.bindLong(14, entity.additionToCartTimestamp);
        statement.bindLong(15, entity.imageWidth);
        statement.bindLong(16, entity.imageHeight);
        if (entity.origin == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.origin);
        }
      }
    };
    this.__insertionAdapterOfCropInfoEntity = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // Indices 1 to 5 in bind() follow this column order; the entity's w and h go into width
        // and height.
        return "INSERT OR REPLACE INTO `cartItemCropInfo` (`cartItemId`,`x`,`y`,`width`,`height`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object obj) {
        final CartItemCropInfoEntity entity = (CartItemCropInfoEntity) obj;
        if (entity.cartItemId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.cartItemId);
        }
        statement.bindDouble(2, entity.x);
        statement.bindDouble(3, entity.y);
        statement.bindDouble(4, entity.w);
        statement.bindDouble(5, entity.h);
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cartItem WHERE itemId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCropInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cartItemCropInfo WHERE cartItemId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cartItem";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCropInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cartItemCropInfo";
        return _query;
      }
    };
  }

  /**
   * Upserts one item in its own transaction; when called from addPage this transaction nests
   * inside the caller's and commits only with it.
   */
  public void insertItem(final CartItemEntity item) {
    __db.assertNotMainThread();
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCartItemEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Batch upsert in one transaction, so either every item in the list is written or, if any insert
   * throws, none are.
   */
  public void insertItems(final List<CartItemEntity> items) {
    __db.assertNotMainThread();
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCartItemEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Upserts one crop row in its own transaction, which nests inside addPage's when called from
   * there.
   */
  public void insertCropInfo(final CartItemCropInfoEntity cropInfo) {
    __db.assertNotMainThread();
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCropInfoEntity.insert(cropInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Batch upsert of crop rows, all or nothing for the whole list.
   */
  public void insertCropInfos(final List<CartItemCropInfoEntity> cropInfos) {
    __db.assertNotMainThread();
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCropInfoEntity.insert(cropInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the item row with this itemId; its crop row stays unless deleteCropInfoByItemId also
   * runs, as setTitle does.
   */
  public void deleteItemById(final String cartItemId) {
    __db.assertNotMainThread();
    // Acquired before the transaction and released in the finally block after endTransaction, so
    // it is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
    // A null id binds NULL, and since a comparison with NULL never matches in SQL, nothing is
    // deleted.
    if (cartItemId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, cartItemId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteItem.release(_stmt);
    }
  }

  /**
   * Deletes the crop rows keyed by this item id; the item row itself is untouched.
   */
  public void deleteCropInfoByItemId(final String cartItemId) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCropInfo.acquire();
    if (cartItemId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, cartItemId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCropInfo.release(_stmt);
    }
  }

  /**
   * Empties cartItem; crop rows stay in place unless deleteAllCropInfo runs too, as in reset.
   */
  public void deleteAllItems() {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllItems.acquire();
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllItems.release(_stmt);
    }
  }

  public void deleteAllCropInfo() {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCropInfo.acquire();
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCropInfo.release(_stmt);
    }
  }

  /**
   * The IN list needs one placeholder per id, so the SQL is built and compiled on every call
   * instead of using a shared statement; cartItemIds must not be null because its size is read
   * first.
   */
  public void deleteItemsByIds(final List<String> cartItemIds) {
    __db.assertNotMainThread();
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM cartItem WHERE itemId IN (");
    // Example: three ids give DELETE FROM cartItem WHERE itemId IN (?,?,?), bound at indices 1 to
    // 3 in list order.
    StringUtil.appendPlaceholders(_stringBuilder, cartItemIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : cartItemIds) {
      // A null id binds NULL, which matches no row under IN.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same pattern as deleteItemsByIds, run against the crop table and keyed by cartItemId.
   */
  public void deleteCropInfoByItemIds(final List<String> cartItemIds) {
    __db.assertNotMainThread();
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM cartItemCropInfo WHERE cartItemId IN (");
    StringUtil.appendPlaceholders(_stringBuilder, cartItemIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : cartItemIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the listed items and then their crop rows in one outer transaction; the transactions
   * the two helpers open nest inside it and commit only when it does.
   */
  @Override
  public void setItemIds(final List<String> cartItemIds) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      deleteItemsByIds(cartItemIds);
      deleteCropInfoByItemIds(cartItemIds);
      // Reached only when both deletes returned; if either throws, endTransaction rolls back both.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setPages(final List<CartItemEntity> items, final List<CartItemCropInfoEntity> cropInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      insertItems(items);
      insertCropInfos(cropInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes one item row and the crop rows that share its id, together or not at all.
   */
  @Override
  public void setTitle(final String cartItemId) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      deleteItemById(cartItemId);
      deleteCropInfoByItemId(cartItemId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears both tables in one transaction, items first and then crop rows.
   */
  @Override
  public void reset() {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      deleteAllItems();
      deleteAllCropInfo();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Upserts one item and one crop row together; if the crop insert throws, the item insert is
   * rolled back as well.
   */
  @Override
  public void addPage(final CartItemEntity item, final CartItemCropInfoEntity cropInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      insertItem(item);
      insertCropInfo(cropInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CartItemAndCropInfoEntity> getItems() {
    final String _sql = "SELECT * FROM cartItem ORDER BY addition_to_cart_timestamp ASC";
    // No arguments are bound; the pooled query object is released in the inner finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    __db.assertNotSuspendingTransaction();
    // The item query and the crop lookups in loadCropInfo run in one transaction so both read the
    // same data.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Indices are resolved by name because SELECT * does not fix the column order; a missing
        // column throws.
        final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
        final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
        final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
        final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
        final int _cursorIndexOfProductSizeMin = CursorUtil.getColumnIndexOrThrow(_cursor, "product_size_min");
        final int _cursorIndexOfProductSizeMax = CursorUtil.getColumnIndexOrThrow(_cursor, "product_size_max");
        final int _cursorIndexOfProductSizeOuterBorderMinStart = CursorUtil.getColumnIndexOrThrow(_cursor, "product_size_outer_border_min_start");
        final int _cursorIndexOfProductSizeOuterBorderMinEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "product_size_outer_border_min_end");
        final int _cursorIndexOfProductSizeOuterBorderMaxStart = CursorUtil.getColumnIndexOrThrow(_cursor, "product_size_outer_border_max_start");
        final int _cursorIndexOfProductSizeOuterBorderMaxEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "product_size_outer_border_max_end");
        final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
        final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
        final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
        final int _cursorIndexOfAdditionToCartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "addition_to_cart_timestamp");
        final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "image_width");
        final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "image_height");
        final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
        // The first pass collects every item id as a key with a null value; repeated ids collapse
        // into one key.
        final ArrayMap<String, CartItemCropInfoEntity> _collectionCropItems = new ArrayMap<String, CartItemCropInfoEntity>();
        while (_cursor.moveToNext()) {
          _collectionCropItems.put(_cursor.getString(_cursorIndexOfItemId), null);
        }
        // Rewinds to before the first row so the second loop starts again from the beginning.
        _cursor.moveToPosition(-1);
        // Replaces the null values with crop rows from the database; ids with no crop row keep
        // null.
        loadCropInfo(_collectionCropItems);
        final List<CartItemAndCropInfoEntity> _result = new ArrayList<CartItemAndCropInfoEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CartItemEntity _tmpItem;
          // A row whose every column is NULL yields a null item, but its entry is still added to
          // the result.
          if (_cursor.isNull(_cursorIndexOfItemId) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfProductName) && _cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfProductSizeMin) && _cursor.isNull(_cursorIndexOfProductSizeMax) && _cursor.isNull(_cursorIndexOfProductSizeOuterBorderMinStart) && _cursor.isNull(_cursorIndexOfProductSizeOuterBorderMinEnd) && _cursor.isNull(_cursorIndexOfProductSizeOuterBorderMaxStart) && _cursor.isNull(_cursorIndexOfProductSizeOuterBorderMaxEnd) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfQuantity) && _cursor.isNull(_cursorIndexOfAdditionToCartTimestamp) && _cursor.isNull(_cursorIndexOfImageWidth) && _cursor.isNull(_cursorIndexOfImageHeight) && _cursor.isNull(_cursorIndexOfOrigin)) {
            _tmpItem = null;
          } else {
            final String _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            }
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final String _tmpProductName;
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _tmpProductName = null;
            } else {
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            }
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            // Numeric columns are read without a null check and go straight into the primitive
            // fields.
            final float _tmpProductSizeMin;
            _tmpProductSizeMin = _cursor.getFloat(_cursorIndexOfProductSizeMin);
            final float _tmpProductSizeMax;
            _tmpProductSizeMax = _cursor.getFloat(_cursorIndexOfProductSizeMax);
            final double _tmpProductSizeOuterBorderMinStart;
            _tmpProductSizeOuterBorderMinStart = _cursor.getDouble(_cursorIndexOfProductSizeOuterBorderMinStart);
            final double _tmpProductSizeOuterBorderMinEnd;
            _tmpProductSizeOuterBorderMinEnd = _cursor.getDouble(_cursorIndexOfProductSizeOuterBorderMinEnd);
            final double _tmpProductSizeOuterBorderMaxStart;
            _tmpProductSizeOuterBorderMaxStart = _cursor.getDouble(_cursorIndexOfProductSizeOuterBorderMaxStart);
            final double _tmpProductSizeOuterBorderMaxEnd;
            _tmpProductSizeOuterBorderMaxEnd = _cursor.getDouble(_cursorIndexOfProductSizeOuterBorderMaxEnd);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final long _tmpAdditionToCartTimestamp;
            _tmpAdditionToCartTimestamp = _cursor.getLong(_cursorIndexOfAdditionToCartTimestamp);
            final int _tmpImageWidth;
            _tmpImageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
            final int _tmpImageHeight;
            _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
            final String _tmpOrigin;
            if (_cursor.isNull(_cursorIndexOfOrigin)) {
              _tmpOrigin = null;
            } else {
              _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
            }
            _tmpItem = new CartItemEntity(_tmpItemId,_tmpImagePath,_tmpProductName,_tmpProductId,_tmpProductSizeMin,_tmpProductSizeMax,_tmpProductSizeOuterBorderMinStart,_tmpProductSizeOuterBorderMinEnd,_tmpProductSizeOuterBorderMaxStart,_tmpProductSizeOuterBorderMaxEnd,_tmpPrice,_tmpCurrency,_tmpQuantity,_tmpAdditionToCartTimestamp,_tmpImageWidth,_tmpImageHeight,_tmpOrigin);
          }
          // Looked up with the same id string used as the key in the first pass; an item with a
          // null id gets null crop info, because NULL never matches the IN list in loadCropInfo.
          final CartItemCropInfoEntity _cropInfoEntity = _collectionCropItems.get(_cursor.getString(_cursorIndexOfItemId));
          _result.add(new CartItemAndCropInfoEntity(_tmpItem,_cropInfoEntity));
        }
        // The transaction only reads, so marking it successful after the whole result is built
        // simply lets endTransaction commit instead of rolling back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Cursor and pooled query are freed before the transaction ends in the outer finally
        // block.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Fills in, for each key of map, the crop row whose cartItemId equals it, changing map in place;
   * keys with no row keep their current value, and when several rows share a cartItemId the last
   * one read wins. It opens no transaction of its own, so in getItems it runs inside the caller's.
   */
  public final void loadCropInfo(final ArrayMap<String, CartItemCropInfoEntity> map) {
    final Set<String> __mapKeySet = map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in chunks of 999 bound parameters.
    if (map.size() > 999) {
      // Example: 2500 keys run as chunks of 999, 999 and 502; each chunk recurses into the
      // single-query branch below, and putAll copies its results back into map.
      ArrayMap<String, CartItemCropInfoEntity> _tmpInnerMap = new ArrayMap<String, CartItemCropInfoEntity>(999);
      int _tmpIndex = 0;
      final int _mapIndexMax = map.size();
      // The loop advances _mapIndex itself; _tmpIndex counts the keys in the current chunk and
      // resets after each flush.
      for (int _mapIndex = 0; _mapIndex < _mapIndexMax; ) {
        _tmpInnerMap.put(map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadCropInfo(_tmpInnerMap);
          map.putAll((java.util.Map<String, CartItemCropInfoEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, CartItemCropInfoEntity>(999);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial chunk; it is skipped when the key count is an exact multiple of
      // 999.
      if (_tmpIndex > 0) {
        loadCropInfo(_tmpInnerMap);
        map.putAll((java.util.Map<String, CartItemCropInfoEntity>) _tmpInnerMap);
      }
      // Returning here stops the oversized key set from ever being sent as one query.
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `cartItemId`,`x`,`y`,`width`,`height` FROM `cartItemCropInfo` WHERE `cartItemId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per key; for example, 3 keys give IN (?,?,?) and an argument count of 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "cartItemId");
      // A result without a cartItemId column leaves map unchanged.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions match the explicit SELECT column order above.
      final int _cursorIndexOfItemId = 0;
      final int _cursorIndexOfX = 1;
      final int _cursorIndexOfY = 2;
      final int _cursorIndexOfWidth = 3;
      final int _cursorIndexOfHeight = 4;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only rows whose key is already in map are stored, so the lookup never adds new keys.
        if (map.containsKey(_tmpKey)) {
          final CartItemCropInfoEntity _item_1;
          final String _tmpItemId;
          if (_cursor.isNull(_cursorIndexOfItemId)) {
            _tmpItemId = null;
          } else {
            _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
          }
          final float _tmpX;
          _tmpX = _cursor.getFloat(_cursorIndexOfX);
          final float _tmpY;
          _tmpY = _cursor.getFloat(_cursorIndexOfY);
          final float _tmpWidth;
          _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
          final float _tmpHeight;
          _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
          _item_1 = new CartItemCropInfoEntity(_tmpItemId,_tmpX,_tmpY,_tmpWidth,_tmpHeight);
          map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
