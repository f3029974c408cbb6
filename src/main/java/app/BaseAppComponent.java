package app;

/**
 * Root component contract, which the application's component holder returns.
 */
public abstract class BaseAppComponent implements AppInjector, f.a.a.c.c.c_2.a, f.a.b.a {
}
