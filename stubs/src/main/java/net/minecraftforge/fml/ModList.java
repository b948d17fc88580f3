// Stand-in for Forge's ModList: the loaded mods and their display names.
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    public final Map<String, String> displayNames = new HashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    public Optional<ModContainer> getModContainerById(String modId) {
        // Builds a new container per call; Forge returns the loaded one.
        return Optional.ofNullable(displayNames.get(modId)).map(name -> new ModContainer(new ModInfo(name)));
    }

    public record ModContainer(ModInfo getModInfo) {
    }

    public record ModInfo(String getDisplayName) {
    }
}
