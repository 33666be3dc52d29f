/*
 * Downloads a vocabulary document over HTTP, parses it with VocabularyParser and keeps the model
 * for word and translation lookups. Success completes the dataLoaded event. Failures trigger
 * dataError with three cases: a transport error becomes a DownloadException, an invalid response
 * becomes a ParsingException carrying the body, and a parser failure becomes a ParsingException
 * wrapping the exception. Until a load succeeds, getWord returns null and getTranslation returns
 * the key wrapped in braces.
 */
package com.renrovo.divaandroidlib.services.providers;

import com.renrovo.divaandroidlib.events.Disposable;
import com.renrovo.divaandroidlib.events.Event;
import com.renrovo.divaandroidlib.events.Event0;
import com.renrovo.divaandroidlib.exceptions.DivaException;
import com.renrovo.divaandroidlib.exceptions.DownloadException;
import com.renrovo.divaandroidlib.exceptions.ParsingException;
import com.renrovo.divaandroidlib.models.VocabularyModel;
import com.renrovo.divaandroidlib.parsers.VocabularyParser;
import com.renrovo.divaandroidlib.services.VocabularyService;
import com.renrovo.divaandroidlib.web.Http;

import java.util.List;

public class VocabularyProvider implements VocabularyService {

    private Event0 dataLoadedEvent = new Event0();
    private Event<DivaException> dataErrorEvent = new Event<>();

    private VocabularyModel vocabularyData;

    @Override
    public VocabularyModel.Word getWord(String key){
        // The field is read once so the null check and the call use the same model even if dispose
        // clears it in between.
        VocabularyModel vocabularyData = this.vocabularyData;
        if(vocabularyData == null)
            return null;

        return vocabularyData.getWord(key);
    }

    @Override
    public String getTranslation(String versionKey){
        VocabularyModel vocabularyData = this.vocabularyData;
        if(vocabularyData == null)
            return "{" + versionKey + "}";

        return vocabularyData.getTranslation(versionKey);
    }

    @Override
    public VocabularyModel getVocabularyData(){
        return vocabularyData;
    }


    @Override
    public Event0 dataLoaded() {
        return dataLoadedEvent;
    }

    @Override
    public Event<DivaException> dataError() {
        return dataErrorEvent;
    }

    @Override
    public List<Disposable> getDisposables() {
        return null;
    }

    @Override
    public void setDisposables(List<? extends Disposable> disposables) {

    }

    @Override
    public void loadFromUrl(String url){

        Http.get(url, (e, response, body) -> {
            if (e != null) {
                dataErrorEvent.trigger(new DownloadException(e));
            } else if (!Http.responseValidate(response)) {
                dataErrorEvent.trigger(new ParsingException(body));
            } else {
                try {
                    VocabularyParser parser = new VocabularyParser(body);
                    // The model is assigned before completing the event so listeners already see
                    // the new data.
                    vocabularyData = parser.parse();
                    dataLoadedEvent.complete();
                } catch (Exception ex) {
                    dataErrorEvent.trigger(new ParsingException(ex));
                }
            }
        });
    }

    @Override
    public void dispose() {
        dataLoadedEvent.dispose();
        dataErrorEvent.dispose();

        // After dispose, lookups fall back to the unloaded behaviour.
        this.vocabularyData = null;
    }

}
