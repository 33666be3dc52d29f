/*
 * Turns an MRSS XML feed into a Videos list. Each item element directly under channel becomes an
 * MRSS.Item, and the Func from videoFromItem then maps each item to a Video. The base URL and path
 * composer set in the constructor are used to build each item's composed id and thumbnail value.
 */
package com.renrovo.videolist.dataretrievers;

import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.Iterables;
import com.renrovo.commons.reactive.Func;
import com.renrovo.path.IPathComposer;
import com.renrovo.path.PathEntry;
import com.renrovo.videolist.models.MRSS;
import com.renrovo.videolist.models.Video;
import com.renrovo.videolist.models.Videos;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

public class VideoParserMRSS implements IParser<Videos> {

	private IProductLogger logger;
	private IPathComposer pathComposer;
	
	private String baseUrl;

	public VideoParserMRSS(IProductLogger logger, String baseUrl, IPathComposer pathComposer) {
		this.logger = logger;
		this.pathComposer = pathComposer;
		
		this.baseUrl = baseUrl;
	}

	@Override
	public Videos parse(String response) {

		List<Video> listVideo = new ArrayList<Video>();
		// Jsoup's XML parser is used so that tag names and nesting follow the feed as written
		// rather than HTML rules, and the empty base URI leaves attribute values unresolved.
		Document doc = Jsoup.parse(response, "", Parser.xmlParser());

		MRSS mrss = new MRSS();
		
		// The child combinator matches only item elements that are direct children of channel, so
		// nested or stray item tags are skipped, and a response with no channel yields an empty
		// list rather than an error.
		for (Element element : doc.select("channel > item")) {
			String title = safeTag(element, "title");

			// "id" is the composed video url, "idRaw" the plain id
			String idRaw = safeTag(element, "id");
			// The id text is handed to the composer under the path key V.ID together with baseUrl;
			// a missing id tag passes the empty string from safeTag.
			String id = pathComposer.compose(baseUrl, PathEntry.of("V.ID", safeTag(element, "id")));

			// The tag name is used in lower case, so it matches videothumbnail elements; Jsoup's
			// Elements.attr takes url from the first match that has it and gives an empty string
			// when none does.
			String videoThumbnail = pathComposer.compose(
					element.getElementsByTag("videoThumbnail".toLowerCase().trim()).attr("url"));

			String label = safeTag(element, "label");
			
			MRSS.Item item = new MRSS.Item(title, id, idRaw, videoThumbnail, label);
			
			mrss.items.add(item);
		}

		// Items are collected first and converted in one pass, so the resulting list keeps feed
		// order.
		listVideo = Iterables.monoFrom(mrss.items)
				.select(videoFromItem()).toList();
		
		return new Videos(listVideo);
	}
	
	private static Func<MRSS.Item, Video> videoFromItem() {
		return new Func<MRSS.Item, Video>() {

			@Override
			public Video invoke(MRSS.Item item) {
				return new Video(item.title, item.videoThumbnail, item.url, item.id, item.label);
			}
		};
	}

	/**
	 * Yields the text of the first descendant matching the tag selector, or an empty string when
	 * the item has no such tag, so no field passed to MRSS.Item is null.
	 */
	private String safeTag(Element element, String tag) {
		Element el = element.select(tag).first();
		return el == null ? "" : (el.text() == null ? "" : el.text());
	}
}
