/*
 * One class serves three roles, chosen by kind. Kind 0 wraps the "BasePrefs" store and holds the
 * signed-in user's profile and token; kind 1 wraps an annotation map for AnnotationLookup; kind 2
 * collects strings. Each method casts data to the type for its role, so calling a method meant for
 * another kind throws ClassCastException. getInstance lazily builds the shared kind-0 session, and
 * mergeAnnotations builds kind-1 sessions.
 */
package app.prefs;

import android.text.TextUtils;

import annotations.AnnotationLookup;
import base.AppContext;
import storage.PreferenceStore;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;

public final class UserSession implements AnnotationLookup {
  public final int kind;
  public Object data;
  /**
   * Any kind other than 1 or 2 gets the preference store. Kind 1 leaves data null, so lookups on
   * it report no annotations.
   */
  public UserSession(int kind) {
    this.kind = kind;
    switch (kind) {
      default:
        this.data = new PreferenceStore(AppContext.context, "BasePrefs");
        return;
      case 1:
        return;
      case 2:
        this.data = new ArrayList<String>();
        return;
    }
  }
  /**
   * Keeps the caller's map itself as data, so later changes to that map show through this session.
   */
  public UserSession(HashMap<Class<? extends Annotation>, Annotation> annotationsMap)  {
    this.kind = 1;

    this.data = annotationsMap;
  }
  public static UserSession instance;

  /** The preference store of the kind-0 session. */
  public final PreferenceStore getData() {
    return (PreferenceStore) this.data;
  }

  /**
   * Only a kind-0 session is ever created here.
   */
  public static UserSession getInstance() {
    if (instance == null) {
      synchronized (UserSession.class) {
        if (instance == null) {
          instance = new UserSession(0);
        }
      }
    }
    return instance;
  }

  /**
   * True only when the stored token is neither null nor empty.
   */
  public final boolean hasToken() {
    return !TextUtils.isEmpty(getUserToken());
  }

  /**
   * For kind 2: adds the String.valueOf text of the value, so null becomes "null". Returns this
   * for chaining.
   */
  public final UserSession appendValue(Object value) {
    ((ArrayList)this.data).add(String.valueOf(value));
    return this;
  }

  /**
   * Adds "key=value"; for example, appendPair("a", 1) adds "a=1".
   */
  public final UserSession appendPair(String key, Object value) {
    ((ArrayList)this.data).add(key + "=" + String.valueOf(value));
    return this;
  }

  public final String getUserPhoto() {
    return ((PreferenceStore)this.data).getString("user_photo", "");
  }

  public final String getCalledAnchorIds() {
    return ((PreferenceStore)this.data).getString("called_anchor_ids", "");
  }

  /**
   * Returns 3 until setUserGender has stored a value.
   */
  public final int getUserGender() {
    return ((PreferenceStore)this.data).getInt("user_gender", 3);
  }

  public final String getUserName() {
    return ((PreferenceStore)this.data).getString("user_name", "");
  }

  /**
   * Returns 1 when no role is stored.
   */
  public final int getUserRole() {
    return ((PreferenceStore)this.data).getInt("user_role", 1);
  }

  public final String getUserToken() {
    return ((PreferenceStore)this.data).getString("user_token", "");
  }

  /** Same session as getInstance(). */
  public static UserSession instance() {
    return getInstance();
  }

  public final String getUid() {
    return getUserId();
  }

  public final int getLoginType() {
    return ((PreferenceStore) data).getInt("login_type", 0);
  }

  /** Role 4 accounts (as for getUserRole) see a reduced app. */
  public final int getAccountState() {
    return getUserRole();
  }

  public final String getUserId() {
    return ((PreferenceStore)this.data).getString("user_id", "");
  }

  public final String getVideoedAnchorIds() {
    return ((PreferenceStore)this.data).getString("videoed_anchor_ids", "");
  }

  /**
   * The key appends the current stored user id and then lang, so the same lang gets a separate
   * entry for each user id.
   */
  public final void saveCountTime(long time, String lang) {
    ((PreferenceStore)this.data).putLong(android.support.v4.media.d_2.k("count_time_").append(getUserId()).append(lang).toString(), time);
  }

