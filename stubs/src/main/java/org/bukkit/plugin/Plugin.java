// Stand-in for the Minecraft server's Bukkit API: a loaded plug-in.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.logging.Logger;

public interface Plugin {
    String getName();

    Logger getLogger();

    InputStream getResource(String filename);
}
