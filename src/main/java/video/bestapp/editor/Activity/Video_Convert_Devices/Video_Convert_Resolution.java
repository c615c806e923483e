/*
 * Lets the user pick conversion settings for one media file, turns them into an ffmpeg-style
 * argument list and passes that list, with a summary of the job, to the Convert_Confirmation
 * screen. onCreate reads the shared VideoProperties instance and calls initViews, which fills the
 * spinners after a 200 ms delay. The mode spinner picks which cards are shown and which of six
 * start methods the right button runs. The format spinner rebuilds the video and audio codec
 * lists. Each start method appends to the shared commandArgs list, which is cleared before every
 * run. Labels marked "Pro" are locked for free users, and a free user converting a source whose
 * short side is 1080 or more at Auto resolution gets a warning popup instead of a launch.
 */
package video.bestapp.editor.Activity.Video_Convert_Devices;

import android.animation.Animator;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import video.bestapp.editor.Activity.Convert_Confirmation;
import video.bestapp.editor.Activity.dialog.PremiumDialogFragment;
import video.bestapp.editor.BaseActivity;
import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.Common.Preferences;
import video.bestapp.editor.In_app_billing.BillingProcessor;
import video.bestapp.editor.In_app_billing.TransactionDetails;
import video.bestapp.editor.R;
import video.bestapp.editor.databinding.PopupWithoutBuyBinding;
import video.bestapp.editor.databinding.VideoResolutionPage2NewBinding;
import video.bestapp.editor.model.VideoProperties;

/**
 * Acts as the click listener for both buttons and every settings row, and as the
 * PremiumDialogFragment listener that receives the purchase and cancel choices from showProDialog.
 */
public class Video_Convert_Resolution extends BaseActivity implements View.OnClickListener, PremiumDialogFragment.PremiumListener {

    /**
     * Key of the intent extra read into mediaType in initViews. A value of "audio" in any letter
     * case opens the screen in mode 3 instead of mode 0.
     */
    public static String mediaTypeExtra = "video";


    /**
     * Bound to layout video_resolution_page2_new in onCreate. Every view update below goes through
     * it, so it must be set before initViews runs.
     */
    private VideoResolutionPage2NewBinding binding;
    /**
     * Replaced by a new window on each showResolutionWarning call, and dismissed from the popup's
     * own buttons.
     */
    private PopupWindow popupWindow;

    /**
     * Binding for the warning popup's layout, inflated again on each showResolutionWarning call.
     */
    public PopupWithoutBuyBinding popupBinding;

    /**
     * Created by setupBilling only for non-premium users, and only when the billing service is
     * available. Otherwise it stays null, which is why onDestroy checks it before release.
     */
    private BillingProcessor billingProcessor;
    /**
     * Built in onCreate from convertSettings.inputPath, and only when that path is not null.
     * startStandardConvert checks it for null, while the other start methods read its name
     * directly.
     */
    File inputFile;
    /**
     * Mode labels loaded from spinner_option_video. Their order sets the mode numbers 0 to 5 that
     * showCardsForMode and onClick switch on.
     */
    String[] videoOptions;


    /**
     * Shared VideoProperties instance from onCreate. It supplies the input path, the source
     * resolution as "WIDTHxHEIGHT", the source audio codec and the duration text passed on to the
     * confirmation screen.
     */
    private VideoProperties convertSettings;
    private String[] resolutionOptions;
    /**
     * Looked up by id in initViews. The start methods read the current selection from these at the
     * moment the right button is pressed.
     */
    private Spinner resolutionSpinner;
    private Spinner codecSpinner;
    private Spinner formatSpinner;
    private Spinner fpsSpinner;
    private Spinner audioCodecSpinner;
    private Spinner audioQualitySpinner;
    private Spinner audioRateSpinner;
    private Spinner audioChannelSpinner;
    private Spinner rotateSpinner;
    /**
     * Visibility is set per mode in showCardsForMode, so only the settings that apply to that mode
     * are visible.
     */
    private CardView basicCard;
    private CardView videoCard;
    private CardView audioCard;
    private CardView rotateCard;
    /**
     * Replaced in initViews by the mediaTypeExtra string from the launching intent.
     */
    private String mediaType = "Video";

    /**
     * Holds either the audio or the video format array, whichever populateFormats chose last for
     * the current mode.
     */
    private String[] formatOptions;

    /**
     * Rebuilt by populateVideoCodecs whenever the format changes. Labels look like "H264
     * (Slow,Quality best)", and the start methods keep only the word before the first space.
     */
    private ArrayList<String> videoCodecs = new ArrayList<String>();
    private ArrayList<String> fpsOptions = new ArrayList<String>();
    /**
     * Rebuilt by populateAudioCodecs for each format. The start methods lowercase the chosen entry
     * and pass it as the -c:a value, so "AAC" becomes "aac".
     */
    private ArrayList<String> audioCodecs = new ArrayList<String>();
    private ArrayList<String> extraOptions = new ArrayList<String>();
    /**
     * Rate labels such as "44100 Hz". Index 0 is "Auto Select" and adds no -ar argument; any other
     * entry is cut at its first space, so "44100 Hz" becomes "44100".
     */
    private ArrayList<String> audioRateOptions = new ArrayList<String>();
    private ArrayList<String> spareList = new ArrayList<String>();


    /**
     * Encoder preset names. startPresetConvert lowercases the chosen name for -preset, so "Medium"
     * becomes "medium".
     */
    private ArrayList<String> presets = new ArrayList<String>();
    /**
     * Parallel to presets by index. The preset listener shows the entry at the same position, so
     * both lists must keep the same length and order.
     */
    private ArrayList<String> compressionLabels = new ArrayList<String>();
    /**
     * Device position from the intent extra, 0 if missing. selectFormatForDevice maps it to a
     * default format, and every start method passes it on to the confirmation screen.
     */
    private int deviceIndex = 0;

    /**
     * Last mode the user was allowed to pick. A locked pick snaps back to it, and onClick uses it
     * to choose the start method.
     */
    private int selectedMode = 0;
    /**
     * Last accepted format position, restored when a free user picks a locked format.
     */
    private int selectedFormat = 0;
    /**
     * Last accepted resolution position, restored when a free user picks a locked resolution.
     */
    private int previousResolution = 0;
    /**
     * Source width and height parsed by parseResolution. Both stay 0 if the resolution text cannot
     * be parsed, which makes every portrait/landscape test below take the landscape branch.
     */
    int videoWidth;
    int videoHeight;



    /**
     * Kept as CharSequence because putCharSequenceArrayListExtra takes an ArrayList<CharSequence>.
     * The start methods only append to it, so onClick and the popup's continue button clear it
     * before each run.
     */
    ArrayList<CharSequence> commandArgs = new ArrayList<CharSequence>();

    /**
     * Position in the resolution list of the label at or just above the source's short side, set
     * by populateResolutions. startPresetConvert scales to the label one position lower.
     */
    int resolutionIndex = 1;
    /**
     * Smaller of videoWidth and videoHeight, so portrait and landscape sources are ranked the same
     * way. The value 1080 is the point where free users get the warning popup.
     */
    int shortSide = 0;
    /**
     * Raw labels in spinner order, still carrying any "(Pro)" markers. startPresetConvert reads
     * them by index, so their order must stay in step with the thresholds in populateResolutions.
     */
    private ArrayList<String> resolutionLabels = new ArrayList<String>();

    /**
     * Set to true once the billing processor reports that it has initialized.
     */
    private boolean proUnlocked = false;

    /**
     * Closing the premium dialog without buying leaves every setting as it was.
     */
    @Override
    public void onCancel() {

    }


    /**
     * Sets the default format position for a device index from 0 to 11, for example device 2
     * selects position 7 and device 9 selects position 2. Any other index leaves the current
     * selection alone. The positions refer to the video format array, which is why populateFormats
     * passes 0 in audio mode.
     */
    public void selectFormatForDevice(int position){
        switch (position){
            case 0:
                formatSpinner.setSelection(0);
                break;
            case 1:
                formatSpinner.setSelection(1);

                break;
            case 2:
                formatSpinner.setSelection(7);

                break;
            case 3:
                formatSpinner.setSelection(3);

                break;
            case 4:
                formatSpinner.setSelection(1);

                break;
            case 5:
                formatSpinner.setSelection(1);

                break;
            case 6:
                formatSpinner.setSelection(1);

                break;
            case 7:
                formatSpinner.setSelection(0);

                break;
            case 8:
                formatSpinner.setSelection(8);

                break;
            case 9:
                formatSpinner.setSelection(2);

                break;
            case 10:
                formatSpinner.setSelection(1);

                break;
            case 11:
                formatSpinner.setSelection(1);

                break;

        }

    }


