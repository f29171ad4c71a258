// Stand-in for the Fabric API (not the real library): something that holds attachments.
package net.fabricmc.fabric.api.attachment.v1;

public interface AttachmentTarget {
    <A> A getAttached(AttachmentType<A> type);

    <A> A setAttached(AttachmentType<A> type, A value);

    default <A> A getAttachedOrCreate(AttachmentType<A> type) {
        A value = getAttached(type);
        return value != null ? value : setAttached(type, type.initializer().get());
    }
}
