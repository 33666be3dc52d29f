/*
 * A WebView that is configured once by setupClient, called from every constructor, and reports
 * page start, finish, error and link navigation through four replaceable ICommand properties that
 * never hold null. setUrlData picks loadUrl, loadData or loadDataWithBaseURL from the length of
 * the array it gets. It remembers the scroll offset before each load and, when scroll keeping is
 * on, animates back to it once the page finishes. Loading state is published as the name
 * "ShowLoading" on a subject created on the first onPropertyChanged call.
 */
package com.renrovo.overlay.html;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renrovo.commons.binding.interfaces.ICommand;
import com.renrovo.commons.common.INotifyPropertyChanged;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Subject;

public class HtmlOverlayWebView extends WebView implements INotifyPropertyChanged {

    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
    }
	   
    public boolean getError() 
    {
    	return this.error;
    }
    
    public boolean getShowLoading() 
    {
    	return showloading;
    }
    
    private boolean error;
	private boolean showloading;	
    
    private ICommand failed = ICommand.empty;
    private ICommand pageFinish = ICommand.empty;
    private ICommand pageStart = ICommand.empty;
    private ICommand navigate = ICommand.empty;

    /**
     * Field initializers run after the WebView constructor returns but before setupClient is
     * called, so webSettings is ready there.
     */
    private WebSettings webSettings = this.getSettings();
    private Context context;

    public ICommand getFailed() {
    	return this.failed;
    }
    
    public void setFailed(ICommand value) {
    	if (value == null) {
            this.failed = ICommand.empty;
        }
    	else {
    		this.failed = value;
        }
    }
    
    public ICommand getPageFinish() {
    	return this.pageFinish;
    }
    
    public void setPageFinish(ICommand value) {
    	if (value == null) {
            this.pageFinish = ICommand.empty;
        }
    	else {
    		this.pageFinish = value;
        }
    }
    
    public ICommand getPageStart() {
    	return this.pageStart;
    }
    
    public void setPageStart(ICommand value) {
    	if (value == null) {
            this.pageStart = ICommand.empty;
        }
    	else {
    		this.pageStart = value;
        }
    }
    
    public ICommand getNavigate() {
    	return this.navigate;
    }
    
    public void setNavigate(ICommand value) {
    	if (value == null) {
            this.navigate = ICommand.empty;
        }
    	else {
    		this.navigate = value;
        }
    }
        
	public HtmlOverlayWebView(Context context) {
        super(context);
        this.context = context;
        setupClient();
    }
 
    public HtmlOverlayWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupClient();
    }
 
    public HtmlOverlayWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setupClient();
    }
    
    private String[] currentUrlData;
    private boolean firstloaded;
    
    public void setUrlData(String[] url){
    	
    	// about:blank resets the first-load flag and the saved scroll, so the next real load
    	// raises ShowLoading again and is not scrolled back; currentUrlData is left as it was.
    	if (url.length > 0 && url[0].equals("about:blank")){
    		this.loadUrl(url[0]);
    		firstloaded = false;
    		scrollPositionY = 0;
    		scrollPositionX = 0;
    		return;
    	}

    	// Saved before the new load so onPageFinished can scroll back to where the previous page
    	// was.
    	scrollPositionY = this.getScrollY();
    	scrollPositionX = this.getScrollX();
    	
    	// ShowLoading is set to true only for the first load after construction or after
    	// about:blank; later loads do not set it again.
    	if (!firstloaded) {
    		this.showloading = true;
    		propertyChanged.onNext("ShowLoading");
    		firstloaded = true;
        }
    	
		if (url==null)
			url = new String[0];
		this.currentUrlData = url;
		// One or two entries load a URL and ignore the second; three are data, MIME type and
		// encoding; five are base URL, data, MIME type, encoding and history URL. Any other length
		// loads nothing but still replaces currentUrlData.
		switch (url.length)
		{
			case 1:
			case 2:
			{
				Uri uri = Uri.parse(url[0]);
				if (uri.getScheme() == null || uri.getScheme() == "") {
					Uri.Builder  b = new Uri.Builder();
					b.scheme("http");
					b.encodedOpaquePart("//" + url[0]); //add the "http" scheme when none is given
					String new_url1 = b.build().toString();
					url[0] = new_url1;
				}
				this.loadUrl(url[0]);
				break;
			}
			case 3:
			{
				this.loadData(url[0], url[1], url[2]);
				break;
			}
			case 5:
			{
				this.loadDataWithBaseURL(url[0], url[1], url[2], url[3], url[4]);
				break;
			}
			default:
				break;
		}
    }
    
    public String[] getUrlData(){
    	return this.currentUrlData;
    }
    
    private boolean maintainScrollPosition;
    private int scrollPositionX;
    private int scrollPositionY;
    
    public void setMaintainScrollPosition(boolean value)
    {
    	this.maintainScrollPosition = value;
    }
    
    public boolean getMaintainScrollPosition()
    {
    	return maintainScrollPosition;
    }
    
    public void setWidth(int w)
    {
    	// A width wider than the screen in pixels turns on overview mode and a wide viewport so
    	// the page is shown zoomed out; otherwise both are off. This requires existing layout
    	// params, which are changed in place.
    	if (w != getWidth())
    	{
    		if (w > context.getResources().getDisplayMetrics().widthPixels) {
    			webSettings.setLoadWithOverviewMode(true);
    	        webSettings.setUseWideViewPort(true);
    		}
    		else {
    			webSettings.setLoadWithOverviewMode(false);
    	        webSettings.setUseWideViewPort(false);
    		}    		
    		ViewGroup.LayoutParams lp = getLayoutParams();
			lp.width = w;
			this.setLayoutParams(lp);
    	}
    }
    
    public void setHeight(int h)
    {
    	if (h != getHeight())
    	{
			ViewGroup.LayoutParams lp = getLayoutParams();
			lp.height = h;
			this.setLayoutParams(lp);
    	}
    }

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	private void setupClient()
	{
		currentUrlData = new String[0];
    	    	
    	webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    	webSettings.setTextZoom(100);
    	
    	// Remote content debugging is turned on only in debuggable builds.
    	if ((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
    		WebView.setWebContentsDebuggingEnabled(true);
	   	    	  
	    WebViewClient client = new WebViewClient() {
	    	
	    	@Override
	    	public void onPageFinished(WebView  view, String url) {
	    		
	    		// Cleared on every finished page, although it is set to true only on first loads.
	    		showloading = false;
                                        
	            if (pageFinish.canExecute(url))
	            {
	            	pageFinish.execute(url);
	            }   
	            
	            // Published only once propertyChanged exists; before that there is no
	            // subscriber to notify.
	            if (propertyChanged != null)
	            	propertyChanged.onNext("ShowLoading");
	            
	            // Each axis animates from 0 to its saved offset over 300 ms, and only when at
	            // least one saved offset is positive.
	            if (maintainScrollPosition == true && (scrollPositionY > 0 || scrollPositionX > 0))
	            {
	            	ObjectAnimator particleAnimatorY = ObjectAnimator.ofInt(view, "scrollY", new int[] {0, scrollPositionY});
		    		ObjectAnimator particleAnimatorX = ObjectAnimator.ofInt(view, "scrollX", new int[] {0, scrollPositionX});
		    		particleAnimatorY.setDuration(300).start();
		    		particleAnimatorX.setDuration(300).start();
	            }
	            
	    		setBackgroundColor(Color.TRANSPARENT);
	        }
	    	
	    	// HTTP error responses are ignored; only errors passed to the four-argument
	    	// onReceivedError reach failed.
	    	@Override
	    	public void onReceivedHttpError(WebView  view, WebResourceRequest request, WebResourceResponse errorResponse) {
	    	}

	    	@Override
	    	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	    		if (failed.canExecute(failingUrl))
	        	{
					failed.execute(failingUrl);
	        	}
	        }
	        
	    	@Override
			public void onPageStarted (WebView view, String url, Bitmap favicon) {
	            if (pageStart.canExecute(url))
	                pageStart.execute(url);
	        
	    		setBackgroundColor(Color.TRANSPARENT);
	        }
	    	
	    	@Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	            // Returning true stops the WebView from loading the URL itself, so an accepted
	            // navigate command takes over the link entirely.
	            boolean ret = false;
	            
	            if (navigate.canExecute(url)) {
	            	navigate.execute(url);
	                ret = true;
	            }
	            else {
	            	setBackgroundColor(Color.TRANSPARENT);
	            }
	            return ret;
	        }
	    };
        
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(false);
		if (Build.VERSION.SDK_INT >= 11) webSettings.setDisplayZoomControls(false);
        webSettings.setDatabaseEnabled(false);
        webSettings.setLightTouchEnabled(false);
        setWebViewClient(client);
		if (Build.VERSION.SDK_INT >= 11) this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

    private ISubject<String> propertyChanged;
    
	@Override
		public IObservable<String> onPropertyChanged() {
			// Created lazily; until then onPageFinished skips the ShowLoading notification.
			if (propertyChanged == null) {
	            propertyChanged = new Subject<String>();
	        }
	        return propertyChanged;
	}

	@Override
	public void dispose() {
		
	}
	
	private String urltonavigate = new String();
	
	public String getNavigateToUrl() {
		return this.urltonavigate;
	}
	
	public void setNavigateToUrl(String value) {
		this.urltonavigate = value;
	}
	
}
