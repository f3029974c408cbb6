/*
 * Shares a snapshot of the result screen. It renders rootChallengeResultLayout to a bitmap, saves
 * it as a JPEG in the file from getImageFile, and offers it through the system share chooser along
 * with a formatted text. Capture and save failures end the click silently, including
 * OutOfMemoryError. Failures while building or launching the share intent are printed and
 * swallowed.
 */
package app.ui.dualplay.challengesresult.listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.e.quizapp.ui.dualPlay.challengesResult.ChallengesResultActivity;
import com.liilab.gk_quiz.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public final class ShareResultClickListener implements View.OnClickListener {
    public final ChallengesResultActivity activity;
    @Override
    public final void onClick(View view) {
        ChallengesResultActivity r = activity;
        try {
            // Capture the result layout as a bitmap and write it to a JPEG file.
            ConstraintLayout layout = r.rootChallengeResultLayout;
            r.prepareForCapture(layout);
            Bitmap bitmap;
            try {
                bitmap = r.getBitmapFromView(layout);
            } finally {
                r.restoreAfterCapture(r.rootChallengeResultLayout);
            }
            // The time in milliseconds gives each share its own file name instead of reusing one.
            File file = r.getImageFile(r, "shareImage" + Calendar.getInstance().getTimeInMillis() + ".jpg");
            // Quality 100 is the highest JPEG setting; the stream is closed on every path, and the
            // bitmap is recycled only after it is closed.
            try (FileOutputStream stream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.flush();
            }
            bitmap.recycle();
            String appPackage = "all";
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                // appPackage holds "all", so setPackage is skipped and the chooser is not narrowed
                // to one app.
                if (appPackage != "all") {
                    intent.setPackage(appPackage);
                }
                // The authority must match a FileProvider declared by the app. getUriForFile
                // throws if the file lies outside that provider's paths, and the inner catch then
                // logs it.
                Uri uri = FileProvider.getUriForFile(r, "com.liilab.gk_quiz.fileprovider", file);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // share_message is used as a format pattern whose argument is the app's package
                // name.
                String message = r.getResources().getString(R.string.share_message);
                String text = String.format(message, r.getApplicationContext().getPackageName());
                intent.putExtra(Intent.EXTRA_TEXT, text);
                r.startActivity(Intent.createChooser(intent, "Share Image"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception | OutOfMemoryError e) {
            // Capture or file errors are ignored.
        }
    }
    public ShareResultClickListener(ChallengesResultActivity activity)  { this.activity = activity; }
}
