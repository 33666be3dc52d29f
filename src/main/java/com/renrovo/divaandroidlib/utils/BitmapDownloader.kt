/*
 * Downloads bitmaps by URL once and shares the result with every caller that asks for the same
 * URL. Each URL keeps a Bag in the cache. Its state moves from none to pending when a request
 * starts, then to complete on success, or back to none on an IOException. Callers that arrive
 * while a request is pending subscribe to the Bag's event and are called when the result is posted
 * on the main thread. reset cancels requests and empties the cache.
 */
package com.renrovo.divaandroidlib.utils

import android.graphics.Bitmap
import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.web.Http
import okhttp3.Call
import okhttp3.Response
import java.io.IOException

class BitmapDownloader: Disposable
{
   enum class BagState
    {
        none,
        pending,
        complete
    }
    // copy() keeps the same Event instance, so subscribers added before the request still receive
    // the trigger from the updated Bag.
    data class Bag(val event : Event<Bitmap?> = Event(), val call : Call? = null, val bitmap: Bitmap? = null, val state: BagState = BagState.none)
    private val cache=mutableMapOf<String,Bag>()
    private fun getBag(url: String):Bag
    {
        // An unknown URL gets a fresh Bag in state none, stored so that later calls find it.
        return cache[url]?:let{
            val ret= Bag()
            cache[url]=ret
            ret
        }
    }
    override fun dispose() {
        reset()
    }
    fun getImage(url: String, cb : (Bitmap?)->Unit ){
        val bag=getBag(url)
            when(bag.state){
                BagState.complete-> {
                    Logger.debug("Already present $url")
                    cb(bag.bitmap)
                }
                BagState.pending->{
                    Logger.debug("Waiting download $url")
                    bag.event.subscribe(this) {
                        cb(it)
                    }
                }
                BagState.none->{
                    bag.event.subscribe(this){
                        cb(it)
                    }
                    Logger.debug("Begin downloading $url")
                    cache[url]=
                            bag.copy(call =Http.getBitmap(url,object :Http.LambdaBitmapCb{
                                override fun onResult(e: IOException?, response: Response?, bitmap: Bitmap?) {
                                    // If reset cleared the entry in the meantime, the result is
                                    // dropped and no caller is notified.
                                    cache[url]?.let {
                                        // A failure resets the state to none, so the next getImage
                                        // for this URL starts a new download.
                                        val item=it.copy(bitmap=bitmap,state=if (e != null) BagState.none else BagState.complete)
                                        // Store the result and notify waiting callers on the main thread
                                        DivaHandlers.main.post {
                                            cache[url]=item
                                            Logger.debug("Finished downloading $url")
                                            item.event.trigger(bitmap)
                                            item.event.unsubscribe(this@BitmapDownloader)
                                        }

                                    }

                                }
                            }),
                                    state= BagState.pending)
                }
            }
    }
    fun reset()
    {
        cache.map {
            it.value.event.unsubscribe(this)
            it.value.event.dispose()
            it.value.call?.cancel()
        }
        cache.clear()
    }
}
