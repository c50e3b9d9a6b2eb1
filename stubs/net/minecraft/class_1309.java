// Stand-in for Minecraft's living entity (not served here). It extends the mod's LivingEntityMixin, as the merged class would.
package net.minecraft;

import com.lansavik.pickablepets.mixins.LivingEntityMixin;

public class class_1309 extends LivingEntityMixin {
    public int field_6213;
    public boolean baby;
    public boolean sleeping;
    public class_1799 bodyArmor = class_1799.field_8037;
    private final class_5131 attributes = new class_5131();
    /**
     * Starts at 20, not at the max-health attribute as in the game.
     */
    private float health = 20.0F;

    public class_1309(class_1299<? extends class_1309> type, class_1937 level) {
        super(type, level);
    }

    public class_5131 method_6127() {
        return attributes;
    }

    public float method_6063() {
        return (float) attributes.get(class_5131.MAX_HEALTH);
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = health;
    }

    /**
     * Drops the speed, which the game's living entity stores.
     */
    public void method_6125(float speed) {
    }

    public boolean method_6109() {
        return baby;
    }

    public boolean method_6113() {
        return sleeping;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0;
    }

    @Override
    protected void method_5652(class_2487 tag) {
        tag.method_10548("Health", health);
        tag.method_10575("DeathTime", (short) field_6213);
        if (!bodyArmor.method_7960()) tag.method_10566("body_armor_item", bodyArmor.save());
    }

    @Override
    protected void method_5749(class_2487 tag) {
        if (tag.method_10545("Health")) health = tag.method_10583("Health");
        field_6213 = tag.method_10568("DeathTime");
        if (tag.method_10545("body_armor_item")) bodyArmor = class_1799.parse(tag.method_10562("body_armor_item"));
    }
}
