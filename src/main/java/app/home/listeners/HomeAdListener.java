package app.home.listeners;

public final class HomeAdListener implements e.e.b.b.a.w.c_2 {
    public static final HomeAdListener INSTANCE = new HomeAdListener();

    @Override
    public final void a(e.e.b.b.a.w.b_2 status) {
        // Nothing to do once initialization completes
    }
}
