/*
 * Maps VideoPositionBean objects to rows of one table with an autoincrement key, a video id, a
 * required position and a tag. The property ordinals match column order, so readers add them to
 * the cursor offset, and the bind methods use 1-based statement indexes in the same order. After
 * an insert the row id is written back into the entity, which then counts as having a key.
 */
package ym.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torlazo.lewen.model.VideoPositionBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_POSITION_BEAN".
 */
public class VideoPositionBeanDao extends AbstractDao<VideoPositionBean, Long> {

    public static final String TABLENAME = "VIDEO_POSITION_BEAN";

    /**
     * Properties of entity VideoPositionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named _id while the others use upper-case names; ordinals 0 to 3 are
         * the column positions read below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VideoId = new Property(1, String.class, "videoId", false, "VIDEO_ID");
        public final static Property Position = new Property(2, long.class, "position", false, "POSITION");
        public final static Property Tag = new Property(3, String.class, "tag", false, "TAG");
    }

    public VideoPositionBeanDao(DaoConfig config) {
        super(config);
    }

    public VideoPositionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // POSITION is NOT NULL because the entity stores it as a primitive long, which is always
        // bound.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_POSITION_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"VIDEO_ID\" TEXT," +
                "\"POSITION\" INTEGER NOT NULL ," +
                "\"TAG\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_POSITION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoPositionBean entity) {
        // Statements are reused, so clearing first makes a skipped null field bind as NULL instead
        // of the previous row's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, so SQLite's AUTOINCREMENT assigns the next key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(2, videoId);
        }
        stmt.bindLong(3, entity.getPosition());
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(4, tag);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoPositionBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(2, videoId);
        }
        stmt.bindLong(3, entity.getPosition());
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(4, tag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoPositionBean readEntity(Cursor cursor, int offset) {
        // Columns offset+0 to offset+3 give id, video id, position and tag; each nullable column
        // becomes null when the cursor holds NULL.
        return new VideoPositionBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, VideoPositionBean entity, int offset) {
        // Refills an existing entity in place, using the same column order as the constructor path
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPosition(cursor.getLong(offset + 2));
        entity.setTag(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoPositionBean entity, long rowId) {
        // Writes the insert's row id back so the entity has its key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoPositionBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoPositionBean entity) {
        // Returns false for an entity whose id is still null, as before its first insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
