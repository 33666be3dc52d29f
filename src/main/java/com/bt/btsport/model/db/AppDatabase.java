package com.bt.btsport.model.db;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
   public abstract VodPlayPositionDao vodPlayPositionDao();
}
