package app.common;

public class UnitConverter {
    public static float cmToInches(float cm) {
        return cm / 2.54f;
    }

    public static float kgToLb(float kg) {
        return kg * 2.2046226f;
    }
}
