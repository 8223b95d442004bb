/*
 * Picks one accessor implementation when the class is loaded, by comparing BuildInfo.sdkInt with
 * 9, and shares it through impl.
 */
package app.reflect;

import java.lang.reflect.AccessibleObject;

import platform.BuildInfo;

public abstract class ReflectionAccessor {
  public static final ReflectionAccessor impl = BuildInfo.sdkInt < 9 ? new LegacyReflectionAccessor() : new ModernReflectionAccessor();

  public abstract void makeAccessible(AccessibleObject ao);
}
