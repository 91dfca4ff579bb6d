// Stand-in for the loader's API: the client entrypoint a mod implements.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
