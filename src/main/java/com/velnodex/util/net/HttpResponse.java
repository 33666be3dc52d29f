package com.velnodex.util.net;

import android.text.TextUtils;

import com.velnodex.util.Constant;
import com.velnodex.util.Constant.ResponseErrorCode;
import com.velnodex.util.ConversionUtils;
import com.velnodex.util.YoLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

// represents an HTTP response
public class HttpResponse {
	// headers that are not written out by writeTo()
	private static final List REMOVE_RESPONSE_HEADERS = Collections.singletonList("Transfer-Encoding");
	/**
	 * Holds the body once it is read; after that, getContent, getContentLength and writeTo use it
	 * instead of the stream.
	 */
	private byte[] mContent;
	private ResponseErrorCode mError;
	private Map<String, List<String>> mHeaderMap;
	private String mRedirectUrl;
	private InputStream mResponseStream;
	private int mStatus;
	private String mStatusMessage;
	
	HttpResponse(Map<String, List<String>> headers, InputStream response, int status, String statusMessage) {
		this(headers, status, statusMessage);
		
		// check to see if the response is gzipped
		List<String> typesList = getHeader("Content-Encoding");
		
		// Only the first Content-Encoding value is checked, and the check ignores case. A header
		// that is present but has an empty list would throw here.
		if (typesList != null && typesList.get(0).toLowerCase().contains("gzip")) {
			try {
				// Building a GZIPInputStream reads the gzip header at once, which is why it can
				// throw IOException here.
				mResponseStream = new GZIPInputStream(response);
			} catch (IOException ex) {
				// fall back to the raw stream
				mResponseStream = response;
			}
		} else {
			mResponseStream = response;
		}
	}
	
