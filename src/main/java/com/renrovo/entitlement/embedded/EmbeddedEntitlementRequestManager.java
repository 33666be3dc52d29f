/*
 * Builds a signed entitlement request for a video and user, posts it as JSON to one of four
 * configured URLs (open, token, heartbeat, close), and turns the reply into an
 * EmbeddedEntitlementResult. Each public call composes its URL from settings and hands off to
 * result, which fills the request, fetches and parses the reply, checks its HMAC signature and
 * picks success, failure or token failure. A fresh random challenge per request is combined with
 * the shared secret from settings to key both the request and the response signatures. The
 * settings must be pulled in created before any call.
 */
package com.renrovo.entitlement.embedded;

import com.renrovo.commons.common.Exceptional;
import com.renrovo.commons.common.HttpTextRequester;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.path.IPathComposer;
import com.renrovo.settings.ISettingsProvider;
import com.google.gson.Gson;

import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.util.EncodingUtils;

public class EmbeddedEntitlementRequestManager implements IEmbeddedEntitlementRequestManager {

	/**
	 * JSON body sent to the server; Gson serializes these public fields by name, so renaming one
	 * changes the wire format.
	 */
	public static class Request {
		public int Type = 0;
		public String User = "";
		public String VideoId = "";
		public int AssetState = 0;
		public String VideoSource = "";
		public String VideoKind = "";
		public String PlayerType = "";
		public String Other = "";
		public String Challenge = "";
		public String Signature = "";

		public Request(int type) {
			Type = type;
		}

		@Override
		public String toString() {
			return "[" + Type + ", " + User + ", " + VideoId + ", " + AssetState + ", " + VideoSource + ", " + VideoKind
					+ ", " + PlayerType + ", " + Other + ", " + Challenge + ", " + Signature + "]";
		}
	}

	/**
	 * Reply parsed by Gson; string fields start empty, and validateResponse rejects a reply where
	 * any of them ends up null.
	 */
	public static class Response {
		public String Response = "";
		public int ResponseCode = 0;
		public String Message = "";
		public String Action = "";
		public String ContentUrl = "";
		public String ActionParameters = "";
		public int HeartBeatTime = 0;
		public String Signature = "";

		@Override
		public String toString() {
			return "[" + Response + ", " + ResponseCode + ", " + Message + ", " + Action + ", " + ContentUrl + ", "
					+ ActionParameters + ", " + HeartBeatTime + ", " + Signature + "]";
		}
	}

	@IInjector.Inject
	private IPathComposer pathComposer;

	@IInjector.Inject
	private ISettingsProvider settings;

	@IInjector.Inject
	private IProductLogger divaLogger;

	@IInjector.Inject
	private ILogger logger;

	/**
	 * Read once in created; supplies the call paths, the template for Other and the shared secret.
	 */
	private EmbeddedEntitlementSettings embeddedEntitlementSettings;

	private static final int REQUEST_TYPE_OPEN = 0;
	private static final int REQUEST_TYPE_TOKEN = 1;
	private static final int REQUEST_TYPE_HEARTBEAT = 2;
	private static final int REQUEST_TYPE_CLOSE = 3;
	private static final String RESPONSE_OK = "OK";
	private static final String RESPONSE_KO = "KO";

	/**
	 * Runs after injection, so settings is available; every public call relies on the field set
	 * here.
	 */
	@IInjector.InjectCompleted
	protected void created() {
		embeddedEntitlementSettings = settings.pull(EmbeddedEntitlementSettings.class);
	}

	@Override
	public EmbeddedEntitlementResult open(VideoData video, String user) {
		String url = pathComposer.compose(embeddedEntitlementSettings.entitlementCallPath);
		return result(video, user, REQUEST_TYPE_OPEN, url);
	}

	@Override
	public EmbeddedEntitlementResult close(VideoData video, String user) {
		String url = pathComposer.compose(embeddedEntitlementSettings.closeVideoCallPath);
		return result(video, user, REQUEST_TYPE_CLOSE, url);
	}

	@Override
	public EmbeddedEntitlementResult heartbeat(VideoData video, String user) {
		String url = pathComposer.compose(embeddedEntitlementSettings.heartBeatCallPath);
		return result(video, user, REQUEST_TYPE_HEARTBEAT, url);
	}

	@Override
	public EmbeddedEntitlementResult token(VideoData video, String user) {
		String url = pathComposer.compose(embeddedEntitlementSettings.processingUrlCallPath);
		return result(video, user, REQUEST_TYPE_TOKEN, url);
	}

