// Stand-in for the player SDK's hash-services store: an SQLite table "hashservices" of the service
// hashes seen, in the app's database "whisperlink_hash.db".
package platform.android;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import platform.api.HashServicesFeature;

public class AndroidHashServicesProvider implements HashServicesFeature {
    public final SQLiteDatabase database;

    public AndroidHashServicesProvider(Context context) {
        database = context.openOrCreateDatabase("whisperlink_hash.db", Context.MODE_PRIVATE, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS hashservices (hash TEXT PRIMARY KEY)");
    }
}
