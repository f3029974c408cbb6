/*
 * Injection entry point that the head-to-head activity's generated component is cast to in order
 * to fill its fields.
 */
package ui.dualplay.headtohead;

import com.e.quizapp.ui.dualPlay.headToHead.HeadToHeadActivity;

public interface HeadToHeadActivityInjector {
    void inject(HeadToHeadActivity activity);
}