    /**
     * Shows a centred popup saying the source resolution is high, over a dimmed overlay. The first
     * card opens the premium dialog. The second card drops to resolution position 8, the 960
     * label, and reruns the start method named by position: 0 standard, 1 preset, 4 mute. With
     * position 8 picked, those methods take their scaling branch and skip the popup on the rerun.
     */
    public void showResolutionWarning(final  int position,String resolution){
        try{


            // Inflated again on every call, so each popup gets fresh views and fresh listeners.
            popupBinding = DataBindingUtil.inflate((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE), R.layout.popupwithoutbuy, null, false);
            // Sized to its content and focusable, so it takes key input such as back while it is
            // open.
            popupWindow = new PopupWindow(popupBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setAnimationStyle(R.style.popupwindowanimationmiddle);
            popupWindow.showAtLocation(binding.spinnerResolution, Gravity.CENTER,
                    0,
                    0);
            // Fills the placeholder in the resolution_is_high string with the short side as text,
            // for example "1080".
            String promotitle = String.format(getResources().getString(R.string.resolution_is_high), resolution);
            popupBinding.txtHighResolution.setText(promotitle);
            // The overlay is made visible first, so its fade from the current alpha up to 1 can be
            // seen.
            binding.rlDimmed.setVisibility(View.VISIBLE);
            binding.rlDimmed.animate()
                    .setDuration(300)
                    .alpha(1)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
            // Fades the overlay back out on any dismiss, whether from a card or from outside the
            // popup.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){

                @Override
                public void onDismiss() {
                    binding.rlDimmed.animate()
                            .setDuration(300)
                            .alpha(0)
                            .setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The overlay is hidden only after the fade ends. Hiding it
                                    // right away would cut the fade short, while leaving it
                                    // visible would keep it over the screen.
                                    binding.rlDimmed.setVisibility(View.GONE);


                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {
                                }
                            });

                }
            });

            popupBinding.card1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first starts the overlay fade before the premium dialog appears
                    // on top.
                    popupWindow.dismiss();
                    showProDialog();

                }
            });

            popupBinding.card2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();

                    // The interrupted run had already appended arguments before it returned, so
                    // they are cleared to stop them being doubled.
                    commandArgs.clear();
                    // Position 8 is the 960 label in the order populateResolutions builds. The
                    // start methods read getSelectedItemPosition, which now returns 8, so the
                    // non-Auto branch runs instead of showing this popup again.
                    binding.spinnerResolution.setSelection(8);
                    switch (position){
                        case 0:
                            startStandardConvert();
                            break;
                        case 1:
                            startPresetConvert();
                            break;
                        case 4:
                            startMuteConvert();
                            break;
                    }

                }
            });


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the resolution labels, works out shortSide and resolutionIndex for the current
     * source, and installs the adapter and lock listener. Premium users see the labels with
     * "(Pro)" removed; free users see them as they are.
     */
    public void populateResolutions(String[] resolutionOptions){
        resolutionLabels.clear();

        // Must run first so that shortSide reflects the current source and not values left over
        // from an earlier parse.
        parseResolution();
        // For 1920x1080 the short side is 1080; for a 720x1280 portrait clip it is 720.
        if(videoHeight > videoWidth){
            shortSide = videoWidth;
        }
        else{
            shortSide = videoHeight;
        }


        // Position 0 means no scaling. The standard and mute methods add no -vf for it, and
        // confirmation reports the source resolution.
        resolutionLabels.add("Auto Select");
        // Picks the position of the first label not below the short side, with 1088 counted as
        // 1080. For example a short side of 1080 gives 9, the 1080 label, and 700 gives 7, the 720
        // label. A short side of 0 after a failed parse gives 2.
        if(shortSide <= 240 )
            resolutionIndex = 2;
        else if(shortSide <= 320)
            resolutionIndex = 3;

        else if(shortSide <= 360)
            resolutionIndex = 4;
        else if(shortSide <= 480)
            resolutionIndex = 5;
        else if(shortSide <= 640)
            resolutionIndex = 6;
        else if(shortSide <= 720)
            resolutionIndex = 7;
        else if(shortSide <= 960)
            resolutionIndex = 8;
        else if(shortSide <= 1088)
            resolutionIndex = 9;
        else if(shortSide <= 1200)
            resolutionIndex = 10;
        else if(shortSide <= 1440)
            resolutionIndex = 11;
        else if(shortSide <= 2160)
            resolutionIndex = 12;
        else
            resolutionIndex = 13;

        // Positions 1 to 13 follow this order: 144, 240, 320, 360, 480, 640, 720, 960, 1080, 1200,
        // 1440, 2160, 4320. The thresholds above, the popup's position 8 and the cap of 8 in
        // startPresetConvert all depend on it.
        resolutionLabels.add(getResources().getString(R.string.compress_p144)) ;
        resolutionLabels.add(getResources().getString(R.string.compress_p240)) ;
        resolutionLabels.add(getResources().getString(R.string.compress_p320)) ;
        resolutionLabels.add(getResources().getString(R.string.compress_p360)) ;
        resolutionLabels.add(getResources().getString(R.string.compress_p480)) ;
        resolutionLabels.add(getResources().getString(R.string.compress_p640)) ;
        resolutionLabels.add(getResources().getString(R.string.compress_p720)) ;
        resolutionLabels.add(getResources().getString(R.string.compress_p960)) ;
        resolutionLabels.add(getResources().getString(R.string.compress_p1080)) ;
        resolutionLabels.add(getResources().getString(R.string.compress_p1200)) ;
        resolutionLabels.add(getResources().getString(R.string.compress_p1440)) ;
        resolutionLabels.add(getResources().getString(R.string.compress_p2160)) ;
        resolutionLabels.add(getResources().getString(R.string.compress_p4320)) ;


        // The adapter gets this display copy, while resolutionLabels keeps the raw labels for
        // index lookups.
        final ArrayList<String> resList = new ArrayList<String>();
        for(int i=0;i<resolutionLabels.size();i++){
            String label = resolutionLabels.get(i);
            if(Preferences.isPremium(Video_Convert_Resolution.this)){
                resList.add(label.replace("(Pro)",""));
            }
            else{
                resList.add(label);
            }
        }



        ArrayAdapter adapter2 = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, resList);
        adapter2.setDropDownViewResource(R.layout.spinnerlayout);
        resolutionSpinner.setAdapter(adapter2);
        // For free users, a label containing "Pro" snaps back to previousResolution and opens the
        // premium dialog. Any other pick is shown in txtRes and recorded.
        resolutionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if(!Preferences.isPremium(Video_Convert_Resolution.this)){
                        if(parent.getItemAtPosition(position).toString().contains("Pro")){
                            // Setting the selection back fires this listener again with the
                            // earlier, unlocked position, which is accepted and leaves
                            // previousResolution unchanged.
                            resolutionSpinner.setSelection(previousResolution);
                            showProDialog();
                            return;

                        }
                        else{


                            String label = parent.getItemAtPosition(position).toString();
                            binding.txtRes.setText(label);

                        }

                    }
                    else{
                        String label = parent.getItemAtPosition(position).toString();
                        binding.txtRes.setText(label);

                    }
                    // Only reached for accepted picks, because a locked pick returns earlier.
                    previousResolution = position;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        
    }

    /**
     * Called from the premium dialog. It starts the purchase flow through billingProcessor, which
     * setupBilling creates for non-premium users.
     */
    @Override
    public void onPurchase() {
        Log.e("Onclick Main","Clicked Main");
        billingProcessor.purchase(this,"YOUR_PRODUCT_ID");

    }
    /**
     * Refreshes the format list for the mode, then shows the cards for it: 0 basic, video and
     * audio; 1 and 2 basic only; 3 basic and audio; 4 basic and video; 5 rotate only. Any other
     * position changes the formats but not the cards.
     */
    public void showCardsForMode(int position){


        // Done before the cards change so that mode 3 gets the audio formats and the other modes
        // get the video formats.
        populateFormats(position);
        switch (position) {
            case 0:

                basicCard.setVisibility(View.VISIBLE);
                videoCard.setVisibility(View.VISIBLE);
                audioCard.setVisibility(View.VISIBLE);
                rotateCard.setVisibility(View.GONE);
                break;

            case 1:
                basicCard.setVisibility(View.VISIBLE);
                videoCard.setVisibility(View.GONE);
                audioCard.setVisibility(View.GONE);
                rotateCard.setVisibility(View.GONE);
                break;
            case 2:
                basicCard.setVisibility(View.VISIBLE);
                videoCard.setVisibility(View.GONE);
                audioCard.setVisibility(View.GONE);
                rotateCard.setVisibility(View.GONE);
                break;
            case 3:
                basicCard.setVisibility(View.VISIBLE);
                videoCard.setVisibility(View.GONE);
                audioCard.setVisibility(View.VISIBLE);
                rotateCard.setVisibility(View.GONE);
                break;


            case 4:
                basicCard.setVisibility(View.VISIBLE);
                videoCard.setVisibility(View.VISIBLE);
                audioCard.setVisibility(View.GONE);
                rotateCard.setVisibility(View.GONE);
                break;
            case 5:
                basicCard.setVisibility(View.GONE);
                videoCard.setVisibility(View.GONE);
                audioCard.setVisibility(View.GONE);
                rotateCard.setVisibility(View.VISIBLE);
                break;


        }
    }
    /**
     * Reads the device index and media type from the intent, finds and styles the spinners, tints
     * the card icons and wires every row to onClick. Spinner content is filled in later by the
     * delayed runnable.
     */
    public void initViews(){
        binding.imgDot2.setSelected(true);

        // Defaults to 0 when the extra is missing, which selectFormatForDevice maps to format
        // position 0.
        deviceIndex = getIntent().getIntExtra(Convert_Confirmation.EXTRA_DEVICE_INDEX, 0);
        mediaType = getIntent().getStringExtra(mediaTypeExtra);

        resolutionSpinner = findViewById(R.id.spinner_resolution);
        codecSpinner = findViewById(R.id.spinner_codec);
        formatSpinner = findViewById(R.id.spinner_video_formate);
        fpsSpinner = findViewById(R.id.spinner_fps);
        audioCodecSpinner = findViewById(R.id.spinner_codec_audio);
        audioQualitySpinner = findViewById(R.id.spinner_audio_quality);
        audioRateSpinner = findViewById(R.id.spinner_audio_rate);
        audioChannelSpinner = findViewById(R.id.spinner_audio_channel);
        rotateSpinner = findViewById(R.id.spinner_rotate);
        resolutionSpinner.setPopupBackgroundResource(R.drawable.spinnerbackgroundlight);
        codecSpinner.setPopupBackgroundResource(R.drawable.spinnerbackgroundlight);
        formatSpinner.setPopupBackgroundResource(R.drawable.spinnerbackgroundlight);
        fpsSpinner.setPopupBackgroundResource(R.drawable.spinnerbackgroundlight);
        audioCodecSpinner.setPopupBackgroundResource(R.drawable.spinnerbackgroundlight);
        audioQualitySpinner.setPopupBackgroundResource(R.drawable.spinnerbackgroundlight);
        audioRateSpinner.setPopupBackgroundResource(R.drawable.spinnerbackgroundlight);
        audioChannelSpinner.setPopupBackgroundResource(R.drawable.spinnerbackgroundlight);
        rotateSpinner.setPopupBackgroundResource(R.drawable.spinnerbackgroundlight);

        // Each card icon is tinted with spinner_text through CommonUtils.getTintedDrawable, so the
        // icons match the spinner text colour.
        Drawable formatDrawable = CommonUtils.getTintedDrawable(this, R.drawable.ic_settings_input_svideo_black_48dp, ContextCompat.getColor(this,R.color.spinner_text));
        binding.imgFormat.setImageDrawable(formatDrawable);

        Drawable videoDrawable = CommonUtils.getTintedDrawable(this, R.drawable.ic_movie_filter_black_48dp, ContextCompat.getColor(this,R.color.spinner_text));
        binding.imgVideo.setImageDrawable(videoDrawable);

        Drawable audioDrawable = CommonUtils.getTintedDrawable(this, R.drawable.ic_audiotrack_black_24dp, ContextCompat.getColor(this,R.color.spinner_text));
        binding.imgAudio.setImageDrawable(audioDrawable);

        Drawable rotateDrawable = CommonUtils.getTintedDrawable(this, R.drawable.ic_rotate_left_black_24dp, ContextCompat.getColor(this,R.color.spinner_text));
        binding.imgRotate.setImageDrawable(rotateDrawable);
        // Copies the shown rotate label into txtRotate. The filter itself is chosen later by
        // position in startRotateConvert.
        rotateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Reads the spinner's first child view, which is the closed spinner's text,
                    // instead of the adapter item.
                    String rotation = ((TextView) parent.getChildAt(0)).getText().toString();
                    binding.txtRotate.setText(rotation);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        basicCard = findViewById(R.id.card_basic);
        videoCard = findViewById(R.id.card_video);
        audioCard = findViewById(R.id.card_audio);
        rotateCard = findViewById(R.id.card_rotate);


        // Uses the dark spinner text colour for the status bar, on API 21 and above only.
        setStatusBarColor(getResources().getColor(R.color.spinner_text_dark));




        // Each settings row passes its click to onClick, which opens the matching spinner, so the
        // whole row can be tapped and not just the spinner.
        binding.fabLeft.setOnClickListener(this);
        binding.fabRight.setOnClickListener(this);
        binding.linearVideoSettingCodec.setOnClickListener(this);
        binding.linearVideoSettingFps.setOnClickListener(this);
        binding.linearVideoSettingRes.setOnClickListener(this);
        binding.linearVideoSettingFormat.setOnClickListener(this);
        binding.linearAudioCodec.setOnClickListener(this);
        binding.linearRate.setOnClickListener(this);
        binding.linearChannel.setOnClickListener(this);
        binding.linearQuality.setOnClickListener(this);
        binding.linearRotate.setOnClickListener(this);
        binding.linearVideoSettingReduceSize.setOnClickListener(this);

        // Runs 200 ms later on the Handler's thread. Resolutions come first so shortSide and
        // resolutionIndex are set. Then the mode adapter is installed and a mode is selected,
        // whose listener fills the formats and, through them, the codec lists. Fps, rates and
        // presets follow.
        new Handler().postDelayed(new Runnable() {@Override public void run() {

            // loadResolutions has only a default branch, so any selectedIndex value loads the same
            // resolution array.
            loadResolutions(Video_Convert_Devices.selectedIndex);
            populateVideoOptions();
            // Audio input starts in mode 3, the audio-only mode; anything else starts in mode 0.
            if(mediaType.equalsIgnoreCase("audio")){
                binding.spinnerOption.setSelection(3);
            }
            else{
                binding.spinnerOption.setSelection(0);
            }

            populateFps();
            populateAudioRates();
            populatePresets();

        }}, 200);





    }
    /**
     * Loads the audio array for mode 3 and the video array for every other mode, removes "(Pro)"
     * for premium users, installs the adapter, selects the default for the device, and sets the
     * lock listener. Labels are read elsewhere as an extension before the first space, for example
     * ".mp4".
     */
    public void populateFormats(int position){

        if(position == 3){
            formatOptions = getResources().getStringArray(R.array.audio_output_formate);

        }
        else{
            formatOptions = getResources().getStringArray(R.array.video_output_formate);

        }


        final ArrayList<String> formatList = new ArrayList<String>();
        for(int i=0;i<formatOptions.length;i++){
            String option = formatOptions[i];
            if(Preferences.isPremium(Video_Convert_Resolution.this)){
                formatList.add(option.replace("(Pro)",""));
            }
            else{
                formatList.add(option);
            }
        }
        ArrayAdapter adapter2 = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item,formatList );
        adapter2.setDropDownViewResource(R.layout.spinnerlayout);
        formatSpinner.setAdapter(adapter2);
        // Audio mode always starts on position 0, because the device mapping gives positions in
        // the video array.
        if(position == 3)
            selectFormatForDevice(0);
        else
            selectFormatForDevice(deviceIndex);
        formatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if(!Preferences.isPremium(Video_Convert_Resolution.this)){
                        // The text of the picked row is checked (not the displayed child, which
                        // may still show the previous pick), so the lock follows the "Pro"
                        // marker in the label. A free user's pick of a marked format snaps back to
                        // selectedFormat and opens the premium dialog.
                        if(parent.getItemAtPosition(position).toString().contains("Pro")){
                            formatSpinner.setSelection(selectedFormat);
                            showProDialog();
                            return;

                        }
                        else{


                            String label = parent.getItemAtPosition(position).toString();
                            binding.txtFormat.setText(label);

                        }

                    }
                    else{
                        String label = parent.getItemAtPosition(position).toString();
                        binding.txtFormat.setText(label);

                    }
                    // Recorded before the codec lists are rebuilt, so both codec spinners match
                    // the format just picked.
                    selectedFormat = position;
                    populateVideoCodecs();
                    populateAudioCodecs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        
    }
    /**
     * Clears and refills the preset names and their parallel compression labels, installs the
     * adapter, and starts on position 5. Clearing first means calling it again does not double the
     * entries.
     */
    public void populatePresets(){
        presets.clear();
        compressionLabels.clear();

        presets.add("Ultrafast");
        presets.add("Superfast");
        presets.add("Veryfast");
        presets.add("Faster");
        presets.add("Fast");
        presets.add("Medium");
        presets.add("Slow");
        presets.add("Slower");
        presets.add("Veryslow");
        presets.add("Placebo");


        compressionLabels.add("(Simple Compressed)");
        compressionLabels.add("(Light Quality Compressed)");
        compressionLabels.add("(Simple Quality Compressed)");
        compressionLabels.add("(Normal Quality Compressed)");
        compressionLabels.add("(Moderate Quality Compressed)");
        compressionLabels.add("(Medium Quality Compressed)");
        compressionLabels.add("(High Quality Compressed)");
        compressionLabels.add("(Super Quality Compressed)");
        compressionLabels.add("(Ultra Quality Compressed)");
        compressionLabels.add("(Best Quality Compressed) ");




        ArrayAdapter adapter2 = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, presets);
        adapter2.setDropDownViewResource(R.layout.spinnerlayout);
        binding.spinnerVideoReduce.setAdapter(adapter2);
        binding.spinnerVideoReduce.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The preset name is read from the spinner's displayed child, and the
                    // compression text is read from the parallel list at the same position.
                    binding.txtReduce.setText(((TextView) parent.getChildAt(0)).getText());
                    binding.txtCompressSize.setText(compressionLabels.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Position 5 selects "Medium" and shows "(Medium Quality Compressed)".
        binding.spinnerVideoReduce.setSelection(5);
    }
    /**
     * Changes the colour only on API 21 and above. The window must draw its own system bar
     * backgrounds and must not use a translucent status bar for the new colour to show. Older
     * versions keep their default bar.
     */
    public void setStatusBarColor(int color){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Fills the mode spinner, removing "(Pro)" for premium users. The listener is attached before
     * the adapter, so the selection made right after this call goes through it.
     */
    public void populateVideoOptions(){
        ArrayList<String> option_list = new ArrayList<String>();

        videoOptions = getResources().getStringArray(R.array.spinner_option_video);

        for(int i=0;i<videoOptions.length;i++){
            String option = videoOptions[i];
            if(Preferences.isPremium(Video_Convert_Resolution.this)){
                option_list.add(option.replace("(Pro)",""));
            }
            else{
                option_list.add(option);
            }
        }



        ArrayAdapter adapter2 = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item,option_list );
        adapter2.setDropDownViewResource(R.layout.spinnerlayout);
        binding.spinnerOption.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                   // A free user's pick of a label containing "Pro" snaps back to selectedMode and
                   // opens the premium dialog, so the right button still runs the previous mode.
                   if(!Preferences.isPremium(Video_Convert_Resolution.this)){
                       if(parent.getItemAtPosition(position).toString().contains("Pro")){
                           binding.spinnerOption.setSelection(selectedMode);
                           showProDialog();
                       }
                       else{
                           // Accepted mode: record it, show its cards, turn the selected text
                           // white, and show the reduce-size row only in mode 1.
                           selectedMode = position;

                           try{
                               showCardsForMode(position);
                               ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));

                           }catch (Exception e){
                               e.printStackTrace();
                           }

                           // Only mode 1 reads spinnerVideoReduce, in startPresetConvert, so its
                           // row is hidden in every other mode.
                           if(selectedMode == 1){
                               binding.linearVideoSettingReduceSize.setVisibility(View.VISIBLE);
                           }
                           else{
                               binding.linearVideoSettingReduceSize.setVisibility(View.GONE);

                           }

                       }

                   }
                   else{
                       // Premium users skip the lock check and get the same handling as an
                       // accepted free pick.
                       selectedMode = position;

                       try{
                           showCardsForMode(position);
                           ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));

                       }catch (Exception e){
                           e.printStackTrace();
                       }

                       if(selectedMode == 1){
                           binding.linearVideoSettingReduceSize.setVisibility(View.VISIBLE);
                       }
                       else{
                           binding.linearVideoSettingReduceSize.setVisibility(View.GONE);

                       }
                   }




                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Installing the adapter after the listener means the first selection callback already
        // updates the cards and formats.
        binding.spinnerOption.setAdapter(adapter2);

    }
    /**
     * Logs the device type and loads video_output_resolution for any value, because the switch has
     * only a default branch.
     */
    public void loadResolutions(int deviceType){

        Log.e("position", "" + deviceType);

        switch(deviceType){

            default:
                resolutionOptions = getResources().getStringArray(R.array.video_output_resolution);
                populateResolutions(resolutionOptions);
                return;
        }
    }

    /**
     * Takes the selected format label up to its first space, so ".mp4 MP4" becomes ".mp4", and
     * fills the codec list allowed for that container. A label with no space makes substring
     * throw, which is caught, so the whole label is kept and matches no case. Any extension not
     * listed here, such as the audio ones, leaves the list empty.
     */
    public void populateVideoCodecs(){
        // Concatenating with "" turns a null item into the text "null" rather than throwing here.
        String formatLabel = "" + formatSpinner.getItemAtPosition(formatSpinner.getSelectedItemPosition());
        try{
            formatLabel = formatLabel.substring(0,formatLabel.indexOf(" "));

        }catch (Exception e){
            e.printStackTrace();
        }
        videoCodecs.clear();
        switch (formatLabel) {
            case ".wmv":
                videoCodecs.add("WMV2 (Slow,Quality best)");
                break;
            case ".3gp":
                videoCodecs.add("H264 (Slow,Quality best)");
                videoCodecs.add("MPEG4 (Fast,Quality good)");

                break;
            case ".avi":
                videoCodecs.add("MPEG4 (Fast,Quality good)");

                break;
            case ".vob":
                videoCodecs.add("MPEG2 (Fast,Quality OK)");
                break;
            case ".mpg":
                videoCodecs.add("MPEG2 (Fast,Quality OK)");
                videoCodecs.add("MPEG1 (Fast,Quality low)");

                break;
            case ".flv":
                videoCodecs.add("H264 (Slow,Quality best)");
                videoCodecs.add("MPEG4 (Fast,Quality good)");

                break;
            case ".mov":
                videoCodecs.add("H264 (Slow,Quality best)");
                videoCodecs.add("MPEG4 (Fast,Quality good)");
                videoCodecs.add("MPEG2 (Fast,Quality OK)");
                break;

            case ".mp4":
                videoCodecs.add("H264 (Slow,Quality best)");
                videoCodecs.add("MPEG4 (Fast,Quality good)");
                videoCodecs.add("MPEG2 (Fast,Quality OK)");
                videoCodecs.add("MPEG1 (Fast,Quality low)");
                break;
            case ".mkv":
                videoCodecs.add("MPEG2 (Fast,Quality OK)");
                videoCodecs.add("MPEG1 (Fast,Quality low)");
                break;
            case ".asf":
                videoCodecs.add("H264 (Slow,Quality best)");
                break;
            case ".m2ts":
                videoCodecs.add("H264 (Slow,Quality best)");
                videoCodecs.add("MPEG2 (Fast,Quality OK)");
                videoCodecs.add("WMV2 (Fast,Quality good)");

                break;
            case ".mts":
                videoCodecs.add("H264 (Slow,Quality best)");
                videoCodecs.add("MPEG4 (Fast,Quality good)");

                break;
            case ".ts":
                videoCodecs.add("H264 (Slow,Quality best)");
                videoCodecs.add("MPEG4 (Fast,Quality good)");
                videoCodecs.add("MPEG2 (Fast,Quality OK)");
                videoCodecs.add("MPEG1 (Fast,Quality low)");
                videoCodecs.add("WMV2 (Fast,Quality good)");
                break;
        }



        ArrayAdapter adapterCodec = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item,videoCodecs);
        adapterCodec.setDropDownViewResource(R.layout.spinnerlayout);
        // A new adapter replaces the old one on each call, so the codec choice falls back to the
        // first entry whenever the format changes.
        codecSpinner.setAdapter(adapterCodec);
        codecSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try {
                    // Mirrors the closed spinner's text into txtCodec.
                    String label = ((TextView) parent.getChildAt(0)).getText().toString();
                    binding.txtCodec.setText(label);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }



    /**
     * Same extension lookup as populateVideoCodecs, but it also covers the audio-only containers
     * used in mode 3. The chosen entry is later lowercased into -c:a, so "pcm_s32le" for .wav is
     * passed unchanged. Unlisted extensions leave the list empty.
     */
    public void populateAudioCodecs(){
        String formatLabel =  "" + formatSpinner.getItemAtPosition(formatSpinner.getSelectedItemPosition());
        try{
            formatLabel = formatLabel.substring(0,formatLabel.indexOf(" "));
        }catch (Exception e){
            e.printStackTrace();
        }


        audioCodecs.clear();
        switch (formatLabel) {
            case ".wmv":
                audioCodecs.add("AAC");
                break;
            case ".3gp":
                audioCodecs.add("AAC");

                break;
            case ".avi":
                audioCodecs.add("AAC");
                audioCodecs.add("MP3");

                break;
            case ".vob":
                audioCodecs.add("MP2");
                audioCodecs.add("AC3");
                break;
            case ".mpg":

                audioCodecs.add("MP3");
                break;
            case ".flv":
                audioCodecs.add("AAC");
                audioCodecs.add("MP3");

                break;
            case ".mov":
                audioCodecs.add("AAC");
                audioCodecs.add("MP3");
                break;

            case ".mp4":
                audioCodecs.add("AAC");
                audioCodecs.add("MP3");
                break;
            case ".mkv":
                audioCodecs.add("AAC");
                audioCodecs.add("MP3");
                break;
            case ".asf":
                audioCodecs.add("AAC");
                break;
            case ".m2ts":
                audioCodecs.add("AAC");
                break;
            case ".mts":
                audioCodecs.add("AAC");
                break;
            case ".ts":
                audioCodecs.add("AAC");
                audioCodecs.add("MP1");
                audioCodecs.add("MP2");
                audioCodecs.add("MP3");
                break;

            case ".m4a":
                audioCodecs.add("AAC");

                break;
            case ".mp3":
                audioCodecs.add("MP3");
                break;
            case ".wav":

                audioCodecs.add("pcm_s32le");
                break;
            case ".wma":

                audioCodecs.add("AAC");
                audioCodecs.add("MP3");
                break;
            case ".mka":

                audioCodecs.add("AAC");
                audioCodecs.add("MP2");
                audioCodecs.add("MP3");
                break;
        }



        ArrayAdapter adapterCodec = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item,audioCodecs);
        adapterCodec.setDropDownViewResource(R.layout.spinnerlayout);
        audioCodecSpinner.setAdapter(adapterCodec);
        audioCodecSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try {

                    String label = ((TextView) parent.getChildAt(0)).getText().toString();
                    binding.txtAudioCodec.setText(label);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        
    }




    /**
     * Mode 0. Builds the full argument list: input, a video codec from the codec label, audio
     * codec and rate, optional scaling, optional frame rate, yuv420p pixels, then the output path.
     * It then opens Convert_Confirmation with the list and a summary. A missing input file shows
     * an "Empty File" dialog and nothing is built.
     */
    public void startStandardConvert() {
        if(inputFile == null){
            CommonUtils.showFinishDialog(this,"","Empty File",false);
        }
        else{
            String format = formatSpinner.getItemAtPosition(formatSpinner.getSelectedItemPosition()).toString();
            try{
                // Keeps only the extension before the first space, for example ".mkv". This
                // becomes both the output suffix and the format reported to confirmation.
                format = format.substring(0,format.indexOf(" "));

            }catch (Exception e){
                e.printStackTrace();
            }
            // Read before any stripping so that the scale branch below can remove its "(Pro)" and
            // "P" parts.
            String resolutionLabel = resolutionSpinner.getItemAtPosition(resolutionSpinner.getSelectedItemPosition()).toString();
            commandArgs.add("-y");
            commandArgs.add("-i");
            commandArgs.add(convertSettings.inputPath);

            String vcodec = codecSpinner.getItemAtPosition(codecSpinner.getSelectedItemPosition()).toString();
            String aCodec = audioCodecSpinner.getItemAtPosition(audioCodecSpinner.getSelectedItemPosition()).toString();

            String outputPath = Preferences.getVideoPath(Video_Convert_Resolution.this);

            String oriName = "";
            try{
                // The full name is assigned first so that it stays as the fallback when the
                // substring below fails.
                oriName = inputFile.getName();

                // Cuts the extension, so "clip.mov" becomes "clip". A name without a dot makes
                // lastIndexOf return -1, substring throws, and the full name assigned just above
                // is kept.
                oriName = inputFile.getName().substring(0, inputFile.getName().lastIndexOf("."));
            }catch (Exception e){
                e.printStackTrace();
            }
            // The output path is the video directory plus the base name plus the new extension,
            // for example ".../clip.mp4", before makeUniqueFile adjusts it.
            String path_str = outputPath+"/"+oriName + format;


            File outputFile = new File(path_str);



            try{
                // Keeps the codec's first word, so "H264 (Slow,Quality best)" becomes "H264".
                vcodec = vcodec.substring(0,vcodec.indexOf(" "));

            }catch (Exception e){
                e.printStackTrace();
            }
            // The pal-dvd target chooses the DVD codecs itself, so for .vob neither video nor
            // audio codec arguments are added; the audio block sits inside the else.
            if(format.equalsIgnoreCase(".vob")){
                commandArgs.add("-target");
                commandArgs.add("pal-dvd");
            }
            else{
                // H.264-family codecs map to libx264 at the ultrafast preset. "-strict -2" lets
                // ffmpeg use encoders it marks experimental.
                if(vcodec.equalsIgnoreCase("h264") || vcodec.equalsIgnoreCase("h263") || vcodec.equalsIgnoreCase("h261")){

                    commandArgs.add("-preset");
                    commandArgs.add("ultrafast");
                    commandArgs.add("-strict");
                    commandArgs.add("-2");
                    commandArgs.add("-c:v");
                    commandArgs.add("libx264");

                }
                else if(format.equalsIgnoreCase(".vob")){
                    commandArgs.add("-target");
                    commandArgs.add("pal-dvd");
                }
                else if(vcodec.equalsIgnoreCase("mpeg2")){

                    // MPEG-2 and MPEG-1 use ffmpeg's encoder names, mpeg2video and mpeg1video,
                    // which differ from the label words.
                    commandArgs.add("-strict");
                    commandArgs.add("-2");
                    commandArgs.add("-c:v");
                    commandArgs.add("mpeg2video");

                }
                else if(vcodec.equalsIgnoreCase("mpeg1")){

                    commandArgs.add("-strict");
                    commandArgs.add("-2");
                    commandArgs.add("-c:v");
                    commandArgs.add("mpeg1video");

                }

                else if(vcodec.equalsIgnoreCase("WMV2")){

                    // WMV2 goes in lowercased, as "wmv2", which is also the encoder name.
                    commandArgs.add("-strict");
                    commandArgs.add("-2");
                    commandArgs.add("-c:v");
                    commandArgs.add(vcodec.toLowerCase());

                }
                else if(vcodec.equalsIgnoreCase("mpeg4")){

                    // MPEG-4 video is stored with the XviD tag at -q:v 1, the finest quantiser
                    // step. The .mp4 and .3gp muxers refuse that tag and take MPEG-4 as mp4v.
                    commandArgs.add("-strict");
                    commandArgs.add("-2");
                    commandArgs.add("-c:v");
                    commandArgs.add(vcodec.toLowerCase());
                    commandArgs.add("-vtag");
                    commandArgs.add(format.equalsIgnoreCase(".mp4") || format.equalsIgnoreCase(".3gp") ? "mp4v" : "xvid");
                    commandArgs.add("-q:v");
                    commandArgs.add("1");
                }


                else{

                    // Any codec word not matched above falls back to libx264 at the ultrafast
                    // preset.
                    commandArgs.add("-preset");
                    commandArgs.add("ultrafast");
                    commandArgs.add("-strict");
                    commandArgs.add("-2");
                    commandArgs.add("-c:v");
                    commandArgs.add("libx264");

                }
                // When the source's audio codec has text, the chosen audio codec is used, with a
                // sample rate if one was picked. Otherwise the audio is encoded to AAC.
                if(!TextUtils.isEmpty(convertSettings.audioCodec)){
                    // Position 0 is "Auto Select" and adds no -ar. Any other position passes its
                    // number, for example "22050 Hz" becomes "22050".
                    if((audioRateSpinner.getSelectedItemPosition() > 0)){

                        String audSampling = "" + audioRateSpinner.getItemAtPosition(audioRateSpinner.getSelectedItemPosition());
                        try{
                            audSampling = audSampling.substring(0,audSampling.indexOf(" "));

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        commandArgs.add("-ar");
                        commandArgs.add(audSampling);
                    }



                    commandArgs.add("-c:a");
                    commandArgs.add(aCodec.toLowerCase());

                }
                else{
                    commandArgs.add("-c:a");
                    commandArgs.add("aac");
                }
            }

            // Any picked resolution sets the short side. A landscape 1920x1080 source at 720 gives
            // scale=trunc(oh*a/2)*2:720, which is 1280x720. A portrait 720x1280 at 480 gives a
            // height of trunc(853.3/2)*2 = 852. Rounding to an even number keeps yuv420p valid.
            if ((resolutionSpinner.getSelectedItemPosition() > 0)) {
                try {
                    if(resolutionLabel.contains("(Pro)")){
                        resolutionLabel = resolutionLabel.replace("(Pro)","");
                    }
                    resolutionLabel = resolutionLabel.replace("P","");
                    // "-vf" is appended only after the parse succeeds, so a label that fails to
                    // parse leaves no filter flag without a value.
                    int res = Integer.parseInt(resolutionLabel.trim());
                    commandArgs.add("-vf");
                    if(videoHeight > videoWidth){
                        commandArgs.add("scale="+res+":trunc(ow/a/2)*2");
                    }
                    else{
                        commandArgs.add("scale=trunc(oh*a/2)*2:"+res);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else{

                // At Auto, a free user's source with a short side of 1080 or more shows the
                // warning, which can rerun this method at the 960 label, and nothing is launched
                // now. Premium users keep the source size.
                if(!Preferences.isPremium(this)){


                    try{
                        if(shortSide >= 1080){
                            showResolutionWarning(0,""+shortSide);

                            return;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                }
            }
            // Position 0 is "Auto Select" and keeps the source frame rate. Any other entry, such
            // as "29.97", is passed to -r unchanged.
            if((fpsSpinner.getSelectedItemPosition() > 0)){
                commandArgs.add("-r");
                String fps = "" + fpsSpinner.getItemAtPosition(fpsSpinner.getSelectedItemPosition());
                commandArgs.add(fps);
            }
            // Placed after the filters and before the output path, because ffmpeg reads the last
            // argument as the output file.
            commandArgs.add("-pix_fmt");
            commandArgs.add("yuv420p");
            // The output file is the one CommonUtils.makeUniqueFile returns for the planned path,
            // and that same file is both the final argument and the output reported to
            // confirmation.
            File output = CommonUtils.makeUniqueFile(outputFile);

            commandArgs.add(output.getAbsolutePath());
            // Logs each argument on its own line under the "command" tag.
            for(int i = 0; i<commandArgs.size(); i++){
                Log.e("command", String.valueOf(commandArgs.get(i)));
            }
            try{
                // Reports the source resolution when Auto is picked, and otherwise the label's
                // first word.
                String res =  convertSettings.videoResolution;
                if((resolutionSpinner.getSelectedItemPosition() > 0)){
                    res = resolutionSpinner.getItemAtPosition(resolutionSpinner.getSelectedItemPosition()).toString();

                    try{
                        res = res.substring(0,res.indexOf(" "));

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                File selected_file = new File(convertSettings.inputPath);


                Intent convertIntent = new Intent(Video_Convert_Resolution.this, Convert_Confirmation.class);
                convertIntent.putExtra(Convert_Confirmation.EXTRA_INPUT_PATH, selected_file.getPath());
                convertIntent.putExtra(Convert_Confirmation.EXTRA_OUTPUT_PATH, output.getPath());
                convertIntent.putExtra(Convert_Confirmation.EXTRA_INPUT_RESOLUTION, convertSettings.videoResolution);
                convertIntent.putExtra(Convert_Confirmation.EXTRA_INPUT_NAME, selected_file.getName());
                convertIntent.putExtra(Convert_Confirmation.EXTRA_DEVICE_INDEX, deviceIndex);
                convertIntent.putExtra(Convert_Confirmation.EXTRA_OUTPUT_RESOLUTION, res);
                convertIntent.putExtra(Convert_Confirmation.EXTRA_VIDEO_CODEC, codecSpinner.getItemAtPosition(codecSpinner.getSelectedItemPosition()).toString());
                convertIntent.putExtra(Convert_Confirmation.EXTRA_AUDIO_CODEC, audioCodecSpinner.getItemAtPosition(audioCodecSpinner.getSelectedItemPosition()).toString());

                convertIntent.putExtra(Convert_Confirmation.EXTRA_OUTPUT_FORMAT, format);
                convertIntent.putExtra(Convert_Confirmation.EXTRA_INPUT_DETAILS, convertSettings.durationText);
                // Confirmation receives the complete argument list, including the output path at
                // the end.
                convertIntent.putCharSequenceArrayListExtra(Convert_Confirmation.EXTRA_COMMAND, commandArgs);
                startActivity(convertIntent);
            }catch (Exception e){
                e.printStackTrace();
            }


        }
    }




    /**
     * Mode 2. Takes no codec, resolution or frame-rate choices; the container alone decides the
     * arguments. Confirmation gets the source resolution as the output and "mp4" as the video
     * codec. Unlike startStandardConvert, it reads inputFile without a null check.
     */
    public void startCrfConvert() {
        String format = formatSpinner.getItemAtPosition(formatSpinner.getSelectedItemPosition()).toString();
        try{
            format = format.substring(0,format.indexOf(" "));

        }catch (Exception e){
            e.printStackTrace();
        }
        commandArgs.add("-y");
        commandArgs.add("-i");
        commandArgs.add(convertSettings.inputPath);



        // .vob uses the DVD target. .mp4 re-encodes video as MPEG-4 at -q:v 1, under the mp4v tag
        // that the .mp4 muxer takes, with AAC audio. Every other container copies the video
        // stream and re-encodes only the audio to AAC.
        if(format.equalsIgnoreCase(".vob")){
            commandArgs.add("-target");
            commandArgs.add("pal-dvd");
        }
        else if(format.equalsIgnoreCase(".mp4")){

            commandArgs.add("-strict");
            commandArgs.add("-2");
            commandArgs.add("-c:v");
            commandArgs.add("mpeg4");
            commandArgs.add("-vtag");
            commandArgs.add("mp4v");
            commandArgs.add("-q:v");
            commandArgs.add("1");
            commandArgs.add("-c:a");
            commandArgs.add("aac");

        }
        else {
            commandArgs.add("-crf");
            commandArgs.add("28");
            commandArgs.add("-q:v");
            commandArgs.add("1");
            commandArgs.add("-c:v");
            commandArgs.add("copy");
            commandArgs.add("-c:a");
            commandArgs.add("aac");

        }

        String outputPath = Preferences.getVideoPath(Video_Convert_Resolution.this);

        // Starts from the full name so that a name without a dot keeps it when the substring below
        // throws.
        String oriName = inputFile.getName();
        try{
             oriName = inputFile.getName().substring(0, inputFile.getName().lastIndexOf("."));
        }catch (Exception e){
            e.printStackTrace();
        }

         
        // Added after the codec arguments so that the output path can still be appended last.
        commandArgs.add("-pix_fmt");
        commandArgs.add("yuv420p");
        String path_str = outputPath+"/"+oriName + format;


        File outputFile = new File(path_str);
        File output = CommonUtils.makeUniqueFile(outputFile);

        // The output path must be the final argument.
        commandArgs.add(output.getAbsolutePath());
        for(int i = 0; i<commandArgs.size(); i++){
            Log.e("command", String.valueOf(commandArgs.get(i)));
        }
        try{

            File selected_file = new File(convertSettings.inputPath);
            Intent convertIntent = new Intent(Video_Convert_Resolution.this, Convert_Confirmation.class);
            convertIntent.putExtra(Convert_Confirmation.EXTRA_INPUT_PATH, selected_file.getPath());
            convertIntent.putExtra(Convert_Confirmation.EXTRA_OUTPUT_PATH, output.getPath());
            convertIntent.putExtra(Convert_Confirmation.EXTRA_INPUT_RESOLUTION, convertSettings.videoResolution);
            convertIntent.putExtra(Convert_Confirmation.EXTRA_INPUT_NAME, selected_file.getName());
            convertIntent.putExtra(Convert_Confirmation.EXTRA_DEVICE_INDEX, deviceIndex);
            // No scaling is done in this mode, so the output is reported at the source resolution.
            convertIntent.putExtra(Convert_Confirmation.EXTRA_OUTPUT_RESOLUTION, convertSettings.videoResolution);
            convertIntent.putExtra(Convert_Confirmation.EXTRA_VIDEO_CODEC, "mp4");
            convertIntent.putExtra(Convert_Confirmation.EXTRA_AUDIO_CODEC, "");

            convertIntent.putExtra(Convert_Confirmation.EXTRA_OUTPUT_FORMAT, format);
            convertIntent.putExtra(Convert_Confirmation.EXTRA_INPUT_DETAILS,  convertSettings.durationText);
            convertIntent.putCharSequenceArrayListExtra(Convert_Confirmation.EXTRA_COMMAND, commandArgs);
            startActivity(convertIntent);

        }catch (Exception e){
            e.printStackTrace();
        }


    }



    /**
     * Mode 1. Encodes with libx264 at the chosen preset and crf 28, scales down to the label one
     * step below the source, and encodes audio to AAC. It uses resolutionIndex rather than the
     * resolution spinner, so the scale is the same whatever label the spinner shows.
     */
    public void startPresetConvert() {
        String format = formatSpinner.getItemAtPosition(formatSpinner.getSelectedItemPosition()).toString();
        try{
            format = format.substring(0,format.indexOf(" "));

        }catch (Exception e){
            e.printStackTrace();
        }
        commandArgs.add("-y");
        commandArgs.add("-i");
        commandArgs.add(convertSettings.inputPath);

        String outputPath = Preferences.getVideoPath(Video_Convert_Resolution.this);

        String oriName =  inputFile.getName() ;

        try{
            oriName = inputFile.getName().substring(0, inputFile.getName().lastIndexOf("."));
        }catch (Exception e){
            e.printStackTrace();
        }
        String path_str = outputPath+"/"+oriName + format;


        File outputFile = new File(path_str);

        // The preset label is lowercased to form the x264 preset name, for example "Veryslow"
        // becomes "veryslow".
        String presetOption = binding.spinnerVideoReduce.getItemAtPosition(binding.spinnerVideoReduce.getSelectedItemPosition()).toString().toLowerCase() ;

        commandArgs.add("-preset");
        commandArgs.add(presetOption);
        commandArgs.add("-strict");
        commandArgs.add("-2");
        commandArgs.add("-c:v");
        commandArgs.add("libx264");
        commandArgs.add("-crf");
        commandArgs.add("28");


        try{
            // Sources with a short side under 240 get no -vf and keep their size.
            if( shortSide >= 240){

                if(!Preferences.isPremium(this)){


                    try{
                        if(shortSide >= 1080 && resolutionSpinner.getSelectedItemPosition() == 0){
                            // For a free user with a short side of 1080 or more, the popup
                            // replaces this run; position 1 makes its continue button repeat this
                            // method, with the 960 label chosen so the popup does not come back.
                            showResolutionWarning(1,""+shortSide);

                            return;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                }
                 // scale down to the label one step below the source resolution
                 if (resolutionIndex > 1) {
                    // Premium users go one label down from the source; free users go no higher
                    // than index 8, the 960 label. For a 2160 source (index 12), premium gets 11
                    // (1440) and free gets 8 (960). For 720 (index 7) both get 6 (640). For
                    // exactly 240 (index 2) both get 1 (144).
                    int res = Preferences.isPremium(this) ? resolutionIndex - 1 : Math.min(resolutionIndex - 1, 8);
                    try {
                        // Read from the raw list, so "(Pro)" and "P" are stripped before parsing.
                        // A parse failure is caught before "-vf" is added.
                        String resolutionLabel = resolutionLabels.get(res);
                        if(resolutionLabel.contains("(Pro)")){
                            resolutionLabel = resolutionLabel.replace("(Pro)","");
                        }
                        resolutionLabel = resolutionLabel.replace("P","");
                        int resolution = Integer.parseInt(resolutionLabel.trim());

                        commandArgs.add("-vf");
                        // Same portrait/landscape scaling as startStandardConvert, with the label
                        // fixing the short side and the other side rounded to an even size.
                        if(videoHeight > videoWidth){
                            commandArgs.add("scale="+resolution+":trunc(ow/a/2)*2");
                        }
                        else{
                            commandArgs.add("scale=trunc(oh*a/2)*2:"+resolution);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        commandArgs.add("-pix_fmt");
        commandArgs.add("yuv420p");

        File output = CommonUtils.makeUniqueFile(outputFile);
        // The audio codec goes after the pixel format but before the output path, which stays
        // last.
        commandArgs.add("-c:a");
        commandArgs.add("aac");
        commandArgs.add(output.getAbsolutePath());
        for(int i = 0; i<commandArgs.size(); i++){
            Log.e("command", String.valueOf(commandArgs.get(i)));
        }
        try{
            // The source resolution is reported unless a resolution label is picked, in which case
            // its first word is sent.
            String res =  convertSettings.videoResolution;
            if((resolutionSpinner.getSelectedItemPosition() > 0)){
                res = resolutionSpinner.getItemAtPosition(resolutionSpinner.getSelectedItemPosition()).toString();

                try{
                    res = res.substring(0,res.indexOf(" "));

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            File selected_file = new File(convertSettings.inputPath);


            Intent convertIntent = new Intent(Video_Convert_Resolution.this, Convert_Confirmation.class);
            convertIntent.putExtra(Convert_Confirmation.EXTRA_INPUT_PATH, selected_file.getPath());
            convertIntent.putExtra(Convert_Confirmation.EXTRA_OUTPUT_PATH, output.getPath());
            convertIntent.putExtra(Convert_Confirmation.EXTRA_INPUT_RESOLUTION, convertSettings.videoResolution);
            convertIntent.putExtra(Convert_Confirmation.EXTRA_INPUT_NAME, selected_file.getName());
            convertIntent.putExtra(Convert_Confirmation.EXTRA_DEVICE_INDEX, deviceIndex);
            // The confirmation extra for output resolution is sent empty in this mode.
            convertIntent.putExtra(Convert_Confirmation.EXTRA_OUTPUT_RESOLUTION, "");
            convertIntent.putExtra(Convert_Confirmation.EXTRA_VIDEO_CODEC, codecSpinner.getItemAtPosition(codecSpinner.getSelectedItemPosition()).toString());
            convertIntent.putExtra(Convert_Confirmation.EXTRA_AUDIO_CODEC, audioCodecSpinner.getItemAtPosition(audioCodecSpinner.getSelectedItemPosition()).toString());

            convertIntent.putExtra(Convert_Confirmation.EXTRA_OUTPUT_FORMAT, format);
            convertIntent.putExtra(Convert_Confirmation.EXTRA_INPUT_DETAILS, convertSettings.durationText);
            convertIntent.putCharSequenceArrayListExtra(Convert_Confirmation.EXTRA_COMMAND, commandArgs);
            startActivity(convertIntent);
        }catch (Exception e){
            e.printStackTrace();
        }


    }


    /**
     * Mode 3. Keeps only audio: "-map a" picks the audio streams and "-vn" drops video. .m4a
     * copies the stream; other formats encode with the chosen codec, lowercased. The result goes
     * under the audio directory, named after the input with the new extension.
     */
    public void startAudioConvert() {
        String a_codec = audioCodecSpinner.getItemAtPosition(audioCodecSpinner.getSelectedItemPosition()).toString();
        String format = formatSpinner.getItemAtPosition(formatSpinner.getSelectedItemPosition()).toString();
        // The label is compared by its extension, e.g. ".m4a M4A (AAC audio)" copies the stream.
        if(format.startsWith(".m4a ")){
            commandArgs.add("-y");
            commandArgs.add("-i");
            commandArgs.add(convertSettings.inputPath);
            // "-q:a 0" asks for the best variable-bitrate quality from encoders that use that
            // scale.
            commandArgs.add("-q:a");
            commandArgs.add("0");
            commandArgs.add("-map");
            commandArgs.add("a");
            commandArgs.add("-vn");
            commandArgs.add("-c:a");
            commandArgs.add("copy");

        }
        else{
            commandArgs.add("-y");
            commandArgs.add("-i");
            commandArgs.add(convertSettings.inputPath);

            // Only the encoding branch adds "-strict -2", since copying does not run an encoder.
            commandArgs.add("-strict");
            commandArgs.add("-2");
            commandArgs.add("-q:a");
            commandArgs.add("0");
            commandArgs.add("-map");
            commandArgs.add("a");
            commandArgs.add("-vn");
            commandArgs.add("-c:a");
            commandArgs.add(a_codec.toLowerCase());
        }

        // Sampling rate
        if((audioRateSpinner.getSelectedItemPosition() > 0)) {
            String audOption = "" + audioRateSpinner.getItemAtPosition(audioRateSpinner.getSelectedItemPosition());
            try{
                audOption = audOption.substring(0,audOption.indexOf(" "));

            }catch (Exception e){
                e.printStackTrace();
            }
            commandArgs.add("-ar");
            commandArgs.add(audOption);
        }


        // Audio results go to the audio directory from Preferences, not the video one.
        String outputPath = Preferences.getAudioPath(Video_Convert_Resolution.this);

        String oriName = inputFile.getName();
        try{
            // The format is cut to its extension only here, because the startsWith test above
            // needs the full label.
            format = format.substring(0,format.indexOf(" "));

        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            oriName = inputFile.getName().substring(0, inputFile.getName().lastIndexOf("."));
        }catch (Exception e){
            e.printStackTrace();
        }
        String path_str = outputPath+"/"+oriName + format;


        File outputFile = new File(path_str);
        File output = CommonUtils.makeUniqueFile(outputFile);
        commandArgs.add(output.getAbsolutePath());
        for(int i = 0; i<commandArgs.size(); i++){
            Log.e("command", String.valueOf(commandArgs.get(i)));
        }
        try{


            File selected_file = new File(convertSettings.inputPath);
            // Show result page

            Intent convertIntent = new Intent(Video_Convert_Resolution.this, Convert_Confirmation.class);
            convertIntent.putExtra(Convert_Confirmation.EXTRA_INPUT_PATH, selected_file.getPath());
            convertIntent.putExtra(Convert_Confirmation.EXTRA_OUTPUT_PATH, output.getPath());
            convertIntent.putExtra(Convert_Confirmation.EXTRA_INPUT_RESOLUTION, convertSettings.videoResolution);
            convertIntent.putExtra(Convert_Confirmation.EXTRA_INPUT_NAME, selected_file.getName());
            convertIntent.putExtra(Convert_Confirmation.EXTRA_DEVICE_INDEX, deviceIndex);
            convertIntent.putExtra(Convert_Confirmation.EXTRA_OUTPUT_RESOLUTION, "");
            convertIntent.putExtra(Convert_Confirmation.EXTRA_VIDEO_CODEC, "");
            // The lowercased codec is reported, matching the value given to -c:a.
            convertIntent.putExtra(Convert_Confirmation.EXTRA_AUDIO_CODEC,a_codec.toLowerCase());
            convertIntent.putExtra(Convert_Confirmation.EXTRA_OUTPUT_FORMAT, format);
            convertIntent.putExtra(Convert_Confirmation.EXTRA_INPUT_DETAILS, convertSettings.durationText);
            convertIntent.putCharSequenceArrayListExtra(Convert_Confirmation.EXTRA_COMMAND, commandArgs);
            startActivity(convertIntent);

        }catch (Exception e){
            e.printStackTrace();
        }



    }
    /**
     * Mode 4. Uses the same video codec choice, scaling, frame rate and high-resolution warning as
     * standard mode, but adds no audio arguments and appends "-an", so the result has no audio
     * track. The warning here reruns with position 4.
     */
    public void startMuteConvert(){
        String format = formatSpinner.getItemAtPosition(formatSpinner.getSelectedItemPosition()).toString();
        try{
            format = format.substring(0,format.indexOf(" "));

        }catch (Exception e){
            e.printStackTrace();
        }
        commandArgs.add("-y");
        commandArgs.add("-i");
        commandArgs.add(convertSettings.inputPath);
        String vcodec = codecSpinner.getItemAtPosition(codecSpinner.getSelectedItemPosition()).toString();

        String outputPath = Preferences.getVideoPath(Video_Convert_Resolution.this);
        String oriName = inputFile.getName();
        try{
            oriName = inputFile.getName().substring(0, inputFile.getName().lastIndexOf("."));
        }catch (Exception e){
            e.printStackTrace();
        }
        String path_str = outputPath+"/"+oriName + format;
        File outputFile = new File(path_str);

        try{
            vcodec = vcodec.substring(0,vcodec.indexOf(" "));

        }catch (Exception e){
            e.printStackTrace();
        }
        // The pal-dvd target handles .vob, and the codec word decides everything else.
        if(format.equalsIgnoreCase(".vob")){
            commandArgs.add("-target");
            commandArgs.add("pal-dvd");
        }

        else if(vcodec.equalsIgnoreCase("h264") || vcodec.equalsIgnoreCase("h263") || vcodec.equalsIgnoreCase("h261")){

            commandArgs.add("-preset");
            commandArgs.add("ultrafast");
            commandArgs.add("-strict");
            commandArgs.add("-2");
            commandArgs.add("-c:v");
            commandArgs.add("libx264");

        }
        else if(format.equalsIgnoreCase(".vob")){
            commandArgs.add("-target");
            commandArgs.add("pal-dvd");
        }
        else if(vcodec.equalsIgnoreCase("mpeg2")){

            commandArgs.add("-strict");
            commandArgs.add("-2");
            commandArgs.add("-c:v");
            commandArgs.add("mpeg2video");

        }
        else if(vcodec.equalsIgnoreCase("mpeg1")){

            commandArgs.add("-strict");
            commandArgs.add("-2");
            commandArgs.add("-c:v");
            commandArgs.add("mpeg1video");

        }
        else if(vcodec.equalsIgnoreCase("WMV2")){

            commandArgs.add("-strict");
            commandArgs.add("-2");
            commandArgs.add("-c:v");
            commandArgs.add(vcodec.toLowerCase());

        }
        else if(vcodec.equalsIgnoreCase("mpeg4")){

            commandArgs.add("-strict");
            commandArgs.add("-2");
            commandArgs.add("-c:v");
            commandArgs.add(vcodec.toLowerCase());
            commandArgs.add("-vtag");
            // The mp4v tag is used for .mp4 and .3gp and xvid for any other container, matching
            // the note in startStandardConvert.
            commandArgs.add(format.equalsIgnoreCase(".mp4") || format.equalsIgnoreCase(".3gp") ? "mp4v" : "xvid");
            commandArgs.add("-q:v");
            commandArgs.add("1");
        }


        else{

            commandArgs.add("-preset");
            commandArgs.add("ultrafast");
            commandArgs.add("-strict");
            commandArgs.add("-2");
            commandArgs.add("-c:v");
            commandArgs.add("libx264");

        }
        if ((resolutionSpinner.getSelectedItemPosition() > 0)) {

            try {
                if(resolutionSpinner.getSelectedItemPosition() > 0){
                    String resolutionLabel = resolutionSpinner.getItemAtPosition(resolutionSpinner.getSelectedItemPosition()).toString();
                    try{
                        // A label containing lowercase "pro" is cut to its first word before the
                        // "(Pro)" and "P" removals below.
                        if(resolutionLabel.contains("pro")){
                            resolutionLabel = resolutionLabel.substring(0,resolutionLabel.indexOf(" "));
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    if(resolutionLabel.contains("(Pro)")){
                        resolutionLabel = resolutionLabel.replace("(Pro)","");
                    }
                    resolutionLabel = resolutionLabel.replace("P","");
                    // Parsed before "-vf" is added, so a bad label adds no filter.
                    int resolution = Integer.parseInt(resolutionLabel.trim());

                    commandArgs.add("-vf");
                    // Portrait sources fix the width and landscape sources fix the height, with
                    // the other side rounded to an even number.
                    if(videoHeight > videoWidth){
                        commandArgs.add("scale="+resolution+":trunc(ow/a/2)*2");
                    }
                    else{
                        commandArgs.add("scale=trunc(oh*a/2)*2:"+resolution);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        else{

            // At Auto, a free user's source with a short side of 1080 or more shows the warning
            // with position 4, so its continue button reruns this method at the 960 label.
            if(!Preferences.isPremium(this)){


                try{
                    if(shortSide >= 1080){
                        showResolutionWarning(4,""+shortSide);
                        return;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }


            }

        }

        if((fpsSpinner.getSelectedItemPosition() > 0)){
            commandArgs.add("-r");
            String fps = "" + fpsSpinner.getItemAtPosition(fpsSpinner.getSelectedItemPosition());
            commandArgs.add(fps);
        }

        commandArgs.add("-pix_fmt");
        commandArgs.add("yuv420p");

        File output = CommonUtils.makeUniqueFile(outputFile);
        // "-an" sits just before the output path and removes every audio stream.
        commandArgs.add("-an");
        commandArgs.add(output.getAbsolutePath());
        for(int i = 0; i<commandArgs.size(); i++){
            Log.e("command", String.valueOf(commandArgs.get(i)));
        }
        try{
            String res =  convertSettings.videoResolution;
            if((resolutionSpinner.getSelectedItemPosition() > 0)){
                res = resolutionSpinner.getItemAtPosition(resolutionSpinner.getSelectedItemPosition()).toString();

                try{
                    res = res.substring(0,res.indexOf(" "));

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            File selected_file = new File(convertSettings.inputPath);


            Intent convertIntent = new Intent(Video_Convert_Resolution.this, Convert_Confirmation.class);
            convertIntent.putExtra(Convert_Confirmation.EXTRA_INPUT_PATH, selected_file.getPath());
            convertIntent.putExtra(Convert_Confirmation.EXTRA_OUTPUT_PATH, output.getPath());
            convertIntent.putExtra(Convert_Confirmation.EXTRA_INPUT_RESOLUTION, convertSettings.videoResolution);
            convertIntent.putExtra(Convert_Confirmation.EXTRA_INPUT_NAME, selected_file.getName());
            convertIntent.putExtra(Convert_Confirmation.EXTRA_DEVICE_INDEX, deviceIndex);
            convertIntent.putExtra(Convert_Confirmation.EXTRA_OUTPUT_RESOLUTION, res);
            convertIntent.putExtra(Convert_Confirmation.EXTRA_VIDEO_CODEC, codecSpinner.getItemAtPosition(codecSpinner.getSelectedItemPosition()).toString());
            // The audio codec is sent empty because the output has no audio.
            convertIntent.putExtra(Convert_Confirmation.EXTRA_AUDIO_CODEC, "");

            convertIntent.putExtra(Convert_Confirmation.EXTRA_OUTPUT_FORMAT, format);
            convertIntent.putExtra(Convert_Confirmation.EXTRA_INPUT_DETAILS, convertSettings.durationText);
            convertIntent.putCharSequenceArrayListExtra(Convert_Confirmation.EXTRA_COMMAND, commandArgs);
            startActivity(convertIntent);
        }catch (Exception e){
            e.printStackTrace();
        }



    }

    /**
     * Mode 5 applies the filter chosen in rotateSpinner and keeps the input's own extension. The
     * rotate filter takes radians, so PI/2 is a quarter turn; a quarter turn swaps the output's
     * width and height (ow=ih:oh=iw), so the turned picture is not cropped.
     */
    public void startRotateConvert(){

        // "-vf" is added before the switch, and positions 0 to 4 each add one filter after it.
        commandArgs.add("-y");
        commandArgs.add("-i");
        commandArgs.add(convertSettings.inputPath);
        commandArgs.add("-vf");
        switch (rotateSpinner.getSelectedItemPosition()){
            case 0:
                // Rotate 90 degrees clockwise
                commandArgs.add("rotate=PI/2:ow=ih:oh=iw");
                break;
            case 1:
                // Rotate 90 degrees counter-clockwise
                commandArgs.add("rotate=-PI/2:ow=ih:oh=iw");
                break;
            case 2:
                // Rotate 180 degrees
                commandArgs.add("rotate=PI");
                break;
            case 3:
                // Flip vertically
                commandArgs.add("vflip");
                break;
            case 4:
                // Flip horizontally
                commandArgs.add("hflip");
                break;

        }

        String outputPath = Preferences.getVideoPath(Video_Convert_Resolution.this);

        String oriName = inputFile.getName();
        // Keeps the input's own extension including the dot, so "/dir/clip.mov" gives ".mov". A
        // path without a dot throws here outside any local catch, so the exception reaches
        // onClick's catch and nothing launches.
        String format = inputFile.getAbsolutePath().substring(inputFile.getAbsolutePath().lastIndexOf("."));

        try{
            oriName = inputFile.getName().substring(0, inputFile.getName().lastIndexOf("."));

        }catch (Exception e){
            e.printStackTrace();
        }
        String path_str = outputPath+"/"+oriName + format;

        File outputFile = new File(path_str);
        File output = CommonUtils.makeUniqueFile(outputFile);
        // The output path is the last argument, after the filter.
        commandArgs.add(output.getAbsolutePath());
        for(int i = 0; i<commandArgs.size(); i++){
            Log.e("command", String.valueOf(commandArgs.get(i)));
        }
        try{
            File selected_file = new File(convertSettings.inputPath);
            Intent convertIntent = new Intent(Video_Convert_Resolution.this, Convert_Confirmation.class);
            convertIntent.putExtra(Convert_Confirmation.EXTRA_INPUT_PATH, selected_file.getPath());
            convertIntent.putExtra(Convert_Confirmation.EXTRA_OUTPUT_PATH, output.getPath());
            convertIntent.putExtra(Convert_Confirmation.EXTRA_INPUT_RESOLUTION, convertSettings.videoResolution);
            convertIntent.putExtra(Convert_Confirmation.EXTRA_INPUT_NAME, selected_file.getName());
            convertIntent.putExtra(Convert_Confirmation.EXTRA_DEVICE_INDEX, deviceIndex);
            // Rotating and flipping do not change the reported resolution, so the source value is
            // sent.
            convertIntent.putExtra(Convert_Confirmation.EXTRA_OUTPUT_RESOLUTION,convertSettings.videoResolution);
            convertIntent.putExtra(Convert_Confirmation.EXTRA_VIDEO_CODEC, "mp4");
            convertIntent.putExtra(Convert_Confirmation.EXTRA_AUDIO_CODEC, "");

            convertIntent.putExtra(Convert_Confirmation.EXTRA_OUTPUT_FORMAT, format);
            convertIntent.putExtra(Convert_Confirmation.EXTRA_INPUT_DETAILS,  convertSettings.durationText);
            convertIntent.putCharSequenceArrayListExtra(Convert_Confirmation.EXTRA_COMMAND, commandArgs);
            startActivity(convertIntent);

        }catch (Exception e){
            e.printStackTrace();
        }





    }
    /**
     * Splits the text at its first "x", so "1920x1080" gives width 1920 and height 1080. Text
     * without "x" makes substring throw, which is caught and leaves both fields as they were. A
     * bad height after a good width updates only the width.
     */
    public void parseResolution(){
        // the source resolution is stored as "WIDTHxHEIGHT"
        try {
            String currRes = convertSettings.videoResolution;
            int i1 = currRes.indexOf("x");
            String width = currRes.substring(0,i1).trim();
            String height = currRes.substring(i1+1).trim();
            videoWidth = Integer.parseInt(width);
            videoHeight = Integer.parseInt(height);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Appends the entries without clearing the list first. Index 0 is "Auto Select" and adds no
     * -r; the others are passed to -r unchanged. It is called once, from initViews' delayed
     * runnable.
     */
    public void populateFps(){
        fpsOptions.add("Auto Select");
        fpsOptions.add("24");
        fpsOptions.add("23.98");//NTSC Standard Film
        fpsOptions.add("25");//PAL Standard Film
        fpsOptions.add("29.97");//NTSC TV
        fpsOptions.add("30");
        fpsOptions.add("50");//PAL TV
        fpsOptions.add("60");
        fpsOptions.add("72");
        fpsOptions.add("120");
        fpsOptions.add("240");
        fpsOptions.add("300");


        ArrayAdapter adapter2 = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, fpsOptions);
        adapter2.setDropDownViewResource(R.layout.spinnerlayout);
        fpsSpinner.setAdapter(adapter2);
        fpsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Mirrors the closed spinner's text into txtFps.
                    String label = ((TextView) parent.getChildAt(0)).getText().toString();
                    binding.txtFps.setText(label);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        
    }


    /**
     * The billing processor gets the result first, and only results it does not handle go to the
     * base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Pass on the activity result to the billing processor for handling
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            // not handled by the billing processor
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The left button goes back. The right button clears commandArgs and runs the start method for
     * selectedMode, catching any exception so that a failed build does not close the screen. Each
     * settings row opens its spinner.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fab_left:
                onBackPressed();
                break;
            case R.id.fab_right:

                // The start methods only append, so clearing here keeps a second press from
                // repeating the earlier arguments.
                commandArgs.clear();
                switch (selectedMode){
                    case 0:
                        try{
                            startStandardConvert();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        try{
                            startPresetConvert();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        try{
                            startCrfConvert();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        try{
                            startAudioConvert();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case 4:
                        try{
                            startMuteConvert();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case 5:
                        try{
                            startRotateConvert();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;

                }
                break;


            // Taps on a row open the dropdown of the spinner inside it.
            case R.id.linear_video_setting_codec:
                binding.spinnerCodec.performClick();
                break;
            case R.id.linear_video_setting_formate:
                binding.spinnerVideoFormat.performClick();
                break;
            case R.id.linear_video_setting_fps:
                binding.spinnerFps.performClick();
                break;
            case R.id.linear_video_setting_reduce_size:
                binding.spinnerVideoReduce.performClick();
                break;
            case R.id.linear_video_setting_res:
                binding.spinnerResolution.performClick();
                break;
            case R.id.linearaudiocodec:
                binding.spinnerCodecAudio.performClick();
                break;
            case R.id.linearchannel:
                binding.spinnerAudioChannel.performClick();
                break;
            case R.id.linearquality:
                binding.spinnerAudioQuality.performClick();
                break;
            case R.id.linearrate:
                binding.spinnerAudioRate.performClick();
                break;
            case R.id.linearrotate:
                binding.spinnerRotate.performClick();
                break;




        }
    }



    /**
     * Binds the layout and toolbar, loads the shared VideoProperties instance and its input file,
     * builds the views, and sets up billing only for users who are not premium.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.video_resolution_page2_new);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");

        convertSettings = VideoProperties.getInstance();
        // Without an input path inputFile stays null, and startStandardConvert then reports "Empty
        // File".
        if (convertSettings.inputPath != null) {
            inputFile = new File(convertSettings.inputPath);
        }
        initViews();
        // Premium users never create a billing processor, so billingProcessor stays null for them.
        if(!Preferences.isPremium(Video_Convert_Resolution.this)){

            setupBilling();
        }


    }

    /**
     * Releases the billing processor before the activity is destroyed, but only if setupBilling
     * created one.
     */
    @Override
    protected void onDestroy() {
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:

                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }




    /**
     * Appends the rate labels without clearing, installs the adapter and mirrors the shown text
     * into txtRate. It is called once, from initViews' delayed runnable.
     */
    public void populateAudioRates(){
        audioRateOptions.add("Auto Select");
        audioRateOptions.add("8000 Hz");
        audioRateOptions.add("11025 Hz");
        audioRateOptions.add("16000 Hz");
        audioRateOptions.add("22050 Hz");
        audioRateOptions.add("24000 Hz");
        audioRateOptions.add("32000 Hz");
        audioRateOptions.add("44100 Hz");
        audioRateOptions.add("48000 Hz");
        ArrayAdapter adapter2 = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, audioRateOptions);
        adapter2.setDropDownViewResource(R.layout.spinnerlayout);
        audioRateSpinner.setAdapter(adapter2);
        audioRateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    String rate = ((TextView) parent.getChildAt(0)).getText().toString();
                    binding.txtRate.setText(rate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        
    }

    /**
     * Opens the premium dialog with the title, message and price from Preferences. The user's
     * choice comes back through onPurchase or onCancel on this activity.
     */
    public void showProDialog(){
        PremiumDialogFragment.showDialog(Video_Convert_Resolution.this,
                getResources().getString(R.string.premium_dialog_needed),
                getResources().getString(R.string.premium_dialog_needed_message),

                1, 1,
                Preferences.getPremiumPrice(
                        Video_Convert_Resolution.this
                ));

    }

    /**
     * Shows a toast and creates nothing when the billing service is unavailable. Otherwise it
     * creates the processor whose handler marks billing as ready, shows errors only while a
     * network is connected, and records premium in Preferences after a purchase.
     */
    public void setupBilling(){
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            CommonUtils.showToast(Video_Convert_Resolution.this,
                    "In-app billing service is unavailable, please upgrade Android Market/Play");
        } else {


            billingProcessor = new BillingProcessor(this, "YOUR_LICENSE_KEY", "YOUR_MERCHANT_ID", new BillingProcessor.IBillingHandler() {
                @Override
                public void onBillingInitialized() {
                    proUnlocked = true;
                }

                @Override
                public void onBillingError(int errorCode, Throwable error) {

                    if (CommonUtils.isNetworkConnected(Video_Convert_Resolution.this)) {
                        CommonUtils.showToast(Video_Convert_Resolution.this,"onBillingError: " + Integer.toString(errorCode));

                    }

                }

                @Override
                public void onProductPurchased(String productId, TransactionDetails details) {
                    CommonUtils.showToast(Video_Convert_Resolution.this,   "Product Purchased Successfully:");

                    // The purchase is stored through Preferences.setPremiumChecked.
                    Preferences.setPremiumChecked(Video_Convert_Resolution.this, true);

                }

                @Override
                public void onPurchaseHistoryRestored() {
                    // Restoring purchase history only logs the owned products and subscriptions
                    // under the "iabv3" tag.
                    List<String> ownedProducts = billingProcessor.listOwnedProducts();

                    for (String s : ownedProducts)
                        Log.d("iabv3", "Owned Managed Product: " + s);
                    ownedProducts = billingProcessor.listOwnedSubscriptions();
                    for (String s : ownedProducts)
                        Log.d("iabv3", "Owned Subscription: " + s);
                }
            });

        }
    }



}
