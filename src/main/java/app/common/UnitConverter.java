/*
 * Converts centimetres to inches and kilograms to pounds and back; for example 5.08 cm gives 2
 * inches.
 */
package app.common;

public class UnitConverter {
    public static float cmToInches(float cm) {
        return cm / 2.54f;
    }

    public static float inchesToCm(float inches) {
        return inches * 2.54f;
    }

    public static float kgToLb(float kg) {
        return kg * 2.2046226f;
    }

    public static float lbToKg(float lb) {
        return lb / 2.2046226f;
    }
}
