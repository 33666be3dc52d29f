package com.renrovo.vocabulary.interfaces;

import java.util.Map;

/**
 * The translated words of the player by tag, loaded from the vocabulary XML.
 */
public interface IVocabulary {
    String getWord(String tag);

    Map<String, String> getWords();

    void setWords(Map<String, String> words);

    void setWordsXml(String xmlSource);

    String getWordsXml();

    boolean loadData();

    void setErrorMessage(String error);

    String getErrorCode();
}
