/*
 * Keeps process-wide static state for callers sharing one injector. Synchronised getters build the
 * injector and a random session identifier on first use, a plain flag records a stop request, and
 * a reset method drops the cached values so the next getters start over.
 */
package com.renrovo.commons.ioc;

import android.content.Context;

import com.renrovo.commons.common.ILogProvider;
import com.renrovo.commons.common.IProductLogger;

import java.util.UUID;

/**
 * Process-wide holders for one shared injector and session identifier, created lazily. The lazy
 * creation is synchronised on the class.
 */
public class SingletonDiva {


    private static IProductLogger divaLogger = null;
    private static ILogProvider logCatProvider = null;
    private static String sessionID = null;
    private static IInjector instance = null;
    private static boolean stopAll=false;

    private boolean debug = false;
    private Context context;

    public  static synchronized IInjector getInjectorInstance () {
        if (instance == null) {
        
            instance = new Injector();
            
        }
        return instance;
    }

    public static synchronized String getSessionID() {
        if (sessionID == null) {
            sessionID = UUID.randomUUID().toString();
        }
        return sessionID;
    }

    public static boolean isStopAll() {
        return stopAll;
    }

    public static void setStopAll(boolean stopAll) {
        SingletonDiva.stopAll = stopAll;
    }

    /**
     * Clears references only; the old injector is not disposed, and the next getInjectorInstance
     * call builds a new one.
     */
    public  static void  disposeSingleInjector(){
        instance =null;
        sessionID=null;
        divaLogger=null;
        logCatProvider=null;
    }

}
