/*
 * Draws the pet stored in an item stack by resolving it from the shared cache against the client
 * level and passing it to Helper.renderPet with the fixed values 0 and 0.85.
 */
package com.lansavik.pickablepets.items;

import com.lansavik.alexandria.client.ItemRendererRegistry;
import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.data.Helper;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import net.minecraft.class_898;

public class PetItemRenderer implements ItemRendererRegistry.DynamicItemRenderer
{
    private class_898 entityRenderer;

    @Override
    public void render(class_1799 itemStack, class_811 transform, class_4587 matrices, class_4597 vertexConsumers, int light)
    {
        // The entity renderer is fetched lazily on the first render and reused afterwards.
        if (entityRenderer == null)
            entityRenderer = class_310.method_1551().method_1561();

        class_1309 pet = PickablePets.CACHE.getEntity(itemStack, class_310.method_1551().field_1687);
        // Stacks whose pet the cache cannot resolve draw nothing.
        if (pet == null)
            return;
        Helper.renderPet(pet, matrices, vertexConsumers, light, entityRenderer, 0.f, 0.85f);
    }
}
