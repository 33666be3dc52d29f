/*
 * Uses a ContentProvider purely as a startup hook. The platform creates providers before it calls
 * Application.onCreate, so onCreate here sets up foreground tracking, the preference store,
 * configuration and network monitoring early. The data methods are stubs that return null or 0 and
 * answer no queries.
 */
package com.bt.tv.common;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.analytics.ConfigUtils;
import app.build.ForegroundTracker;
import app.build.NetworkMonitor;
import app.build.PreferenceStore;

import java.util.Objects;

public class CommonInitProvider extends ContentProvider {

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public boolean onCreate() {
        final Context context = getContext();
        Objects.requireNonNull(context);
        // The cast assumes the provider's context is the Application instance; any other Context
        // would throw ClassCastException here.
        final Application application = (Application) context;
        ForegroundTracker.register(application);
        PreferenceStore.getOrCreate(getContext());
        ConfigUtils.init(getContext());
        NetworkMonitor.init(application);
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
