/*
 * Turns per-tick key input into an on/off flag: in hold mode it is on while the key is down, and
 * in toggle mode a fresh press flips it. Losing permission or switching mode forces it off, and
 * reset makes the next update treat the mode as unknown.
 */
package net.fenvaza.quickmine.client;

public final class ActivationState {
    private boolean active;
    private boolean wasDown;
    private boolean wasToggleMode;
    private boolean modeKnown;

    public boolean update(boolean down, boolean clicked, boolean canActivate, boolean toggleMode) {
        if (!canActivate) {
            active = false;
        } else if (modeKnown && toggleMode != wasToggleMode) {
            active = false;
        } else if (toggleMode) {
            // A press counts only if the key was up last tick, so holding it flips once.
            if ((down || clicked) && !wasDown) {
                active = !active;
            }
        } else {
            active = down;
        }

        wasDown = down;
        wasToggleMode = toggleMode;
        modeKnown = true;
        return active;
    }

    public boolean isActive() {
        return active;
    }

    public void reset() {
        active = false;
        wasDown = false;
        modeKnown = false;
    }
}