  public final void setUserAge(int age) {
      ((PreferenceStore)this.data).putInt("user_age", age);
  }

  public final void setUserPhoto(String photo) {
    ((PreferenceStore)this.data).putString("user_photo", photo);
  }

  public final void setUserGender(int gender) {
    ((PreferenceStore)this.data).putInt("user_gender", gender);
  }

  public final void setLoginType(int type) {
    ((PreferenceStore)this.data).putInt("login_type", type);
  }

  public final void setUserName(String name) {
    ((PreferenceStore)this.data).putString("user_name", name);
  }

  public final void setUserRole(int role) {
    ((PreferenceStore)this.data).putInt("user_role", role);
  }

  public final void setShowDiscover(boolean showDiscover) {
    ((PreferenceStore)this.data).putBoolean("is_show_discover", showDiscover);
  }

  public final void setUserToken(String token) {
    ((PreferenceStore)this.data).putString("user_token", token);
  }

  public final void setUserId(String id) {
    ((PreferenceStore)this.data).putString("user_id", id);
  }
  public final void setUserVip(boolean isVip) {
    ((PreferenceStore)this.data).putBoolean("user_is_vip", isVip);
  }

  /**
   * 合并两个注解表，thisMap 中的注解覆盖 otherMap 中的同类注解。
   *
   * @param thisMap 优先的注解表
   * @param otherMap 另一个注解表
   * @return 任一方为空时返回另一方，否则返回合并后的新对象
   */
  public static UserSession mergeAnnotations(UserSession thisMap,  UserSession otherMap) {
    // An absent, null-data or empty side makes the other argument the result as it is, with no
    // copy; if both are empty, otherMap is returned.
    if (thisMap == null || thisMap.data == null || ((HashMap<? extends Class<? extends Annotation>, ? extends Annotation>)thisMap.data).isEmpty()) {
      return otherMap ;
    }

    if (otherMap == null || otherMap.data == null || (((HashMap<? extends Class<? extends Annotation>, ? extends Annotation>)otherMap.data).isEmpty())) {
      return thisMap ;
    }

    // otherMap goes in first and thisMap second, so for a shared annotation type thisMap wins.
    // With thisMap {A:a2} and otherMap {A:a1, B:b1}, the result is {A:a2, B:b1}.
    HashMap merged = new HashMap<Class<? extends Annotation>, Annotation>();
    for (Annotation value : ((HashMap<? extends Class<? extends Annotation>, ? extends Annotation>)otherMap.data).values()) {
      merged.put(value.annotationType(), value);
    }
    for (Annotation value : ((HashMap<? extends Class<? extends Annotation>, ? extends Annotation>)thisMap.data).values()) {
      merged.put(value.annotationType(), value);
    }
    UserSession ret = new UserSession(merged);
    return ret;
  }

  @Override
  public final boolean containsAnyAnnotation(Class<? extends Annotation>[] annotationClasses) {
    // Returns true at the first class found as a key. Null data or an empty array gives false.
    if (this.data != null) {
      for (Class<? extends Annotation> annotationClass : annotationClasses) {
        if (((HashMap<? extends Class<? extends Annotation>, ? extends Annotation>)this.data).containsKey(annotationClass))
          return true;
      }
    }
    return false;
  }

  @Override
  public final <A extends Annotation> A get(Class<A> annotationClass) {
    if (this.data == null)
      return null;

    // Returns null when that annotation type is not a key.
    return (A) ((HashMap)this.data).get(annotationClass);
  }

  @Override
  public final int size() {
    return this.data == null ? 0 : ((HashMap)this.data).size();
  }

  @Override
  public final String toString() {
    String ret = null;
    // Kind 1 shows the map's text or "[null]", kind 2 shows the list, and every other kind falls
    // back to the default Object text.
    switch (this.kind) {
      default:
        ret = super.toString();
        break;
      case 1:
        ret = this.data == null ? "[null]" : ((HashMap)this.data).toString();
        break;
      case 2:
        ret = ((ArrayList)this.data).toString();
        break;
    }
    return ret;
  }
}