	/**
	 * Maps the outcome: a transport or parse error gives a Fail with code 22, a bad signature a
	 * Fail with code 21, a reply other than OK a Fail (or TokenFail for token calls) carrying the
	 * server's message, code and action, and an OK reply a Success with the content URL and
	 * heartbeat time.
	 */
	private EmbeddedEntitlementResult result(VideoData video, String user, int requestType, String url) {
		Request request = new Request(requestType);

		request = fillRequest(video, user, request);

		EmbeddedEntitlementResult res;
		Exceptional<Response> rspOrExc = getResponse(request, url);

		// No value means either the HTTP call failed or the body could not be parsed or validated;
		// both are logged as a connection error naming the settings key for this request type.
		if (!rspOrExc.hasValue()) {
			switch (requestType) {
			case REQUEST_TYPE_OPEN:
				divaLogger.deliverLog(LoggingLevel.STANDARD, "Error connecting to the entitlement check URL '" + url
						+ "' (defined in configuration entitlementCheck/entitlementCallPath)", "error", "ENTITLEMENT");
				break;
			case REQUEST_TYPE_TOKEN:
				divaLogger
						.deliverLog(
								LoggingLevel.STANDARD,
								"Error connecting to the external URL processing call '"
										+ url
										+ "' (defined in configuration  entitlementCheck/processingUrlCallPath)", "error", "ENTITLEMENT");
				break;
			case REQUEST_TYPE_HEARTBEAT:
				divaLogger.deliverLog(LoggingLevel.STANDARD, "Error connecting to the heartbeat call '" + url
						+ "' (defined in configuration  entitlementCheck/heartBeatCallPath)", "error", "ENTITLEMENT");
				break;
			case REQUEST_TYPE_CLOSE:
				divaLogger.deliverLog(LoggingLevel.STANDARD, "Error connecting to the close call '" + url
						+ "' (defined in configuration  entitlementCheck/closeVideoCallPath)", "error", "ENTITLEMENT");
				break;
			}
			res = EmbeddedEntitlementResult.Fail(new EmbeddedEntitlementFailure("HTTP request failed", 22, video.videoid,
					"", ""));
		} else {
			Response response = rspOrExc.value();

			switch (requestType) {
			case REQUEST_TYPE_TOKEN:
				divaLogger.deliverLog(LoggingLevel.STANDARD, "Server-side URL processing call succeeded", "info", "ENTITLEMENT");
				divaLogger.deliverLog(LoggingLevel.VERBOSE, "Server-side returned URL: " + response.ContentUrl, "info",
						"ENTITLEMENT");
				break;
			}

			// The signature is checked before Response is read, so a reply whose signature does
			// not match never reaches the OK decision.
			if (!checkSignature(request, response)) {
				res = EmbeddedEntitlementResult.Fail(new EmbeddedEntitlementFailure("signature check failed", 21, video.videoid,
						"", ""));
			} else {
				// Any value other than exactly "OK", including "KO" or an empty string, counts as
				// a refusal.
				if (!response.Response.equals(RESPONSE_OK)) {
					if (requestType == REQUEST_TYPE_TOKEN)
						res = EmbeddedEntitlementResult.TokenFail(new EmbeddedEntitlementFailure(response.Message,
								response.ResponseCode, video.videoid, response.Action, response.ActionParameters));
					else
						res = EmbeddedEntitlementResult.Fail(new EmbeddedEntitlementFailure(response.Message, response.ResponseCode,
								video.videoid, response.Action, response.ActionParameters));
				} else {
					res = EmbeddedEntitlementResult.Success(response.ContentUrl, response.HeartBeatTime);
				}
			}
		}

		return res;
	}

	/**
	 * A new requester is made per call with 60000 ms connect and read timeouts; its exception is
	 * rewrapped so callers see one Exceptional type.
	 */
	private Exceptional<Response> getResponse(Request req, String url) {
		HttpTextRequester http = new HttpTextRequester();
		http.setConnectionTimeout(60 * 1000);
		http.setReadTimeout(60 * 1000);
		Exceptional<String> rspOrExc = http.getContent(pathComposer.compose(url), serializeRequest(req));
		if (!rspOrExc.hasValue())
			return Exceptional.wrong(rspOrExc.exception());
		else
			return deserializeResponse(rspOrExc.value());
	}

	private String serializeRequest(Request request) {
		Gson gson = new Gson();
		return gson.toJson(request);
	}

