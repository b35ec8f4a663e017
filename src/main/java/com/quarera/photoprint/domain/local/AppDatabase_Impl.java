package com.quarera.photoprint.domain.local;

import android.content.Context;

import app.cart.db.BadgeCounter;
import dao.CartItemDao_Impl;
import app.cart.db.FeatureDaoImpl;
import app.cart.db.ItemStore;
import app.cart.db.OrderLatestDaoImpl;
import app.cart.db.PageContainer;
import app.cart.db.PhotoBookEditor;
import app.cart.db.UploadImageDaoImpl;

import f4.j_2;
import f4.t_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Generated database implementation for five tables: cartItem, cartItemCropInfo, uploadImage,
 * features and orderLatest. Each table's DAO is created lazily, once per database instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  public volatile PhotoBookEditor cartItemDao;

  public volatile PageContainer cartItemCropInfoDao;

  public volatile ItemStore uploadImageDao;

  public volatile BadgeCounter featureDao;

  @Override
  public i4.c_2 e(f4.c_2 configuration) {
    // Schema version 9. The first hash passed below must match the identity_hash written into
    // room_master_table, or opening fails the identity check.
    final t_2 _openCallback = new t_2(configuration, new t_2.a_2(9) {
      @Override
      public void a(i4.b_2 _db) {
        // itemId is the primary key, so adding an item with an existing itemId conflicts rather
        // than creating a second row. Every column is NOT NULL, which means inserts must supply
        // all seventeen values.
        _db.w("CREATE TABLE IF NOT EXISTS `cartItem` (`itemId` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `productName` TEXT NOT NULL, `productId` TEXT NOT NULL, `product_size_min` REAL NOT NULL, `product_size_max` REAL NOT NULL, `product_size_outer_border_min_start` REAL NOT NULL, `product_size_outer_border_min_end` REAL NOT NULL, `product_size_outer_border_max_start` REAL NOT NULL, `product_size_outer_border_max_end` REAL NOT NULL, `price` REAL NOT NULL, `currency` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `addition_to_cart_timestamp` INTEGER NOT NULL, `image_width` INTEGER NOT NULL, `image_height` INTEGER NOT NULL, `origin` TEXT NOT NULL, PRIMARY KEY(`itemId`))");
        // There is one crop row per cartItemId. No foreign key is declared, so deleting a cart
        // item leaves its crop row unless the deletion is handled elsewhere.
        _db.w("CREATE TABLE IF NOT EXISTS `cartItemCropInfo` (`cartItemId` TEXT NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL, PRIMARY KEY(`cartItemId`))");
        _db.w("CREATE TABLE IF NOT EXISTS `uploadImage` (`imagePath` TEXT NOT NULL, `storageKey` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `orientation` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`imagePath`))");
        _db.w("CREATE TABLE IF NOT EXISTS `features` (`featureId` TEXT NOT NULL, `featureVariantId` TEXT NOT NULL, PRIMARY KEY(`featureId`))");
        _db.w("CREATE TABLE IF NOT EXISTS `orderLatest` (`orderLatestId` TEXT NOT NULL, PRIMARY KEY(`orderLatestId`))");
        _db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema identity hash. INSERT OR REPLACE keeps exactly one row, so
        // recreating the schema overwrites it instead of failing on a duplicate key.
        _db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd587cd033aa3e4a4fd1f7f341ca6f5fc')");
      }

      @Override
      public void b(i4.b_2 _db) {
        // Drops every table this class creates. Any table added to the create step must also be
        // dropped here, or a destructive reset would leave stale data behind.
        _db.w("DROP TABLE IF EXISTS `cartItem`");
        _db.w("DROP TABLE IF EXISTS `cartItemCropInfo`");
        _db.w("DROP TABLE IF EXISTS `uploadImage`");
        _db.w("DROP TABLE IF EXISTS `features`");
        _db.w("DROP TABLE IF EXISTS `orderLatest`");
        if (AppDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void c(i4.b_2 _db) {
        if (AppDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void d(i4.b_2 _db) {
        // The open database is stored before the callbacks in g run, so those callbacks and l can
        // already rely on it being set.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.l(_db);
        if (AppDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void f(i4.b_2 _db) {
        h4.c_2.a(_db);
      }

      // Validates the on-disk schema table by table and stops at the first mismatch. The error
      // names the entity class and shows the expected and found layout.
      @Override
      public t_2.b_2 g(i4.b_2 _db) {
        // The capacity of 17 equals the number of cartItem columns. Adding a column means updating
        // the CREATE statement, this map and the schema hash together.
        final HashMap<String, h4.d_2.a_2> _columnsCartItem = new HashMap<String, h4.d_2.a_2>(17);
        // In each column descriptor, the fourth argument is the primary-key position. 1 marks the
        // key column and 0 marks every other column.
        _columnsCartItem.put("itemId", new h4.d_2.a_2("itemId", "TEXT", true, 1, null, 1));
        _columnsCartItem.put("imagePath", new h4.d_2.a_2("imagePath", "TEXT", true, 0, null, 1));
        _columnsCartItem.put("productName", new h4.d_2.a_2("productName", "TEXT", true, 0, null, 1));
        _columnsCartItem.put("productId", new h4.d_2.a_2("productId", "TEXT", true, 0, null, 1));
        _columnsCartItem.put("product_size_min", new h4.d_2.a_2("product_size_min", "REAL", true, 0, null, 1));
        _columnsCartItem.put("product_size_max", new h4.d_2.a_2("product_size_max", "REAL", true, 0, null, 1));
        _columnsCartItem.put("product_size_outer_border_min_start", new h4.d_2.a_2("product_size_outer_border_min_start", "REAL", true, 0, null, 1));
        _columnsCartItem.put("product_size_outer_border_min_end", new h4.d_2.a_2("product_size_outer_border_min_end", "REAL", true, 0, null, 1));
        _columnsCartItem.put("product_size_outer_border_max_start", new h4.d_2.a_2("product_size_outer_border_max_start", "REAL", true, 0, null, 1));
        _columnsCartItem.put("product_size_outer_border_max_end", new h4.d_2.a_2("product_size_outer_border_max_end", "REAL", true, 0, null, 1));
        _columnsCartItem.put("price", new h4.d_2.a_2("price", "REAL", true, 0, null, 1));
        _columnsCartItem.put("currency", new h4.d_2.a_2("currency", "TEXT", true, 0, null, 1));
        _columnsCartItem.put("quantity", new h4.d_2.a_2("quantity", "INTEGER", true, 0, null, 1));
        _columnsCartItem.put("addition_to_cart_timestamp", new h4.d_2.a_2("addition_to_cart_timestamp", "INTEGER", true, 0, null, 1));
        _columnsCartItem.put("image_width", new h4.d_2.a_2("image_width", "INTEGER", true, 0, null, 1));
        _columnsCartItem.put("image_height", new h4.d_2.a_2("image_height", "INTEGER", true, 0, null, 1));
        _columnsCartItem.put("origin", new h4.d_2.a_2("origin", "TEXT", true, 0, null, 1));
        final HashSet<h4.d_2.b_2> _foreignKeysCartItem = new HashSet<h4.d_2.b_2>(0);
        final HashSet<h4.d_2.d_3> _indicesCartItem = new HashSet<h4.d_2.d_3>(0);
        final h4.d_2 _infoCartItem = new h4.d_2("cartItem", _columnsCartItem, _foreignKeysCartItem, _indicesCartItem);
        final h4.d_2 _existingCartItem = h4.d_2.a(_db, "cartItem");
        // Any difference in type, nullability or key position fails validation, including a column
        // added by hand outside the schema.
        if (!_infoCartItem.equals(_existingCartItem)) {
          return new t_2.b_2(false, "cartItem(com.quarera.photoprint.domain.local.entity.CartItemEntity).\n"
                  + " Expected:\n" + _infoCartItem + "\n"
                  + " Found:\n" + _existingCartItem);
        }
        final HashMap<String, h4.d_2.a_2> _columnsCartItemCropInfo = new HashMap<String, h4.d_2.a_2>(5);
        _columnsCartItemCropInfo.put("cartItemId", new h4.d_2.a_2("cartItemId", "TEXT", true, 1, null, 1));
        _columnsCartItemCropInfo.put("x", new h4.d_2.a_2("x", "REAL", true, 0, null, 1));
        _columnsCartItemCropInfo.put("y", new h4.d_2.a_2("y", "REAL", true, 0, null, 1));
        _columnsCartItemCropInfo.put("width", new h4.d_2.a_2("width", "REAL", true, 0, null, 1));
        _columnsCartItemCropInfo.put("height", new h4.d_2.a_2("height", "REAL", true, 0, null, 1));
        final HashSet<h4.d_2.b_2> _foreignKeysCartItemCropInfo = new HashSet<h4.d_2.b_2>(0);
        final HashSet<h4.d_2.d_3> _indicesCartItemCropInfo = new HashSet<h4.d_2.d_3>(0);
        final h4.d_2 _infoCartItemCropInfo = new h4.d_2("cartItemCropInfo", _columnsCartItemCropInfo, _foreignKeysCartItemCropInfo, _indicesCartItemCropInfo);
        final h4.d_2 _existingCartItemCropInfo = h4.d_2.a(_db, "cartItemCropInfo");
        if (!_infoCartItemCropInfo.equals(_existingCartItemCropInfo)) {
          return new t_2.b_2(false, "cartItemCropInfo(com.quarera.photoprint.domain.local.entity.CartItemCropInfoEntity).\n"
                  + " Expected:\n" + _infoCartItemCropInfo + "\n"
                  + " Found:\n" + _existingCartItemCropInfo);
        }
        final HashMap<String, h4.d_2.a_2> _columnsUploadImage = new HashMap<String, h4.d_2.a_2>(6);
        _columnsUploadImage.put("imagePath", new h4.d_2.a_2("imagePath", "TEXT", true, 1, null, 1));
        _columnsUploadImage.put("storageKey", new h4.d_2.a_2("storageKey", "TEXT", true, 0, null, 1));
        _columnsUploadImage.put("width", new h4.d_2.a_2("width", "INTEGER", true, 0, null, 1));
        _columnsUploadImage.put("height", new h4.d_2.a_2("height", "INTEGER", true, 0, null, 1));
        _columnsUploadImage.put("orientation", new h4.d_2.a_2("orientation", "INTEGER", true, 0, null, 1));
        _columnsUploadImage.put("uploaded", new h4.d_2.a_2("uploaded", "INTEGER", true, 0, null, 1));
        final HashSet<h4.d_2.b_2> _foreignKeysUploadImage = new HashSet<h4.d_2.b_2>(0);
        final HashSet<h4.d_2.d_3> _indicesUploadImage = new HashSet<h4.d_2.d_3>(0);
        final h4.d_2 _infoUploadImage = new h4.d_2("uploadImage", _columnsUploadImage, _foreignKeysUploadImage, _indicesUploadImage);
        final h4.d_2 _existingUploadImage = h4.d_2.a(_db, "uploadImage");
        if (!_infoUploadImage.equals(_existingUploadImage)) {
          return new t_2.b_2(false, "uploadImage(com.quarera.photoprint.domain.local.entity.UploadImageEntity).\n"
                  + " Expected:\n" + _infoUploadImage + "\n"
                  + " Found:\n" + _existingUploadImage);
        }
        final HashMap<String, h4.d_2.a_2> _columnsFeatures = new HashMap<String, h4.d_2.a_2>(2);
        _columnsFeatures.put("featureId", new h4.d_2.a_2("featureId", "TEXT", true, 1, null, 1));
        _columnsFeatures.put("featureVariantId", new h4.d_2.a_2("featureVariantId", "TEXT", true, 0, null, 1));
        final HashSet<h4.d_2.b_2> _foreignKeysFeatures = new HashSet<h4.d_2.b_2>(0);
        final HashSet<h4.d_2.d_3> _indicesFeatures = new HashSet<h4.d_2.d_3>(0);
        final h4.d_2 _infoFeatures = new h4.d_2("features", _columnsFeatures, _foreignKeysFeatures, _indicesFeatures);
        final h4.d_2 _existingFeatures = h4.d_2.a(_db, "features");
        if (!_infoFeatures.equals(_existingFeatures)) {
          return new t_2.b_2(false, "features(com.quarera.photoprint.domain.local.entity.FeatureEntity).\n"
                  + " Expected:\n" + _infoFeatures + "\n"
                  + " Found:\n" + _existingFeatures);
        }
        final HashMap<String, h4.d_2.a_2> _columnsOrderLatest = new HashMap<String, h4.d_2.a_2>(1);
        _columnsOrderLatest.put("orderLatestId", new h4.d_2.a_2("orderLatestId", "TEXT", true, 1, null, 1));
        final HashSet<h4.d_2.b_2> _foreignKeysOrderLatest = new HashSet<h4.d_2.b_2>(0);
        final HashSet<h4.d_2.d_3> _indicesOrderLatest = new HashSet<h4.d_2.d_3>(0);
        final h4.d_2 _infoOrderLatest = new h4.d_2("orderLatest", _columnsOrderLatest, _foreignKeysOrderLatest, _indicesOrderLatest);
        final h4.d_2 _existingOrderLatest = h4.d_2.a(_db, "orderLatest");
        if (!_infoOrderLatest.equals(_existingOrderLatest)) {
          return new t_2.b_2(false, "orderLatest(com.quarera.photoprint.domain.local.entity.OrderLatestEntity).\n"
                  + " Expected:\n" + _infoOrderLatest + "\n"
                  + " Found:\n" + _existingOrderLatest);
        }
        // Reached only when all five tables match their expected layout exactly.
        return new t_2.b_2(true, null);
      }

      @Override
      public void e(i4.b_2 _db) {
      }
    }, "d587cd033aa3e4a4fd1f7f341ca6f5fc", "2a27e30a26ca96ea9dd91677d50455f3");
    // The context comes from the configuration, and the helper cannot be built without it. A null
    // context fails here, before any database file is opened.
    final Context _context = configuration.b;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final i4.c_2.b_2 _sqliteConfig = new i4.c_2.b_2(_context, configuration.c, _openCallback, false);
    final i4.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public j_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the tables observed for invalidation. These names must match the CREATE statements
    // above, or change notifications for the missing table are lost.
    return new j_2(this, _shadowTablesMap, _viewTables, "cartItem","cartItemCropInfo","uploadImage","features","orderLatest");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> h() {
    // Each DAO type maps to an empty list, meaning none of them needs type converters.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PhotoBookEditor.class, Collections.emptyList());
    _typeConvertersMap.put(ItemStore.class, Collections.emptyList());
    _typeConvertersMap.put(PageContainer.class, Collections.emptyList());
    _typeConvertersMap.put(BadgeCounter.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends g4.a_2>> g() {
    final HashSet<Class<? extends g4.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends g4.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<g4.b_2> f(
      Map<Class<? extends g4.a_2>, g4.a_2> autoMigrationSpecsMap) {
    // Returns no automatic migrations. Upgrades to version 9 must therefore be handled by
    // migrations defined elsewhere.
    return Arrays.asList(new g4.b_2[0]);
  }

  // Double-checked lazy creation. The field is volatile, so a thread reading a non-null value
  // without the lock sees a fully constructed DAO. The synchronized re-check ensures only one
  // instance is ever created.
  @Override
  public PhotoBookEditor attributionDao() {
    if (cartItemDao != null) {
      return cartItemDao;
    } else {
      synchronized(this) {
        if(cartItemDao == null) {
          // The field and accessor names differ from the type stored here. The PhotoBookEditor
          // instance is built by CartItemDao_Impl.
          cartItemDao = new CartItemDao_Impl(this);
        }
        return cartItemDao;
      }
    }
  }

  @Override
  public PageContainer couponDao() {
    if (cartItemCropInfoDao != null) {
      return cartItemCropInfoDao;
    } else {
      synchronized(this) {
        if(cartItemCropInfoDao == null) {
          // The cartItemCropInfoDao field holds the PageContainer instance built by
          // FeatureDaoImpl, and couponDao returns it.
          cartItemCropInfoDao = new FeatureDaoImpl(this);
        }
        return cartItemCropInfoDao;
      }
    }
  }

  @Override
  public BadgeCounter couponSuggestionDao() {
    if (featureDao != null) {
      return featureDao;
    } else {
      synchronized(this) {
        if(featureDao == null) {
          // The featureDao field holds the BadgeCounter instance built by OrderLatestDaoImpl, and
          // couponSuggestionDao returns it.
          featureDao = new OrderLatestDaoImpl(this);
        }
        return featureDao;
      }
    }
  }

  @Override
  public ItemStore bordersDao() {
    if (uploadImageDao != null) {
      return uploadImageDao;
    } else {
      synchronized(this) {
        if(uploadImageDao == null) {
          // The uploadImageDao field holds the ItemStore instance built by UploadImageDaoImpl, and
          // bordersDao returns it.
          uploadImageDao = new UploadImageDaoImpl(this);
        }
        return uploadImageDao;
      }
    }
  }
}
