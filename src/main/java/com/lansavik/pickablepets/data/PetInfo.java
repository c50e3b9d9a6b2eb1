/*
 * Holds the per-pet state kept alongside the base entity record: whether the pet sits in an item,
 * whether it is alive or was revived, its owner's display name, its attribute map and an updated
 * flag. The constructor fills these from a live entity. save writes them into a compound tag under
 * pp_-prefixed keys after the base fields, and load reverses that after renaming a legacy type key
 * and passing the tag through ItemTagFixer. getOwner retries the owner lookup lazily, so a pet
 * cached before it had an owner can pick one up later.
 */
package com.lansavik.pickablepets.data;

import com.lansavik.alexandria.data.EntityInfo;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_5131;
import net.minecraft.class_6025;

public class PetInfo extends EntityInfo<class_1309>
{
    private boolean inItem;
    private boolean isAlive;
    private boolean wasRevived;

    private String ownerName;
    private class_5131 attributeMap;
    private boolean updated;

    public PetInfo(class_1309 entity)
    {
        super(entity);
        // A null entity leaves every flag false and ownerName and attributeMap null, and
        // getAttributes and getOwner both cope with that state.
        if (entity == null)
            return;
        inItem = false;
        isAlive = true;
        wasRevived = false;
        trySetOwner();
        attributeMap = entity.method_6127();
    }

    public void setInItem(boolean inItem)
    {
        this.inItem = inItem;
    }

    public boolean isInItem()
    {
        return inItem;
    }

    public class_2499 getAttributes()
    {
        // Returns an empty list rather than null, so callers can store the result without checking
        // it.
        if (attributeMap != null)
            return attributeMap.method_26855();
        else
            return new class_2499();
    }

    public String getOwner()
    {
        // An empty name also triggers a retry, so an owner set after caching is found on the next
        // call; with no owner the lookup repeats on every call.
        if (ownerName == null || ownerName.isEmpty())
            trySetOwner();
        return ownerName;
    }

    private void trySetOwner()
    {
        if (entity == null)
        {
            ownerName = "";
            return;
        }

        // Pets are expected to implement the ownable interface; without an owner
        // the name stays empty
        class_1297 ownerEntity = ((class_6025)this.entity).method_35057();
        if (ownerEntity != null)
        {
            class_2561 name = ownerEntity.method_5476();
            if (name != null)
                ownerName = name.getString();
            else
                ownerName = "";
        }
        else
            ownerName = "";
    }

    public void updateAttributes(class_1309 entity)
    {
        attributeMap = entity.method_6127();
    }

    public void markDead()
    {
        isAlive = false;
    }

    public void revive()
    {
        // Resets field_6017 and passes 0 to method_6125 before flagging the pet alive again;
        // wasRevived then stays true, since only load sets it back.
        entity.field_6017 = 0.0F;
        entity.method_6125(0.0F);
        isAlive = true;
        wasRevived = true;
    }

    public boolean isAlive()
    {
        return isAlive;
    }

    public boolean isUpdated()
    {
        return updated;
    }

    public void setUpdated()
    {
        updated = true;
    }

    public boolean wasRevived()
    {
        return wasRevived;
    }

    @Override
    public class_2487 save(class_2487 nbt)
    {
        super.save(nbt);
        // With no entity only the base fields are written, so the pp_ keys are absent and load
        // falls back to its defaults.
        if (entity == null)
            return nbt;

        // keys are prefixed with pp_
        nbt.method_10556("pp_item", inItem);
        nbt.method_10556("pp_alive", isAlive);
        nbt.method_10556("pp_revived", wasRevived);
        nbt.method_10582("pp_owner", ownerName);
        if (attributeMap != null)
            nbt.method_10566("pp_attr", attributeMap.method_26855());
        nbt.method_10556("pp_updated", updated);
        return nbt;
    }

    @Override
    public void load(UUID entityID, class_2487 nbt, class_1937 level)
    {
        // remap pp_type to entity_type
        if (nbt.method_10545("pp_type"))
        {
            // This has to run before super.load so the base class finds the type under
            // entity_type.
            nbt.method_10582("entity_type", nbt.method_10558("pp_type"));
            nbt.method_10551("pp_type");
        }

        nbt = ItemTagFixer.fixItemTag(nbt);
        super.load(entityID, nbt, level);

        // keys are prefixed with pp_
        inItem = nbt.method_10545("pp_item") && nbt.method_10577("pp_item");
        isAlive = nbt.method_10545("pp_alive") && nbt.method_10577("pp_alive");
        wasRevived = nbt.method_10545("pp_revived") && nbt.method_10577("pp_revived");

        ownerName = nbt.method_10545("pp_owner") ? nbt.method_10558("pp_owner") : "";

        if (nbt.method_10545("pp_attr"))
        {
            // entity is set by super.load()
            attributeMap = entity.method_6127();
            // Reads the saved list as compound entries (tag type 10) into the newly loaded
            // entity's attribute map, replacing the values it started with.
            attributeMap.method_26850(nbt.method_10554("pp_attr", 10));
        }

        if (nbt.method_10545("pp_updated"))
            updated = nbt.method_10577("pp_updated");

        level.method_16107().method_15407();
    }
}
