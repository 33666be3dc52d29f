package com.bt.btsport.model.db;

import android.content.Context;

import java.util.concurrent.Callable;

import common.Action;
import common.Asset;
import common.AndroidSchedulers;
import common.ArchTaskExecutor;
import common.Completable;
import common.CompletableFromAction;
import common.CompletableSubscribeOn;
import common.Consumer;
import common.DatabaseConfiguration;
import common.Disposable;
import common.EmptyCompletableObserver;
import common.FrameworkSQLiteOpenHelperFactory;
import common.Functions;
import common.ObjectHelper;
import common.Room;
import common.RoomDatabase;
import common.Scheduler;
import common.Schedulers;
import common.Single;
import common.SingleObserveOn;
import common.SingleSubscribeOn;

public class DatabaseManager {

   private static DatabaseManager sInstance;

   private static final String DB_NAME = "";

   // 14 days in milliseconds
   private static final long FOURTEEN_DAYS = 1209600000L;

   private AppDatabase mAppDatabase;

   private DatabaseManager(Context context) {
      Context applicationContext = context.getApplicationContext();
      if (DB_NAME.trim().length() == 0) {
         throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
      }
      RoomDatabase.Builder builder = new RoomDatabase.Builder<>(applicationContext, AppDatabase.class, DB_NAME);
      if (builder.context == null) {
         throw new IllegalArgumentException("Cannot provide null context for the database.");
      }
      if (builder.databaseClass == null) {
         throw new IllegalArgumentException("Must provide an abstract class that extends RoomDatabase");
      }
      if (builder.queryExecutor == null) {
         builder.queryExecutor = ArchTaskExecutor.getIOThreadExecutor();
      }
      if (builder.factory == null) {
         builder.factory = new FrameworkSQLiteOpenHelperFactory();
      }
      DatabaseConfiguration configuration = new DatabaseConfiguration(builder.context, builder.name, builder.factory,
              builder.migrationContainer, builder.journalMode.resolve(builder.context), builder.queryExecutor,
              builder.callbacks);
      RoomDatabase database = (RoomDatabase) Room.getGeneratedImplementation(builder.databaseClass, "_Impl");
      database.init(configuration);
      mAppDatabase = (AppDatabase) database;
   }

   public static DatabaseManager getInstance(Context applicationContext) {
      if (sInstance == null) {
         sInstance = new DatabaseManager(applicationContext);
      }
      return sInstance;
   }

   public Disposable clearOutdatedRecentlyPlayedItems(long nowTimestamp) {
      // stores timestamp of the time 14 days ago
      final long time = nowTimestamp - FOURTEEN_DAYS;
      return runActionInBackground(new Action() {
         @Override
         public void run() {
            mAppDatabase.vodPlayPositionDao().deleteOldVodPlayPositions(time);
         }
      });
   }

   public Disposable persistPlayPosition(final Asset asset, final int playPosition) {
      final VodPlayPosition vodPlayPosition = new VodPlayPosition(
              asset.getId(),
              playPosition,
              System.currentTimeMillis());
      return runActionInBackground(new Action() {
         @Override
         public void run() {
            mAppDatabase.vodPlayPositionDao().insertVodPlayPositions(vodPlayPosition);
         }
      });
   }

   public Disposable removeRecentlyPlayedItem(final Asset asset) {
      return runActionInBackground(new Action() {
         @Override
         public void run() {
            mAppDatabase.vodPlayPositionDao().delete(asset.getId());
         }
      });
   }

   public Disposable findPreviousPlayPosition(final Asset asset, Consumer<VodPlayPositionContainer> consumer) {
      Single<VodPlayPositionContainer> single = Single.fromCallable(new Callable<VodPlayPositionContainer>() {
         @Override
         public VodPlayPositionContainer call() {
            return new VodPlayPositionContainer(
                    mAppDatabase.vodPlayPositionDao().findById(asset.getId()));
         }
      });
      Scheduler ioScheduler = Schedulers.io();
      ObjectHelper.requireNonNull(ioScheduler, "scheduler is null");
      SingleSubscribeOn<VodPlayPositionContainer> subscribedOn = new SingleSubscribeOn<>(single, ioScheduler);
      Scheduler mainScheduler = AndroidSchedulers.mainThread();
      ObjectHelper.requireNonNull(mainScheduler, "scheduler is null");
      return new SingleObserveOn<>(subscribedOn, mainScheduler).subscribe(consumer, Functions.ERROR_CONSUMER);
   }

   private Disposable runActionInBackground(final Action action) {
      ObjectHelper.requireNonNull(action, "run is null");
      CompletableFromAction fromAction = new CompletableFromAction(action);
      Scheduler scheduler = Schedulers.io();
      ObjectHelper.requireNonNull(scheduler, "scheduler is null");
      Completable completable = new CompletableSubscribeOn(fromAction, scheduler);
      EmptyCompletableObserver observer = new EmptyCompletableObserver();
      completable.subscribe(observer);
      return observer;
   }
}
