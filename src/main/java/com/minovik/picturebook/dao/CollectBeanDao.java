/*
 * Maps CollectBean objects to rows of the COLLECT_BEAN SQLite table for greenDAO's AbstractDao,
 * keyed by a Long id. Several places list the columns in the same order: id, title, img, url, des.
 * These are the Property ordinals, the column order in createTable, the 1-based bind indexes in
 * bindValues and the cursor offsets in readEntity. A new column must be added at the same position
 * in each of them. DaoMaster creates and drops the table through the static methods, and
 * DaoSession builds the single instance with its own config.
 */
package com.minovik.picturebook.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.minovik.picturebook.model.entity.CollectBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COLLECT_BEAN", in the form that greenDAO 3 generates for {@link CollectBean}.
 */
public class CollectBeanDao extends AbstractDao<CollectBean, Long> {

    public static final String TABLENAME = "COLLECT_BEAN";

    /**
     * Properties of entity CollectBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, so Id is column 0 and Des is column 4. The
         * last argument is the SQL column name, and the key is stored as "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Img = new Property(2, String.class, "img", false, "IMG");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Des = new Property(4, String.class, "des", false, "DES");
    }


    public CollectBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false the statement fails if the table already exists. AUTOINCREMENT
        // lets SQLite assign the id when an entity is inserted without one.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"IMG\" TEXT," + // 2: img
                "\"URL\" TEXT," + // 3: url
                "\"DES\" TEXT);"); // 4: des
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectBean entity) {
        // Statements are reused across entities. Clearing first makes every null field below bind
        // as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // Bind indexes are 1-based, one more than the Property ordinal: id 1, title 2, img 3, url
        // 4, des 5. A null id is left unbound, so the insert gets a new id from AUTOINCREMENT.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(3, img);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(5, des);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectBean entity) {
        // Same binding as the Database-statement version above, but for the plain Android
        // SQLiteStatement; the two must stay in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(3, img);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(5, des);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so with offset 3 the id
        // is read from column 3. A NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CollectBean readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+4 in Property order, turning each SQL NULL into a Java
        // null.
        CollectBean entity = new CollectBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // img
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // des
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CollectBean entity, int offset) {
        // Refills an existing entity in place rather than creating a new one, using the same
        // column order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDes(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(CollectBean entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so getId returns it after an
        // insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CollectBean entity) {
        // A null entity has no key and yields null rather than failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollectBean entity) {
        // An entity with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets update calls write the fields of stored entities back to their rows.
        return true;
    }

}
