/*
 * Reports the player engine's version as a dotted string, plus a fixed label shown before it.
 */
package app.settings;

import com.lanlaza.nexplayerengine.NexPlayer;

public class PlayerVersion {
   public static String getNexPlayerVersion() {
      NexPlayer nexPlayer = new NexPlayer();
      return String.format("%s.%s.%s.%s", nexPlayer.getVersion(0), nexPlayer.getVersion(1), nexPlayer.getVersion(2), nexPlayer.getVersion(3));
   }

   /**
    * default player version string
    *
    * @return string containing NexPlayer version
    */
   public static String getVersionString() {
      return getNexPlayerVersion();
   }

   public static String getPlayerLabel() {
      return "Player:";
   }
}
