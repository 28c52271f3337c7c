// Minecraft/Forge stand-in.
package net.minecraft.server.packs.resources;

import java.io.*;
import java.net.*;

public class Resource {
    private final URL url;

    public Resource(URL url) { this.url = url; }
    public InputStream m_215507_() throws IOException { return url.openStream(); } // open
}
