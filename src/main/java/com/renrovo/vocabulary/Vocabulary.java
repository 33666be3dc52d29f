/*
 * Maps lower-cased translation codes to text, read from XML fetched at the URL in
 * TranslationsSettings. After injection, created pulls those settings. loadData then starts a
 * background download and blocks on a latch until it finishes or fails, and returns whether any
 * words were parsed. errorCode is set to " (01)" when there is no URL or the fetch fails, and to "
 * (02)" when the content or the parsed word map is empty. getWord falls back to the tag wrapped in
 * braces.
 */
package com.renrovo.vocabulary;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;
import android.app.Activity;
import android.content.Context;

import com.renrovo.commons.common.Exceptional;
import com.renrovo.commons.common.HttpProvider;
import com.renrovo.commons.common.HttpTextProvider;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.ThreadPoolScheduler;
import com.renrovo.path.IPathComposer;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.TranslationsSettings;
import com.renrovo.vocabulary.interfaces.IVocabulary;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;



public class Vocabulary implements IVocabulary, Serializable {

	private static final long serialVersionUID = 3329914991683421079L;

	@IInjector.Inject
	private Activity activity;
	@IInjector.Inject
	private Context context;

	@IInjector.Inject
	private IProductLogger logger;
	@IInjector.Inject
	private ISettingsProvider settings;
	@IInjector.Inject
	private IPathComposer pathComposer;

	private TranslationsSettings translationsSettings;
	/**
	 * One-shot: once counted down, a later loadData does not wait for its own download.
	 */
	private CountDownLatch latch = new CountDownLatch(1);
	
	private final static String ERROR_CODE_1 = " (01)";
	private final static String ERROR_CODE_2 = " (02)";

	private Map<String, String> words;
	private String errorCode;
	private String errorMessage;
	private boolean validVocabulary;
	private String contentXml;


	public Vocabulary() {
		words = new ConcurrentHashMap<String, String>();

	}

    @SuppressWarnings("unused")
    @IInjector.InjectCompleted
	protected void created()
	{
		this.translationsSettings = settings.pull(TranslationsSettings.class);

	}
	private void load()
	{

		final String vocabularyURL= pathComposer.compose(translationsSettings.vocabularyUrl);

		// With an empty URL no request is made, and the latch is released at once so loadData does
		// not block.
		if (vocabularyURL.equals(""))
		{
			errorCode=ERROR_CODE_1;
			latch.countDown();
		}
		else
		{

			Observables.range(0L, 1L, ThreadPoolScheduler.instance).select(new Func<Long, String>()
			{
                @Override
				public String invoke(Long value)
				{
					HttpProvider<String> contentProvider = new HttpTextProvider();
					Exceptional<String> content = contentProvider.getContent(vocabularyURL);
					// Both branches return a value, so onNext releases the latch after a failure
					// as well as after a success.
					if (!content.hasValue()) {
						logger.deliverLog(LoggingLevel.STANDARD, "Error loading or parsing the vocabulary source '"
								+ vocabularyURL
								+ "', disabling it (Configuration section: translations, parameter: vocabularySource", "error", "TRANSLATIONS");
						errorCode=ERROR_CODE_1;
						return "";
					} else {
						logger.deliverLog(LoggingLevel.DEBUG, "The vocabulary source '"
								+ vocabularyURL + "', is loaded", "info", "TRANSLATIONS");

						parseContent(content.value());

						// words also holds entries added earlier through setWordsXml, so those
						// count toward a valid vocabulary.
						if(content.value().equals("") || words.isEmpty()){
							errorCode=ERROR_CODE_2;
						}else{
							validVocabulary =true;
						}

						return content.value();
					}

				}
			}).subscribe(new Observer<String>()
			{
                @Override
				public void onNext(String value)
				{
					latch.countDown();
				}
			});
		}
	}
	/**
	 * Adds entries to the existing map rather than replacing it. Elements without a tcode are
	 * skipped, keys are lower-cased, and a later duplicate overwrites an earlier one. Example:
	 * word tcode="Hello" with text Ciao is stored as hello mapped to Ciao, and a word with no
	 * children is stored as an empty string.
	 */
	private void parseContent(String xml){
		contentXml = xml;
		logger.deliverLog(LoggingLevel.DEBUG, "Vocabulary loaded:\n"+xml, "info", "TRANSLATIONS");
		//Parsing xml
		// Parses with an empty base URI. Only "word" elements that are direct children of "voc"
		// are collected.
		Document doc = Jsoup.parse(xml, "", Parser.xmlParser());
		//Collect every "voc > word" element below the document root
		Elements collected = doc.select("voc > word");
		for (int i = 0; i < collected.size(); i++) {
			Element e = collected.get(i);
			String tcode = e.hasAttr("tcode") ? e.attr("tcode") : null;
			if(tcode != null) {
				tcode = tcode.toLowerCase();
				String text;
				if(e.childNodeSize() != 0){
					text = e.text();
				}else{
					text = "";
				}
				words.put(tcode, text != null ? text : "");
			}
		}
	}

    @Override
	public String getWord(String tag) {
		// A missing tag keeps its original case in the fallback, so "Foo" returns "{Foo}". The
		// lookup itself ignores case because keys are stored lower-cased.
		String value = "{" + tag + "}";

		if (words.containsKey(tag.toLowerCase())) {
			value = words.get(tag.toLowerCase());
		} else {
			String ret = tag
					+ " not found in vocabulary";
			logger.deliverLog(LoggingLevel.DEBUG, "Word tag: " + ret, "info", "TRANSLATIONS");
		}
		return value;
	}

    @Override
	public Map<String, String> getWords() {
		// Returns the live map that getWord reads, not a copy.
		return words;
	}

    @Override
	public void setWords(Map<String, String> words) {
		this.words = words;
	}

    @Override
	public void setWordsXml(String xmlSource) {
		// Null or empty input leaves both the map and the stored XML unchanged.
		if (xmlSource != null && 
			!xmlSource.equals("")) {
			this.parseContent(xmlSource);
		}
	}

    @Override
	public String getWordsXml() {
		return contentXml;
	}

    @Override
	public boolean loadData() {
		try
		{
			load();
			latch.await();
			logger.deliverLog(LoggingLevel.DEBUG, "Vocabulary request isFinished", "debug", "TRANSLATIONS");
		}
		catch (InterruptedException e)
		{
			// On interruption the flag is returned as it stands, which can be before the download
			// has finished.
			e.printStackTrace();

		}

		return validVocabulary;
	}

    @Override
	public void setErrorMessage(String error) {
		errorMessage = error;
		
	}

    @Override
	public String getErrorCode() {
		return errorCode;
	}
}
