package com.renrovo.divaandroidlib.services

/**
 * Text is returned through callback rather than as a return value.
 */
interface TokenizationService : DivaService {
    fun perform(text:String, owner:String, service:String, domain:String, options: String, stoplist: Int, callback: (String) -> Unit)
    fun cancel()
}
