// Minecraft/Forge stand-in.
package net.minecraftforge.fml;

import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

import net.minecraft.client.*;
import net.minecraft.core.registries.*;
import net.minecraftforge.api.distmarker.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.common.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.fml.loading.*;
import net.minecraftforge.registries.*;

// Forge's part: loads the mod whose META-INF/mods.toml is on the class path, once.
public final class ModLoader {
    private static boolean loaded;

    public static synchronized void load(Dist dist) {
        if (loaded) {
            return;
        }
        loaded = true;
        FMLEnvironment.dist = dist;
        if (dist == Dist.CLIENT) {
            new Minecraft();
        }
        try {
            URL modsToml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
            if (modsToml == null) {
                throw new IllegalStateException("No mod to load: META-INF/mods.toml is missing");
            }
            String modId;
            try (InputStream stream = modsToml.openStream()) {
                // Forge parses the whole TOML and can load several mods; only the first modId
                // found is used here.
                Matcher matcher = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(stream.readAllBytes(), StandardCharsets.UTF_8));
                modId = matcher.find() ? matcher.group(1) : "";
            }
            Path root = Path.of(modsToml.toURI()).getParent().getParent();
            List<Class<?>> classes;
            try (Stream<Path> files = Files.walk(root)) {
                // Forge scans annotations without loading classes; here every class file under the
                // root is loaded, though not initialised.
                classes = files.map(root::relativize).map(Path::toString).filter(name -> name.endsWith(".class"))
                        .map(name -> name.substring(0, name.length() - 6).replace(root.getFileSystem().getSeparator(), "."))
                        .map(ModLoader::classNamed).toList();
            }
            Class<?> modClass = classes.stream()
                    .filter(type -> type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId))
                    .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId));

            // 1. the @Mod class
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            modClass.getConstructor().newInstance();
            // 2. the subscribers of its package tree, for this dist
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // Forge matches subscribers by the annotation's modid; here by the @Mod class's
                // package prefix.
                if (subscriber != null && type.getName().startsWith(modClass.getPackageName() + ".") && List.of(subscriber.value()).contains(dist)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                }
            }
            // 3. the registries
            for (var registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.get(Registries.f_279569_))) {
                modBus.post(new RegisterEvent(registry.getRegistryKey()));
            }
            ForgeSpawnEggItem.registerDispenseBehaviors();
            // 4. the client's registrations
            if (dist == Dist.CLIENT) {
                Minecraft minecraft = Minecraft.m_91087_();
                modBus.post(new EntityRenderersEvent.RegisterRenderers(minecraft.m_91290_()));
                modBus.post(new RegisterParticleProvidersEvent(minecraft.f_91061_));
                RegisterColorHandlersEvent.Item itemColors = new RegisterColorHandlersEvent.Item(minecraft.itemColors());
                ForgeSpawnEggItem.registerColors(itemColors);
                modBus.post(itemColors);
            }
        } catch (IOException | URISyntaxException | ReflectiveOperationException exception) {
            throw new IllegalStateException("Could not load the mod", exception);
        }
    }

    private static Class<?> classNamed(String name) {
        try {
            return Class.forName(name, false, ModLoader.class.getClassLoader());
        } catch (ClassNotFoundException exception) {
            throw new IllegalStateException(exception);
        }
    }
}
