/*
 * Sends one blocking HTTP exchange with JSON bodies and records each step into a log object that
 * the caller supplies. A request holds a fixed context, URI and optional JSON body. Its mutable
 * settings (headers, retry waterfall, redirect and read flags) change through synchronized setters
 * and are read when httpCallRespondJsonElement runs. That method waits briefly for connectivity,
 * serializes the body, opens the connection through openConnection2, writes the body, then gathers
 * the status code, lowercased headers and parsed JSON reply into a Triple. Any failure is rethrown
 * as an IOException, and the connection is always disconnected.
 */
package com.kochava.core.network.base.internal;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.kochava.core.json.internal.JsonElement;
import com.kochava.core.json.internal.JsonElementApi;
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.DeviceUtil;
import com.kochava.core.util.internal.MathUtil;
import com.kochava.core.util.internal.TextUtil;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.core.util.internal.Triple;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@AnyThread
@Instrumented
public abstract class NetworkBaseRequest
	implements NetworkBaseRequestApi
{
	@NonNull public final Context context;
	@NonNull public final Uri uri;
	/**
	 * JSON body; null means no body, which makes openConnection2 send a GET, while any body makes
	 * it a POST.
	 */
	@Nullable public final JsonElementApi requestData;

	/**
	 * Created lazily by addHeader; a User-Agent entry here replaces the system default in
	 * openConnection2.
	 */
	@Nullable public Map<String, String> headers = null;
	/**
	 * Per-attempt delays; null or an empty array falls back to getDefaultRetryMillis.
	 */
	@Nullable public long[] retryWaterfallMillis = null;
	public boolean followRedirects = true;
	/**
	 * When false, the connection is opened without input and the result's data is a JSON null
	 * instead of the parsed body.
	 */
	public boolean readResponse = true;

	public NetworkBaseRequest(@NonNull Context context, @NonNull Uri uri, @Nullable JsonElementApi requestData)
	{
		this.context = context;
		this.uri = uri;
		this.requestData = requestData;
	}

	/**
	 * Fixed back-off by 1-based attempt: 1 gives 7000 ms, 2 gives 30000, 3 gives 300000, and 4 or
	 * more give 1800000. Values below 1 count as 1, so 0 or -3 also give 7000.
	 */
	public final long getDefaultRetryMillis(final int attempt)
	{
		switch (Math.max(1, attempt))
		{
			case 1:
				return 7 * 1000;
			case 2:
				return 30 * 1000;
			case 3:
				return 5 * 60 * 1000;
			default:
				return 30 * 60 * 1000;
		}
	}

	@Override
	public final synchronized void addHeader(@NonNull final String name, @NonNull final String value)
	{
		if (headers == null)
		{
			headers = new HashMap<>();
		}

		headers.put(name, value);
	}

	public final synchronized long getRetryTimeMillis(final int attempt)
	{
		if (retryWaterfallMillis == null
			|| retryWaterfallMillis.length == 0)
		{
			return getDefaultRetryMillis(attempt);
		}

		// Clamping makes attempts past the end reuse the last entry and attempts of 0 or less use
		// the first; with {1000, 5000}, attempt 1 gives 1000, attempt 2 gives 5000 and attempt 9
		// gives 5000.
		final int index = MathUtil.clamp(attempt - 1, 0, retryWaterfallMillis.length - 1);

		return retryWaterfallMillis[index];
	}

	/**
	 * @param log            Output params.
	 * @param connectTimeout A timeout in milliseconds.  Used for both connect and read timeouts.
	 * @return The http result.
	 * @throws IOException If there is no network access or the request fails.
	 */
	@NonNull
	@WorkerThread
	public final Triple<JsonElementApi, JsonObjectApi, Integer> httpCallRespondJsonElement(@NonNull final JsonObjectApi log, final int connectTimeout)
		throws IOException
	{
		// The request and url are logged before the network wait, so they are present even when no
		// connection is found.
		if (requestData != null)
		{
			log.setJsonElement("request", requestData);
		}

		log.setString("url", uri.toString());

		// Sits outside the try, so its "No network access" IOException reaches the caller
		// unwrapped.
		waitForNetwork(context);

		HttpURLConnection conn = null;
		try
		{
			final byte[] requestDataBytes = toRequestBytes(requestData);

			// A length of -1 marks "no body" and makes openConnection2 choose GET; any
			// non-negative length, even 0, makes it a POST with that exact fixed length.
			final Map<String, String> headersSnapshot;
			final boolean followRedirectsSnapshot;
			final boolean readResponseSnapshot;
			synchronized (this)
			{
				headersSnapshot = headers == null ? null : new HashMap<>(headers);
				followRedirectsSnapshot = followRedirects;
				readResponseSnapshot = readResponse;
			}
			conn = openConnection2(log, uri, headersSnapshot, followRedirectsSnapshot, readResponseSnapshot, requestDataBytes == null ? -1 : requestDataBytes.length, connectTimeout);
			conn.connect();

			if (requestDataBytes != null)
			{
				// The body has to be written after connect and before getResponseCode, because
				// reading the status completes the request.
				writeStream(conn.getOutputStream(), requestDataBytes);
			}

			final int responseCode = conn.getResponseCode();
			log.setInt("response_code", responseCode);
			final JsonObjectApi responseHeaders = JsonObject.build();

			// HttpURLConnection lists the status line under a null key, which is skipped. Names
			// are lowercased with a fixed locale, so callers must look headers up by their
			// lowercase name.
			for (final String key : conn.getHeaderFields().keySet())
			{
				if (key == null)
				{
					continue;
				}

				// For a header sent more than once, getHeaderField returns only its last value.
				final String value = conn.getHeaderField(key);

				final String lowercaseKey = key.toLowerCase(Locale.US);

				responseHeaders.setString(lowercaseKey, value);
			}

			log.setJsonObject("response_headers", responseHeaders);

			// getInputStream throws for HTTP error statuses, so such replies end up as the wrapped
			// IOException below, not as data.
			final JsonElementApi responseData = readResponseSnapshot ? readJsonElement(conn.getInputStream()) : JsonElement.fromNull();
			{
				log.setJsonElement("response", responseData);
			}

			return new Triple<>(responseData, responseHeaders, responseCode);
		}
		catch (final Throwable e)
		{
			// Every failure, runtime exceptions from JSON handling included, is turned into an
			// IOException, so callers handle just one type.
			throw new IOException(e);
		}
		finally
		{
			// Make sure everything gets closed.
			if (conn != null)
			{
				conn.disconnect();
			}
		}
	}

	@Override
	public final synchronized void removeHeader(@NonNull final String name)
	{
		if (headers == null)
		{
			return;
		}

		headers.remove(name);
	}

	@Override
	public final synchronized void setFollowRedirects(final boolean followRedirects)
	{
		this.followRedirects = followRedirects;
	}

	@Override
	public final synchronized void setReadResponse(final boolean readResponse)
	{
		this.readResponse = readResponse;
	}

	@Override
	public final synchronized void setRetryWaterfallMillis(@Nullable final long[] retryWaterfallMillis)
	{
		this.retryWaterfallMillis = retryWaterfallMillis;
	}

	// region Utility Helper Methods

	public static void waitForNetwork(@NonNull final Context context)
		throws IOException
	{
		boolean networkConnected;
		int c = 0;
		// Checks connectivity up to five times with a 300 ms pause after each of the first four
		// failures, so it gives up after about 1.2 s. It returns at once when a check succeeds.
		do
		{
			c++;
			networkConnected = DeviceUtil.isNetworkConnected(context);

			if (!networkConnected)
			{
				if (c > 4)
				{
					throw new IOException("No network access");
				}

				TimeUtil.sleepMillis(300L);
			}
		}
		while (!networkConnected);
	}

	/**
	 * @param connectTimeout A timeout in milliseconds.  Used for both connect and read timeouts.
	 */
	@NonNull
	public static HttpURLConnection openConnection2(@NonNull final JsonObjectApi log,
	                                                @NonNull final Uri url,
	                                                @Nullable final Map<String, String> headers,
	                                                final boolean followRedirects,
	                                                final boolean readResponse,
	                                                final int contentLength,
	                                                final int connectTimeout)
		throws IOException
	{
		// Only configures the connection; the caller must still call connect. The one timeout is
		// used for both connect and read, and doInput follows readResponse.
		final URL uu = new URL(url.toString());
		final HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(URLConnectionInstrumentation.openConnection(uu.openConnection()));
		conn.setInstanceFollowRedirects(followRedirects);
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(connectTimeout);
		conn.setDoInput(readResponse);

		// Adding in a body requires setDoOutput.
		conn.setDoOutput(contentLength >= 0);

		// In fixed-length streaming mode, the number of bytes written must equal contentLength
		// exactly.
		if (conn.getDoOutput())
		{
			conn.setFixedLengthStreamingMode(contentLength);
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setRequestMethod("POST");
			log.setString("method", "POST");
		}
		else
		{
			conn.setRequestMethod("GET");
			log.setString("method", "GET");
		}

		// Records only the headers this method sets through the loop and the User-Agent default;
		// the Content-Type set above is not mirrored here.
		final JsonObjectApi requestHeaders = JsonObject.build();
		{
			log.setJsonObject("request_headers", requestHeaders);
		}

		// Set the default user agent unless one was supplied.
		if (headers == null || !headers.containsKey("User-Agent"))
		{
			// If the http.agent property is absent, no User-Agent is set here at all.
			final String userAgent = System.getProperty("http.agent");

			if (userAgent != null)
			{
				conn.setRequestProperty("User-Agent", userAgent);
				requestHeaders.setString("User-Agent", userAgent);
			}
		}

		if (headers != null)
		{
			// Caller headers are applied after the defaults, so a same-named entry replaces the
			// User-Agent or Content-Type set above.
			for (final Map.Entry<String, String> entry : headers.entrySet())
			{
				conn.setRequestProperty(entry.getKey(), entry.getValue());
				requestHeaders.setString(entry.getKey(), entry.getValue());
			}
		}

		return conn;
	}

	@NonNull
	public static JsonElementApi readJsonElement(@NonNull final InputStream in)
		throws IOException
	{
		// Lines are joined without their line breaks, which suits JSON, where breaks between
		// tokens are only whitespace. The whole body is held in memory before parsing.
		final StringBuilder t = new StringBuilder();
		{
			final InputStreamReader i = new InputStreamReader(in, TextUtil.getCharset());
			final BufferedReader r = new BufferedReader(i);
			try
			{
				String line;
				while ((line = r.readLine()) != null)
				{
					t.append(line);
				}
			}
			catch (final IOException e)
			{
				throw new IOException("Failed to read string from input stream");
			}
			finally
			{
				try
				{
					// All three layers are closed, and close errors are ignored so they cannot
					// replace the result or the read error.
					r.close();
					i.close();
					in.close();
				}
				catch (final IOException ignore) {}
			}
		}

		return JsonElement.fromParsedString(t.toString());
	}

	public static void writeStream(@NonNull final OutputStream out,
	                               @NonNull final byte[] requestDataBytes)
		throws IOException
	{
		// Bytes may stay in this buffer until bout.flush() sends them to out.
		final OutputStream bout = new BufferedOutputStream(out);
		try
		{
			bout.write(requestDataBytes);
			bout.flush();
		}
		catch (final IOException e)
		{
			throw new IOException("Failed to write output stream");
		}
		finally
		{
			try
			{
				bout.close();
				out.close();
			}
			catch (final IOException ignore) {}
		}
	}

	@Nullable
	public static byte[] toRequestBytes(@Nullable final JsonElementApi requestData)
	{
		if (requestData == null)
		{
			return null;
		}

		// The length of this array is the one announced as the fixed content length, so the bytes
		// written must come from this same array.
		return requestData.toString().getBytes(TextUtil.getCharset());
	}

	// endregion
}
