// Stand-in for a library type used only by app/ads/Flag.java (a flag with a Float value).
package app.ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

public final class FloatFlag extends Flag {
    public FloatFlag(String key, Float defaultValue) {
        super(0, key, defaultValue);
    }

    @Override
    public Object parseFromJson(JSONObject flagJson) {
        return Float.valueOf((float) flagJson.optDouble(key, (Float) defaultValue));
    }

    @Override
    public Object readFromBundle(Bundle flagBundle) {
        return flagBundle.containsKey(key) ? flagBundle.getFloat(key) : defaultValue;
    }

    @Override
    public Object readFromPrefs(SharedPreferences flagPrefs) {
        return flagPrefs.getFloat(key, (Float) defaultValue);
    }

    @Override
    public void writeToPrefs(SharedPreferences.Editor flagEditor, Object flagValue) {
        flagEditor.putFloat(key, (Float) flagValue);
    }
}
