/*
 * Exercises the play-position DAO against an in-memory Room database that is allowed to run
 * queries on the main thread, which Room otherwise rejects. The first test writes positions,
 * inserts again under an existing asset id, prunes by end time and deletes by id. The second
 * registers a callback and checks that building the database and running a first query report
 * create before open.
 */
package com.bt.btsport.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The VOD play-position store: Room opens the generated AppDatabase_Impl (schema check included),
 * keeps one position per asset id and drops the positions whose play ended before a time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VodPlayPositionStoreTest {

    @Test
    public void keepsOnePositionPerAssetAndDropsOldOnes() {
        AppDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
        VodPlayPositionDao dao = db.vodPlayPositionDao();

        dao.insertVodPlayPositions(new VodPlayPosition("a1", 100, 1_000L), new VodPlayPosition("a2", 200, 5_000L));
        // Inserting a1 again with position 150 replaces the earlier row instead of adding one, so
        // getAll still counts two rows, a1 and a2.
        dao.insertVodPlayPositions(new VodPlayPosition("a1", 150, 2_000L));
        assertEquals(150, dao.findById("a1").getPlayPosition());
        assertEquals(2, dao.getAll().size());

        // With a cutoff of 3000, a1 (ended at 2000) is removed and a2 (ended at 5000) stays.
        dao.deleteOldVodPlayPositions(3_000L);
        assertNull(dao.findById("a1"));
        assertEquals(5_000L, dao.findById("a2").getLastPlayEndedAt());

        dao.delete("a2");
        assertEquals(0, dao.getAll().size());
        db.close();
    }

    @Test
    public void registeredCallbacksHearCreateAndOpen() {
        List<String> heard = new ArrayList<>();
        AppDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().addCallback(new RoomDatabase.Callback() {
                    @Override public void onCreate(SupportSQLiteDatabase d) { heard.add("create"); }
                    @Override public void onOpen(SupportSQLiteDatabase d) { heard.add("open"); }
                }).build();
        // Room opens the database lazily, so this first query is what fires onCreate and then
        // onOpen.
        assertTrue(db.vodPlayPositionDao().getAll().isEmpty());
        assertEquals(List.of("create", "open"), heard);
        db.close();
    }
}
