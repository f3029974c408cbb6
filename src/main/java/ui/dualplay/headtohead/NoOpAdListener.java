package ui.dualplay.headtohead;

/**
 * Listener that ignores its callback.
 */
public final class NoOpAdListener implements e.e.b.b.a.w.c_2 {

    public static final NoOpAdListener INSTANCE = new NoOpAdListener();

    @Override
    public void a(e.e.b.b.a.w.b_2 status) {
        // nothing to do
    }
}
