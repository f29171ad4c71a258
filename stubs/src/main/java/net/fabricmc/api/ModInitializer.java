// Stand-in for the Fabric loader (not the real loader): a "main" entry point.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
