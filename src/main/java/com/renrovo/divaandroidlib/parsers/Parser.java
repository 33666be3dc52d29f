package com.renrovo.divaandroidlib.parsers;

/**
 * Un generico parser
 * @param <T> il tipo di risultato dell'operazione di parsing
 */
public interface Parser<T> {

    /**
     * Esegue il parsing dell'xml e ne restituisce una rappresentazione di tipo T
     * @return la rappresentazione del documento XML
     * @throws Exception l'eccezione generata dal parsing
     */
    T parse() throws Exception;
}
