// Stand-in for Minecraft's ItemStack: an item with a count and damage.
package net.minecraft;

/**
 * method_57824 answers only for field_50077, with the item's tool, and gives null for every other
 * component type, unlike Minecraft's stack components.
 */
public final class class_1799 {
    private final class_1792 item;
    int count;
    private int damage;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() { return item == class_1792.AIR || count <= 0; }
    public boolean method_7963() { return item.maxDamage > 0; }
    public class_1792 method_7909() { return method_7960() ? class_1792.AIR : item; }
    public int getCount() { return method_7960() ? 0 : count; }
    public int method_7936() { return item.maxDamage; }
    public int method_7919() { return damage; }
    public void method_7974(int damage) { this.damage = damage; }

    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<T> type) {
        return type == class_9334.field_50077 ? (T) item.tool : null;
    }
}
