package com.renrovo.core;

import android.os.Looper;

import com.renrovo.commons.common.Exceptional;
import com.renrovo.commons.common.HttpTextProvider;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.interfaces.IIpProvider;
import com.renrovo.settings.ISettingsProvider;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>It exploits an external service to retrieve client ip address</p>
 * 
 *
 */
public class IpProvider implements IIpProvider {

	@IInjector.Inject
	private ISettingsProvider settingProvider;
	@IInjector.Inject
	IProductLogger logger;
	
	/**
	 * The main thread id is read once, when the object is built, and lets ip() tell whether it is
	 * running on the UI thread.
	 */
	private int UIthreadID = (int) Looper.getMainLooper().getThread().getId();
	private ExecutorService executor;
	private static Pattern ipPattern = Pattern.compile("^(?:[0-9]{1,3}\\.){3}[0-9]{1,3}$", Pattern.CASE_INSENSITIVE);
	private HttpTextProvider provider;
	private String ipServiceUrl = "";

	@IInjector.InjectCompleted
	protected void completed() {
		// The executor exists only after injection completes; ip() called on the UI thread before
		// then would fail on a null executor.
		executor = Executors.newCachedThreadPool();
	}

	public IpProvider(){
		this.provider = new HttpTextProvider();
	}

	/**
	 * <p>it calls the defined service and expects client ipaddress as result. 
	 * It works checking both if it receive the value as simple string or within a 'ip' xml tag</p>
	 * 
	 * @param url the url string to call to retrieve client ip address service
	 * @return the clientip address
	 */
	public String ipFromService(String url){
		// On any failure, thrown exceptions included, the result is the empty string and never
		// null.
		String ip="";
		try{
			Exceptional<String> exceptionalContent = this.provider.getContent(url);
			if(!exceptionalContent.hasValue()){
				logger.deliverLog(LoggingLevel.STANDARD, "Error on server ip service call", "error", "Streamprotection");
				ip="";
			}else{
				String content = exceptionalContent.value();
				String res = content.replace("\n", "");
				Matcher matcher = ipPattern.matcher(res);
				if(matcher.find()) ip=res;
				// Otherwise the text between <ip> and </ip> is used. If the tags are missing,
				// substring throws and the empty result is kept.
				if(ip.equals("")) ip= res.substring(res.indexOf("<ip>") + 4, res.indexOf("</ip>"));
				logger.deliverLog(LoggingLevel.STANDARD, "The server ip service returned: " + ip, "info", "Streamprotection");
			}
		}catch(Exception ex){
		}
		return ip;
	};

	/**
	 * adds ipservice url dynamic configuration capabilities 
	 */
	public void setIpServiceUrl(String url){
		this.ipServiceUrl= url;
	}

	public String ip() {
		String ip="";
		// On the UI thread the network call runs on the executor, but get() still blocks until it
		// finishes. Interruption or failure gives "".
		if (Thread.currentThread().getId() == UIthreadID) {
			try {
				ip = executor.submit(new Callable<String>() {

					@Override
					public String call() {
						return ipFromService(ipServiceUrl);
					}

				}).get();
			} catch (InterruptedException | ExecutionException e) {
			}
		} else {
			ip = ipFromService(ipServiceUrl);
		}
		return ip;
	}
}
