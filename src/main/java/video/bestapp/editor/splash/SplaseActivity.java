/*
 * Shows the splash layout for one second, then starts MainActivity and finishes itself so that
 * Back cannot return to it. If Back is pressed first, the pending start is cancelled.
 */
package video.bestapp.editor.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import video.bestapp.editor.Activity.MainActivity;
import video.bestapp.editor.BaseActivity;
import video.bestapp.editor.R;

public class SplaseActivity extends BaseActivity {
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splase);
        this.handler = new Handler();
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mainIntent = new Intent(SplaseActivity.this, MainActivity.class);
                SplaseActivity.this.startActivity(mainIntent);
                SplaseActivity.this.finish();
            }
        }, 1000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clearing the handler removes the delayed runnable, so MainActivity is not launched after
        // the splash has closed.
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
    }
}
