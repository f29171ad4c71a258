// Stand-in for the Fabric loader (not the real loader): the side the game runs as.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
