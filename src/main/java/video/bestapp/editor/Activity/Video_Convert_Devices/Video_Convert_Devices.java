/*
 * Shows a ring of selectable device rows around a central panel and passes the chosen row's index
 * on to the resolution screen. onCreate reads the screen sizes and the title, then setupViews
 * builds the grid adapter and slides the toolbar and bottom layout in. It then waits for
 * frameCircular's first layout to compute the ring centre, size the centre view and run
 * animateDevices. Taps on the ring go through itemClickListener, which moves the selection, pulses
 * the centre image and swaps the percentage and support texts. selectedIndex is static and shared
 * by the grid callback, the ring and the next-step button.
 */
package video.bestapp.editor.Activity.Video_Convert_Devices;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

import video.bestapp.editor.Activity.Convert_Confirmation;
import video.bestapp.editor.BaseActivity;
import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.R;
import video.bestapp.editor.a.HomeTypeAdapter;
import video.bestapp.editor.databinding.VideoDevicesPage1Binding;
import video.bestapp.editor.model.VideoProperties;

public class Video_Convert_Devices extends BaseActivity implements View.OnClickListener,
        HomeTypeAdapter
                .OnItemClickListener {

    /**
     * Static, so it outlives any one instance; setupViews resets it to 0. onItemClick and
     * itemClickListener both write it; the right button and the percentage text read it.
     */
    public static int selectedIndex = 0;
    int screenWidth;
    int screenHeight;
    int smallMargin;
    int[] windowLocation;
    int[] firstViewLocation;
    float currentX, currentY;
    /**
     * This starting value of 200 is replaced in setupViews by the dp_200 dimension in pixels
     * before any animation reads it.
     */
    int slideDistance = 200;
    boolean animationRunning = false;
    /**
     * Reset to deviceNames.length in animateDevices before the angles use it.
     */
    int deviceCount = 12;
    /**
     * Duration in ms for the centre panel and for each ring row.
     */
    int animationDuration = 1000;
    private VideoDevicesPage1Binding binding;
    private HomeTypeAdapter adapter;

    private String[] deviceNames;

    private TypedArray iconTypes;


    private VideoProperties model;
    /**
     * The last row the grid adapter marked as selected, so onItemClick can redraw it when another
     * row is picked.
     */
    private int previousIndex = 0;

    /**
     * The ring centre in frameCircular's coordinates, set in the first layout pass;
     * layoutCenterView and animateDevices read it, so they run only after that pass.
     */
    private float circleCenterX, circleCenterY;


    /**
     * Indexed by selectedIndex, so it needs an entry for every row index; its 12 entries cover
     * rows 0 to 11.
     */
    public String[] percentages = {"100", "71.6", "19.6", "11.7", "0.2", "73",
            "85", "86", "19", "24", "43", "16"};


    /**
     * deviceNames and iconTypes are loaded here, before the layout callback below runs
     * animateDevices, which reads both.
     */
    public void setupViews() {

        selectedIndex = 0;
        GridLayoutManager mLayoutManager = new GridLayoutManager(Video_Convert_Devices.this, 3);
        binding.recycleView.setLayoutManager(mLayoutManager);
        deviceNames = getResources().getStringArray(R.array.devices);
        // iconTypes is recycled at the end of animateDevices, so each call of that method needs a
        // fresh array from here.
        iconTypes = getResources().obtainTypedArray(R.array.home_video_type);

        adapter = new HomeTypeAdapter(Video_Convert_Devices.this, deviceNames);
        binding.recycleView.setAdapter(adapter);

        adapter.setListener(this);
        binding.rightFabText.setOnClickListener(this);

        setStatusBarColor(getResources().getColor(R.color.yellow_step_dark));

        slideDistance = this.getResources().getDimensionPixelOffset(R.dimen.dp_200);


        // Before the first frame, the toolbar moves up by slideDistance and the bottom layout
        // moves down by screenWidth, so the animations below can slide them into place.
        binding.toolbar.setY(-slideDistance);
        binding.toolbar.requestLayout();

        binding.bottomLayout.setY(screenWidth);
        binding.bottomLayout.requestLayout();


        binding.rightFabText.setOnClickListener(this);
        binding.leftFabText.setOnClickListener(this);

        binding.dot1Image.setSelected(true);

        // After 10 ms, translationY is animated back to 0, easing out: over 1000 ms for the
        // toolbar and 1500 ms for the bottom layout.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                ObjectAnimator topToolbarAnim = ObjectAnimator.ofFloat(binding.toolbar, "translationY", -slideDistance, 0);
                topToolbarAnim.setInterpolator(new FastOutSlowInInterpolator());
                topToolbarAnim.setDuration(1000);
                topToolbarAnim.start();

                ObjectAnimator bottomLayoutAnim = ObjectAnimator.ofFloat(binding.bottomLayout, "translationY", screenWidth, 0);
                bottomLayoutAnim.setInterpolator(new FastOutSlowInInterpolator());
                bottomLayoutAnim.setDuration(1500);
                bottomLayoutAnim.start();

            }
        }, 10);


        binding.frameCircular.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the ring is built on the first layout only; a later pass
                // would add a second set of rows.
                binding.frameCircular.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // With screenWidth 1920 and screenHeight 1080, smallMargin = 96, circleCenterX =
                // 540 - 96 = 444 and circleCenterY = 960 - 384 = 576. Integer division happens
                // before the values become floats.
                smallMargin = screenWidth * 5 / 100;

                windowLocation = new int[2];
                binding.frameCircular.getLocationOnScreen(windowLocation);

                circleCenterX = screenHeight / 2 - smallMargin;
                circleCenterY = screenWidth / 2 - (screenWidth * 20 / 100);

                // The centre view is placed first, then the rows are added with their entry
                // animation.
                layoutCenterView();
                animateDevices(true);
            }
        });
    }

    /**
     * Works only from API 21. Clearing the translucent flag and adding the system-bar-background
     * flag lets the window paint the given colour; older versions keep their default bar.
     */
    public void setStatusBarColor(int statusBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(statusBarColor);
        }
    }

    /**
     * Handles grid taps: stores the position in both selectedIndex and the adapter, then redraws
     * the new and the previous row. The ring's selected child is not changed here.
     */
    @Override
    public void onItemClick(View view, int position) {

        selectedIndex = position;
        adapter.selectedIndex = position;
        adapter.notifyItemChanged(position);
        adapter.notifyItemChanged(previousIndex);
        previousIndex = position;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding comes first because setSupportActionBar and setupViews reach the views
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.video_devices_page1);

        // screenWidth is set from getScreenHeight and screenHeight from getScreenWidth; every
        // size, radius and offset below uses the fields as assigned here.
        screenWidth = CommonUtils.getScreenHeight(this);
        screenHeight = CommonUtils.getScreenWidth(this);

        setSupportActionBar(binding.toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The shared VideoProperties instance supplies the title: the input file's name, or the
        // app name when no input path is set.
        model = VideoProperties.getInstance();
        if (model.inputPath != null) {
            File file = new File(model.inputPath);
            setTitle(file.getName());
        } else {

            setTitle(getResources().getString(R.string.app_name));
        }

        // Must follow the size reads above, because setupViews and its layout callback use
        // screenWidth and screenHeight.
        setupViews();

    }

    /**
     * Fades and scales in the center view, then adds one row per device name to frameCircular
     * and places it on the ring. With animation, each row starts faded out and offset, then
     * settles on its ring position.
     */
    public void animateDevices(boolean withAnimation) {
        // Elevation is raised to dp_20 only after the centre panel's animation ends, and only on
        // API 21 and up.
        binding.populationLayout.animate().scaleX(1).scaleY(1).alpha(1).setDuration(animationDuration).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (Build.VERSION.SDK_INT >= 21) {
                    binding.populationLayout.setElevation(getResources().getDimension(R.dimen.dp_20));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        deviceCount = deviceNames.length;

        for (int i = 0; i < deviceCount; i++) {
            View view = View.inflate(this, R.layout.row_devices_circular, null);

            TextView titleText = view.findViewById(R.id.txt_title);

            ImageView deviceImage = view.findViewById(R.id.imgdevice);
            RelativeLayout circleButton = view.findViewById(R.id.circular_main_rel);



            // With screenWidth 1920, each circle is 192 px square and its icon 96 px square.
            FrameLayout.LayoutParams circularLayoutParams = new FrameLayout.LayoutParams(screenWidth / 10, screenWidth / 10);
            circularLayoutParams.setMargins(2, 0, 0, 0);
            circleButton.setLayoutParams(circularLayoutParams);


            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) deviceImage.getLayoutParams();
            imageParams.width = screenWidth / 20;
            imageParams.height = screenWidth / 20;
            deviceImage.requestLayout();

            titleText.setText(deviceNames[i]);
            // Icon i is read from iconTypes at the same index as name i; a missing entry gives -1
            // as the resource id.
            deviceImage.setImageResource(iconTypes.getResourceId(i, -1));

            // The tag carries the row index that itemClickListener reads on a tap.
            ItemTag itemTag = new ItemTag();
            itemTag.position = i;
            circleButton.setTag(itemTag);

            // The view id equals the row index.
            view.setId(i);

            circleButton.setOnClickListener(itemClickListener);

            // The angle starts at -90 degrees so row 0 sits straight above the centre (screen y
            // grows downward), then steps clockwise. With 12 rows, row 0 is at -90, row 3 at 0
            // (right), row 6 at 90 (below) and row 9 at 180 (left).
            float angle = i * 360.0f / deviceCount - 90.0f;
            float angleRad = (float) (angle * Math.PI / 180.0);

            // With screenWidth 1920 the radius is 1920 * 22 / 100 = 422 px, so row 3 lands at x =
            // circleCenterX + 422, y = circleCenterY.
            long radius = screenWidth * 22 / 100;

            // Row i becomes child i only while frameCircular holds no other children.
            // getChildAt(i) here, the pointer placement and itemClickListener all rely on that.
            binding.frameCircular.addView(view);


            if (withAnimation) {

                // Each row's start point is its ring point pushed 200 px further out in its own
                // direction: up for row 0, up-right for 1 and 2, right for 3, down-right for 4 and
                // 5, down for 6, down-left for 7 and 8, left for 9, and up-left for 10 and 11.
                // Rows past 11 get no start point and move from wherever the frame placed them.
                switch (i) {
                    case 0:
                        binding.frameCircular.getChildAt(i).setX(circleCenterX + (int) ((float) radius * (float) Math.cos(angleRad)));
                        binding.frameCircular.getChildAt(i).setY(circleCenterY + (int) ((float) radius * (float) Math.sin(angleRad)) - 200);
                        break;
                    case 1:

                        binding.frameCircular.getChildAt(i).setX(circleCenterX + (int) ((float) radius * (float) Math.cos(angleRad)) + 200);
                        binding.frameCircular.getChildAt(i).setY(circleCenterY + (int) ((float) radius * (float) Math.sin(angleRad)) - 200);
                        break;
                    case 2:

                        binding.frameCircular.getChildAt(i).setX(circleCenterX + (int) ((float) radius * (float) Math.cos(angleRad)) + 200);
                        binding.frameCircular.getChildAt(i).setY(circleCenterY + (int) ((float) radius * (float) Math.sin(angleRad)) - 200);
                        break;
                    case 3:

                        binding.frameCircular.getChildAt(i).setX(circleCenterX + (int) ((float) radius * (float) Math.cos(angleRad)) + 200);
                        binding.frameCircular.getChildAt(i).setY(circleCenterY + (int) ((float) radius * (float) Math.sin(angleRad)));
                        break;
                    case 4:

                        binding.frameCircular.getChildAt(i).setX(circleCenterX + (int) ((float) radius * (float) Math.cos(angleRad)) + 200);
                        binding.frameCircular.getChildAt(i).setY(circleCenterY + (int) ((float) radius * (float) Math.sin(angleRad)) + 200);
                        break;
                    case 5:

                        binding.frameCircular.getChildAt(i).setX(circleCenterX + (int) ((float) radius * (float) Math.cos(angleRad)) + 200);
                        binding.frameCircular.getChildAt(i).setY(circleCenterY + (int) ((float) radius * (float) Math.sin(angleRad)) + 200);
                        break;
                    case 6:

                        binding.frameCircular.getChildAt(i).setX(circleCenterX + (int) ((float) radius * (float) Math.cos(angleRad)));
                        binding.frameCircular.getChildAt(i).setY(circleCenterY + (int) ((float) radius * (float) Math.sin(angleRad)) + 200);
                        break;
                    case 7:

                        binding.frameCircular.getChildAt(i).setX(circleCenterX + (int) ((float) radius * (float) Math.cos(angleRad)) - 200);
                        binding.frameCircular.getChildAt(i).setY(circleCenterY + (int) ((float) radius * (float) Math.sin(angleRad)) + 200);
                        break;
                    case 8:
                        binding.frameCircular.getChildAt(i).setX(circleCenterX + (int) ((float) radius * (float) Math.cos(angleRad)) - 200);
                        binding.frameCircular.getChildAt(i).setY(circleCenterY + (int) ((float) radius * (float) Math.sin(angleRad)) + 200);

                        break;

                    case 9:
                        binding.frameCircular.getChildAt(i).setX(circleCenterX + (int) ((float) radius * (float) Math.cos(angleRad)) - 200);
                        binding.frameCircular.getChildAt(i).setY(circleCenterY + (int) ((float) radius * (float) Math.sin(angleRad)));

                        break;
                    case 10:
                        binding.frameCircular.getChildAt(i).setX(circleCenterX + (int) ((float) radius * (float) Math.cos(angleRad)) - 200);
                        binding.frameCircular.getChildAt(i).setY(circleCenterY + (int) ((float) radius * (float) Math.sin(angleRad)) - 200);

                        break;
                    case 11:
                        binding.frameCircular.getChildAt(i).setX(circleCenterX + (int) ((float) radius * (float) Math.cos(angleRad)) - 200);
                        binding.frameCircular.getChildAt(i).setY(circleCenterY + (int) ((float) radius * (float) Math.sin(angleRad)) - 200);
                        break;
                    default:
                        break;
                }

                // Hidden before animating, so each row fades in while it moves inward.
                binding.frameCircular.getChildAt(i).setAlpha(0f);
                binding.frameCircular.getChildAt(i).requestLayout();

                // After the loop, currentX and currentY hold the last row's ring point.
                currentX = (circleCenterX + (int) ((float) radius * (float) Math.cos(angleRad)));

                currentY = (circleCenterY + (int) ((float) radius * (float) Math.sin(angleRad)));

                // Only row 0's animation has a listener; when it ends, row 0's window position is
                // used to place heartImage.
                if (i == 0) {
                    binding.frameCircular.getChildAt(i).animate().setDuration(animationDuration).alpha(1).setInterpolator(new
                            AnticipateOvershootInterpolator()).x(circleCenterX + (int) ((float) radius * (float) Math.cos(angleRad)))
                            .y(circleCenterY + (int) ((float) radius * (float) Math.sin(angleRad)))
                            .setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    Log.e("animation started pos 0",
                                            "started");
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {

                                    Log.e("animation ended pos 0",
                                            "ended");
                                    firstViewLocation = new int[2];
                                    binding.frameCircular.getChildAt(0)
                                            .getLocationInWindow
                                                    (firstViewLocation);


                                    Log.e("firstViewX", "" + firstViewLocation[0]);
                                    Log.e
                                            (
                                                    "firstViewY", "" +
                                                            firstViewLocation[1]);

                                    // heartImage goes screenHeight * 9 / 100 to the right of row 0
                                    // and screenWidth * 5 / 100 above it, which is 97 px and 96 px
                                    // for 1080 and 1920. The window coordinates are used directly
                                    // as heartImage's x and y.
                                    binding.heartImage.setX
                                            (
                                                    firstViewLocation
                                                            [0] +
                                                            (screenHeight * 9 / 100)
                                            );
                                    binding.heartImage.setY
                                            (
                                                    firstViewLocation
                                                            [1] -
                                                            (screenWidth * 5 / 100)
                                            );

                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });


                } else {
                    // Every other row animates to its ring point the same way and over the same
                    // duration, but with no listener.
                    binding.frameCircular.getChildAt(i).animate().setDuration(animationDuration).alpha(1).setInterpolator(new
                            AnticipateOvershootInterpolator()).x(circleCenterX + (int) ((float) radius * (float) Math.cos(angleRad))).y
                            (circleCenterY + (int) ((float) radius * (float) Math.sin(angleRad)));
                }
            } else {
                // Without animation, the row is set on its ring point at once.
                binding.frameCircular.getChildAt(i).setX(circleCenterX + (int) ((float) radius * (float) Math
                        .cos(angleRad)));

                binding.frameCircular.getChildAt(i).setY(circleCenterY + (int) ((float) radius * (float) Math
                        .sin(angleRad)));
            }

        }
        // iconTypes cannot be read after this, so the loop above must be its last use.
        iconTypes.recycle();


        // Child 0 is marked as selected, which matches the 0 that setupViews put in selectedIndex,
        // and the text shows that row's percentage. This needs at least one device name.
        binding.frameCircular.getChildAt(0).setSelected(true);
        binding.percentageText.setText(percentages[selectedIndex] + " % ");

    }

    /**
     * Makes the centre panel a square a quarter of screenWidth wide (480 px for 1920) and puts its
     * y at circleCenterY; only its size and y are set here.
     */
    public void layoutCenterView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.populationLayout.getLayoutParams();

        layoutParams.height = screenWidth / 4;
        layoutParams.width = screenWidth / 4;

        binding.populationLayout.setY(circleCenterY);
        binding.populationLayout.requestLayout();

    }

    @Override
    public void onClick(View view) {
        // Routes the buttons by view id: the left one goes back, and the right one opens the
        // resolution screen with the device index and a "video" media type.
        switch (view.getId()) {
            case R.id.fab_left:
                onBackPressed();
                break;
            case R.id.fab_right:
                // Index 0 is never passed on: it is sent as 1. selectedIndex keeps the ring's
                // row, for the taps after coming back.
                int device = selectedIndex;
                if (device == 0) {
                    device = 1;
                }
                Intent intent = new Intent(this, Video_Convert_Resolution.class);
                intent.putExtra(Convert_Confirmation.EXTRA_DEVICE_INDEX, device);
                intent.putExtra(Video_Convert_Resolution.mediaTypeExtra,"video");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag was set in animateDevices; tapping the row that is already selected changes
            // nothing.
            ItemTag tag = (ItemTag) v.getTag();

            final int position = tag.position;
            if (position != selectedIndex) {
                // The old row is deselected before selectedIndex moves on.
                binding.frameCircular.getChildAt
                        (selectedIndex).setSelected
                        (false);

                selectedIndex = position;
                Log.e("position", "" + position);

                int[] location = new int[2];
                binding.frameCircular.getChildAt(position).getLocationInWindow
                        (location);

                // Pulses the centre image up to 1.8 times its size over 300 ms, then back to
                // normal over another 300 ms.
                binding.populationImage.animate().scaleX(1.8f).scaleY(1.8f).setDuration(300).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        binding.populationImage.animate().scaleX(1f).scaleY(1f).alpha(1).setDuration(300).setListener(new Animator
                                .AnimatorListener() {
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

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                // Shrinks and fades the percentage text over 300 ms. The new text is set only once
                // it has vanished, reading selectedIndex at that moment, and the text then grows
                // back over 300 ms.
                binding.percentageText.animate().scaleX(0).scaleY(0).alpha(0).setDuration(300).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        binding.percentageText.setText(percentages[selectedIndex] + " % ");
                        binding.percentageText.animate().scaleX(1).scaleY(1).alpha(1).setDuration(300).setListener(new Animator
                                .AnimatorListener() {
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


                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });


                // Rows 5 to 9 show the device_support string; every other row shows the population
                // string.
                if (selectedIndex == 5 ||
                        selectedIndex == 6 ||
                        selectedIndex == 7 ||
                        selectedIndex == 8 ||
                        selectedIndex == 9) {

                    binding.supportedText.setText(getResources().getString(R.string.device_support));

                } else {
                    binding.supportedText.setText(getResources().getString(R.string.population));

                }

                // The new row is marked as selected last, after both text changes have been
                // started.
                binding.frameCircular.getChildAt
                        (position).setSelected
                        (true);

            }

        }
    };



    /**
     * Holds a row's index as that row's view tag, for itemClickListener.
     */
    public class ItemTag {
        int
                position;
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
