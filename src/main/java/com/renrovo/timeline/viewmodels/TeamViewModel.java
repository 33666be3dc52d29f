/*
 * Keeps the team-acronym display in step with playback. Each player notification named
 * "PlayerContext" is turned into the player's current context. That context drives a refresh,
 * which finds the latest score before the playback position. If that score carries both short
 * names, the refresh shows the team box and acronym names and publishes them through
 * raisePropertyChanged. A static flag shared by all instances records that a refresh ran. Calling
 * dispose ends the subscription so that no further refreshes happen.
 */
package com.renrovo.timeline.viewmodels;

import com.renrovo.commons.common.Iterables;
import com.renrovo.commons.interactive.ViewModel;
import com.renrovo.commons.pushengine.IPushCollection;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.models.DetailedScore;
import com.renrovo.playback.DivaPlayerContext;
import com.renrovo.playback.interfaces.IDivaPlayerControl;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.Instant;

public class TeamViewModel extends ViewModel {
	private IPushCollection<DetailedScore>	 mScoreCollection;
	/**
	 * Held so that dispose can end the player subscription.
	 */
	private IDisposable 		 mCollectionSubscription;
	private boolean                 visibilityTeamBox;
	private boolean                 visibilityAcrName;
	
	public TeamViewModel(IDivaPlayerControl<Instant> player, IPushCollection<DetailedScore> _scoreCollection) {

		mScoreCollection = _scoreCollection;
	    mCollectionSubscription = Observables.from(player)
	        .where(isPlayerContext)
	        .select(playerContext(player))
	        .subscribe(new Observer<DivaPlayerContext<Instant>>() {
	            @Override
	            public void onNext(DivaPlayerContext<Instant> value) {
	            	refreshTimelineCollection(value);
	            }
	        });
	    // The acronym setters call equals on the current value, so these fields start as empty
	    // strings rather than null.
	    mAcronymHomeName = "";
	    mAcronymAwayName = "";
    }
	
	// Once shown, the team box stays visible.
	private void setVisibilityTeamBox(boolean _visibilityTeamBox) {
		// Only a change from false to true passes: with the field false, passing true sets it and
		// raises the change, while with the field true, either argument is ignored.
		if ((visibilityTeamBox != _visibilityTeamBox) && !visibilityTeamBox) {
			visibilityTeamBox = _visibilityTeamBox;
            raisePropertyChanged("VisibilityTeamBox");
        }
	}
	
	public  boolean isVisibilityTeamBox() {
        return visibilityTeamBox;
    }
	
	private  void setVisibilityAcrName(boolean _visibilityAcrName) {
        if (visibilityAcrName != _visibilityAcrName) {
            visibilityAcrName = _visibilityAcrName;
            raisePropertyChanged("VisibilityAcrName");
        }
    }
	public  boolean isVisibilityAcrName() {
        return visibilityAcrName;
    }
	
	private String mAcronymHomeName;
	private void setAcronymHomeName(String _acronymHomeName) {		
		if (!mAcronymHomeName.equals(_acronymHomeName)) {
    		mAcronymHomeName = _acronymHomeName;
            raisePropertyChanged("AcronymHomeName");
        }
	}
	
	private String mAcronymAwayName;
	private void setAcronymAwayName(String _acronymAwayName) {
		if (!mAcronymAwayName.equals(_acronymAwayName)) {
    		mAcronymAwayName = _acronymAwayName;
            raisePropertyChanged("AcronymAwayName");
        }
	}
	
	public String getAcronymHomeName() {
        return mAcronymHomeName;
    }
	
	public String getAcronymAwayName() {
        return mAcronymAwayName;
    }	
	
    private void refreshTimelineCollection(DivaPlayerContext<Instant> playerContext) {
    	if (mScoreCollection != null) {
    		// The position is in milliseconds, the same unit as each score's TimeCode in isBefore.
    		long position = playerContext.getCurrentPosition().getMillis();
            List<DetailedScore> data = Iterables.monoFrom(mScoreCollection).where(isBefore(position)).toList();
                          
            // Most recent score first
            Collections.sort(data,new Comparator<DetailedScore>(){
   			    @Override
   			     public int compare(DetailedScore score1, DetailedScore score2) {
   			    	// Comparing score2 to score1 reverses the natural order, so that for example
   			    	// time codes 10s, 40s and 25s sort to 40s, 25s, 10s.
   			    	return score2.TimeCode.compareTo(score1.TimeCode);
   	    	}
            });
            
           setVisibilityTeamBox(false);
           // The acronym visibility is cleared on every refresh, so it stays visible only while
           // the latest score has both names.
           setVisibilityAcrName(false);
           
		    if (data.size() > 0) {
            	DetailedScore l = data.get(0);
                // If either name is empty, the acronym fields keep their earlier values but stay
                // hidden.
                if ((!l.body.OpponentShortNameA.equals("")) && (!l.body.OpponentShortNameB.equals(""))) {
    		    	setVisibilityTeamBox(true);
                    setVisibilityAcrName(true);
    			        
    		    	setAcronymHomeName(l.body.OpponentShortNameA);
    		    	setAcronymAwayName(l.body.OpponentShortNameB);
               	 }
            }

            // This is a static field shared by every instance, and it is set even when no score
            // qualifies. Nothing here resets it.
            visited = true;
        	
    	}
    }
	
	private static boolean visited = false;
    public static boolean isVisited() {
		return visited;
	}
	
	private static Predicate<String> isPlayerContext = new Predicate<String>() {
    	@Override
    	public final Boolean invoke(String n) {
    		// Filters the notification stream down to context changes. A null name is rejected
    		// instead of throwing.
    		return n !=null && n.equals("PlayerContext");
    		}
		
    };
    
    private static Func<String, DivaPlayerContext<Instant>> playerContext(final IDivaPlayerControl<Instant> sender) {
        return new Func<String, DivaPlayerContext<Instant>>() {
            @Override
            public final DivaPlayerContext<Instant> invoke(String i) {
                // The notification name is ignored, and the player is queried for its context at
                // the moment of notification.
                return sender.getPlayerContext();
            }
        };
    }    
    
    private static Predicate<DetailedScore> isBefore(final long time) {
        return new Predicate<DetailedScore>() {
            @Override public final Boolean invoke(DetailedScore i) {
            	// The check is strict, so a score timed exactly at the position is excluded. With
            	// position 60000, scores at 30000, 60000 and 90000 leave only 30000. Null entries
            	// are dropped.
            	return i !=null && i.TimeCode.getMillis() < time ;
              }            
        };    	
    }
    
    private static Predicate<DetailedScore> shortNameAAndBValued() {
        return new Predicate<DetailedScore>() {
            @Override public final Boolean invoke(DetailedScore i) {
            	// Holds the same both-names-non-empty test used in the refresh, expressed as a
            	// predicate.
            	return (i != null && !i.body.OpponentShortNameA.equals("") && !i.body.OpponentShortNameB.equals(""));
              }            
        };    	
    }

	@Override
	public void dispose() {
		super.dispose();
		
		// The null check and reset make a second dispose call skip the unsubscribe.
		if (mCollectionSubscription != null) mCollectionSubscription.dispose();
		mCollectionSubscription = null;
	}
    
}
