package com.renrovo.divaandroidlib.parsers;

/**
 * Una eccezione che viene lanciata quando si verificano errori durante l'operazione di parsing
 * di un qualche documento XML
 */
public class ParseException extends Exception {

    public ParseException(String detailMessage) {
        super(detailMessage);
    }

    public ParseException(Exception exception) {
        super(exception);
    }

    /**
     * Keeps the message and the underlying cause together.
     */
    public ParseException(String detailMessage, Exception exception) {
        super(detailMessage, exception);
    }
}
