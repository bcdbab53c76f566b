// Stand-in for Architectury API's EventResult: pass, or interrupt with false.
package dev.architectury.event;

/**
 * Carries only an interrupt flag, without the boolean value that Architectury's EventResult holds.
 */
public final class EventResult {
    private static final EventResult PASS = new EventResult(false);
    private static final EventResult INTERRUPT_FALSE = new EventResult(true);
    private final boolean interrupts;

    private EventResult(boolean interrupts) { this.interrupts = interrupts; }

    public static EventResult pass() { return PASS; }
    public static EventResult interruptFalse() { return INTERRUPT_FALSE; }
    public boolean interruptsFurtherEvaluation() { return interrupts; }
}
