/*
 * Keeps process-wide download state in static maps keyed by downloadable id: status, progress,
 * error code, listeners and running gap-fill lookups. Data loads enter through onDataLoaded, which
 * checks hasStatusChanged, records the error code and status through updateErrorCode and
 * setStatus, records progress through setProgress, and then notifies listeners. Direct listeners
 * registered under an id receive status and progress on the main thread, and global listeners
 * registered under "ALL_DOWNLOADS" receive every update. If a status or progress update arrives
 * outside a data load while the other half of the state is missing, a LookupTask is started to
 * fill the gap, with one at a time per id.
 */
package app.content;

import app.build.AndroidUtils;
import app.notifications.DownloadEvents;
import app.notifications.DownloadNotifications;
import app.tasks.LookupTask;
import app.tasks.PooledTask;
import com.bt.tv.common.reporting.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DownloadRegistry {
    
   public static final String TAG = "g0";

   /**
    * The getters below read an unknown id as DOWNLOAD status and 0 progress. setStatus removes an
    * id instead of storing DOWNLOAD for it.
    */
   public static final Map<String, DownloadStatus> statuses = new HashMap<>();
   public static final Map<String, Integer> progresses = new HashMap<>();
   /**
    * Each id maps to a HashSet, so adding a listener already in the set (by equals) keeps one
    * entry. "ALL_DOWNLOADS" is the key for global listeners.
    */
   public static final Map<String, Set<Listener>> listeners = new HashMap<>();
   /**
    * An entry exists while a lookup for that id is running. startGapFill checks it so a second
    * lookup is not started, and clearGapFillTask removes it when the lookup delivers an item.
    */
   public static final Map<String, LookupTask> gapFillTasks = new HashMap();
   public static final Map<String, String> errorCodes = new HashMap();
   
   public static DownloadStatus getStatus(String id) {
       return statuses.containsKey(id) ? statuses.get(id) : DownloadStatus.DOWNLOAD;
   }
   
   public static int getProgress(String id) {
       return !progresses.containsKey(id) ? 0 : progresses.get(id);
   }
   
   /**
    * Compares incoming data with stored state without changing anything. Returns true when a
    * stored status is being reset to DOWNLOAD, when a new non-DOWNLOAD status appears, or when the
    * stored status differs. It also returns true when a stored error code is dropped or when a
    * code differs from the stored one. Example: stored FAILED with E1 and incoming FAILED with E1
    * gives false. Incoming FAILED with E2 gives true, as does FAILED with a code that nullIfBlank
    * turns into null.
    */
   public static boolean hasStatusChanged(String downloadableId, DownloadStatus downloadStatus, String er) {
       
       String errorCode = AndroidUtils.nullIfBlank(er);
      
       if ((DownloadStatus.DOWNLOAD.equals(downloadStatus)) && statuses.containsKey(downloadableId)) { //removed
           Log.v(log(downloadableId), "Download status has changed (removed)");
           return true;
       }
       
       if ( (!statuses.containsKey(downloadableId) && !DownloadStatus.DOWNLOAD.equals(downloadStatus)) ||
            (statuses.containsKey(downloadableId)  && !statuses.get(downloadableId).equals(downloadStatus)) ) //new or changed status
       {
           Log.v(log(downloadableId), "Download status has changed");
           return true;
       }
       
       // Reached only when the stored status equals the incoming one, or when nothing is stored
       // and the incoming status is DOWNLOAD.
       if ( errorCode == null) {
           if(errorCodes.containsKey(downloadableId)) { // removed
               Log.v(log(downloadableId), "Error code has changed (removed)");
               return true;
           }
       } else { // error code provided
           String oldErrorCode = errorCodes.get(downloadableId);
           // A code with nothing stored also counts as a change, since equals(null) is false.
           if (!errorCode.equals(errorCodes.get(downloadableId))) { // changed
               Log.v(log(downloadableId), "Error code has changed from " + oldErrorCode + " to " + errorCode );
               return true;
           }
       }
       Log.v(log(downloadableId), "No change to status or error code" );
       return false;               
   }
   
   /**
    * Creates the set for this id on first use.
    */
   public static void addListener(String downloadableId, DownloadRegistry.Listener l) {
       Log.v(log(downloadableId), "Adding listener: " + l);
       Set<DownloadRegistry.Listener> targetListeners = listeners.get(downloadableId);
       if(targetListeners == null) {
           targetListeners = new HashSet<>();
           listeners.put(downloadableId, targetListeners);
       }
       targetListeners.add(l);
   }
   
   public static void addGlobalListener(DownloadRegistry.Listener l) {
       addListener("ALL_DOWNLOADS", l);
   }
   
   /**
    * Looks up the global set now but iterates it later on the main thread, so listeners added to
    * the same set in between are included. If no set exists yet, nothing is queued.
    */
   public static void notifyAllListeners(final String downloadableId, final boolean isActive) {
       final Set<DownloadRegistry.Listener> lsnrs = listeners.get("ALL_DOWNLOADS");
       if (lsnrs != null) {
           AndroidUtils.runOnMainThread(new Runnable() {
               @Override
               public void run() {
                   notifyGlobalListeners(lsnrs, downloadableId, isActive);
               }
           });
       } else {
           Log.v(log("ALL_DOWNLOADS"), "No generic listeners");
       }           
   }
   
   /**
    * Every global listener gets onUpdate. DownloadNotifications instances also get onStatusUpdate
    * unless the status is DOWNLOADING, with status and progress read when this runs, not when the
    * update was queued.
    */
   public static void notifyGlobalListeners(Set<DownloadRegistry.Listener> targetListeners, String downloadableId, boolean isActive ) {
       Log.v(log("ALL_DOWNLOADS"), "Notifying " + targetListeners.size() + " listeners of generic update");
       for (DownloadRegistry.Listener l : targetListeners) {
           l.onUpdate(downloadableId, isActive);
           if ((l instanceof DownloadNotifications) && getStatus(downloadableId) != DownloadStatus.DOWNLOADING ) {
              l.onStatusUpdate(downloadableId, getStatus(downloadableId), getProgress(downloadableId) );
           }
       }
   }
   
   /**
    * Captures status and progress before posting, so direct listeners see the values as of this
    * call even if the maps change before the main thread runs the runnable.
    */
   public static void notifyDirectListeners(String downloadableId ) {
       final Set<DownloadRegistry.Listener> targetListeners = listeners.get(downloadableId);            
       if(targetListeners != null) {
           final DownloadStatus status = getStatus(downloadableId);
           final int progress = getProgress(downloadableId);
           AndroidUtils.runOnMainThread(new Runnable() {
               @Override
               public void run() {
                   notifyDirectListenersOfStatus(downloadableId, targetListeners, status, progress);
               }
           });           
       } else {
           Log.v(log(downloadableId), "No direct listeners");
       }
   }
   
   public static void notifyDirectListenersOfStatus(String downloadableId, Set<Listener> targetListeners, DownloadStatus newStatus, int newProgress) {
       Log.v(log(downloadableId), "Notifying " + targetListeners.size() + " listeners of update to " + newStatus + " (" + newProgress + "%)");
       for (DownloadRegistry.Listener l : targetListeners) {
           l.onStatusUpdate(downloadableId, newStatus, newProgress);
       }
   }
   
   /**
    * Queues direct listeners before global ones, and both run later on the main thread.
    */
   public static void notifyListeners(String downloadableId, boolean isActive) {
       notifyDirectListeners(downloadableId);
       notifyAllListeners(downloadableId, isActive);
   }
   
   /**
    * Skips a null id and returns early when nothing changed, so the progress derived from newUrl
    * is applied only together with a status or error code change.
    */
   public static void onDataLoaded(String downloadableId, DownloadStatus newStatus, String newUrl, String newErrorCode) { // saves the shim data locally
       if ( downloadableId == null) {
           return;
       }

       String errorCode = AndroidUtils.nullIfBlank(newErrorCode);
       
       if ( !hasStatusChanged(downloadableId, newStatus, errorCode) ) {
           return;
       }

       Log.v(log(downloadableId), "Got updated data from data load item");

       // Passing fromShim as true lets setStatus store the status even when no progress is
       // recorded yet. The result becomes the isActive flag sent to global listeners.
       boolean statusChanged = updateErrorCode(downloadableId, newStatus, true, errorCode);
       
       int newProgress = DownloadEvents.getStatusCode(newUrl);
       // Also passes fromShim, so progress is stored without an existing status; setProgress
       // ignores values of 0 or less.
       setProgress(downloadableId, newProgress, true);

       notifyListeners(downloadableId, statusChanged);
   }
   
   /**
    * Updates the stored error code according to the new status, then stores the status.
    * DOWNLOADING and AWAITINGLICENCE store a given code or drop the old one. FAILED keeps the last
    * code when none is given and still reports a change, and any other status clears the code.
    * Returns true if the status or the code changed.
    */
   public static boolean updateErrorCode(String downloadableId, DownloadStatus newStatus, boolean fromShim, String newErrorCode) {
  
       boolean errorCodeChanged = false;
       String  oldErrorCode = null;
       
       switch ( newStatus) {
       
       case AWAITINGLICENCE:
       case DOWNLOADING:
           if (newErrorCode != null) {
               oldErrorCode = errorCodes.put(downloadableId, newErrorCode);
               errorCodeChanged = !newErrorCode.equals(oldErrorCode);
           } else { 
               if (errorCodes.containsKey(downloadableId)) {              
                   oldErrorCode = errorCodes.remove(downloadableId);
                   if (oldErrorCode != null) {
                       errorCodeChanged = true;
                   } 
               }
           }
           break;
           
       case FAILED:
           if (newErrorCode != null) {
               oldErrorCode = errorCodes.put(downloadableId, newErrorCode);
               errorCodeChanged = !newErrorCode.equals(oldErrorCode);
           } else {
               // A FAILED update without a code leaves any stored code in place and always reports
               // a change.
               errorCodeChanged = true;
           }               
           break;
           
       default:
           oldErrorCode = errorCodes.remove(downloadableId);
           if (oldErrorCode != null) {
               errorCodeChanged = true;
           }              
           break;
       }   
       
       if ( errorCodeChanged ) {
           Log.v(log(downloadableId), "Change to error code status from " + oldErrorCode + " to " + newErrorCode );
       }
       
       // setStatus sits on the left of the ||, so it runs on every call and the || only decides
       // the result.
       return setStatus(downloadableId, newStatus, fromShim) || errorCodeChanged;
   }
   
   /**
    * Does nothing while a lookup for this id is registered. The task is put in the map before it
    * executes, so a later call sees it.
    */
   public static void startGapFill(final String downloadableId) {
       if (gapFillTasks.containsKey(downloadableId)) {
           Log.v(log(downloadableId), "Already an active task filling gaps");
           return;
       }
       
       final LookupTask task = new LookupTask(downloadableId , new LookupTask.ItemListener() {
           
           @Override
           public void onItem(DownloadItem item) {
               clearGapFillTask(downloadableId, item);
           }
       });
       gapFillTasks.put(downloadableId, task);
       task.execute(PooledTask.ExecutorType.DEFAULT);       
   }
   
   public static void clearGapFillTask(String downloadableId, DownloadItem item) {
       gapFillTasks.remove(downloadableId);
   }

   /**
    * Appends the id to the tag only when logging is enabled.
    */
   public static String log(String downloadableId) {
       return Log.enabled() ? (TAG + "-" + downloadableId) : TAG;
   }
   
   /**
    * Stores progress when the update comes from a data load or the id already has a status, and
    * otherwise starts a gap fill. Only positive values are stored. The Integer old value is
    * unboxed to compare with the int, so 40 then 40 gives false and 40 then 55 gives true.
    */
   public static boolean setProgress(String downloadableId, int newProgress, boolean fromShim) {
       boolean updated = false;
       if ( fromShim || statuses.containsKey(downloadableId) ) {
           if(newProgress > 0) {
               Integer oldProgress = progresses.put(downloadableId, newProgress);
               if (oldProgress == null) {
                   updated = true;
                   Log.v(log(downloadableId), "Created progress at " + newProgress);
               } else if (oldProgress != newProgress) {
                   Log.v(log(downloadableId), "Updated progress to " + newProgress);
                   updated = true;
               } else {
                   Log.v(log(downloadableId), "No change to progress at " + newProgress);
               }
           }
       } else {
           Log.v(log(downloadableId), "Missing data, so not setting progress");
           startGapFill(downloadableId);
       }
      return updated;
   }
   
   /**
    * DOWNLOAD means not stored: the status and progress entries are removed, and the result is
    * true only if a status existed. Any other status is stored when it comes from a data load or a
    * progress entry exists; otherwise a gap fill starts and nothing is stored. A first status
    * counts as changed, since put returns null and equals(null) is false.
    */
   public static boolean setStatus(String downloadableId, DownloadStatus newStatus, boolean fromShim) {
      if (DownloadStatus.DOWNLOAD.equals(newStatus)) {
          if (statuses.remove(downloadableId) != null) {
              Log.v(log(downloadableId), "Removing, so setting to DOWNLOAD");
              progresses.remove(downloadableId);
              return true;
          }
          Log.v(log(downloadableId), "Nothing there, so setting to DOWNLOAD");
          return false;
      }
      
      boolean changed = false;
      
      if (fromShim || progresses.containsKey(downloadableId)) {
           if (!newStatus.equals(statuses.put(downloadableId, newStatus))) {
               // changed status!            
               Log.v(log(downloadableId), "Status changed to " + newStatus);
               changed = true;
           } else {
               Log.v(log(downloadableId), "No change of status - " + newStatus);                               
           }
           return changed;
      }
      Log.v(log(downloadableId), "Missing data, so not setting status"); 
      startGapFill(downloadableId);
      return false;
   }
   
   /**
    * onUpdate reaches global listeners with an activity flag, and onStatusUpdate carries the
    * status and progress for one id.
    */
   public static interface Listener {
       void onUpdate(String downloadableId, boolean hasChanged);
       void onStatusUpdate(String downloadableId, DownloadStatus status, int progress);
   }
}
