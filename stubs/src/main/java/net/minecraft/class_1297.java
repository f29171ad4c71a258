// Stand-in for Minecraft (not the real game): an entity, holding the Fabric attachments.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;

public abstract class class_1297 implements AttachmentTarget {
    protected final class_1937 world;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    protected class_1297(class_1937 world) {
        this.world = world;
    }

    public class_1937 method_37908() {
        return world;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <A> A getAttached(AttachmentType<A> type) {
        return (A) attachments.get(type);
    }

    @Override
    public <A> A setAttached(AttachmentType<A> type, A value) {
        attachments.put(type, value);
        return value;
    }

    /** Takes over the old entity's attachments; on death only those marked to copy on death. */
    public void copyAttachmentsFrom(class_1297 old, boolean death) {
        old.attachments.forEach((type, value) -> {
            if (!death || type.copyOnDeath()) {
                attachments.put(type, value);
            }
        });
    }

    /** Saves the persistent attachments, as an entity is saved when it leaves. */
    public class_2487 method_5647(class_2487 nbt) {
        class_2487 saved = new class_2487();
        attachments.forEach((type, value) -> type.write(saved, value));
        nbt.method_10566("fabric:attachments", saved);
        return nbt;
    }

    /** Loads what {@link #method_5647} saved. */
    public void method_5651(class_2487 nbt) {
        if (nbt.method_10580("fabric:attachments") instanceof class_2487 saved) {
            for (String id : saved.method_10541()) {
                AttachmentType.read(this, id, saved.method_10580(id));
            }
        }
    }
}
