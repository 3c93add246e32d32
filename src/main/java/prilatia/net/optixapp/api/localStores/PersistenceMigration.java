package prilatia.net.optixapp.api.localStores;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * Moves the values of an older preference file into the current one. Keys already present in the
 * new file win; the old file is emptied, so running it again does nothing.
 */
public final class PersistenceMigration {

    private PersistenceMigration() {
    }

    @SuppressWarnings("unchecked")
    public static void migratePrefs(SharedPreferences oldPrefs, SharedPreferences newPrefs) {
        Map<String, ?> oldValues = oldPrefs.getAll();
        // With nothing to move, the new file is left untouched.
        if (oldValues.isEmpty()) {
            return;
        }
        SharedPreferences.Editor editor = newPrefs.edit();
        for (Map.Entry<String, ?> entry : oldValues.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Keys already in the new file keep their value there; null values are skipped.
            if (newPrefs.contains(key) || value == null) {
                continue;
            }
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Set) {
                editor.putStringSet(key, (Set<String>) value);
            }
        }
        // Values of any other type are not copied.
        editor.apply();
        // The old file is cleared even of the keys skipped above. Both apply() calls only queue
        // their writes.
        oldPrefs.edit().clear().apply();
    }
}
