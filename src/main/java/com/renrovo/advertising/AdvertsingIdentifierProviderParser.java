/*
 * Parses a markup string with jsoup into an AdTemplate tree in which each template holds its
 * targets and each target holds its items, with every field taken from an element attribute as a
 * string.
 */
package com.renrovo.advertising;

import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class AdvertsingIdentifierProviderParser implements IParser<AdTemplate> {

	private IProductLogger logger;

	public AdvertsingIdentifierProviderParser(IProductLogger logger) {
		this.logger = logger;
	}

	@Override
	public AdTemplate parse(String s) {

		Document document = Jsoup.parse(s);

		AdTemplate AdTemplate = new AdTemplate();

		if (document == null) {
			logger.deliverLog(LoggingLevel.DEBUG,
					"Failed parsing document", "error", "advertisingparser");
			return AdTemplate;
		}

		// Only template elements directly under a templates element are read; targets are any
		// descendant target tags, and items must be direct children of an items element.
		Elements templates = document.select("templates > template");
		for (Element template : templates) {
			AdTemplate.Template parsedTemplate = new AdTemplate.Template(
					safeAttr(template, "name"),
					safeAttr(template, "key"),
					safeAttr(template, "displayName"),
					safeAttr(template, "typeName"),
					safeAttr(template, "typeKey"));

			Elements targets = template.getElementsByTag("target");
			for (Element target : targets) {
				AdTemplate.Target parsedTarget = new AdTemplate.Target(
						safeAttr(target, "name"),
						safeAttr(target, "key"),
						safeAttr(target, "displayName"),
						safeAttr(target, "language"),
						safeAttr(target, "culture"));

				Elements items = target.select("items > item");
				for (Element item : items) {
					AdTemplate.Item parsedItem = new AdTemplate.Item(
						safeAttr(item, "duration"),
						safeAttr(item, "attributes"));
					parsedTarget.items.add(parsedItem);
				}
				parsedTemplate.targets.add(parsedTarget);
			}
			AdTemplate.templates.add(parsedTemplate);
		}

		return AdTemplate;
	}

	/**
	 * Returns an empty string in place of a null attribute, so every parsed field is a non-null
	 * string.
	 */
	private String safeAttr(Element element, String qualifiedName) {
		String attr = element.attr(qualifiedName);
		if (attr == null)
			return "";
		return attr;
	}

}
