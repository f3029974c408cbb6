package ads;

/** Stateless shared instance of the callback. */
public final class SharedInstanceProvider implements e.e.b.b.a.a0.b_2.c_2 {
  /**
   * Single shared instance, because the class has no state.
   */
  public static final SharedInstanceProvider INSTANCE = new SharedInstanceProvider();
}
