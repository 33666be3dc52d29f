/*
 * Runs a local HTTP proxy that accepts connections from this device only. create opens a server
 * socket on a free port and starts run on a new thread; run accepts connections and hands each
 * socket to a Task on a thread pool. A Task parses the request and shows it to the optional
 * RequestHandler, then fetches it with HttpConnection.get. In the callback, either the
 * ResponseHandler writes the reply or the Task writes it with HttpResponse.writeTo. Listeners then
 * get a TransferDetails, unless setFailedOver has been called. shutdown ends the accept loop by
 * closing the server socket.
 */
package com.velnodex.util.net;

import com.velnodex.util.Constant;
import com.velnodex.util.Constant.ResponseErrorCode;
import com.velnodex.util.YoLog;
import com.velnodex.util.event.Event;
import com.velnodex.util.event.EventListener;
import com.velnodex.util.event.EventSourceImpl;
import com.velnodex.util.net.TransferDetails.ContentValidation;
import com.velnodex.util.net.TransferDetails.Type;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.CookieStore;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Local HTTP proxy server. Each accepted request is forwarded through {@link HttpConnection}, the response is written
 * back to the client and listeners are notified with the {@link TransferDetails} of the transfer.
 */
public class ProxyServer extends EventSourceImpl<TransferDetails> implements Runnable {

	/**
	 * Carries what a response handler reports about one transfer; the Task copies every field into
	 * the TransferDetails it sends, so defaults the handler leaves alone, such as -1, reach
	 * listeners unchanged.
	 */
	public static class Result {

		public int mLength;
		public int mLevel = -1;
		public int mMediaSequence = -1;
		public int mNumberOfSegments = -1;
		public int mTargetDuration = -1;
		public final Type mType;
		public ContentValidation mValidation = ContentValidation.NO_ERROR;

		/**
		 * The one-argument form fixes the type to SEGMENT.
		 */
		public Result(int length) {
			this(Type.SEGMENT, length);
		}
		
		public Result(Type type, int length) {
			mLength = length;
			mType = type;
		}
	}

	/**
	 * Returns null if the socket cannot be opened; a null responseHandler is only logged, and
	 * tasks then write responses themselves and take the type from Content-Type.
	 */
	public static ProxyServer create(RequestHandler requestHandler, ResponseHandler responseHandler, int connectTimeout, int readTimeout, int requestTimeout) {
		if (responseHandler == null) {
			YoLog.e(Constant.getLogTag(), "responseHandler cannot be NULL");
		}

		ProxyServer server = null;
		
		try {
			// set port number 0 so that the OS will give us a free port, and accept connections from this device only
			ServerSocket socket = new ServerSocket(0, 0, InetAddress.getByAddress(new byte[] { 127, 0, 0, 1 }));

			socket.setReuseAddress(true);
			
			server = new ProxyServer(socket, requestHandler, responseHandler, connectTimeout, readTimeout, requestTimeout);
			
		} catch (Exception ex) {
			YoLog.e(Constant.getLogTag(), "Failed to open ServerSocket");
		}
		
		// run the accept loop on its own thread
		if (server != null) {
			// The accept thread is started only when construction succeeded, so a failed create
			// starts no thread.
			new Thread(server).start();			
		}
		
		return server;
	}

	public static ProxyServer create(RequestHandler requestHandler, ResponseHandler responseHandler) {
		// Passes default timeouts of 5000, 5000 and 15000, in the same order as the full overload.
		return create(requestHandler, responseHandler, 5000, 5000, 15000);
	}

	/**
	 * Static and only ever set to true, so once any server has been shut down, run stops logging
	 * accept-loop failures for every server in the process.
	 */
	private static boolean mClientInitiatedShutdown = false;
	private int mConnectTimeout;
	/**
	 * Volatile so that a value set by setFailedOver on another thread is seen by response
	 * callbacks running on pool threads.
	 */
	private volatile boolean mFailedOver;
	private final ExecutorService mExecutor;
	private final int mPort;
	private int mReadTimeout;
	private final RequestHandler mRequestHandler;
	private final ResponseHandler mResponseHandler;
	private int mRequestTimeout;
	private boolean mRunning;
	private final ServerSocket mServerSocket;

