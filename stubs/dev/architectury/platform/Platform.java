// Stand-in for Architectury API's Platform: the config folder inside the game folder, which the host sets.
package dev.architectury.platform;

import java.nio.file.Path;

public final class Platform {
    public static Path gameFolder = Path.of(".");

    public static Path getConfigFolder() { return gameFolder.resolve("config"); }

    private Platform() { }
}
