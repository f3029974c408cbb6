package app.playquiz;

/**
 * Callback that ignores its argument.
 */
public final class PlayQuizAdLoadListener implements e.e.b.b.a.w.c_2 {
    /**
     * Shared instance; the callback keeps no state, so one object serves every caller.
     */
    public static final PlayQuizAdLoadListener INSTANCE = new PlayQuizAdLoadListener();

    @Override
    public void a(e.e.b.b.a.w.b_2 item) {
        // Nothing to do.
    }
}
