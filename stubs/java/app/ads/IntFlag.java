// Stand-in for a library type used only by app/ads/Flag.java (a flag with a Integer value).
package app.ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

public final class IntFlag extends Flag {
    public IntFlag(String key, Integer defaultValue) {
        super(0, key, defaultValue);
    }

    @Override
    public Object parseFromJson(JSONObject flagJson) {
        return Integer.valueOf(flagJson.optInt(key, (Integer) defaultValue));
    }

    @Override
    public Object readFromBundle(Bundle flagBundle) {
        return flagBundle.containsKey(key) ? flagBundle.getInt(key) : defaultValue;
    }

    @Override
    public Object readFromPrefs(SharedPreferences flagPrefs) {
        return flagPrefs.getInt(key, (Integer) defaultValue);
    }

    @Override
    public void writeToPrefs(SharedPreferences.Editor flagEditor, Object flagValue) {
        flagEditor.putInt(key, (Integer) flagValue);
    }
}
