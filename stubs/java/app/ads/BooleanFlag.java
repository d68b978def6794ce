// Stand-in for a library type used only by app/ads/Flag.java (a flag with a Boolean value).
package app.ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

public final class BooleanFlag extends Flag {
    public BooleanFlag(int id, String key, Boolean defaultValue) {
        super(id, key, defaultValue);
    }

    @Override
    public Object parseFromJson(JSONObject flagJson) {
        return Boolean.valueOf(flagJson.optBoolean(key, (Boolean) defaultValue));
    }

    @Override
    public Object readFromBundle(Bundle flagBundle) {
        return flagBundle.containsKey(key) ? flagBundle.getBoolean(key) : defaultValue;
    }

    @Override
    public Object readFromPrefs(SharedPreferences flagPrefs) {
        return flagPrefs.getBoolean(key, (Boolean) defaultValue);
    }

    @Override
    public void writeToPrefs(SharedPreferences.Editor flagEditor, Object flagValue) {
        flagEditor.putBoolean(key, (Boolean) flagValue);
    }
}
