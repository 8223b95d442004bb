package app.reflect;

import java.lang.reflect.AccessibleObject;

/**
 * From Java 9 on a module may refuse access to its members: the member is made accessible where
 * the module opens it, and an IllegalStateException names the member where it does not.
 */
final class ModernReflectionAccessor extends ReflectionAccessor {
    @Override
    public void makeAccessible(AccessibleObject ao) {
        try {
            ao.setAccessible(true);
        } catch (RuntimeException e) {
            throw new IllegalStateException("Cannot make " + ao + " accessible", e);
        }
    }
}
