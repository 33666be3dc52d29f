package com.bt.btsport.model.db;

import java.util.List;

public interface VodPlayPositionDao {

   List<VodPlayPosition> getAll();

   VodPlayPosition findById(String id);

   void insertVodPlayPositions(VodPlayPosition... vodPlayPositions);

   void delete(String id);

   void deleteOldVodPlayPositions(long timestamp);
}
