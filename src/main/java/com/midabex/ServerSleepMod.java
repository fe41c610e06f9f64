package com.midabex;

import com.midabex.command.SleepCommands;
import com.midabex.config.SleepConfig;
import com.midabex.handler.ServerSleepManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

/**
 * XiaoZhi ServerSleep —— 服务器端入口。
 * 加载配置，注册 /sleep 指令，并在每个维度每 tick 结束时运行 {@link ServerSleepManager#tick}。
 */
public class ServerSleepMod implements ModInitializer {

    /**
     * Mod id string; kept as a constant so other code can refer to the same identifier.
     */
    public static final String MODID = "midabex";

    @Override
    public void onInitialize() {
        // Config must be loaded before commands run, so /sleep shows stored values rather than the
        // defaults.
        SleepConfig.load();

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                SleepCommands.register(dispatcher));
        ServerTickEvents.END_WORLD_TICK.register(ServerSleepManager::tick);
    }
}
