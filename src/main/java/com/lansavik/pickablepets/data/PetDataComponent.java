/*
 * Older item-stack payload holding a pet tag and a format version, with a disk codec and a network
 * codec. On disk the version is merged into the tag under "VERSION"; over the network the tag is
 * written followed by the int. CachedPets.fixIfNeeded converts it into the shared entity data
 * component.
 */
package com.lansavik.pickablepets.data;

import com.mojang.serialization.Codec;
import com.lansavik.alexandria.Alexandria;

import java.util.Objects;

import net.minecraft.class_2487;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class PetDataComponent {
    /**
     * Codec stores a copy of the tag with the version under "VERSION"; on decode fromTag reads it back out.
     */
    public static final Codec<PetDataComponent> CODEC = class_2487.field_25128.xmap(PetDataComponent::fromTag, dataComponent -> {
        // Encoding writes to a copy, so adding VERSION leaves the component's own tag unchanged.
        class_2487 tag = dataComponent.tag.method_10553();
        tag.method_10569("VERSION", dataComponent.version);
        return tag;
    });
    public static final class_9139<class_9129, PetDataComponent> STREAM_CODEC = new class_9139<>() {
        @Override
        public PetDataComponent decode(class_9129 buffer) {
            // The read order must match encode: the tag first, then the int.
            return new PetDataComponent(buffer.method_10798(), buffer.readInt());
        }

        @Override
        public void encode(class_9129 buffer, PetDataComponent data) {
            buffer.method_10794(data.tag);
            buffer.method_53002(data.version);
        }
    };

    public final class_2487 tag;
    public final int version;

    public PetDataComponent(class_2487 tag, int version) {
        this.tag = tag;
        this.version = version;
    }

    //Tags without a stored version get the current version
    public static PetDataComponent fromTag(class_2487 tag) {
        if (!tag.method_10545("VERSION")) {
            return new PetDataComponent(tag, Alexandria.VERSION);
        } else {
            int version = tag.method_10550("VERSION");
            tag.method_10551("VERSION");
            return new PetDataComponent(tag, version);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PetDataComponent other = (PetDataComponent) obj;
        // Equality compares tag contents and version, the same two fields hashCode uses.
        return Objects.equals(tag, other.tag) && version == other.version;
    }

    @Override
    public int hashCode() {
        return Objects.hash(tag, version);
    }
}
