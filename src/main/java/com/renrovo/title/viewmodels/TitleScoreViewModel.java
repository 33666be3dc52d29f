/*
 * Scoreboard model for the title overlay. It listens to the player and keeps only "PlayerContext"
 * notifications; for each one it reads the current player context. It then picks from the push
 * collection the newest complete score entry stamped before the playback position. That entry's
 * scores, upper-cased team names and composed logo URLs go through setters, which raise a property
 * change only when the value differs. dispose ends the player subscription.
 */
package com.renrovo.title.viewmodels;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.Iterables;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.interactive.ViewModel;
import com.renrovo.commons.pushengine.IPushCollection;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.models.DetailedScore;
import com.renrovo.path.IPathComposer;
import com.renrovo.path.PathEntry;
import com.renrovo.playback.DivaPlayerContext;
import com.renrovo.playback.interfaces.IDivaPlayerControl;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.Instant;

public class TitleScoreViewModel  extends ViewModel {
	
	private TitleScoreViewModel score;
	private String homeName;
	private String awayName;
	private String homeScore;
	private String awayScore;
	private String urlImageHome;
	private String urlImageAway;
	/**
	 * Starts empty; setUrlError treats only a non-empty value as an error.
	 */
	private String urlError = "";
	private String acronymHomeName;
	private String acronymAwayName;
	
	/**
	 * Logo template given to the path composer; the two placeholder keys below mark where the team
	 * code and short name go.
	 */
	private String basePath;
	private IPathComposer pathComposer;
	
	private boolean visibilityTeamTitle;
	
	private static String PLACEHOLDER_TEAM_ID = "Opponent.Code";
	private static String PLACEHOLDER_ACR_NAME = "Opponent.ShortName";

	private IDivaPlayerControl<Instant> divaPlayer;
	private IPushCollection<DetailedScore> collection;
	private IDisposable collectionSubscription;

	private IProductLogger logger;

	public TitleScoreViewModel(
			final IDivaPlayerControl<Instant> divaPlayer, 
			IPushCollection<DetailedScore> collection, 
			String basePath, 
			IPathComposer pathComposer,
			IProductLogger logger) {
	
		this.divaPlayer = divaPlayer;
		this.collection = collection;
		this.logger = logger;

		// Notifications from the player are plain strings. Each accepted one is replaced by a
		// fresh getPlayerContext() call, so the handler sees the context as it is at that moment.
		this.collectionSubscription = Observables
			.from(divaPlayer)
			.where(isPlayerContext)
			.select(playerContext(this.divaPlayer))
			.subscribe(new Observer<DivaPlayerContext<Instant>>() {
				@Override
				public void onNext(DivaPlayerContext<Instant> ctx) {
					TitleScoreViewModel.this.refreshTimelineCollection(ctx);
					
				}
			});
		// The setters call equals on these fields, so they start as empty strings rather than
		// null.
		this.urlImageHome = "";
		this.urlImageAway = "";
		this.acronymHomeName  = "";
		this.acronymAwayName = "";
		this.awayScore = "";
		this.awayName = "";
		this.homeScore = "";
		this.homeName = "";
		this.basePath = basePath;
		this.pathComposer = pathComposer;
		
	}

	private void setHomeName(String value) {
		// The stored name is upper-cased, so the comparison uses the upper-cased value.
		if (!this.homeName.equals(value.toUpperCase())){
			this.homeName = value.toUpperCase();
			this.raisePropertyChanged("HomeName");
		}
	}
	private void setAwayName(String value) {
		if (!this.awayName.equals(value)){
			this.awayName = value.toUpperCase();
			this.raisePropertyChanged("AwayName");
		}
	}
	private void setHomeScore(String value) {
		if (!this.homeScore.equals(value)){
			this.homeScore = value;
			this.raisePropertyChanged("HomeScore");
		}
	}
	private void setAwayScore(String value) {
		if (!this.awayScore.equals(value)){
			this.awayScore = value;
			this.raisePropertyChanged("AwayScore");
		}
	}
	/**
	 * An empty value is ignored and keeps the previous URL without raising a change.
	 */
	public void setUrlImageHome(String value) {
		if (!value.equals("") && !this.urlImageHome.equals(value)){
			this.urlImageHome = value;
			this.logger.deliverLog(LoggingLevel.DEBUG, "matchModeBadgeUrl through path composer: " + value, "info", "assets");
			this.raisePropertyChanged("UrlImageHome");	
		}
	}
	public void setUrlImageAway(String value) {
		if (!value.equals("") && !this.urlImageAway.equals(value)){
			this.urlImageAway = value;
			this.logger.deliverLog(LoggingLevel.DEBUG, "matchModeBadgeUrl away through path composer: " + value, "info", "assets");
			this.raisePropertyChanged("UrlImageAway");	
		}
		
	}
	
	private void setVisibilityTeamTitle(boolean value){
		if (this.visibilityTeamTitle != value){
			this.visibilityTeamTitle = value;
			this.raisePropertyChanged("VisibilityTeamTitle");
		}
	}
	
	public boolean isVisibilityTeamTitle() {
		return visibilityTeamTitle;
	}
	
	public String getUrlError() {
		return urlError;
	}

