package quariro.linear.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;

import quariro.linear.Constants;
import quariro.linear.build.BuildMode;

/**
 * Per-player persisted Linear state: the building toggle, the selected mode, and per-player
 * overrides of the server's build limits. Each override is optional, falling back to the server's
 * configured values when unset.
 */
public class LinearPlayerData
{
    /**
     * building and mode fall back to their defaults when the key is absent. Every other field
     * decodes to empty, so a tag without the newer keys still reads. The mode set is written as a
     * list because the codec takes lists.
     */
    public static final Codec<LinearPlayerData> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.BOOL.optionalFieldOf("building", true).forGetter(d -> d.building),
            BuildMode.CODEC.optionalFieldOf("mode", BuildMode.LINE_3_AXES).forGetter(d -> d.mode),
            BuildMode.CODEC.listOf().optionalFieldOf("modes").forGetter(d -> d.modes.map(List::copyOf)),
            Codec.INT.optionalFieldOf("maxBlocks").forGetter(d -> d.maxBlocks),
            Codec.DOUBLE.optionalFieldOf("maxDistance").forGetter(d -> d.maxDistance),
            Codec.DOUBLE.optionalFieldOf("reachSurvival").forGetter(d -> d.reachSurvival),
            Codec.DOUBLE.optionalFieldOf("reachCreative").forGetter(d -> d.reachCreative),
            Codec.BOOL.optionalFieldOf("midairSurvival").forGetter(d -> d.midairSurvival),
            Codec.BOOL.optionalFieldOf("midairCreative").forGetter(d -> d.midairCreative)
    ).apply(i, LinearPlayerData::new));

    /** Whether building is active. Defaults to on. */
    public boolean building = true;
    /** The selected building mode. */
    public BuildMode mode = BuildMode.LINE_3_AXES;
    /** The modes available to this player, or empty to use the server's configured modes. */
    public Optional<Set<BuildMode>> modes = Optional.empty();
    /** Per-player overrides of the server build limits; empty means "use the server's value". */
    public Optional<Integer> maxBlocks = Optional.empty();
    public Optional<Double> maxDistance = Optional.empty();
    public Optional<Double> reachSurvival = Optional.empty();
    public Optional<Double> reachCreative = Optional.empty();
    /**
     * The midair and reach limits are kept per game mode; LinearSettings.reach and midair pick one
     * by the player.
     */
    public Optional<Boolean> midairSurvival = Optional.empty();
    public Optional<Boolean> midairCreative = Optional.empty();

    public LinearPlayerData()
    {
    }

    /**
     * Used only by CODEC. The decoded list becomes an EnumSet, so duplicates collapse. An empty
     * list stays a present but empty set, meaning no modes, and does not fall back to the server's
     * modes.
     */
    private LinearPlayerData(boolean building, BuildMode mode, Optional<List<BuildMode>> modes,
                             Optional<Integer> maxBlocks, Optional<Double> maxDistance,
                             Optional<Double> reachSurvival, Optional<Double> reachCreative,
                             Optional<Boolean> midairSurvival, Optional<Boolean> midairCreative)
    {
        this.building = building;
        this.mode = mode;
        this.modes = modes.map(LinearSettings::modeSet);
        this.maxBlocks = maxBlocks;
        this.maxDistance = maxDistance;
        this.reachSurvival = reachSurvival;
        this.reachCreative = reachCreative;
        this.midairSurvival = midairSurvival;
        this.midairCreative = midairCreative;
    }

    /** Clears every build-limit override so the server defaults take over again. */
    public void resetLimits()
    {
        maxBlocks = Optional.empty();
        maxDistance = Optional.empty();
        reachSurvival = Optional.empty();
        reachCreative = Optional.empty();
        midairSurvival = Optional.empty();
        midairCreative = Optional.empty();
    }

    /**
     * The mode set is copied into a new EnumSet so the two records never share a mutable set. The
     * Optional fields wrap immutable values and can be shared.
     */
    public void copyFrom(LinearPlayerData other)
    {
        this.building = other.building;
        this.mode = other.mode;
        this.modes = other.modes.map(LinearSettings::modeSet);
        this.maxBlocks = other.maxBlocks;
        this.maxDistance = other.maxDistance;
        this.reachSurvival = other.reachSurvival;
        this.reachCreative = other.reachCreative;
        this.midairSurvival = other.midairSurvival;
        this.midairCreative = other.midairCreative;
    }

    /** Encodes this record to a compound tag. */
    public class_2487 toNbt()
    {
        class_2520 encoded = CODEC.encodeStart(class_2509.field_11560, this)
                .resultOrPartial(e -> Constants.LOG.error("Failed to write Linear player data: {}", e))
                .orElseGet(class_2487::new);
        // If encoding fails or does not produce a compound, an empty compound is returned. That
        // reads back as all defaults.
        return encoded instanceof class_2487 compound ? compound : new class_2487();
    }

    /** Reads a tag, replacing this record's fields with the decoded values (or defaults on failure). */
    public void readNbt(class_2487 tag)
    {
        // A partial decode keeps what parsed. A total failure yields a fresh default record, which
        // also clears every limit override.
        LinearPlayerData decoded = CODEC.parse(class_2509.field_11560, tag)
                .resultOrPartial(e -> Constants.LOG.error("Failed to read Linear player data: {}", e))
                .orElseGet(LinearPlayerData::new);
        // Fields are copied into this instance, not replaced, so code holding a reference to it
        // sees the new values.
        copyFrom(decoded);
    }
}
