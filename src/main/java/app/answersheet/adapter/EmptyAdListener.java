/*
 * Stateless callback for Mobile Ads initialization that takes no action when initialization
 * completes; one shared static instance serves every caller.
 */
package app.answersheet.adapter;

import com.e.quizapp.ui.quizResult.QuizResultActivity;

public final class EmptyAdListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    public static final EmptyAdListener instance = new EmptyAdListener();

    @Override
    public final void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus status) {
        int initMarker = QuizResultActivity.initMarker;
    }
}
