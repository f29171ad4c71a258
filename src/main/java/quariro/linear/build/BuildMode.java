package quariro.linear.build;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import io.netty.buffer.ByteBuf;

import java.util.Locale;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_3542;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * The shapes a drag can build; {@link BuildGeometry} computes each one's positions.
 */
public enum BuildMode implements class_3542
{
    LINE_3_AXES,
    LINE_2_AXES,
    LINE_1_AXIS,
    WALL_3_AXES,
    WALL_2_AXES,
    CIRCLE_2_AXES,
    SPHERE_3_AXES;

    /** Saved by name, so stored data survives a reordering of the constants. */
    public static final Codec<BuildMode> CODEC = Codec.STRING.comapFlatMap(
            name -> byName(name).map(DataResult::success)
                    .orElseGet(() -> DataResult.error(() -> "Unknown build mode: " + name)),
            BuildMode::method_15434);

    /** Sent by index. */
    public static final class_9139<ByteBuf, BuildMode> STREAM_CODEC = class_9135.method_56375(
            id -> values()[id],
            BuildMode::ordinal);

    /** The lower-case name used in commands, config and saved data. */
    @Override
    public String method_15434()
    {
        return name().toLowerCase(Locale.ROOT);
    }

    public static Optional<BuildMode> byName(String name)
    {
        for (BuildMode mode : values())
        {
            if (mode.method_15434().equals(name))
            {
                return Optional.of(mode);
            }
        }
        return Optional.empty();
    }

    public String translationKey()
    {
        return "linear.mode." + method_15434();
    }

    /** The next allowed mode after this one in declaration order, wrapping round; this one if no other is allowed. */
    public BuildMode next(Set<BuildMode> allowed)
    {
        BuildMode[] modes = values();
        for (int step = 1; step < modes.length; step++)
        {
            BuildMode candidate = modes[(ordinal() + step) % modes.length];
            if (allowed.contains(candidate))
            {
                return candidate;
            }
        }
        return this;
    }
}
