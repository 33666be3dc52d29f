/*
 * Builds a Videos list from a TDMF message: the response goes through TDMFMessageParser, and the
 * Items of its content section are mapped one by one to Video objects. The image tag and size
 * identifier given to the constructor choose which image URL each video gets.
 */
package com.renrovo.videolist.dataretrievers;

import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.Iterables;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.tdmf.Item;
import com.renrovo.commons.tdmf.TDMFExtensionService;
import com.renrovo.commons.tdmf.TDMFMessage;
import com.renrovo.commons.tdmf.TDMFMessageParser;
import com.renrovo.videolist.models.Video;
import com.renrovo.videolist.models.Videos;

import java.util.List;

public class VideoParserTdmf implements IParser<Videos> {
	
	private static String CONTENT = "content";
	
	/**
	 * Each parser instance gets its own extension service and base parser, created when the field
	 * initialisers run before the constructor body.
	 */
	private TDMFExtensionService mExtensionService = new TDMFExtensionService();
	private IParser<TDMFMessage> mBaseParser = new TDMFMessageParser(mExtensionService);
	
	private String mImageTag;
	private String mImageSizeIdentifier;
	
	public VideoParserTdmf(String imageTag, String imageSizeIdentifier) {
		mImageTag = imageTag;
		mImageSizeIdentifier = imageSizeIdentifier;
	}
	
	@Override
	public Videos parse(String response) {
		// getSection(CONTENT) is dereferenced directly, so a message without a content section, or
		// one whose Items is null, makes parse throw instead of returning an empty list.
		List<Video> listVideo = Iterables.monoFrom(mBaseParser.parse(response).getSection(CONTENT).Items)
				.select(videoFromItem(mImageTag, mImageSizeIdentifier)).toList();

		return new Videos(listVideo);
	}
	
	/**
	 * The parameters are final so the anonymous Func can capture them; each invocation reads only
	 * the item passed in.
	 */
	private static Func<Item, Video> videoFromItem(final String imageTag, final String imageSizeIdentifier) {
		return new Func<Item, Video>() {

			@Override
			public Video invoke(Item item) {
				// The image is the one chosen by imageTag and imageSizeIdentifier; if imageFor
				// gives null, the video has no image URL.
				return new Video(item.Title, 
						item.imageFor(imageTag, imageSizeIdentifier) == null ? null
								: item.imageFor(imageTag, imageSizeIdentifier).Url, 
						item.Url, 
						item.ID, 
						item.StateLabel);
			}
		};
	}
	
}
