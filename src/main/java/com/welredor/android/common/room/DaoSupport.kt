/*
 * What the DAO implementations share (the part of Room's generated code that is the same for every
 * DAO): queries and writes with bound parameters, "IN (...)" lists, and the RxJava 2 results that
 * Room's room-rxjava2 artifact gives: a Flowable that runs the query on subscription and again
 * each time one of its tables changes, and a Single that runs it once.
 */
package com.welredor.android.common.room

import android.database.Cursor
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single

internal fun <T> RoomDatabase.queryList(sql: String, args: Array<Any?>, row: (Cursor) -> T): List<T> =
    query(SimpleSQLiteQuery(sql, args)).use { cursor ->
        val rows = ArrayList<T>(cursor.count)
        while (cursor.moveToNext()) rows.add(row(cursor))
        rows
    }

internal fun RoomDatabase.queryInt(sql: String, args: Array<Any?> = arrayOf()): Int =
    queryList(sql, args) { it.getInt(0) }.firstOrNull() ?: 0

internal fun RoomDatabase.update(sql: String, args: Array<Any?>): Int =
    runInTransaction<Int> {
        compileStatement(sql).use { statement ->
            SimpleSQLiteQuery.bind(statement, args)
            statement.executeUpdateDelete()
        }
    }

internal fun RoomDatabase.insert(sql: String, args: Array<Any?>): Long =
    runInTransaction<Long> {
        compileStatement(sql).use { statement ->
            SimpleSQLiteQuery.bind(statement, args)
            statement.executeInsert()
        }
    }

/** "?,?,?" for a list of three. */
internal fun placeholders(count: Int): String = List(count) { "?" }.joinToString(",")

internal fun Cursor.string(column: String): String = getString(getColumnIndexOrThrow(column))

internal fun Cursor.stringOrNull(column: String): String? =
    getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

internal fun Cursor.long(column: String): Long = getLong(getColumnIndexOrThrow(column))

internal fun Cursor.longOrNull(column: String): Long? =
    getColumnIndexOrThrow(column).let { if (isNull(it)) null else getLong(it) }

internal fun <T : Any> RoomDatabase.flowableQuery(tables: Array<String>, query: () -> T): Flowable<T> =
    Flowable.create<T>({ emitter ->
        val observer = object : InvalidationTracker.Observer(tables) {
            override fun onInvalidated(tables: Set<String>) {
                if (!emitter.isCancelled) emitter.onNext(query())
            }
        }
        if (!emitter.isCancelled) {
            invalidationTracker.addObserver(observer)
            emitter.setCancellable { invalidationTracker.removeObserver(observer) }
            emitter.onNext(query())
        }
    }, BackpressureStrategy.LATEST)

internal fun <T : Any> singleQuery(query: () -> T): Single<T> = Single.fromCallable(query)
