// Stand-in for the Alexandria library's cached entity record (not served here): the entity, saved as its type and data.
package com.lansavik.alexandria.data;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2487;

public class EntityInfo<E extends class_1297> {
    protected E entity;

    public EntityInfo(E entity) {
        this.entity = entity;
    }

    public E getEntity() {
        return entity;
    }

    public void updateEntity(E entity) {
        this.entity = entity;
    }

    public class_2487 save(class_2487 tag) {
        if (entity == null) return tag;
        tag.method_10582("entity_type", class_1299.method_5890(entity.method_5864()).toString());
        tag.method_10566("entity_data", entity.method_5647(new class_2487()));
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void load(UUID id, class_2487 tag, class_1937 level) {
        entity = (E) class_1299.method_5898(tag.method_10558("entity_type")).map(type -> type.method_5883(level)).orElse(null);
        if (entity != null) entity.method_5651(tag.method_10562("entity_data"));
    }
}
