/*
 * Reads the XML document found at the given origin, takes the language and alphabet attributes
 * from its voc element, and builds a VocabularyModel holding one Word for each word element
 * collected under it. Any exception raised while loading or reading is wrapped in a
 * ParseException.
 */
package com.renrovo.divaandroidlib.parsers;

import com.renrovo.divaandroidlib.models.VocabularyModel;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Esegue il parsing dell'xml del vocabolario
 */
public class VocabularyParser implements Parser<VocabularyModel> {
    private String origin;

    public VocabularyParser(String url) {
        origin = url;
    }

    @Override
    public VocabularyModel parse() throws ParseException {
        try {
            Document xmlDoc = ParserUtils.getDocument(origin);
            Node vocNode = ParserUtils.findIgnoreCase(xmlDoc, "voc");

            // The fallback passed here is null, so the model may be built with a null language or
            // alphabet.
            String lang = ParserUtils.getAttributeOrElse(vocNode, "language", null);
            String alpha = ParserUtils.getAttributeOrElse(vocNode, "alphabet", null);

            List<Node> words = ParserUtils.findIgnoreCaseAll(vocNode, "word");

            VocabularyModel vocabulary = new VocabularyModel(lang, alpha);
            for(Node word : words) {
                String tcode = ParserUtils.getAttributeOrElse(word, "tcode", null);
                String abbr = ParserUtils.getAttributeOrElse(word, "abbr", null);
                // The element's text becomes the word's name, while tcode and abbr come from its
                // attributes.
                String name = ParserUtils.textContent(word);
                VocabularyModel.Word w = new VocabularyModel.Word(tcode, abbr, name);
                vocabulary.addWord(w);
            }
            return vocabulary;
        }
        catch (Exception exc) {
            // Wrapping here means callers only catch ParseException, with the original cause kept.
            throw new ParseException(exc);
        }
    }
}
