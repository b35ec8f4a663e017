package app.cart.db;

import android.database.Cursor;

import cart.CartItemAndCropInfoEntity;
import cart.CartItemEntity;
import cart.CropInfoEntity;

import f4.s_2;
import f4.u_2;
import f4.x_2;

import g5.m0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The combined operations wrap the single-table calls in one outer transaction, so a cart item and
 * its crop row change together or not at all.
 */
public final class CartItemDao implements PhotoBookEditor {
  public final s_2 __db;

  public final f4.e_2 __insertionAdapterOfCartItemEntity;

  public final f4.e_2 __insertionAdapterOfCropInfoEntity;

  public final x_2 __preparedStmtOfDeleteItem;

  public final x_2 __preparedStmtOfDeleteCropInfo;

  public final x_2 __preparedStmtOfDeleteAllItems;

  public final x_2 __preparedStmtOfDeleteAllCropInfo;

  public CartItemDao(s_2 __db) {
    this.__db = __db;
    // INSERT OR REPLACE overwrites an existing row with the same key instead of failing. Parameter
    // positions 1–17 must match the column order in the SQL.
    this.__insertionAdapterOfCartItemEntity = new f4.e_2(__db) {
      @Override
      public String b() {
        return "INSERT OR REPLACE INTO `cartItem` (`itemId`,`imagePath`,`productName`,`productId`,`product_size_min`,`product_size_max`,`product_size_outer_border_min_start`,`product_size_outer_border_min_end`,`product_size_outer_border_max_start`,`product_size_outer_border_max_end`,`price`,`currency`,`quantity`,`addition_to_cart_timestamp`,`image_width`,`image_height`,`origin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(final i4.f_2 statement, final Object obj) {
        final CartItemEntity entity = (CartItemEntity) obj;
        // Nullable string columns are bound as SQL NULL, since a null cannot be passed to the
        // string binder.
        if (entity.itemId == null) {
          statement.H(1);
        } else {
          statement.b(1, entity.itemId);
        }
        if (entity.imagePath == null) {
          statement.H(2);
        } else {
          statement.b(2, entity.imagePath);
        }
        if (entity.productName == null) {
          statement.H(3);
        } else {
          statement.b(3, entity.productName);
        }
        if (entity.productId == null) {
          statement.H(4);
        } else {
          statement.b(4, entity.productId);
        }
        // The float size fields are widened to double for the binder. They are read back with
        // getFloat in getItems.
        statement.J(5, (double) entity.productSizeMin);
        statement.J(6, (double) entity.productSizeMax);
        statement.J(7, entity.productSizeOuterBorderMinStart);
        statement.J(8, entity.productSizeOuterBorderMinEnd);
        statement.J(9, entity.productSizeOuterBorderMaxStart);
        statement.J(10, entity.productSizeOuterBorderMaxEnd);
        statement.J(11, entity.price);
        if (entity.currency == null) {
          statement.H(12);
        } else {
          statement.b(12, entity.currency);
        }
        statement.Z(13, entity.quantity);
        statement.Z(14, entity.additionToCartTimestamp);
        statement.Z(15, entity.imageWidth);
        statement.Z(16, entity.imageHeight);
        if (entity.origin == null) {
          statement.H(17);
        } else {
          statement.b(17, entity.origin);
        }
      }
    };
    // Crop info is stored in its own table and linked to an item by cartItemId. The foreign key is
    // kept only by the paired insert and delete methods.
    this.__insertionAdapterOfCropInfoEntity = new f4.e_2(__db) {
      @Override
      public String b() {
        return "INSERT OR REPLACE INTO `cartItemCropInfo` (`cartItemId`,`x`,`y`,`width`,`height`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void d(final i4.f_2 statement, final Object obj) {
        final CropInfoEntity entity = (CropInfoEntity) obj;
        if (entity.cartItemId == null) {
          statement.H(1);
        } else {
          statement.b(1, entity.cartItemId);
        }
        statement.J(2, entity.cropX);
        statement.J(3, entity.cropY);
        statement.J(4, entity.cropWidth);
        statement.J(5, entity.cropHeight);
      }
    };
    this.__preparedStmtOfDeleteItem = new x_2(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM cartItem WHERE itemId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCropInfo = new x_2(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM cartItemCropInfo WHERE cartItemId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllItems = new x_2(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM cartItem";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCropInfo = new x_2(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM cartItemCropInfo";
        return _query;
      }
    };
  }

  /**
   * Each single operation opens its own transaction. When called from a combined method it nests
   * inside the outer one.
   */
  public void insertItem(final CartItemEntity item) {
    __db.b();
    __db.a();
    __db.j();
    try {
      __insertionAdapterOfCartItemEntity.f(item);
      // The transaction is marked successful only if the insert did not throw. The finally block
      // ends it either way.
      __db.o();
    } finally {
      __db.k();
    }
  }

  public void insertItems(final List<CartItemEntity> items) {
    __db.b();
    __db.a();
    __db.j();
    try {
      __insertionAdapterOfCartItemEntity.e(items);
      __db.o();
    } finally {
      __db.k();
    }
  }

  public void insertCropInfo(final CropInfoEntity cropInfo) {
    __db.b();
    __db.a();
    __db.j();
    try {
      __insertionAdapterOfCropInfoEntity.f(cropInfo);
      __db.o();
    } finally {
      __db.k();
    }
  }

  public void insertCropInfos(final List<CropInfoEntity> cropInfos) {
    __db.b();
    __db.a();
    __db.j();
    try {
      __insertionAdapterOfCropInfoEntity.e(cropInfos);
      __db.o();
    } finally {
      __db.k();
    }
  }

  /**
   * The prepared statement is acquired from the shared holder and must be released in the finally
   * block, even when execution fails.
   */
  public void deleteItemById(final String cartItemId) {
    __db.b();
    final i4.f_2 _stmt = __preparedStmtOfDeleteItem.a();
    if (cartItemId == null) {
      _stmt.H(1);
    } else {
      _stmt.b(1, cartItemId);
    }
    __db.a();
    __db.j();
    try {
      _stmt.B();
      __db.o();
    } finally {
      __db.k();
      __preparedStmtOfDeleteItem.c(_stmt);
    }
  }

  public void deleteCropInfoByItemId(final String cartItemId) {
    __db.b();
    final i4.f_2 _stmt = __preparedStmtOfDeleteCropInfo.a();
    if (cartItemId == null) {
      _stmt.H(1);
    } else {
      _stmt.b(1, cartItemId);
    }
    __db.a();
    __db.j();
    try {
      _stmt.B();
      __db.o();
    } finally {
      __db.k();
      __preparedStmtOfDeleteCropInfo.c(_stmt);
    }
  }

  public void deleteAllItems() {
    __db.b();
    final i4.f_2 _stmt = __preparedStmtOfDeleteAllItems.a();
    __db.a();
    __db.j();
    try {
      _stmt.B();
      __db.o();
    } finally {
      __db.k();
      __preparedStmtOfDeleteAllItems.c(_stmt);
    }
  }

  public void deleteAllCropInfo() {
    __db.b();
    final i4.f_2 _stmt = __preparedStmtOfDeleteAllCropInfo.a();
    __db.a();
    __db.j();
    try {
      _stmt.B();
      __db.o();
    } finally {
      __db.k();
      __preparedStmtOfDeleteAllCropInfo.c(_stmt);
    }
  }

  /**
   * Builds one placeholder per id, so the statement is compiled for each call and is not released
   * to a holder. Ids are bound from position 1 in list order.
   */
  public void deleteItemsByIds(final List<String> cartItemIds) {
    __db.b();
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM cartItem WHERE itemId IN (");
    m0_2.b(_stringBuilder, cartItemIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final i4.f_2 _stmt = __db.c(_sql);
    int _argIndex = 1;
    // A null id is bound as NULL. It never matches under IN, so that entry deletes nothing.
    for (String _item : cartItemIds) {
      if (_item == null) {
        _stmt.H(_argIndex);
      } else {
        _stmt.b(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.a();
    __db.j();
    try {
      _stmt.B();
      __db.o();
    } finally {
      __db.k();
    }
  }

  public void deleteCropInfoByItemIds(final List<String> cartItemIds) {
    __db.b();
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM cartItemCropInfo WHERE cartItemId IN (");
    m0_2.b(_stringBuilder, cartItemIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final i4.f_2 _stmt = __db.c(_sql);
    int _argIndex = 1;
    for (String _item : cartItemIds) {
      if (_item == null) {
        _stmt.H(_argIndex);
      } else {
        _stmt.b(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.a();
    __db.j();
    try {
      _stmt.B();
      __db.o();
    } finally {
      __db.k();
    }
  }

  @Override
  public void deleteItemsWithCropInfo(final List<String> cartItemIds) {
    __db.a();
    __db.j();
    try {
      deleteItemsByIds(cartItemIds);
      deleteCropInfoByItemIds(cartItemIds);
      __db.o();
    } finally {
      __db.k();
    }
  }

  @Override
  public void insertItemsWithCropInfo(final List<CartItemEntity> items, final List<CropInfoEntity> cropInfos) {
    __db.a();
    __db.j();
    try {
      insertItems(items);
      insertCropInfos(cropInfos);
      __db.o();
    } finally {
      __db.k();
    }
  }

  @Override
  public void deleteItemWithCropInfo(final String cartItemId) {
    __db.a();
    __db.j();
    try {
      deleteItemById(cartItemId);
      deleteCropInfoByItemId(cartItemId);
      __db.o();
    } finally {
      __db.k();
    }
  }

  @Override
  public void deleteAllItemsWithCropInfo() {
    __db.a();
    __db.j();
    try {
      deleteAllItems();
      deleteAllCropInfo();
      __db.o();
    } finally {
      __db.k();
    }
  }

  @Override
  public void insertItemWithCropInfo(final CartItemEntity item, final CropInfoEntity cropInfo) {
    __db.a();
    __db.j();
    try {
      insertItem(item);
      insertCropInfo(cropInfo);
      __db.o();
    } finally {
      __db.k();
    }
  }

  @Override
  public List<CartItemAndCropInfoEntity> getItems() {
    final String _sql = "SELECT * FROM cartItem ORDER BY addition_to_cart_timestamp ASC";
    final u_2 _statement = u_2.a(_sql, 0);
    __db.b();
    __db.a();
    __db.j();
    try {
      // This read runs inside a transaction, so the item rows and the crop lookup see the same
      // database state.
      final Cursor _cursor = h4.c_2.b(__db, _statement, true, null);
      try {
        final int _cursorIndexOfItemId = h4.b_2.b(_cursor, "itemId");
        final int _cursorIndexOfImagePath = h4.b_2.b(_cursor, "imagePath");
        final int _cursorIndexOfProductName = h4.b_2.b(_cursor, "productName");
        final int _cursorIndexOfProductId = h4.b_2.b(_cursor, "productId");
        final int _cursorIndexOfProductSizeMin = h4.b_2.b(_cursor, "product_size_min");
        final int _cursorIndexOfProductSizeMax = h4.b_2.b(_cursor, "product_size_max");
        final int _cursorIndexOfProductSizeOuterBorderMinStart = h4.b_2.b(_cursor, "product_size_outer_border_min_start");
        final int _cursorIndexOfProductSizeOuterBorderMinEnd = h4.b_2.b(_cursor, "product_size_outer_border_min_end");
        final int _cursorIndexOfProductSizeOuterBorderMaxStart = h4.b_2.b(_cursor, "product_size_outer_border_max_start");
        final int _cursorIndexOfProductSizeOuterBorderMaxEnd = h4.b_2.b(_cursor, "product_size_outer_border_max_end");
        final int _cursorIndexOfPrice = h4.b_2.b(_cursor, "price");
        final int _cursorIndexOfCurrency = h4.b_2.b(_cursor, "currency");
        final int _cursorIndexOfQuantity = h4.b_2.b(_cursor, "quantity");
        final int _cursorIndexOfAdditionToCartTimestamp = h4.b_2.b(_cursor, "addition_to_cart_timestamp");
        final int _cursorIndexOfImageWidth = h4.b_2.b(_cursor, "image_width");
        final int _cursorIndexOfImageHeight = h4.b_2.b(_cursor, "image_height");
        final int _cursorIndexOfOrigin = h4.b_2.b(_cursor, "origin");
        final t2.a_2<String, CropInfoEntity> _collectionCropItems = new t2.a_2<String, CropInfoEntity>();
        // The first pass collects every item id as a key. The cursor is then rewound to -1 so the
        // second pass starts again from the first row.
        while (_cursor.moveToNext()) {
          _collectionCropItems.put(_cursor.getString(_cursorIndexOfItemId), null);
        }
        _cursor.moveToPosition(-1);
        loadCropInfo(_collectionCropItems);
        final List<CartItemAndCropInfoEntity> _result = new ArrayList<CartItemAndCropInfoEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CartItemEntity _tmpItem;
          // When every column is NULL the item is null, but the row is still added to the result
          // with its crop lookup.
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
            final float _tmpProductSizeMin;
            // Numeric columns have no null check, and a NULL value reads as zero.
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
          // Yields null when the item has no crop row in the table.
          final CropInfoEntity _cropInfoEntity = _collectionCropItems.get(_cursor.getString(_cursorIndexOfItemId));
          _result.add(new CartItemAndCropInfoEntity(_tmpItem,_cropInfoEntity));
        }
        __db.o();
        return _result;
      } finally {
        _cursor.close();
        _statement.e();
      }
    } finally {
      __db.k();
    }
  }

  /**
   * Fills the map's values in place with crop rows whose cartItemId is one of the map's keys. Keys
   * without a match stay null.
   */
  public final void loadCropInfo(final t2.a_2<String, CropInfoEntity> map) {
    final Set<String> __mapKeySet = map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in chunks of 999 bound parameters.
    if (map.e > 999) {
      t2.a_2<String, CropInfoEntity> _tmpInnerMap = new t2.a_2<String, CropInfoEntity>(999);
      int _tmpIndex = 0;
      final int _mapIndexMax = map.e;
      for (int _mapIndex = 0; _mapIndex < _mapIndexMax; ) {
        _tmpInnerMap.put(map.i(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadCropInfo(_tmpInnerMap);
          map.putAll(_tmpInnerMap);
          _tmpInnerMap = new t2.a_2<String, CropInfoEntity>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadCropInfo(_tmpInnerMap);
        map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `cartItemId`,`x`,`y`,`width`,`height` FROM `cartItemCropInfo` WHERE `cartItemId` IN (");
    final int _inputSize = __mapKeySet.size();
    m0_2.b(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final u_2 _stmt = u_2.a(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.H(_argIndex);
      } else {
        _stmt.b(_argIndex, _item);
      }
      _argIndex++;
    }
    // Unlike getItems, this query runs without its own transaction. It relies on the caller's
    // transaction.
    final Cursor _cursor = h4.c_2.b(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = h4.b_2.a(_cursor, "cartItemId");
      // If the cartItemId column is missing from the result, no values are filled in.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed column positions are valid only because the SELECT lists the columns in exactly this
      // order.
      final int _cursorIndexOfItemId = 0;
      final int _cursorIndexOfX = 1;
      final int _cursorIndexOfY = 2;
      final int _cursorIndexOfWidth = 3;
      final int _cursorIndexOfHeight = 4;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // When more than one crop row has the same cartItemId, the last row read overwrites the
        // earlier ones.
        if (map.containsKey(_tmpKey)) {
          final CropInfoEntity _item_1;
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
          _item_1 = new CropInfoEntity(_tmpItemId,_tmpX,_tmpY,_tmpWidth,_tmpHeight);
          map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
