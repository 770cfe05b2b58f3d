/*
 * Shows the progress of a video build as a circular loader and percentage text, driven by
 * callbacks from the shared app controller. The activity registers itself as the progress receiver
 * in onResume and clears that registration in onStop. When stopped while the generator service is
 * running, it finishes itself. Image-phase progress fills the first quarter of the bar and
 * video-phase progress fills the rest, each step animated over 300 ms. On finish the output path
 * is stored in a shared constant and passed to the viewer activity.
 */
package welvanor.activities;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import apputil.AppconstantFtg;
import apputil.CustomNativeAds;

import com.bridaria.videoMaker.likevideo.AppClassAlexanderEskimo;
import com.bridaria.videoMaker.likevideo.R;
import com.mikhaellopez.circularfillableloaders.CircularFillableLoaders;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import welvanor.services.StatusVideoGeneratorServiceIsabella;
import welvanor.utils.OnProgressReceiverHailey;

public class StatusVidProgressActivityChloeHailey extends AppCompatActivity implements OnProgressReceiverHailey {

	private int redColor;
	private int greenColor;


	/**
	 * HSV endpoints for a red-to-green blend, filled from the two colour resources in onCreate;
	 * currentHsv is recomputed on every animation frame from the animated percent.
	 */
	private final float[] startHsv = new float[3];
	private final float[] endHsv = new float[3];
	private final float[] currentHsv = new float[3];

	private CircularFillableLoaders progressLoader;
	private TextView progressText;

	/**
	 * The value the next animation starts from. It is set to the target as soon as an animation is
	 * started, not when it ends.
	 */
	private float currentProgress = 0;
	private TextView cancelButton;

	private AppClassAlexanderEskimo appController;

	/**
	 * False while an animation runs, so updates that arrive in that window are dropped rather than
	 * queued.
	 */
	private boolean canAnimate = true;
	private String outputPath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.status_progress_sarah_oliver_ohn_avarian);

		// Keeps the display awake while a long render runs.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		appController = AppClassAlexanderEskimo.getInstance();


		progressText = findViewById(R.id.txtProg);
		cancelButton = findViewById(R.id.cancel_action);
		redColor = getResources().getColor(R.color.red_material);
		greenColor = getResources().getColor(R.color.m_green_accent);

		Color.colorToHSV(redColor, startHsv);
		Color.colorToHSV(greenColor, endHsv);
		progressLoader = findViewById(R.id.circularFillableLoaders);
		progressLoader.setProgress(0);
		// The sleep happens on its own thread, so the UI is neither blocked nor delayed by it.
		new Thread(new ProgressDelayTask(this)).start();
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				 AlertDialog.Builder builder = new AlertDialog.Builder(StatusVidProgressActivityChloeHailey.this);
				 builder.setMessage("Are you sure want to cancel this process ?");

				 // "Go Back" runs ConfirmExitListener; "Stay here" has no listener and only closes
				 // the dialog.
				 builder.setPositiveButton("Go Back", new ConfirmExitListener()).setNegativeButton("Stay here", null);
					builder.create().show();
			}
		});

		CustomNativeAds.showNativeAd(this,getWindow().getDecorView().getRootView());

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Detaches so progress callbacks stop reaching a stopped activity; onResume attaches
		// again.
		appController.setOnProgressReceiver(null);
				if (AppClassAlexanderEskimo.isMyServiceRunning(this, StatusVideoGeneratorServiceIsabella.class)) {
			finish();
		}
	}

	@Override
	public void onProgressFinish(String outputPath) {
		// The path is kept in a field and the navigation is posted with runOnUiThread, so it runs
		// on the main thread whichever thread delivers this callback.
		this.outputPath = outputPath;

		runOnUiThread(new Runnable()  {
			public void run() {
				String path = StatusVidProgressActivityChloeHailey.this.outputPath;
				AppconstantFtg.NEW_VIDEO_PATH = path;
				Intent intent = new Intent(StatusVidProgressActivityChloeHailey.this, StatusViewerActivityCamila.class);

				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("path", path);
				startActivity(intent);
			}
		});
	}

	/**
	 * Animates linearly from currentProgress to progress over 300 ms. For example, with
	 * currentProgress at 10, a call with 40 starts an animation. A call with 50 made while that
	 * animation still runs returns early because canAnimate is false. The next accepted call
	 * starts from 40.
	 */
	private synchronized void animateProgress(final float progress) {
		if(!canAnimate) return;
		ValueAnimator va = ValueAnimator.ofFloat(currentProgress, progress);
		va.setDuration(300);
		va.setInterpolator(new LinearInterpolator());
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator anim) {
				// Each HSV component moves linearly with the animated percent, so at 50 each one
				// lies halfway between its red and green values.
				currentHsv[0] = startHsv[0] + (endHsv[0] - startHsv[0]) * (float)anim.getAnimatedValue()/100;
				currentHsv[1] = startHsv[1] + (endHsv[1] - startHsv[1]) * (float)anim.getAnimatedValue()/100;
				currentHsv[2] = startHsv[2] + (endHsv[2] - startHsv[2]) * (float)anim.getAnimatedValue()/100;
				float animatedValue = (float) anim.getAnimatedValue();

				// The loader takes an int, so the fraction is truncated: 42.9 shows as 42.
				progressLoader.setProgress((int)animatedValue);
				// The format pads to five characters with two decimals: 7.5 shows as "07.50%" and
				// 100 as "100.00%".
				progressText.setText(String.format("%05.2f%%", animatedValue));
			}
		});
		va.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				canAnimate = false;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				canAnimate = true;
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				canAnimate = true;
			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		va.start();
		currentProgress = progress;

	}

	@Override
	public void onImageProgressFrameUpdate(final float progress) {
		// Skips updates that arrive before onCreate has assigned the loader.
		if(progressLoader==null) return;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Maps image progress 0 to 100 onto 0 to 25; for example, 60 becomes 15.
				animateProgress(progress * 25 / 100);
			}
		});
	}

	@Override
	public void onVideoProgressFrameUpdate(final float progress) {
		if(progressLoader==null) return;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Maps video progress 0 to 100 onto 25 to 100; for example, 60 becomes 25 + 45 =
				// 70.
				animateProgress(25 + (progress * 75 / 100));
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, so the cancel dialog is the only way to leave this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Confirms cancelling. It sends a broadcast with action "action.MAIN", refreshes the folder
	 * list on a background thread, opens the image edit screen and finishes this one.
	 */
	final class ConfirmExitListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(final DialogInterface dialog, final int which) {

			 Intent intent = new Intent("action.MAIN").putExtra("some_msg", "I w sent!");
			sendBroadcast(intent);
			 new Thread( new Runnable() { @Override public void run() { AppClassAlexanderEskimo.getInstance().getFolderList();

				 }  }).start();
			 startActivity(new Intent(StatusVidProgressActivityChloeHailey.this, StatusImgEditActivitySophia.class));
			StatusVidProgressActivityChloeHailey.this.finish();

		}
	}

	@Override
	public void attachBaseContext(Context newBase) {
		// Wraps the base context with ViewPump so its interceptors apply to the views this
		// activity inflates.
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}
	@Override
	public void onResume() {
		super.onResume();
	// Registers for progress here, paired with the clear in onStop.
	appController.setOnProgressReceiver(this);
		// IronSource is told of each resume and pause, paired with onPause below.
		com.ironsource.mediationsdk.IronSource.onResume(this);

	}
	@Override
	public void onPause() {
		super.onPause();
		com.ironsource.mediationsdk.IronSource.onPause(this);
	}
}
