// Stand-in for a library type used only by app/ads/Flag.java (a flag with a String value).
package app.ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

public final class StringFlag extends Flag {
    public StringFlag(String key, String defaultValue) {
        super(0, key, defaultValue);
    }

    @Override
    public Object parseFromJson(JSONObject flagJson) {
        return flagJson.optString(key, (String) defaultValue);
    }

    @Override
    public Object readFromBundle(Bundle flagBundle) {
        return flagBundle.containsKey(key) ? flagBundle.getString(key) : defaultValue;
    }

    @Override
    public Object readFromPrefs(SharedPreferences flagPrefs) {
        return flagPrefs.getString(key, (String) defaultValue);
    }

    @Override
    public void writeToPrefs(SharedPreferences.Editor flagEditor, Object flagValue) {
        flagEditor.putString(key, (String) flagValue);
    }
}
