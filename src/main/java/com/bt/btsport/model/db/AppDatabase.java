package com.bt.btsport.model.db;

import common.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
   public abstract VodPlayPositionDao vodPlayPositionDao();
}
