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

    public void load(UUID id, class_2487 tag, class_1937 level) {
        entity = create(tag.method_10558("entity_type"), tag.method_10562("entity_data"), level);
    }

    // A new entity of the type in the level, loaded from the data; null for an unknown type.
    @SuppressWarnings("unchecked")
    static <E extends class_1297> E create(String type, class_2487 data, class_1937 level) {
        E entity = (E) class_1299.method_5898(type).map(found -> found.method_5883(level)).orElse(null);
        if (entity != null) entity.method_5651(data);
        return entity;
    }
}