	HttpResponse(Map<String, List<String>> headers, int status, String statusMessage) {
		this(status, statusMessage);
		
		// Lookups ignore case, so "set-cookie" and "Content-Encoding" match however the server
		// spelled them. A null key (the status line in URLConnection header maps) is dropped
		// because this map cannot hold null keys.
		mHeaderMap = new TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER);
		for (Entry<String, List<String>> entry : headers.entrySet()) {
			if (entry.getKey() != null) {
				mHeaderMap.put(entry.getKey(), entry.getValue());
			}
		}
	}
	
	public HttpResponse(int status, String statusMessage) {
		mError = ResponseErrorCode.NONE;
		mHeaderMap = new TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER);
		// This assignment is overwritten by the next line.
		mStatus = 0;
		mStatus = status;
		mStatusMessage = statusMessage;
	}
	
	HttpResponse(ResponseErrorCode errorCode, int status, String statusMessage) {
		this(status, statusMessage);
		setErrorCode(errorCode);
	}
	
	/**
	 * Closes the {@link InputStream} used by this {@link HttpResponse} and clears its headers.
	 */
	public void close() {
		if (mResponseStream != null) {
			try {
				mResponseStream.close();
				mResponseStream = null;
			} catch (Exception ex) {
				// no-op
			}
		}
		
		if (mHeaderMap != null) {
			mHeaderMap.clear();
		}
	}
	
	/**
	 * Reads the whole body into memory once and caches it. Later calls return the same array even
	 * if the first read failed and left it empty.
	 */
	public byte[] getContent() {
		if (mContent != null) {
			return mContent;
		}

		// read the input stream into a byte array
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[64 * 1024];
			int read = mResponseStream.read(buffer);
			while (read != -1) {
				out.write(buffer, 0, read);
				read = mResponseStream.read(buffer);
			}
			out.flush();
			// The content is now decoded bytes, so Content-Length is set to their count and
			// Content-Encoding is removed. This keeps the headers that writeTo sends matching the
			// body it sends.
			mContent = out.toByteArray();
			out.close();

			// update the response's content headers
			mHeaderMap.put("Content-Length", Collections.singletonList(Integer.toString(mContent.length)));
			mHeaderMap.remove("Content-Encoding");

		} catch (Exception ex) {
			YoLog.e(Constant.getLogTag(), "getContent exception: " + ex.getMessage());
			setErrorCode(ResponseErrorCode.ERR_READ_STREAM);

			// On failure the content becomes an empty array, so later calls return empty instead
			// of reading the stream again.
			mContent = new byte[0];
		}

		return mContent;
	}
	
	public Integer getContentLength() {
		if (mContent != null) {
			// if we have pre-loaded the content return the length here instead of the header because if the stream was
			// decompressed internally the header may not match reality
			return mContent.length;			
		}
		
		// Without cached content, this is the header value, which for gzip is the compressed size.
		// Null means the header is absent.
		List<String> values = getHeader("Content-Length");
		return values == null ? null : ConversionUtils.toInteger(values.get(0));
	}
	
	public String getContentType() {
		List<String> values = getHeader("Content-Type");
		return values == null ? "" : values.get(0);
	}
	
	public ResponseErrorCode getErrorCode() {
		return mError;
	}
	
	public List<String> getHeader(String key) {
		return mHeaderMap == null ? null : mHeaderMap.get(key);
	}
	
	public String getRedirectUrl() {
		return mRedirectUrl;
	}
	
	public Map<String, List<String>> getHeaders() {
		return mHeaderMap;
	}
	
	private byte[] getHeaderString() {
		StringBuilder builder = new StringBuilder();
		
		builder.append("HTTP/1.1");
		builder.append(" ");
		builder.append(mStatus);
		builder.append(" ");
		builder.append(mStatusMessage);
		builder.append("\r\n");

		// Header names come out in case-insensitive sorted order, not the order the server sent
		// them.
		for (Entry<String, List<String>> entry : mHeaderMap.entrySet()) {
			
			// This check ignores case, so a key stored as "transfer-encoding" is also skipped.
			if (!isRemovedHeader(entry.getKey())) {
				builder.append(entry.getKey());
				builder.append(": ");
				// Joins several values by removing the brackets from List.toString(). For example,
				// [a, b] becomes "a, b".
				builder.append(entry.getValue().toString().substring(1, entry.getValue().toString().length() - 1));
				builder.append("\r\n");
			}
		}

		builder.append("\r\n");
		// Uses the platform default charset.
		return builder.toString().getBytes();
	}
	
	private static boolean isRemovedHeader(String key) {
		for (Object name : REMOVE_RESPONSE_HEADERS) {
			if (((String) name).equalsIgnoreCase(key)) {
				return true;
			}
		}
		return false;
	}
	
	public int getStatus() {
		return mStatus;
	}
	
	public boolean isFailed() {
		return !isSuccess();
	}
	
	public boolean isSuccess() {
		return mStatus >= 200 && mStatus < 300;
	}
	
	public void setContent(byte[] content) {
		mContent = content;
		
		// update the response's content headers
		mHeaderMap.put("Content-Length", Collections.singletonList(Integer.toString(mContent.length)));
		mHeaderMap.remove("Content-Encoding");		
	}
	
	private void setErrorCode(ResponseErrorCode errorCode) {
		mError = errorCode;
	}
	
	void setRedirectUrl(String url) {
		mRedirectUrl = url;
	}	
	
	void updateCookieStore(CookieStore cookieStore, String fallbackDomain) {
		if (mHeaderMap == null) {
			return;
		}
		
		List<String> cookieHeaders = mHeaderMap.get("set-cookie");
		if (cookieHeaders != null) {
			for (String cookieHeader : cookieHeaders) {
				try {
					// Only the first cookie from each Set-Cookie header is stored.
					List<HttpCookie> cookies = HttpCookie.parse(cookieHeader); 
					if (cookies != null && cookies.size() > 0) {
						HttpCookie cookie = cookies.get(0);
						
						if (TextUtils.isEmpty(cookie.getDomain())) {
							cookie.setDomain(fallbackDomain);
						}
						
						// The cookie's domain, or fallbackDomain when it has none, is used as the
						// store URI. A domain that cannot be parsed as a URI is skipped.
						cookieStore.add(new URI(cookie.getDomain()), cookie);
					}					
				} catch (NullPointerException e) {
					// no-op
				} catch (URISyntaxException e) {
					// no-op
				}
			}
		}
	}
	
	/**
	 * Writes the status line, headers and body to target. Returns the number of body bytes
	 * written, not counting the header bytes.
	 */
	public int writeTo(OutputStream target) {
		
		int written = 0;
		try {
			// decompress any gzipped stream here to ensure correct counting of bytes written
			List<String> typesList = getHeader("Content-Encoding");
			// Like the constructor, this check ignores case. Reading the content first sets
			// Content-Length to the decoded size before the headers are written.
			if (typesList != null && typesList.get(0).toLowerCase().contains("gzip")) {
				getContent();
			}
			
			byte[] headers = getHeaderString();
			target.write(headers);
			
			if (mContent != null) {
				// have an array of bytes to write
				target.write(mContent);
				written = mContent.length;
				
			} else if (mResponseStream != null) {
				// read from the input stream and write to the output stream
				byte[] buffer = new byte[64*1024];
				int read = mResponseStream.read(buffer);
				
				while (read != -1) {
					written += read;
					target.write(buffer, 0, read);
					read = mResponseStream.read(buffer);
				}
			} else {
				// no body
			}
			
			target.flush();	
		} catch (Exception ex) {
			YoLog.e(Constant.getLogTag(), "******* writeTo exception: " + ex.getMessage());
			setErrorCode(ResponseErrorCode.ERR_READ_STREAM);
		}
		
		// After a failure partway through, this is the count written before the exception.
		return written;
	}
}
