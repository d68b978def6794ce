// Stand-in for a library type used only by app/ads/Flag.java (a flag with a Long value).
package app.ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

public final class LongFlag extends Flag {
    public LongFlag(String key, Long defaultValue) {
        super(0, key, defaultValue);
    }

    @Override
    public Object parseFromJson(JSONObject flagJson) {
        return Long.valueOf(flagJson.optLong(key, (Long) defaultValue));
    }

    @Override
    public Object readFromBundle(Bundle flagBundle) {
        return flagBundle.containsKey(key) ? flagBundle.getLong(key) : defaultValue;
    }

    @Override
    public Object readFromPrefs(SharedPreferences flagPrefs) {
        return flagPrefs.getLong(key, (Long) defaultValue);
    }

    @Override
    public void writeToPrefs(SharedPreferences.Editor flagEditor, Object flagValue) {
        flagEditor.putLong(key, (Long) flagValue);
    }
}
