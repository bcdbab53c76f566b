// Stand-in for Minecraft's Component: a translated text, read from the game's few strings and the mod's en_us.json.
package net.minecraft;

import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class class_2561 {
    private static final Map<String, String> LANGUAGE = loadLanguage();
    private final String key;
    private final Object[] args;

    private class_2561(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43471(String key) { return new class_2561(key, new Object[0]); }
    public static class_2561 method_43469(String key, Object... args) { return new class_2561(key, args); }

    /**
     * Formats through String.format, so a stray percent sign in a translation throws, where
     * Minecraft's formatter shows the raw text instead.
     */
    public String getString() {
        Object[] shown = Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray();
        return String.format(LANGUAGE.getOrDefault(key, key), shown);
    }

    @Override
    public String toString() { return getString(); }

    @SuppressWarnings("unchecked")
    private static Map<String, String> loadLanguage() {
        Map<String, String> language = new HashMap<>(Map.of("gui.cancel", "Cancel", "options.on", "ON", "options.off", "OFF"));
        try (Reader reader = new InputStreamReader(
                class_2561.class.getResourceAsStream("/assets/quickmine/lang/en_us.json"), StandardCharsets.UTF_8)) {
            language.putAll(new Gson().fromJson(reader, Map.class));
        } catch (Exception exception) {
            throw new IllegalStateException("en_us.json is missing or unreadable", exception);
        }
        return language;
    }
}
