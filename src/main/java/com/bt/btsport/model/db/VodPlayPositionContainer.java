package com.bt.btsport.model.db;

public class VodPlayPositionContainer {

   private VodPlayPosition mVodPlayPosition;

   public VodPlayPositionContainer(VodPlayPosition vodPlayPosition) {
      this.mVodPlayPosition = vodPlayPosition;
   }

   public boolean hasVodPlayPosition() {
      return mVodPlayPosition != null;
   }

   public VodPlayPosition getVodPlayPosition() {
      return mVodPlayPosition;
   }
}
