package com.bt.btsport.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.List;

public class CastOptionsProvider implements OptionsProvider {

   private static int stateCounter;

   private static long xorKey = -4912263187505950379L;

   private static int stateIndex;

   static {
      stateCounter = 0;
      stateIndex = 1;
   }

   /**
    * Initialises the CastSDK with all the Chromecast options.
    *
    * @param context
    * the current context.
    * @return the CastOptions.
    */
   @Override
   public CastOptions getCastOptions(Context context) {
      final NotificationOptions notificationOptions = new NotificationOptions.Builder()
              .setTargetActivityClassName(ExpandedControlsActivity.class.getName())
              .build();

      final CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
              .setNotificationOptions(notificationOptions)
              .setExpandedControllerActivityClassName(ExpandedControlsActivity.class.getName())
              .build();

      CastOptions castOptions = new CastOptions.Builder()
              .setReceiverApplicationId(decodeString(new char[]{}).intern())
              .setCastMediaOptions(mediaOptions)
              .build();
      stateIndex = (stateCounter + 49) % 128;
      if (stateIndex % 2 == 0) {
      }
      return castOptions;
   }

   @Override
   public List<SessionProvider> getAdditionalSessionProviders(Context context) {
      int i = stateCounter + 91;
      stateIndex = i % 128;
      if (i % 2 == 0) {
         // throws NullPointerException on this path
         ((CastOptionsProvider) null).superHashCode();
      }
      stateIndex = (stateCounter + 51) % 128;
      return null;
   }

   private static String decodeString(char[] encoded) {
      int i = stateIndex + 11;
      char[] decoded = null;
      int length = 1;
      char c;
      stateCounter = i % 128;
      if (i % 2 != 0) {
         c = encoded[0];
         decoded = new char[(encoded.length * 1)];
         length = 0;
      } else {
         c = encoded[0];
         decoded = new char[encoded.length + -1];
      }
      while (length < encoded.length) {
         int counter = stateCounter;
         stateIndex = (counter + 79) % 128;
         if (counter % 2 != 0) {
            decoded[length << 0] = (char) (int) (((long) (encoded[length] | (length + c))) / xorKey);
            length += '\u001e';
         } else {
            decoded[length - 1] = (char) (int) (((long) length * c) ^ (((long) encoded[length]) ^ xorKey));
            length++;
         }
      }
      return new String(decoded);
   }

   private int superHashCode() {
      return super.hashCode();
   }
}
