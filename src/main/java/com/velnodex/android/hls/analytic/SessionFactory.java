/*
 * Starts a local proxy server and, when the proxy reports a transfer, hands the caller's listener,
 * the adjusted properties, the playlist details collected by the response handler and the transfer
 * details to either the live or the live-pause session builder. Each static factory wires a fresh
 * handler and proxy together, registers that transfer listener, and returns a factory only when
 * both a listener was given and the proxy was created. The factory then reports the proxy port,
 * builds a localhost URL for the player, and can stop the proxy.
 */
package com.velnodex.android.hls.analytic;

import com.velnodex.android.hls.analytic.impl.ProxyResponseHandler;
import com.velnodex.util.YoLog;
import com.velnodex.util.event.Event;
import com.velnodex.util.event.EventListener;
import com.velnodex.util.net.ProxyServer;
import com.velnodex.util.net.TransferDetails;

public class SessionFactory
{
	private final ProxyServer mProxyServer;
	private final String mPlayerUrl;

	private SessionFactory(final ProxyServer aProxyServer, final Session.SessionProperties aProps) 
	{
		mProxyServer = aProxyServer;
		// Taken from the properties passed in, not from the copy given to the session, so
		// getPlayerUrl uses the primary URL as the caller supplied it.
		mPlayerUrl = aProps.getPrimaryUrl();
		YoLog.d(256, Constant.getLogTag(),
				"SessionFactory constructed (proxy is listening on port " + mProxyServer.getPort() + ")");
	}

	/**
	 * Returns null when aListener is null or ProxyServer.create returns null, so callers must
	 * check before use.
	 */
	public static SessionFactory createForLiveWithThread(final EventListener<Session> aListener,
			final Session.SessionProperties aProps) 
	{
		SessionFactory sessionFactory = null;

		if(aListener != null) 
		{
			final ProxyResponseHandler handler = new ProxyResponseHandler();
			//seed the proxy server with a virgin facade
			final Session.SessionProperties fprops = aProps.secondaryUrl(null);
			final ProxyServer proxyServer = ProxyServer.create(null, handler, aProps.getConnectTimeout(),
					aProps.getReadTimeout().intValue(), aProps.getRequestTimeout().intValue());

			if(proxyServer != null) 
			{
				proxyServer.addListener(new EventListener<TransferDetails>()
				{
					@Override
					public final void handle(Event<TransferDetails> aEvent)
					{
						// Unless keep-alive is set, the proxy is shut down inside the transfer
						// callback, before the session is built.
						if(!fprops.getKeepProxyAlive())
						{
							proxyServer.shutdown();
						}

						SessionLive.createFromProxy(aListener, fprops, handler.getPlaylistDetails(), aEvent.getPayload());
					}
				});
				sessionFactory = new SessionFactory(proxyServer, aProps);
			}
		}
		return sessionFactory;
	}

	/**
	 * Same wiring as createForLiveWithThread, but the transfer builds a SessionLivePause instead.
	 */
	public static SessionFactory createForLivePauseWithThread(final EventListener<Session> aListener, final Session.SessionProperties aProps) 
	{
		SessionFactory sessionFactory = null;

		if(aListener != null) 
		{
			final ProxyResponseHandler handler = new ProxyResponseHandler();
			//seed the proxy server with a virgin facade
			final Session.SessionProperties fprops = aProps.secondaryUrl(null);
			final ProxyServer proxyServer = ProxyServer.create(null, handler, aProps.getConnectTimeout(),
					aProps.getReadTimeout().intValue(), aProps.getRequestTimeout().intValue());

			if(proxyServer != null) 
			{
				proxyServer.addListener(new EventListener<TransferDetails>() 
				{
					@Override
					public final void handle(Event<TransferDetails> aEvent) 
					{
						if(!fprops.getKeepProxyAlive()) 
						{
							proxyServer.shutdown();
						}
						
						SessionLivePause.createFromProxy(aListener, fprops, handler.getPlaylistDetails(), aEvent.getPayload());
					}
				});
				sessionFactory = new SessionFactory(proxyServer, aProps);
			}
		}
		return sessionFactory;
	}

	public int getPort()
	{
		return mProxyServer != null ? mProxyServer.getPort() : 0;
	}

	public String getPlayerUrl() 
	{
		return mProxyServer == null ? ""
				: new StringBuilder("http://localhost:").append(mProxyServer.getPort()).append("/").append(mPlayerUrl).toString();
	}

	public void shutdown() 
	{
		YoLog.d(256, Constant.getLogTag(), "Shutting down SessionFactory");

		if(mProxyServer != null)
		{
			mProxyServer.shutdown();
		}
	}
}