	private Exceptional<Response> deserializeResponse(String content) {
		try {
			Gson gson = new Gson();
			// drop anything that follows the last closing brace
			int index = content.lastIndexOf('}');
			if (index >= 0) {
				content = content.substring(0, index + 1);
			}
			// Gson returns null for empty input, which makes validateResponse throw; the catch
			// turns that and any parse error into a wrong result.
			Response response = gson.fromJson(content, Response.class);
			if (!validateResponse(response))
				throw new Exception("invalid response format, null fields present");
			logger.debug("RSP: " + response);
			return Exceptional.right(response);
		} catch (Exception exc) {
			return Exceptional.wrong(exc);
		}
	}

	private boolean validateResponse(Response response) {
		if (response.Action == null)
			return false;
		if (response.ContentUrl == null)
			return false;
		if (response.Message == null)
			return false;
		if (response.ActionParameters == null)
			return false;
		if (response.Response == null)
			return false;
		if (response.Signature == null)
			return false;
		return true;
	}

	/**
	 * The comparison ignores case, so a lowercase hex signature from the server still matches the
	 * uppercase one computed here.
	 */
	private boolean checkSignature(Request request, Response response) {
		String received = response.Signature;
		String expected = generateResponseSignature(request, response);
		return expected.equalsIgnoreCase(received);
	}

	/**
	 * Mutates and returns the same request; the signature must be set last because it covers the
	 * fields set above, including the challenge.
	 */
	private Request fillRequest(VideoData video, String user, Request request) {

		request.User = user;
		request.VideoId = video.videoid;
		request.AssetState = video.assetState;
		request.VideoKind = video.kind;
		request.PlayerType = pathComposer.getEntry("p.Platform");
		request.Other = pathComposer.compose(embeddedEntitlementSettings.other, video);
		// A new random UUID per request, so two otherwise identical calls carry different
		// challenges and signatures.
		request.Challenge = generateChallenge();
		request.VideoSource = video.videosource;
		request.Signature = generateRequestSignature(request);

		logger.debug("REQ: " + request);

		return request;
	}

	private String generateChallenge() {
		return UUID.randomUUID().toString();
	}

	/**
	 * Fields are joined without separators in a fixed order, e.g. Type 0, User "u", VideoId "v",
	 * AssetState 2 start the text as "0uv2"; the server must build the same string, with Challenge
	 * before Other.
	 */
	private String generateRequestSignature(Request request) {
		String txt = "" + request.Type + request.User + request.VideoId + request.AssetState + request.VideoSource
				+ request.VideoKind + request.PlayerType + request.Challenge + request.Other;
		byte[] key = getRequestKey(request.Challenge);
		return generateSignature(txt, key);
	}

	/**
	 * Covers every Response field except Signature, in this order; its key puts the challenge
	 * before the secret, the reverse of the request key, so the two keys differ.
	 */
	private String generateResponseSignature(Request request, Response response) {
		String txt = "" + response.Response + response.ResponseCode + response.Message + response.Action + response.ContentUrl
				+ response.HeartBeatTime + response.ActionParameters;
		byte[] key = getResponseKey(request.Challenge);
		return generateSignature(txt, key);
	}

	private static final String algo = "HmacSHA1";

	/**
	 * Computes an HMAC-SHA1 over the text and renders the 20-byte digest as 40 uppercase hex
	 * digits; a byte of -1 becomes "FF". Any crypto failure is rethrown unchecked, since result
	 * has no failure path for it.
	 */
	private String generateSignature(String txt, byte[] key) {
		StringBuilder sb = new StringBuilder();
		SecretKeySpec secret = new SecretKeySpec(key, algo);
		try {
			Mac mac = Mac.getInstance(algo);
			mac.init(secret);
			byte[] bytes = mac.doFinal(txt.getBytes());
			for (byte b : bytes) {
				sb.append(String.format("%02X", b));
			}
			return sb.toString();
		} catch (Exception exc) {
			throw new RuntimeException("unexpected exception while generating signature", exc);
		}
	}

	/**
	 * Key bytes are the secret followed by the challenge, as UTF-8.
	 */
	private byte[] getRequestKey(String challenge) {
		return EncodingUtils.getBytes(embeddedEntitlementSettings.secretTxt + challenge, "UTF-8");
	}

	private byte[] getResponseKey(String challenge) {
		return EncodingUtils.getBytes(challenge + embeddedEntitlementSettings.secretTxt, "UTF-8");
	}
}
