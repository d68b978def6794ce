// Stand-in for a library type used only by app/ads/Flag.java (the registry and reader of ad flags).
package settings;

import app.ads.Flag;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SettingsHub {
    public static final SettingsHub instance = new SettingsHub();

    public final FlagRegistry flagRegistry = new FlagRegistry();

    /** Reads a flag's current value; by default the flag's default value. */
    public FlagReader flagReader = flag -> flag.defaultValue;

    public static final class FlagRegistry {
        public final List<Flag> allFlags = new CopyOnWriteArrayList<>();
        public final List<Flag> experimentIdFlags = new CopyOnWriteArrayList<>();
    }

    public interface FlagReader {
        Object read(Flag flag);
    }
}
