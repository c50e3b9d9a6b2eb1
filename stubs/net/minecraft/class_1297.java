// Stand-in for Minecraft's entity (not served here). It extends the mod's EntityMixin, so every entity carries that
// mixin's members as Mixin would merge them; the handlers are not called by the stand-in.
package net.minecraft;

import com.lansavik.alexandria.mixins.EntityAccessor;
import com.lansavik.pickablepets.mixins.EntityMixin;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_1297 extends EntityMixin implements EntityAccessor {
    public float field_6017;
    public class_2561 customName;
    public boolean sneaking;
    private final class_1299<?> type;
    private UUID uuid = UUID.randomUUID();
    private class_243 position = new class_243(0, 0, 0);
    private class_5529 removalReason;

    public class_1297(class_1299<?> type, class_1937 level) {
        this.type = type;
        this.field_6002 = level;
    }

    @Override
    public UUID method_5667() {
        return uuid;
    }

    @Override
    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return field_6002;
    }

    public MinecraftServer method_5682() {
        return field_6002.method_8503();
    }

    public class_243 method_19538() {
        return position;
    }

    public void method_33574(class_243 position) {
        this.position = position;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(position.field_1352()), (int) Math.floor(position.field_1351()), (int) Math.floor(position.field_1350()));
    }

    public float method_5739(class_1297 other) {
        double x = position.field_1352() - other.position.field_1352(), y = position.field_1351() - other.position.field_1351(), z = position.field_1350() - other.position.field_1350();
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

    public float method_17682() {
        return type.height;
    }

    public boolean method_18276() {
        return sneaking;
    }

    public class_2561 method_5476() {
        class_2960 id = class_1299.method_5890(type);
        return customName != null ? customName : class_2561.method_43471("entity." + id.namespace() + "." + id.path());
    }

    public boolean method_5805() {
        return removalReason == null;
    }

    public class_5529 getRemovalReason() {
        return removalReason;
    }

    public void method_5650(class_5529 reason) {
        removalReason = reason;
        field_6002.entities.remove(uuid, this);
    }

    /**
     * Empty here, so no sound is played, unlike the game's entity.
     */
    public void method_5783(class_2960 sound, float volume, float pitch) {
    }

    public boolean method_5662(class_2487 tag) {
        tag.method_10582("id", class_1299.method_5890(type).toString());
        method_5647(tag);
        return true;
    }

    public class_2487 method_5647(class_2487 tag) {
        // Writes only the UUID, the name as plain text and the subclass data; the game's entity
        // also saves position, motion and rotation.
        tag.method_25927("UUID", uuid);
        if (customName != null) tag.method_10582("CustomName", customName.getString());
        method_5652(tag);
        return tag;
    }

    public void method_5651(class_2487 tag) {
        if (tag.method_25928("UUID")) uuid = tag.method_25926("UUID");
        if (tag.method_10545("CustomName")) customName = class_2561.method_43470(tag.method_10558("CustomName"));
        method_5749(tag);
    }

    protected void method_5652(class_2487 tag) {
    }

    protected void method_5749(class_2487 tag) {
    }

    public void method_5878(class_1297 other) {
        method_5651(other.method_5647(new class_2487()));
    }

    @Override
    public void invokeSetLevel(class_1937 level) {
        field_6002 = level;
    }

    @Override
    public void setRemovalReason(class_5529 reason) {
        removalReason = reason;
    }

    public enum class_5529 {
        field_26998, field_26999
    }
}
