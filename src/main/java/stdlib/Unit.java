package stdlib;

/**
 * Singleton with a private constructor, so INSTANCE is the only value; it prints as kotlin.Unit.
 */
public final class Unit {
    public static final Unit INSTANCE = new Unit();
    private Unit() {}
    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
