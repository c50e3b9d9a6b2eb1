/*
 * When field_1755 of the object from class_310.method_1551() is a ReviveAltarScreen, the refresh
 * flag is passed to its updateButtons; any other value does nothing.
 */
package com.lansavik.pickablepets.client;

import com.lansavik.pickablepets.client.gui.ReviveAltarScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class ScreenHelper {

    public static void tryUpdateScreen(boolean fullRefresh) {
        if (class_310.method_1551().field_1755 instanceof ReviveAltarScreen screen) {
            screen.updateButtons(fullRefresh);
        }
    }

}
