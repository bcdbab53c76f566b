// Stand-in for NeoForge's IConfigScreenFactory: makes a mod's config screen for the mod list.
package net.neoforged.neoforge.client.gui;

import net.minecraft.class_310;
import net.minecraft.class_437;

public interface IConfigScreenFactory {
    class_437 createScreen(class_310 minecraft, class_437 modListScreen);
}
