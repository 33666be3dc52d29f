/*
 * Supplies the share captions and commands for the social overlay. The constructor resolves each
 * network's share message from the vocabulary once. It also loads three caption strings through
 * setters that raise property-change events. doCommentFacebook and doCommentTwitter pass their
 * network's message, allowed activity class names and store link to checkerSocial(). That method
 * sends a plain-text share intent to a matching installed app; if none matches, it logs a warning
 * and opens the store page through doInstall().
 */
package com.renrovo.social.viewmodels;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.interactive.ViewModel;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.path.IPathComposer;
import com.renrovo.vocabulary.interfaces.IVocabulary;

import java.util.List;

public class SocialPostsViewModel extends ViewModel {
	private Context context;
	/**
	 * Activity class names accepted as share targets, compared exactly against the class names of
	 * resolved activities.
	 */
	private List<String> clientFacebook;
	private List<String> clientTwitter;
	private String messageShareFacebook;
	private String messageShareTwitter;
	private boolean buttonFacebookEnabled;
	private boolean buttonTwitterEnabled;
	private IAnalyticsEventTracker eventTracker;
	private IProductLogger divaLogger;
	
	//Modulo facebook
	private static final String network_social_facebook = "Facebook"; 
	
	//Module Twitter
	private static final String network_social_twitter = "Twitter";
	
	/**
	 * The Twitter client list comes before the Facebook one in the parameter order, so callers
	 * must match it by position.
	 */
	public SocialPostsViewModel( Context context, final String messageWordTagFacebook, final String messageWordTagTwitter,
			final boolean ButtonFacebookEnabled, final boolean ButtonTwitterEnabled, List<String> clientTwitter, final List<String> clientFacebook, final IAnalyticsEventTracker eventTracker, final 
			IVocabulary vocabulary, final IPathComposer pathComposer,final IProductLogger divaLogger) {
		this.context = context;
		this.eventTracker = eventTracker;
		this.buttonFacebookEnabled = ButtonFacebookEnabled;
		this.buttonTwitterEnabled= ButtonTwitterEnabled;
		
		// An empty tag gives an empty message. A tag found in the vocabulary's word map has its
		// text passed through the path composer. Any other tag uses the raw getWord() result
		// without composing.
		if (messageWordTagFacebook.equals("")) {
			messageShareFacebook = "";
		} else {
			if (vocabulary.getWords().containsKey(messageWordTagFacebook))
				messageShareFacebook = pathComposer.compose(vocabulary.getWord(messageWordTagFacebook));
			else
				messageShareFacebook = vocabulary.getWord(messageWordTagFacebook);
		}
		
		// Applies the same three-way rule as the Facebook tag.
		if (messageWordTagTwitter.equals("")) {
			messageShareTwitter = "";
		} else {
			if (vocabulary.getWords().containsKey(messageWordTagTwitter))
				messageShareTwitter = pathComposer.compose(vocabulary.getWord(messageWordTagTwitter));
			else
				messageShareTwitter = vocabulary.getWord(messageWordTagTwitter);
		}
			
		this.clientFacebook = clientFacebook;
		this.clientTwitter = clientTwitter;
		
		this.divaLogger = divaLogger;
		
		// Each setter raises a change on this first assignment, because the fields start null,
		// unless the word itself is null.
		setPostMessageCaption(vocabulary.getWord("diva_social_post_your_comment"));
		setCommentButtonCaption(vocabulary.getWord("diva_social_comment_button"));
		setBePartOfStreamCaption(vocabulary.getWord("diva_social_be_part_of_the_commentary"));
	}
	
	public boolean getFacebookEnable(){
		return buttonFacebookEnabled;
	}
	
	public boolean getTwitterEnable(){
		return buttonTwitterEnabled;
	}
	
	/**
	 * Always returns true, as do canCommentTwitter and canInstall, so these commands are always
	 * enabled.
	 */
	public boolean canCommentFacebook () {
        return true;
	}
	 
	public void doCommentFacebook() {
		String url = "market://details?id=com.facebook.katana";
        checkerSocial(url, clientFacebook, network_social_facebook, messageShareFacebook);
	}
	
	public boolean canCommentTwitter () {
        return true;
	}
	 
	public void doCommentTwitter() {
		String url = "market://details?id=com.twitter.android";
        checkerSocial(url, clientTwitter, network_social_twitter, messageShareTwitter);
	}
	
	public boolean canInstall () {
        return true;
	}

	/**
	 * Used both by the UI with a link of its choice and by checkerSocial() as the fallback when no
	 * allowed share target is installed.
	 */
	public void doInstall(String url) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		context.startActivity(i);
	}
	
	/**
	 * Sends plain text to the first resolved activity whose class name is in client; only one
	 * activity is started.
	 */
	private void checkerSocial(String url, List<String> client, String module, String messageShare) {
		List<ResolveInfo> resInfo;
		ActivityInfo activityInfo;
		boolean packageFound = false;
		
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, messageShare);
		PackageManager pm = context.getPackageManager();
		// Lists every activity that accepts a plain-text send. The loops pick the first activity
		// in this list whose class name appears anywhere in client.
		resInfo = pm.queryIntentActivities(intent, 0);
		for (ResolveInfo ri : resInfo) {
			for (String s : client) {
				if (ri.activityInfo.name.equals(s)) {
					activityInfo = ri.activityInfo;
					intent.setComponent(new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name));
					context.startActivity(intent);
					packageFound = true;
					// This break leaves the inner loop; the check below then ends the outer loop.
					break;
				}
			}
			if (packageFound)
				break;
		}

		// Reached when no resolved activity matched, which includes the case where client is
		// empty.
		if (!packageFound) {
			divaLogger.deliverLog(LoggingLevel.DETAILED, "Share module:'" + module + "' is not available", "warning", "sharetargets");
			doInstall(url);
		}
	}

	/**
	 * Returns a new predicate that accepts strings that are neither null nor empty.
	 */
	private Predicate<String> isNotEmpty() {
		return new Predicate<String>() {
			@Override
			public Boolean invoke(String t) {
				return t != null && !t.equals("");
			}
		};
	}

	private String postMessageCaption;
	public String getPostMessageCaption() {
		return postMessageCaption;
	}

	private void setPostMessageCaption(String value) {
		// Compares references, not contents, so an equal but distinct string still raises a
		// change.
		if (postMessageCaption !=  value) {
			postMessageCaption = value;
			raisePropertyChanged("PostMessageCaption");
		}
	}

	private String commentButtonCaption;
	public String getCommentButtonCaption() {
		return commentButtonCaption;
	}

	private void setCommentButtonCaption(String value) {
		if (commentButtonCaption !=  value) {
			commentButtonCaption = value;
			raisePropertyChanged("CommentButtonCaption");
		}
	}

	private String bePartOfStreamCaption;
	public String getBePartOfStreamCaption() {
		return bePartOfStreamCaption;
	}

	private void setBePartOfStreamCaption(String value) {
		if (bePartOfStreamCaption !=  value) {
			bePartOfStreamCaption = value;
			// The event name differs from the getter's stem, so listeners must subscribe to this
			// exact name.
			raisePropertyChanged("BePartOfStream");
		}
	}

}
