// Minecraft/Forge stand-in.
package net.minecraft.locale;

import com.google.gson.*;
import com.google.gson.reflect.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public final class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    // Reads assets/<namespace>/lang/en_us.json of every namespace on the class path.
    private Language() {
        try {
            for (URL assets : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
                try (Stream<Path> namespaces = Files.list(Path.of(assets.toURI()))) {
                    for (Path file : namespaces.map(namespace -> namespace.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                        try (Reader reader = Files.newBufferedReader(file)) {
                            entries.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException exception) {
            throw new IllegalStateException("Could not read the language files", exception);
        }
    }

    // getInstance
    public static Language m_128107_() {
        if (instance == null) {
            // Built on first use from every namespace's en_us file; in Minecraft the client's
            // language manager sets the instance.
            instance = new Language();
        }
        return instance;
    }

    public String m_6834_(String key) { return entries.getOrDefault(key, key); } // getOrDefault
}
