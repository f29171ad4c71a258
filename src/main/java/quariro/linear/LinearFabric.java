/*
 * Fabric entry point. PLAYER_DATA attaches a LinearPlayerData that is created on first access,
 * saved through its codec and copied over on death. onInitialize registers both configs with
 * ConfigLoader before ConfigLoaderImpl.initialize runs, then registers packets and common events.
 */
package quariro.linear;

import java.io.IOException;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;

import quariro.linear.config.fabric.ConfigLoaderImpl;
import quariro.linear.data.LinearPlayerData;
import quariro.linear.events.CommonEvents;

public class LinearFabric implements ModInitializer
{

    public static final AttachmentType<LinearPlayerData> PLAYER_DATA = AttachmentRegistry.create(
            Constants.PLAYER_DATA_ID,
            builder -> builder.initializer(LinearPlayerData::new)
                    .persistent(LinearPlayerData.CODEC)
                    .copyOnDeath());

    @Override
    public void onInitialize()
    {

        LinearCommon.registerConfig();

        try
        {
            ConfigLoaderImpl.initialize();
        }
        catch (IOException e)
        {
            // A config read failure is only logged, so startup goes on to register packets and
            // events.
            Constants.LOG.error("Failed to load config", e);
        }

        LinearCommon.registerServerPackets();
        LinearCommon.registerClientPackets();

        CommonEvents.register();
    }

}
