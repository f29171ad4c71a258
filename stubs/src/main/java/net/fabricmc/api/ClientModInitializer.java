// Stand-in for the Fabric loader (not the real loader): a "client" entry point.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
