package quariro.linear.data;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1657;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import quariro.linear.Constants;
import quariro.linear.build.BuildMode;
import quariro.linear.config.LinearServerConfig;

/**
 * The effective settings Linear applies for one player: their per-player overrides resolved against the
 * server's build-limit defaults. Can be sent over the network with {@link #STREAM_CODEC}.
 */
public record LinearSettings(Set<BuildMode> modes, int maxBlocks, double maxDistance,
                             double reachSurvival, double reachCreative,
                             boolean midairSurvival, boolean midairCreative,
                             boolean useWhitelist)
{
    /** The mode set is sent over the wire as a list. */
    private static final class_9139<ByteBuf, List<BuildMode>> MODES_CODEC = BuildMode.STREAM_CODEC.method_56433(class_9135.method_56363());

    /**
     * Encode and decode must keep the same field order: modes, maxBlocks, maxDistance,
     * reachSurvival, reachCreative, then the three booleans. The decoder's arguments run left to
     * right in constructor order, which matches the wire order.
     */
    public static final class_9139<ByteBuf, LinearSettings> STREAM_CODEC = class_9139.method_56437(
            (buf, settings) -> {
                // An EnumSet iterates in ordinal order, so the list sent for a given set is always
                // the same.
                MODES_CODEC.encode(buf, List.copyOf(settings.modes()));
                class_9135.field_48550.encode(buf, settings.maxBlocks());
                class_9135.field_48553.encode(buf, settings.maxDistance());
                class_9135.field_48553.encode(buf, settings.reachSurvival());
                class_9135.field_48553.encode(buf, settings.reachCreative());
                class_9135.field_48547.encode(buf, settings.midairSurvival());
                class_9135.field_48547.encode(buf, settings.midairCreative());
                class_9135.field_48547.encode(buf, settings.useWhitelist());
            },
            buf -> new LinearSettings(modeSet(MODES_CODEC.decode(buf)),
                    class_9135.field_48550.decode(buf), class_9135.field_48553.decode(buf), class_9135.field_48553.decode(buf),
                    class_9135.field_48553.decode(buf), class_9135.field_48547.decode(buf),
                    class_9135.field_48547.decode(buf), class_9135.field_48547.decode(buf))
    );

    /** The server defaults alone, with no per-player overrides. */
    public static LinearSettings defaults()
    {
        return of(new LinearPlayerData());
    }

    /** Resolves a player's overrides against the server's build limits. */
    public static LinearSettings of(LinearPlayerData data)
    {
        // The config is read on each call, so a record built earlier keeps the old limits after a
        // config change.
        LinearServerConfig.Building c = Constants.SERVER_CONFIG.building;
        return new LinearSettings(
                data.modes.map(LinearSettings::modeSet).orElseGet(LinearSettings::configModes),
                data.maxBlocks.orElse(c.maxBlocks),
                data.maxDistance.orElse(c.maxDistance),
                data.reachSurvival.orElse(c.reachSurvival),
                data.reachCreative.orElse(c.reachCreative),
                data.midairSurvival.orElse(c.midairSurvival),
                data.midairCreative.orElse(c.midairCreative),
                c.useWhitelist);
    }

    /** The modes enabled by the server config, skipping (and logging) any unknown name. */
    public static Set<BuildMode> configModes()
    {
        List<BuildMode> modes = new ArrayList<>();
        for (String name : Constants.SERVER_CONFIG.building.enabledModes)
        {
            // Unknown names are logged and dropped. If every name is unknown, the result is an
            // empty set.
            BuildMode.byName(name).ifPresentOrElse(modes::add, () -> Constants.LOG.warn("Unknown build mode '{}' in the Linear config", name));
        }
        return modeSet(modes);
    }

    /** Copies a mode collection into an EnumSet; EnumSet.copyOf cannot take an empty collection. */
    public static Set<BuildMode> modeSet(Collection<BuildMode> modes)
    {
        // Duplicates collapse, and the set keeps the enum's ordinal order.
        return modes.isEmpty() ? EnumSet.noneOf(BuildMode.class) : EnumSet.copyOf(modes);
    }

    /** Max reach for the player's game mode. */
    public double reach(class_1657 player)
    {
        return player.method_7337() ? reachCreative : reachSurvival;
    }

    /** Whether building in mid-air is allowed for the player's game mode. */
    public boolean midair(class_1657 player)
    {
        return player.method_7337() ? midairCreative : midairSurvival;
    }
}
