// Stands in for the plug-in host's GameState: the host's state strings, set here to plain values.
package com.qihoo360.replugin.sample.host;

public class GameState {
    // Read by PlayerSelect000000 before it starts the icon's animation.
    public static String stateName = "started";
    // Pieces move on the track only while this is not empty.
    public static String NAME = "host";
}
