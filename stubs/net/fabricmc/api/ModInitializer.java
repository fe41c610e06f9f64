package net.fabricmc.api;

/** Stand-in for Fabric's mod entrypoint, run once when the mod is loaded. */
public interface ModInitializer {

    void onInitialize();
}
