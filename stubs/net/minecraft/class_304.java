// Stand-in for Minecraft's KeyMapping; setDown is the player pressing or releasing the key.
package net.minecraft;

public class class_304 {
    private boolean down;
    private int clickCount;

    public class_304(String name, class_3675.class_307 type, int keyCode, String category) { }

    public boolean method_1434() { return down; }

    public boolean method_1436() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public void setDown(boolean down) {
        if (down && !this.down) {
            clickCount++;
        }
        this.down = down;
    }
}
