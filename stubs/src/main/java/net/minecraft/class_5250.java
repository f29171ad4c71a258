// Stand-in for Minecraft (not the real game): a text, translated through every mod's assets/<id>/lang/en_us.json.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public class class_5250 implements class_2561 {
    private static Map<String, String> lang;

    private final String key;
    private final Object[] args;
    private final boolean literal;
    private class_124 formatting;

    class_5250(String key, Object[] args, boolean literal) {
        this.key = key;
        this.args = args;
        this.literal = literal;
    }

    /**
     * Keeps one formatting and replaces any earlier one, where Minecraft merges each formatting
     * into the text's style.
     */
    public class_5250 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    /** The plain string. */
    @Override
    public String getString() {
        return render(false);
    }

    /** The string with each coloured part marked, as {green:On}. */
    @Override
    public String toString() {
        return render(true);
    }

    private String render(boolean colours) {
        String text = key;
        if (!literal) {
            Object[] shown = args.clone();
            for (int i = 0; i < shown.length; i++) {
                if (shown[i] instanceof class_5250 arg) {
                    shown[i] = arg.render(colours);
                }
            }
            try {
                // Fills the arguments with String.format and falls back to the bare key, while
                // Minecraft parses the translation's placeholders itself.
                text = String.format(lang().getOrDefault(key, key), shown);
            } catch (IllegalFormatException e) {
                text = key;
            }
        }
        return colours && formatting != null ? "{" + formatting.name + ":" + text + "}" : text;
    }

    private static synchronized Map<String, String> lang() {
        if (lang == null) {
            lang = new HashMap<>();
            for (String namespace : FabricLoader.getInstance().getModIds()) {
                try {
                    // Languages come from en_us.json files on the classpath, not from Minecraft's
                    // resource packs.
                    for (URL url : Collections.list(class_5250.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json"))) {
                        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                            lang.putAll(new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
                        }
                    }
                } catch (IOException e) {
                    throw new IllegalStateException("Could not read the language files", e);
                }
            }
        }
        return lang;
    }
}
