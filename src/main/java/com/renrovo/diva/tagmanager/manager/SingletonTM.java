/*
 * Holds process-wide Tag Manager state in static fields. The first getInstance call obtains the
 * TagManager and starts loading the container, whose callback stores the holder in
 * ContainerHolderSingleton. It also submits one background task that reads and parses the tracking
 * configuration, from a raw resource when the URL is empty or over HTTP otherwise. map() waits on
 * that task, and getTagManager exposes the TagManager for data layer pushes. disposeSingletonTM
 * releases a loaded container and clears the instance, so the next getInstance starts over.
 */
package com.renrovo.diva.tagmanager.manager;

import android.content.Context;

import com.renrovo.commons.common.Exceptional;
import com.renrovo.commons.common.HttpTextProvider;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.common.Streams;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class SingletonTM {

    /**
     * Static fields outlive disposeSingletonTM: only instance is cleared, and the others are
     * replaced by the next getInstance.
     */
    private static TagManager tagManager;
    private static SingletonTM instance;

    private static Future<TagManagerObject> future;

    /**
     * Written by the configuration task, and null after a failed fetch or parse.
     */
    private static TagManagerObject TMObject;

    private ParserEventObject parser;

    public static SingletonTM getInstance(final Context context, final String url, final int fileID, final String containerID, final IProductLogger logger){

        // While an instance exists, calls return it and ignore every argument.
        if (instance == null){

            instance = new SingletonTM();

            tagManager = TagManager.getInstance(context);

            final ParserEventObject parser = new ParserEventObject(logger);

            PendingResult<ContainerHolder> pending = tagManager.loadContainerPreferNonDefault(containerID, 0);

            // onResult is called once a container is available or the 5-second timeout occurs
            pending.setResultCallback(new ResultCallback<ContainerHolder>() {
                @Override
                public final void onResult(ContainerHolder cHolder) {

                    // The holder is stored even when loading failed or timed out, but
                    // disposeSingletonTM releases it only on success.
                    ContainerHolderSingleton.setContainerHolder(cHolder);

                    if (cHolder.getStatus().isSuccess()){
                        logger.deliverLog(LoggingLevel.DEBUG, "Loaded containerID : " + containerID, "error", "tag manager");
                    }
                }
            }, 5, TimeUnit.SECONDS);


            tagManager.setVerboseLoggingEnabled(true);

            // The configuration is read on a single background thread so map() can wait for it
            // with future.get(); this pool is shut down once the task has been submitted.
            final ExecutorService executor = Executors.newFixedThreadPool(1);
            future = executor.submit(new Callable<TagManagerObject>() {
                @Override
                public final TagManagerObject call() {

                    final String result;

                    // An empty URL selects the embedded raw resource fileID instead of a download.
                    if (url.equals("")){

                        // embedded configuration
                        InputStream inputStream = null;
                        String payload = "";

                        try {
                            inputStream = context.getResources().openRawResource(fileID);
                            // On a read error the payload stays empty, so the parse fails and the
                            // task yields null.
                            payload = Streams.readAllText(inputStream);
                        } catch (IOException e) {
                            // log not read
                            logger.deliverLog(LoggingLevel.DEBUG, "failed to read stream of file", "error", "tracking");
                        } finally {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (final IOException exc) { }
                            }
                        }

                        TMObject = parser.parse(payload);

                        return TMObject;

                    } else {

                        // A failed request sets TMObject to null and logs the URL as an access
                        // error.
                        final Exceptional<String> exceptional = new HttpTextProvider().getContent(url);

                        if(!exceptional.hasValue() ) {

                            TMObject = null;

                            // log
                            final String log = "Settings file: Error accessing the configuration file path '" + url + "'. Tracking provider: TagManager, configuration section: tracking, parameter in items: setting2.";
                            logger.deliverLog(LoggingLevel.STANDARD, log, "error", "tracking");

                        } else if (!exceptional.value().equals("")){

                            // A non-empty body is parsed, and a null result is logged. An empty
                            // body is logged but leaves TMObject as a previous run left it.
                            result = exceptional.value();

                            // PARSE JSON DATA
                            TMObject = parser.parse(result);

                            if (TMObject == null){
                                // log
                                final String log = "Settings file: Error parsing the configuration file path '" + url + "'. Tracking provider: TagManager, configuration section: tracking, parameter in items: setting2.";
                                logger.deliverLog(LoggingLevel.STANDARD, log, "error", "tracking");
                            }

                        }
                        else {
                            // log
                            final String log = "Settings file: Error parsing the configuration file path '" + url + "'. Tracking provider: TagManager, configuration section: tracking, parameter in items: setting2.";
                            logger.deliverLog(LoggingLevel.STANDARD, log, "error", "tracking");
                        }

                        return TMObject;
                    }
                }

            });
            executor.shutdown();
        }
        return instance;
    }

    /**
     * Blocks until the configuration task has finished and returns its tracking map. It returns
     * null when the task produced null, the task threw, or the wait was interrupted. Calling it
     * before any getInstance fails because future is unset.
     */
    public static Map<String, List<Map<String, Object>>> map(){

        Map<String, List<Map<String, Object>>> map = null;

        try {

            TagManagerObject TMObject = future.get();

            map = TMObject == null ? null : TMObject.trackingMap;

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * Null until the first getInstance; DivaTagManager pushes events through its data layer.
     */
    public static TagManager getTagManager(){return tagManager;}

    public static void disposeSingletonTM(){
        if (SingletonTM.instance != null){
            // Only a successfully loaded holder is released, and tagManager, future and TMObject
            // keep their values.
            if (ContainerHolderSingleton.getContainerHolder() != null && ContainerHolderSingleton.getContainerHolder().getStatus().isSuccess()) ContainerHolderSingleton.getContainerHolder().release();
            SingletonTM.instance = null;
        }
    }

    /**
     * Static slot for the container holder, written by the load callback and read during disposal.
     */
    public static class ContainerHolderSingleton {
        private static ContainerHolder containerHolder;

        /** Utility class; don't instantiate. */
        private ContainerHolderSingleton() {}

        public static ContainerHolder getContainerHolder() {
            return containerHolder;
        }

        public static void setContainerHolder(ContainerHolder c) {
            containerHolder = c;
        }
    }
}