	private ProxyServer(ServerSocket serverSocket, RequestHandler requestHandler, ResponseHandler responseHandler, int connectTimeout, int readTimeout, int requestTimeout) {
		mServerSocket = serverSocket;
		mConnectTimeout = connectTimeout;
		mReadTimeout = readTimeout;
		mRequestTimeout = requestTimeout;
		mPort = mServerSocket.getLocalPort();
		
		mRequestHandler = requestHandler;
		mResponseHandler = responseHandler;
		// A cached pool reuses idle threads or makes new ones, so a slow upstream fetch does not
		// hold up accepting the next connection.
		mExecutor = Executors.newCachedThreadPool();
		
		// reset the cookie store
		CookieStore cookieStore = HttpConnection.COOKIE_MANAGER.getCookieStore();
		// Clears HttpConnection's shared cookie store, so cookies from an earlier session do not
		// carry into this server's requests.
		cookieStore.removeAll();
		
		YoLog.d(2, Constant.getLogTag(), "ProxyServer listening on port: " + mPort);
	}
	
	public int getPort() {
		return mPort;
	}
	
	public int getRequestTimeout() {
		return mRequestTimeout;
	}
	
	@Override
	public void run() {
		try {
			mRunning = true;
			while (mRunning) {
				// accept blocks; after shutdown closes the socket it throws, so the loop normally
				// ends through the catch block.
				Socket socket = mServerSocket.accept();
				Task task = new Task(socket);
				YoLog.d(2, Constant.getLogTag(), "accept connection on socket");
				mExecutor.execute(task);
			}
	
			mExecutor.shutdown();
		} catch (Throwable ex) {
			// Failures after shutdown come from the closed socket and are expected, so they are
			// not logged.
			if (!mClientInitiatedShutdown) {
				YoLog.e(Constant.getLogTag(), (ex.getMessage() != null) ? ex.getMessage() : ex.toString());
				for (StackTraceElement t : ex.getStackTrace()) {
					YoLog.e(Constant.getLogTag(), t.toString());
				}
			}
		}
	}
	
	public void setFailedOver() {
		mFailedOver = true;
	}

	public void shutdown() {
		// The flags are set before the socket is closed so that run sees them when accept throws.
		mRunning = false;
		mClientInitiatedShutdown = true;

		try {
			mServerSocket.close();
		} catch (IOException ex) {
			// no-op
		}
		
		YoLog.d(256, Constant.getLogTag(), "proxy socket closed");
	}

	/**
	 * Handles one accepted connection on a pool thread; the socket is closed directly only on the
	 * unparsed and exception paths, and otherwise by closing its input stream in the callback.
	 */
	class Task implements Runnable {

		private final Socket mSocket;

		Task(Socket socket) {
			mSocket = socket;
		}

		private void closeSocket() {
			try {
				mSocket.close();
			} catch (IOException ex) {
				// no-op
			}
		}

