/*
 * Steps the user through three fragments that share one container, showing one at a time. About
 * 500 ms after creation a posted runnable shows step 1. Each showStepN adds its fragment on first
 * use, shows it, hides the other two and records it in currentFragment. goBack and goNext read
 * currentFragment to pick the neighbouring step; goBack on step 1 leaves through onBackPressed and
 * goNext on step 3 does nothing. onStop cancels a first show that is still pending, and onRestart
 * posts it again if no step has been shown.
 */
package video.bestapp.editor.Activity.Video_Convert_Devices;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import video.bestapp.editor.Activity.Video_Convert_Devices.steps.Step1Fragment;
import video.bestapp.editor.Activity.Video_Convert_Devices.steps.Step2Fragment;
import video.bestapp.editor.Activity.Video_Convert_Devices.steps.Step3Fragment;
import video.bestapp.editor.BaseActivity;
import video.bestapp.editor.R;
import video.bestapp.editor.databinding.ConvertStepBinding;

public class ConvertStepActivity extends BaseActivity {

    /**
     * Each step field is null until that step is first shown or found again by tag in onCreate;
     * each showStepN hides only the other steps that are not null.
     */
    public Step1Fragment step1Fragment;

    public Step2Fragment step2Fragment;

    public Step3Fragment step3Fragment;

    ConvertStepBinding binding;

    /**
     * Each tag names one step in the fragment manager, both when it is added and when onCreate
     * looks it up, so the three must stay distinct.
     */
    public String
            step1Tag = "Fragment_Step1",
            step2Tag = "Fragment_Step2",
            step3Tag = "Fragment_Step3";

    /**
     * Null until the first showStepN runs; until then goBack and goNext match no branch and do
     * nothing, and onRestart reads null as step 1 never shown.
     */
    public Fragment currentFragment;

    Handler handler = new Handler();

    /**
     * Kept in a field so onStop can remove this same instance from handler.
     */
    Runnable showFirstStep = new Runnable() {
        @Override
        public void run() {
            showStep1();
        }
    };

    /**
     * The first call creates step 1 and adds it to fragmentcontainer under step1Tag; later calls
     * only show it.
     * The other steps are hidden, never removed, and each change is committed as its own
     * transaction.
     */
    public void showStep1() {
        if (step1Fragment == null) {
            step1Fragment = new Step1Fragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentcontainer, step1Fragment, step1Tag).show(step1Fragment).commit
                    ();
        } else {
            getSupportFragmentManager().beginTransaction().show(step1Fragment).commit();
        }
        if (step2Fragment != null)
            getSupportFragmentManager().beginTransaction().hide(step2Fragment).commit();

        if (step3Fragment != null)
            getSupportFragmentManager().beginTransaction().hide(step3Fragment).commit();
        currentFragment = step1Fragment;
    }

    /**
     * Same pattern as showStep1 for step 2: add it under step2Tag on the first call, otherwise
     * show it, then hide steps 1 and 3.
     */
    public void showStep2() {
        if (step2Fragment == null) {
            step2Fragment = new Step2Fragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentcontainer, step2Fragment, step2Tag).show(step2Fragment)
                    .commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(step2Fragment).commit();
        }
        if (step1Fragment != null)
            getSupportFragmentManager().beginTransaction().hide(step1Fragment).commit();

        if (step3Fragment != null)
            getSupportFragmentManager().beginTransaction().hide(step3Fragment).commit();
        currentFragment = step2Fragment;
    }

    /**
     * Same pattern for step 3, hiding steps 1 and 2.
     */
    public void showStep3() {
        if (step3Fragment == null) {
            step3Fragment = new Step3Fragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentcontainer, step3Fragment, step3Tag).show(step3Fragment)
                    .commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(step3Fragment).commit();
        }
        if (step1Fragment != null)
            getSupportFragmentManager().beginTransaction().hide(step1Fragment).commit();

        if (step2Fragment != null)
            getSupportFragmentManager().beginTransaction().hide(step2Fragment).commit();
        currentFragment = step3Fragment;
    }

    /**
     * Moves one step back by the type of currentFragment: step 3 goes to 2, step 2 goes to 1, and
     * step 1 hands off to onBackPressed.
     */
    public void goBack() {
        if (currentFragment instanceof Step1Fragment) {
            onBackPressed();
        } else if (currentFragment instanceof Step2Fragment) {
            showStep1();
        } else if (currentFragment instanceof Step3Fragment) {
            showStep2();
        }
    }

    /**
     * Moves one step forward; the step 3 branch is empty, so the last step goes nowhere.
     */
    public void goNext() {
        if (currentFragment instanceof Step1Fragment) {
            showStep2();
        } else if (currentFragment instanceof Step2Fragment) {
            showStep3();
        } else if (currentFragment instanceof Step3Fragment) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.convertstep);
        binding.setActivity(this);
        // After a recreation the fragment manager has restored the step fragments; they are
        // found again by their tags, so showStep1 shows the restored step 1 and adds none.
        step1Fragment = (Step1Fragment) getSupportFragmentManager().findFragmentByTag(step1Tag);
        step2Fragment = (Step2Fragment) getSupportFragmentManager().findFragmentByTag(step2Tag);
        step3Fragment = (Step3Fragment) getSupportFragmentManager().findFragmentByTag(step3Tag);
        // This runs on every creation, so a recreated activity returns to step 1 even when step 2
        // or 3 was restored, because showStep1 hides them.
        handler.postDelayed(showFirstStep, 500);
    }

    /**
     * A transaction after the state is saved throws, so a step 1 still pending waits for the
     * restart.
     */
    @Override
    protected void onStop() {
        handler.removeCallbacks(showFirstStep);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reposts only when onStop cancelled the first show before it ran; once a step has been
        // shown, a restart keeps it.
        if (currentFragment == null)
            handler.postDelayed(showFirstStep, 500);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow acts like Back and is reported as handled; other items go to the
        // superclass.
        boolean superRetVal = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                superRetVal = true;
                break;
            default:
                superRetVal = super.onOptionsItemSelected(item);
                break;
        }
        return superRetVal;
    }
}
