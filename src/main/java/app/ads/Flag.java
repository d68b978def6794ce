package app.ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

import settings.SettingsHub;

/**
 * Base class for flags whose values can be read from JSON, a Bundle or SharedPreferences.
 */
public abstract class Flag {

    /**
     * Create a flag for int values, with the default value provided.
     *
     */
    public static Flag createIntFlag(int n, String key, int defaultValue) {
        Flag flag = new IntFlag(key, Integer.valueOf(defaultValue));
        return flag;
    }

    /**
     * Create a flag for long values, with the default value provided.
     *
     */
    public static Flag createLongFlag(int n, String key, long defaultValue) {
        Flag flag = new LongFlag(key, Long.valueOf(defaultValue));
        return flag;
    }

    /**
     * Create a flag for Float values, with the default value provided.
     *
     */
    public static Flag createFloatFlag(int n, String key, float defaultValue) {
        Flag flag = new FloatFlag(key, Float.valueOf(defaultValue));
        return flag;
    }

    /**
     * Create a flag for Boolean values, with the default value provided.
     *
     */
    public static Flag createBooleanFlag(int n, String key, Boolean defaultValue) {
        Flag flag = new BooleanFlag(n, key, defaultValue);
        return flag;
    }

    /**
     * Create a flag for String values, with the default value provided.
     *
     */
    public static Flag createStringFlag(int n, String key, String defaultValue) {
        Flag flag = new StringFlag(key, defaultValue);
        return flag;
    }

    /**
     * Create the experiment id flag with a null default and register it
     * with the experiment id flags.
     *
     */
    public static Flag createExperimentIdFlag(int id) {
        StringFlag flag = new StringFlag("gads:sdk_core_constants:experiment_id", null);
        SettingsHub.instance.flagRegistry.experimentIdFlags.add(flag);
        return flag;
    }

    public abstract Object parseFromJson(JSONObject flagJson);

    public abstract Object readFromBundle(Bundle flagBundle);

    public abstract Object readFromPrefs(SharedPreferences flagPrefs);

    public final Object getValue() {
        return SettingsHub.instance.flagReader.read(this);
    }

    public abstract void writeToPrefs(SharedPreferences.Editor flagEditor, Object flagValue);

    public Flag(int id, String key, Object defaultValue) {
        super();
        this.id = id;
        this.key = key;
        this.defaultValue = defaultValue;
        SettingsHub.instance.flagRegistry.allFlags.add(this);
    }

    public final String key;

    public final Object defaultValue;

    public final int id;
}