	/**
	 * Unlike the other setters, this one raises UrlError every time, even for an unchanged value.
	 * It logs only non-empty values.
	 */
	public void setUrlError(String value) {
		this.urlError = value;
		if (!this.urlError.equals("")){
			this.logger.deliverLog(LoggingLevel.STANDARD, "Settings file: Error loading the file from the path '" + this.urlError + "', (Configuration section: assets, parameter: matchModeBadgeUrl)", "error", "assets");
		}
		this.raisePropertyChanged("UrlError");
	}
	
	public String getUrlImageHome(){
		return urlImageHome;
	}
	
	public String getUrlImageAway() {
		return urlImageAway;
	}

	public String getHomeName(){
		return homeName;
	}
	public String getAwayName(){
		return awayName;
	}
	public String getHomeScore() {
		return homeScore;
	}
	public String getAwayScore(){
		return awayScore;
	}
	public String getAcronymHomeName(){
		return acronymHomeName;
	}
	public String getAcronymAwayName(){
		return acronymAwayName;
	}
	
	
	
	/**
	 * resolve uri for logo composing basePath with team assets code and name
	 * @param teamCode
	 * @param teamName
	 * @return
	 */
	private String resolveUri( String teamCode, String teamName) {
		return pathComposer.compose(basePath
				, PathEntry.of(PLACEHOLDER_TEAM_ID, teamCode)
				, PathEntry.of(PLACEHOLDER_ACR_NAME, teamName));
	}
	
	
	

	private void refreshTimelineCollection(DivaPlayerContext<Instant> ctx){
		// A null collection leaves every field as it was.
		if (this.collection != null){
			// The comparison with this position is strict, so an entry stamped exactly at the
			// position is excluded until playback moves past it.
			final long currentTimeInMillis = ctx.getCurrentPosition().getMillis();
			List<DetailedScore> match = 
					Iterables.monoFrom(this.collection)
							.where(isBefore(currentTimeInMillis))
							.where(isValid())
							.toList();
			 
			// Sorted newest first, so index 0 is the latest entry before the position. Example:
			// entries at 10 s, 40 s and 70 s with the position at 50 s; 10 s and 40 s pass, they
			// sort to 40, 10, and 40 s is shown.
			Collections.sort(match, new Comparator<DetailedScore>()
			{
			    @Override
			    public int compare(DetailedScore o1, DetailedScore o2)
			    {
			        return o2.TimeCode.compareTo(o1.TimeCode);
			    }
			});
			 
			 // Visibility is set only when a match exists, so without a
			 // valid entry the team title is hidden while the last values remain.
			 this.setVisibilityTeamTitle(match.size() > 0);

			if (match.size() > 0){
				this.setVisibilityTeamTitle(true);
				DetailedScore item = match.get(0);
				
				// Fields ending in A feed the home side and fields ending in B the away side.
				this.setHomeScore(item.body.ScoreA);
				this.setAwayScore(item.body.ScoreB);
															
				this.setUrlImageHome(resolveUri(item.body.OpponentCodeA, item.body.OpponentShortNameA));
				this.setHomeName(item.body.OpponentNameA);
				
				this.setUrlImageAway(resolveUri(item.body.OpponentCodeB, item.body.OpponentShortNameB));
				this.setAwayName(item.body.OpponentNameB);
			}	
		}
	}

	/**
	 * Null entries are dropped here first, so the null check in isValid is a second guard.
	 */
	private static Predicate<DetailedScore> isBefore(final long currentTimeInMillis) {
		return new Predicate<DetailedScore>() {
			@Override
			public Boolean invoke(DetailedScore body) {
				return body != null && body.TimeCode.getMillis() < currentTimeInMillis;
			}
		};
	}

	private static Predicate<DetailedScore> isValid() {
		return new Predicate<DetailedScore>() {
			@Override
			public Boolean invoke(DetailedScore body) {
				// All four values must be non-empty. An entry missing any of them is skipped
				// entirely, so an older complete entry is shown instead.
				return body != null
						&& !body.body.OpponentNameA.equals("") 
						&& !body.body.OpponentNameB.equals("")
						&& !body.body.ScoreA.equals("")
						&& !body.body.ScoreB.equals("");
			}
		};
	}
		
	/**
	 * Holds no state, so one static instance serves every model.
	 */
	private static Predicate<String> isPlayerContext = new Predicate<String>(){
		@Override
		public Boolean invoke(String ctx) {
			return ctx != null && ctx.equals("PlayerContext");
		}
	};
	/**
	 * Ignores the incoming string and returns the context the player reports at call time.
	 */
	private static Func<String, DivaPlayerContext<Instant>> playerContext(final IDivaPlayerControl<Instant> p) {
		return new Func<String, DivaPlayerContext<Instant>>() {
			@Override
			public DivaPlayerContext<Instant> invoke(String t1) {
				return p.getPlayerContext();
			}
		};
	}


	@Override
	public void dispose() {
		super.dispose();
		// The null check and the reset make a second dispose a no-op for the subscription.
		if (this.collectionSubscription != null)this.collectionSubscription.dispose();
		this.collectionSubscription = null;
	}
	
}
