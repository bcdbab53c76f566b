// Stand-in for Architectury API's IntValue (the xp of a BREAK event).
package dev.architectury.utils.value;

public interface IntValue {
}
