package app.reflect;

import java.lang.reflect.AccessibleObject;

/** Before Java 9 any member can simply be made accessible. */
final class LegacyReflectionAccessor extends ReflectionAccessor {
    @Override
    public void makeAccessible(AccessibleObject ao) {
        ao.setAccessible(true);
    }
}
