package com.bt.btsport.model.db;

public class VodPlayPosition {

   private String mId;

   private int mPlayPosition;

   private long mLastPlayEndedAt;

   public VodPlayPosition(String id, int playPosition, long lastPlayEndedAt) {
      this.mId = id;
      this.mPlayPosition = playPosition;
      this.mLastPlayEndedAt = lastPlayEndedAt;
   }

   public String getId() {
      return mId;
   }

   public int getPlayPosition() {
      return mPlayPosition;
   }

   public long getLastPlayEndedAt() {
      return mLastPlayEndedAt;
   }
}
