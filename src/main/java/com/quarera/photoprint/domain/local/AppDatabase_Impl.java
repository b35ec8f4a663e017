/*
 * Room database implementation for five SQLite tables: cartItem, cartItemCropInfo, uploadImage,
 * features and orderLatest. createOpenHelper wraps a RoomOpenHelper delegate that creates the
 * schema in a fresh file. After opening or migrating, the delegate checks the live schema against
 * hard-coded table descriptions. On open it stores the database handle and starts the invalidation
 * tracker, which watches the same five tables. clearAllTables empties every table in one
 * transaction. Four accessors each build their object on the first call and cache it in a volatile
 * field, so later calls on any thread get the same instance.
 */
package com.quarera.photoprint.domain.local;

import android.content.Context;

import app.cart.db.BadgeCounter;
import app.cart.db.CartItemDao;
import app.cart.db.FeatureDaoImpl;
import app.cart.db.ItemStore;
import app.cart.db.OrderLatestDaoImpl;
import app.cart.db.PageContainer;
import app.cart.db.PhotoBookEditor;
import app.cart.db.UploadImageDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Null until attributionDao first runs; volatile so a thread reading it outside the lock sees a
  // fully built object, never a half-constructed one.
  public volatile PhotoBookEditor cartItemDao;

  // Filled lazily by couponDao with a FeatureDaoImpl; volatile for the same unlocked read.
  public volatile PageContainer cartItemCropInfoDao;

  // Filled lazily by bordersDao with an UploadImageDaoImpl.
  public volatile ItemStore uploadImageDao;

  // Filled lazily by couponSuggestionDao with an OrderLatestDaoImpl.
  public volatile BadgeCounter featureDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 9 is the schema version this delegate describes; Room compares it with the version
    // stored in the file to decide whether migrations run. The two strings after the delegate are
    // the identity hash and the legacy hash. The first equals the value createAllTables writes
    // into room_master_table, and an opened file holding neither value makes opening fail.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL and itemId is the sole primary key. Any change here must be
        // mirrored in onValidateSchema, which compares column names, types, nullability and key
        // positions.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cartItem` (`itemId` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `productName` TEXT NOT NULL, `productId` TEXT NOT NULL, `product_size_min` REAL NOT NULL, `product_size_max` REAL NOT NULL, `product_size_outer_border_min_start` REAL NOT NULL, `product_size_outer_border_min_end` REAL NOT NULL, `product_size_outer_border_max_start` REAL NOT NULL, `product_size_outer_border_max_end` REAL NOT NULL, `price` REAL NOT NULL, `currency` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `addition_to_cart_timestamp` INTEGER NOT NULL, `image_width` INTEGER NOT NULL, `image_height` INTEGER NOT NULL, `origin` TEXT NOT NULL, PRIMARY KEY(`itemId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cartItemCropInfo` (`cartItemId` TEXT NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL, PRIMARY KEY(`cartItemId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `uploadImage` (`imagePath` TEXT NOT NULL, `storageKey` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `orientation` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`imagePath`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `features` (`featureId` TEXT NOT NULL, `featureVariantId` TEXT NOT NULL, PRIMARY KEY(`featureId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `orderLatest` (`orderLatestId` TEXT NOT NULL, PRIMARY KEY(`orderLatestId`))");
        // room_master_table keeps one row under a fixed id. INSERT OR REPLACE overwrites that row
        // instead of adding a second, so running this again still leaves exactly one stored
        // identity hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd587cd033aa3e4a4fd1f7f341ca6f5fc')");
      }

      // RoomOpenHelper calls this when it discards the old schema. IF EXISTS lets the drops
      // succeed on a file that lacks some of the tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `cartItem`");
        _db.execSQL("DROP TABLE IF EXISTS `cartItemCropInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `uploadImage`");
        _db.execSQL("DROP TABLE IF EXISTS `features`");
        _db.execSQL("DROP TABLE IF EXISTS `orderLatest`");
        // The loop invokes no method on the registered callbacks; it only throws
        // NullPointerException if a list entry is null.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // As in dropAllTables, callbacks are only null-checked here and none of their methods is
        // called.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the tracker starts so the tracker and later base-class
        // calls use this handle. Callbacks are told last, in list order, once the tracker is
        // ready.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search content sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the tables one at a time in a fixed order and returns at the first mismatch, so a
      // report names only that table. The message gives the table, its entity class, and the
      // expected and found descriptions. TableInfo.read describes the live table, and equality
      // covers columns, foreign keys and indices.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Sized for the 17 columns declared in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsCartItem = new HashMap<String, TableInfo.Column>(17);
        // The arguments are name, SQL type, not-null flag, primary-key position, default value
        // (none) and a source flag. Position 1 marks the first key column and 0 a non-key column,
        // so itemId alone forms the key, matching PRIMARY KEY(itemId).
        _columnsCartItem.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 1, null, 1));
        _columnsCartItem.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0, null, 1));
        _columnsCartItem.put("productName", new TableInfo.Column("productName", "TEXT", true, 0, null, 1));
        _columnsCartItem.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, 1));
        _columnsCartItem.put("product_size_min", new TableInfo.Column("product_size_min", "REAL", true, 0, null, 1));
        _columnsCartItem.put("product_size_max", new TableInfo.Column("product_size_max", "REAL", true, 0, null, 1));
        _columnsCartItem.put("product_size_outer_border_min_start", new TableInfo.Column("product_size_outer_border_min_start", "REAL", true, 0, null, 1));
        _columnsCartItem.put("product_size_outer_border_min_end", new TableInfo.Column("product_size_outer_border_min_end", "REAL", true, 0, null, 1));
        _columnsCartItem.put("product_size_outer_border_max_start", new TableInfo.Column("product_size_outer_border_max_start", "REAL", true, 0, null, 1));
        _columnsCartItem.put("product_size_outer_border_max_end", new TableInfo.Column("product_size_outer_border_max_end", "REAL", true, 0, null, 1));
        _columnsCartItem.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
        _columnsCartItem.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
        _columnsCartItem.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
        _columnsCartItem.put("addition_to_cart_timestamp", new TableInfo.Column("addition_to_cart_timestamp", "INTEGER", true, 0, null, 1));
        _columnsCartItem.put("image_width", new TableInfo.Column("image_width", "INTEGER", true, 0, null, 1));
        _columnsCartItem.put("image_height", new TableInfo.Column("image_height", "INTEGER", true, 0, null, 1));
        _columnsCartItem.put("origin", new TableInfo.Column("origin", "TEXT", true, 0, null, 1));
        // Both sets stay empty because the expected table has no foreign keys or indices. An index
        // added to the live table by other means would make the comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCartItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCartItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCartItem = new TableInfo("cartItem", _columnsCartItem, _foreignKeysCartItem, _indicesCartItem);
        final TableInfo _existingCartItem = TableInfo.read(_db, "cartItem");
        if (!_infoCartItem.equals(_existingCartItem)) {
          return new RoomOpenHelper.ValidationResult(false, "cartItem(com.quarera.photoprint.domain.local.entity.CartItemEntity).\n"
                  + " Expected:\n" + _infoCartItem + "\n"
                  + " Found:\n" + _existingCartItem);
        }
        // cartItemCropInfo is keyed by cartItemId alone; x, y, width and height must be NOT NULL
        // REAL columns.
        final HashMap<String, TableInfo.Column> _columnsCartItemCropInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsCartItemCropInfo.put("cartItemId", new TableInfo.Column("cartItemId", "TEXT", true, 1, null, 1));
        _columnsCartItemCropInfo.put("x", new TableInfo.Column("x", "REAL", true, 0, null, 1));
        _columnsCartItemCropInfo.put("y", new TableInfo.Column("y", "REAL", true, 0, null, 1));
        _columnsCartItemCropInfo.put("width", new TableInfo.Column("width", "REAL", true, 0, null, 1));
        _columnsCartItemCropInfo.put("height", new TableInfo.Column("height", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCartItemCropInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCartItemCropInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCartItemCropInfo = new TableInfo("cartItemCropInfo", _columnsCartItemCropInfo, _foreignKeysCartItemCropInfo, _indicesCartItemCropInfo);
        final TableInfo _existingCartItemCropInfo = TableInfo.read(_db, "cartItemCropInfo");
        if (!_infoCartItemCropInfo.equals(_existingCartItemCropInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "cartItemCropInfo(com.quarera.photoprint.domain.local.entity.CartItemCropInfoEntity).\n"
                  + " Expected:\n" + _infoCartItemCropInfo + "\n"
                  + " Found:\n" + _existingCartItemCropInfo);
        }
        // uploadImage is keyed by imagePath, and its five other columns must all be NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsUploadImage = new HashMap<String, TableInfo.Column>(6);
        _columnsUploadImage.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 1, null, 1));
        _columnsUploadImage.put("storageKey", new TableInfo.Column("storageKey", "TEXT", true, 0, null, 1));
        _columnsUploadImage.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
        _columnsUploadImage.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
        _columnsUploadImage.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0, null, 1));
        _columnsUploadImage.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadImage = new TableInfo("uploadImage", _columnsUploadImage, _foreignKeysUploadImage, _indicesUploadImage);
        final TableInfo _existingUploadImage = TableInfo.read(_db, "uploadImage");
        if (!_infoUploadImage.equals(_existingUploadImage)) {
          return new RoomOpenHelper.ValidationResult(false, "uploadImage(com.quarera.photoprint.domain.local.entity.UploadImageEntity).\n"
                  + " Expected:\n" + _infoUploadImage + "\n"
                  + " Found:\n" + _existingUploadImage);
        }
        // features holds two NOT NULL TEXT columns and is keyed by featureId.
        final HashMap<String, TableInfo.Column> _columnsFeatures = new HashMap<String, TableInfo.Column>(2);
        _columnsFeatures.put("featureId", new TableInfo.Column("featureId", "TEXT", true, 1, null, 1));
        _columnsFeatures.put("featureVariantId", new TableInfo.Column("featureVariantId", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeatures = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeatures = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeatures = new TableInfo("features", _columnsFeatures, _foreignKeysFeatures, _indicesFeatures);
        final TableInfo _existingFeatures = TableInfo.read(_db, "features");
        if (!_infoFeatures.equals(_existingFeatures)) {
          return new RoomOpenHelper.ValidationResult(false, "features(com.quarera.photoprint.domain.local.entity.FeatureEntity).\n"
                  + " Expected:\n" + _infoFeatures + "\n"
                  + " Found:\n" + _existingFeatures);
        }
        // orderLatest has a single column, which is also its whole primary key.
        final HashMap<String, TableInfo.Column> _columnsOrderLatest = new HashMap<String, TableInfo.Column>(1);
        _columnsOrderLatest.put("orderLatestId", new TableInfo.Column("orderLatestId", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderLatest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderLatest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderLatest = new TableInfo("orderLatest", _columnsOrderLatest, _foreignKeysOrderLatest, _indicesOrderLatest);
        final TableInfo _existingOrderLatest = TableInfo.read(_db, "orderLatest");
        if (!_infoOrderLatest.equals(_existingOrderLatest)) {
          return new RoomOpenHelper.ValidationResult(false, "orderLatest(com.quarera.photoprint.domain.local.entity.OrderLatestEntity).\n"
                  + " Expected:\n" + _infoOrderLatest + "\n"
                  + " Found:\n" + _existingOrderLatest);
        }
        // Reached only when all five tables match, so the result is valid and carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "d587cd033aa3e4a4fd1f7f341ca6f5fc", "2a27e30a26ca96ea9dd91677d50455f3");
    // The delegate is already built here, but no helper exists yet. A null context throws
    // IllegalArgumentException before the factory is called.
    final Context _context = configuration.context;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The two false flags keep the file out of the no-backup directory and disallow data loss on
    // recovery. configuration.name gives the database name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, configuration.name, _openCallback, false, false);
    // The configured factory picks the concrete helper. The database opens only when a readable or
    // writable handle is first requested, and the delegate's callbacks run then.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps stay empty because there are no FTS shadow tables and no views. The tracker
    // watches only the five tables named below, so a table missing from that list would not notify
    // observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cartItem","cartItemCropInfo","uploadImage","features","orderLatest");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the base class was configured to allow
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction. If any of them throws, setTransactionSuccessful is
      // skipped and endTransaction in the finally block rolls every delete back. Only rows are
      // removed; the tables and room_master_table remain.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `cartItem`");
      _db.execSQL("DELETE FROM `cartItemCropInfo`");
      _db.execSQL("DELETE FROM `uploadImage`");
      _db.execSQL("DELETE FROM `features`");
      _db.execSQL("DELETE FROM `orderLatest`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each of the four accessor types maps to an empty list, declaring that none of them needs a
    // type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PhotoBookEditor.class, Collections.emptyList());
    _typeConvertersMap.put(ItemStore.class, Collections.emptyList());
    _typeConvertersMap.put(PageContainer.class, Collections.emptyList());
    _typeConvertersMap.put(BadgeCounter.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returned empty, so no auto-migration spec has to be supplied.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns a fixed-size empty list, so no auto-migrations are added.
    return Arrays.asList(new Migration[0]);
  }

  // Double-checked locking. The unlocked read is the fast path once the field is set. The second
  // check inside synchronized(this) stops two racing threads from each building a CartItemDao, and
  // volatile makes the finished object visible to the unlocked read. Every call after the first
  // returns the same instance.
  @Override
  public PhotoBookEditor attributionDao() {
    if (cartItemDao != null) {
      return cartItemDao;
    } else {
      synchronized(this) {
        if(cartItemDao == null) {
          // The field and accessor names differ from the type stored here. The PhotoBookEditor
          // instance is built by CartItemDao.
          cartItemDao = new CartItemDao(this);
        }
        return cartItemDao;
      }
    }
  }

  // Same lazy pattern, caching a FeatureDaoImpl in cartItemCropInfoDao. All four accessors lock on
  // this database object, so their first calls run one after another.
  @Override
  public PageContainer couponDao() {
    if (cartItemCropInfoDao != null) {
      return cartItemCropInfoDao;
    } else {
      synchronized(this) {
        if(cartItemCropInfoDao == null) {
          cartItemCropInfoDao = new FeatureDaoImpl(this);
        }
        return cartItemCropInfoDao;
      }
    }
  }

  // Builds an OrderLatestDaoImpl on the first call and caches it in featureDao; every later call
  // returns that instance.
  @Override
  public BadgeCounter couponSuggestionDao() {
    if (featureDao != null) {
      return featureDao;
    } else {
      synchronized(this) {
        if(featureDao == null) {
          featureDao = new OrderLatestDaoImpl(this);
        }
        return featureDao;
      }
    }
  }

  // Builds an UploadImageDaoImpl on the first call and caches it in uploadImageDao; every later
  // call returns that instance.
  @Override
  public ItemStore bordersDao() {
    if (uploadImageDao != null) {
      return uploadImageDao;
    } else {
      synchronized(this) {
        if(uploadImageDao == null) {
          uploadImageDao = new UploadImageDaoImpl(this);
        }
        return uploadImageDao;
      }
    }
  }
}
