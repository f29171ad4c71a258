// Stand-in for the Fabric API (not the real library): a kind of data attached to entities, saved through its codec.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2960;

public final class AttachmentType<A> {
    private static final Map<String, AttachmentType<?>> BY_ID = new HashMap<>();

    private final class_2960 id;
    private final Supplier<A> initializer;
    private final Codec<A> codec;
    private final boolean copyOnDeath;

    AttachmentType(class_2960 id, Supplier<A> initializer, Codec<A> codec, boolean copyOnDeath) {
        this.id = id;
        this.initializer = initializer;
        this.codec = codec;
        this.copyOnDeath = copyOnDeath;
        BY_ID.put(id.toString(), this);
    }

    public Supplier<A> initializer() {
        return initializer;
    }

    public boolean copyOnDeath() {
        return copyOnDeath;
    }

    /** Writes a value under this type's id, if the type is persistent. */
    @SuppressWarnings("unchecked")
    public void write(class_2487 out, Object value) {
        if (codec != null) {
            codec.encodeStart(class_2509.field_11560, (A) value).result().ifPresent(tag -> out.method_10566(id.toString(), tag));
        }
    }

    /** Reads a saved value back onto the target, by the id it was saved under. */
    public static void read(AttachmentTarget target, String id, class_2520 tag) {
        AttachmentType<?> type = BY_ID.get(id);
        if (type != null && type.codec != null) {
            type.readInto(target, tag);
        }
    }

    private void readInto(AttachmentTarget target, class_2520 tag) {
        codec.parse(class_2509.field_11560, tag).result().ifPresent(value -> target.setAttached(this, value));
    }
}
