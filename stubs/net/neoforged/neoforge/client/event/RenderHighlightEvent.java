// Stand-in for NeoForge's RenderHighlightEvent; Block is posted while the crosshair targets a block.
package net.neoforged.neoforge.client.event;

import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.neoforged.bus.api.Event;

public abstract class RenderHighlightEvent extends Event {
    /**
     * Unlike NeoForge's, this event is not cancellable, so a listener cannot stop the vanilla
     * highlight.
     */
    public static class Block extends RenderHighlightEvent {
        private final class_4587 poseStack;
        private final class_4597 bufferSource;
        private final class_4184 camera;
        private final class_3965 target;

        public Block(class_4587 poseStack, class_4597 bufferSource, class_4184 camera, class_3965 target) {
            this.poseStack = poseStack;
            this.bufferSource = bufferSource;
            this.camera = camera;
            this.target = target;
        }

        public class_4587 getPoseStack() { return poseStack; }
        public class_4597 getMultiBufferSource() { return bufferSource; }
        public class_4184 getCamera() { return camera; }
        public class_3965 getTarget() { return target; }
    }
}
