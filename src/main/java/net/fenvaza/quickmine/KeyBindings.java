/*
 * Holds one shared key mapping that binds V to an action only checked for conflicts while in game.
 */
package net.fenvaza.quickmine;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;

public final class KeyBindings {
    /**
     * Provides access to KeyBindings.
     */
    public static final KeyBindings INSTANCE = new KeyBindings();

    /**
     * Category name that groups this mapping in the controls settings.
     */
    private static final String CATEGORY = "QuickMine";

    /**
     * Private so INSTANCE stays the only holder of the mapping.
     */
    private KeyBindings() {
    }
    // Quickmine key (V)
    public final KeyMapping QUICKMINE_KEY =
            new KeyMapping("Activate", KeyConflictContext.IN_GAME, InputConstants.getKey(InputConstants.KEY_V, -1), CATEGORY);
}