		@Override
		public void run() {
			try {
				// Set up the socket
				final DataOutputStream out = new DataOutputStream(mSocket.getOutputStream());
				BufferedReader in = new BufferedReader(new InputStreamReader(mSocket.getInputStream()));

				// parse the request from the socket
				final HttpRequest request = HttpRequest.create(in, mConnectTimeout, mReadTimeout, mRequestTimeout);
				
				// The handler is called before the null check, so it also receives a null request
				// when parsing failed.
				if (mRequestHandler != null) {
					YoLog.d(2, Constant.getLogTag(), "request handler is servicing HTTP request");
					mRequestHandler.handleRequest(request);
				}

				// Timing starts after parsing and the request handler, so elapsed covers the
				// upstream fetch and writing to the client.
				final long start = System.currentTimeMillis();
				if (request != null) {
					YoLog.d(2, Constant.getLogTag(), "proxy is servicing HTTP request");
					
					HttpConnection.get(request, new EventListener<HttpResponse>() {
						@Override
						public void handle(Event<HttpResponse> event) {
							HttpResponse response = event.getPayload();
							// This is the loaded content size when content was read, otherwise the
							// Content-Length header; a missing header gives 0.
							Integer length = (response.getContentLength() != null) ? response.getContentLength() : 0;
							int status = response.getStatus();

							// This Result stays in place for failed responses, so they report the
							// header length and the URL-derived type.
							Type type = (mResponseHandler != null) ? mResponseHandler.getUrlType(request.getUrl()) : Type.UNKNOWN;
							Result overrideResult = new Result(type, length);
							if (response.isSuccess()) {
								YoLog.d(2, Constant.getLogTag(), "proxy received successful response");

								// there is an attached response handler
								if (mResponseHandler != null) {
									// The handler writes to out itself and returns its own Result;
									// null means it left the writing to this code.
									overrideResult = mResponseHandler.handleResponse(request, response, out);
									
									// the handler did not produce a result, so write the response here and keep
									// the type derived from the URL
									if (overrideResult == null) {
										length = response.writeTo(out);
										overrideResult = new Result(type, length);
									}
								} else {
									// Without a handler the type comes from Content-Type; for
									// example "application/vnd.apple.mpegurl" gives
									// MEDIA_PLAYLIST.
									type = TransferDetails.contentTypeToType(response.getContentType());
									length = response.writeTo(out);
									overrideResult = new Result(type, length);
								}
								
							} else {
								// When an error code is set, nothing is written to the client;
								// non-2xx responses without an error code are still passed
								// through.
								if (response.getErrorCode() == ResponseErrorCode.NONE) {
									response.writeTo(out);
								}

								YoLog.e(Constant.getLogTag(), "proxy HTTP response was NOT successful, status: " + response.getStatus() + ", error code: " + response.getErrorCode());
							}
							
							// close the response's resources
							response.close();
							
							// close the input stream
							try {
								// Closing the socket's input stream also closes the socket, which
								// ends the client connection.
								in.close();
							} catch (IOException ex) {
								// no-op
							}
							
							// After failover, requests are still served but no longer reported.
							if (!mFailedOver) {
								// finally notify any listeners of the completion of this transfer
								long elapsed = System.currentTimeMillis() - start;
								ProxyServer.this.notify(new TransferDetails(request.getUrl(), overrideResult.mType, status, response.getErrorCode(), overrideResult.mLength, elapsed,
										overrideResult.mLevel, overrideResult.mMediaSequence, overrideResult.mNumberOfSegments, overrideResult.mTargetDuration, overrideResult.mValidation));
							}
						}
					});
				} else {
					YoLog.e(Constant.getLogTag(), "proxy did not make HTTP request : " + ResponseErrorCode.ERR_MALFORMED_URL);

					// we didn't recognise the HTTP request
					String url = HttpRequest.decodeRequest(in, null);
					long elapsed = System.currentTimeMillis() - start;

					// A status of -1 with ERR_MALFORMED_URL marks a request that could not be
					// parsed; this is reported even after failover.
					ProxyServer.this.notify(new TransferDetails(url, Type.UNKNOWN, -1, ResponseErrorCode.ERR_MALFORMED_URL, 0, elapsed, 0, -1, -1, -1, ContentValidation.NO_ERROR));
					closeSocket();
				}
			} catch (Exception ex) {
				String message = (ex.getMessage() != null) ? ex.getMessage() : ex.toString();
				YoLog.e(Constant.getLogTag(), message);
				for (StackTraceElement t : ex.getStackTrace()) {
					YoLog.e(Constant.getLogTag(), t.toString());
				}
				
				closeSocket();
				// This report has an empty URL and NONE as its error code; isError still returns
				// true because a status of -1 is outside 200 to 399.
				ProxyServer.this.notify(new TransferDetails("", Type.UNKNOWN, -1, ResponseErrorCode.NONE, 0, 0, 0, -1, -1, -1, ContentValidation.NO_ERROR));
			}
		}
	}
}
