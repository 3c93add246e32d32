/*
 * Creates and owns the app's SQLite schema of five tables through SQLiteOpenHelper. onCreate
 * builds the tables, and onUpgrade drops every table named in TABLES and then rebuilds them, so
 * any version change discards all stored rows. clearAll empties the same list of tables inside one
 * transaction. Each nested contract class holds a column array for queries on one table.
 */
package prilatia.net.optixapp.utilities;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database: the venue member directory and the chat conversations and messages.
 */
public class OptixDb extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "optix.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which drops
     * and rebuilds every table.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Must name every table that onCreate makes, because onUpgrade and clearAll walk only this
     * list. A table left out here would survive the drop, and the CREATE TABLE in onCreate, which
     * has no IF NOT EXISTS, would then throw.
     */
    private static final String[] TABLES = {
            "venue_members", "conversations", "conversations_summary", "conversations_screen_info", "chat_messages"
    };

    public OptixDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE venue_members (member_id INTEGER PRIMARY KEY, user_id INTEGER, name TEXT, surname TEXT, email TEXT, image_url TEXT, status TEXT, type TEXT, company TEXT, title TEXT, city TEXT, sync_timestamp INTEGER)");
        db.execSQL("CREATE TABLE conversations (conversation_id TEXT PRIMARY KEY, user_name TEXT, user_surname TEXT, message_sequence_id TEXT)");
        db.execSQL("CREATE TABLE conversations_summary (conversation_id TEXT PRIMARY KEY, user_id INTEGER, user_name TEXT, user_surname TEXT, user_image TEXT, unread_message_count INTEGER, last_message_time INTEGER, last_message TEXT)");
        db.execSQL("CREATE TABLE conversations_screen_info (conversation_sequence_id TEXT PRIMARY KEY, unread_conversations INTEGER, unread_messages INTEGER, total INTEGER)");
        db.execSQL("CREATE TABLE chat_messages (message_id TEXT PRIMARY KEY, conversation_id TEXT, user_id INTEGER, content TEXT, type INTEGER, status INTEGER, server_timestamp INTEGER, local_timestamp INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }

    /**
     * Empties every table, keeping the schema.
     */
    public void clearAll() {
        SQLiteDatabase db = getWritableDatabase();
        // With a single transaction, either all tables are emptied or, if a delete throws, none
        // are. endTransaction in the finally block rolls back unless setTransactionSuccessful was
        // reached.
        db.beginTransaction();
        try {
            for (String table : TABLES) {
                db.delete(table, null, null);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static final class MemberContract {
        /**
         * Leaves out sync_timestamp, so rows read with this selection carry no sync time.
         */
        public static final String[] SELECTION = {
                "member_id", "user_id", "name", "surname", "email", "image_url", "status", "type", "company", "title", "city"
        };
    }

    public static final class ConversationScreenInfoContract {
        public static final String[] SELECTION = {
                "conversation_sequence_id", "unread_conversations", "unread_messages", "total"
        };
    }

    public static final class ChatMessageContract {
        public static final String[] SELECTION = {
                "message_id", "conversation_id", "user_id", "content", "type", "status", "server_timestamp", "local_timestamp"
        };
    }
}
