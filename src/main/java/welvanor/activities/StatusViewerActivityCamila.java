/*
 * Shows a single finished video, given by the "path" extra. After a 580 ms delay it reads the
 * duration with MediaMetadataRetriever, derives a title from the file name and loads a thumbnail
 * with Glide. Only then does a tap open the video in another app. The share buttons and the
 * toolbar menu (share, delete, rename, open with, details) each build a content Uri from videoPath
 * through FileProvider under one authority. Rename updates videoPath and videoTitle, so later
 * actions use the renamed file. onCreate also empties and removes the temp directory. Back and
 * delete both open the box selection screen and finish.
 */
package welvanor.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bridaria.videoMaker.likevideo.AtivityBoxSelectionDanielFoxhound;
import com.bridaria.videoMaker.likevideo.MixBannerAdBartlettJosephAngelfish;
import com.bridaria.videoMaker.likevideo.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;

import welvanor.libffmpeg.FileUtilsAriana;

public class StatusViewerActivityCamila extends AppCompatActivity {

	private View videoClicker;
	private ImageView thumbnailView;
	private TextView durationText;
	private TextView titleText;
	private TextView toolbarTitle;
	private ImageView whatsappButton;
	private ImageView facebookButton;
	private ImageView shareButton;
	private ImageView backButton;
	/**
	 * Filled from the "path" extra; a rename replaces it with the new file's absolute path.
	 */
	private String videoPath = null;
	/**
	 * The file name without its extension, first set in the delayed task and replaced by a rename.
	 */
	private String videoTitle;

	private Toolbar toolbar;
	/**
	 * Stays 0 until the delayed task reads the metadata; the details dialog shows whatever value
	 * it holds at that moment.
	 */
	private long durationMillis;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		 // Fullscreen is set before the layout is inflated.
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.status_viewer_maya_oliver_ohn_avarian);

		 // Read only when the intent carries extras; otherwise videoPath stays null and the
		 // delayed task does nothing.
		 if (getIntent().getExtras() != null) videoPath = getIntent().getStringExtra("path");

		MixBannerAdBartlettJosephAngelfish.showBannerAd(this,getWindow().getDecorView().getRootView());

		videoClicker = findViewById(R.id.list_item_video_clicker);
		thumbnailView = findViewById(R.id.list_item_video_thumb);
		durationText = findViewById(R.id.list_item_video_duration);
		titleText = findViewById(R.id.list_item_video_title);
		toolbar = findViewById(R.id.list_item_video_toolbar);
		whatsappButton = findViewById(R.id.imgWhatsap);
		facebookButton = findViewById(R.id.imgFB);
		shareButton = findViewById(R.id.imgShare);
		toolbarTitle = findViewById(R.id.toolabr_title);
		backButton = findViewById(R.id.toolbar_back);
		toolbarTitle.setText(getResources().getString(R.string.cretedVideo));
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				onBackPressed();
			}
		});



		// A Handler created here posts to the main thread's looper, so the delayed task can update
		// views directly.
		Handler handler = new Handler();

		handler.postDelayed(new Runnable() {
			public void run() {
				try {
					if (videoPath != null) {

						MediaMetadataRetriever retriever = new MediaMetadataRetriever();
						Uri uri;
						// From API 24 the file is given to the retriever as a FileProvider content
						// Uri; on older versions it is a plain file Uri.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
							uri = FileProvider.getUriForFile(getApplicationContext(), "com.bridaria.videoMaker.likevideo.provider", new File(videoPath));
						} else {
							uri = Uri.fromFile(new File(videoPath));
						}
						try {
							retriever.setDataSource(StatusViewerActivityCamila.this, uri);
							String timeString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

							// METADATA_KEY_DURATION is the length in milliseconds as a decimal
							// string.
							durationMillis = Long.parseLong(timeString);
						} finally {
							// Released whether or not the metadata could be read.
							retriever.release();
						}

						// When the path has no '/', this is -1, so the title starts at index 0.
						int startIndex = videoPath.lastIndexOf("/");
						// The title is the text between the last '/' and the last '.'. For
						// example, "/x/clip.mp4" gives "clip".
						videoTitle = videoPath.substring(startIndex + 1, videoPath.lastIndexOf("."));

						durationText.setText(FileUtilsAriana.getDuration(durationMillis));

						Glide.with(StatusViewerActivityCamila.this).load(videoPath).into(thumbnailView);
						titleText.setText(videoTitle);
						// The open-video listener is attached only after the metadata loads, so
						// taps before the delay do nothing.
						videoClicker.setOnClickListener(new OpenVideoClickListener());
					}


				} catch (final IllegalArgumentException ex) {
					// FileProvider throws IllegalArgumentException for a file outside its
					// configured roots; the views are then left unfilled.
					ex.printStackTrace();
				} catch (SecurityException | java.io.IOException e) {
					e.printStackTrace();
				}
			}
		}, 580);
		// Clearing first ensures the toolbar holds only this menu's items.
		toolbar.getMenu().clear();
		toolbar.inflateMenu(R.menu.home_item_exported_video_local_menu);
		toolbar.setOnMenuItemClickListener(new ToolbarMenuListener());


		whatsappButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// The video is passed as a content Uri in EXTRA_STREAM, with the title as subject
				// and title extras.
				Uri fileUri = FileProvider.getUriForFile(StatusViewerActivityCamila.this, "com.bridaria.videoMaker.likevideo.provider", new File(videoPath));
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("video/*");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, videoTitle);
				shareIntent.putExtra(Intent.EXTRA_TITLE, videoTitle);

				shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
				// setPackage sends the share straight to that app; when it is not installed, a
				// toast is shown instead.
				if (isPackageInstalled("com.whatsapp")) {
					shareIntent.setPackage("com.whatsapp");
					startActivity(shareIntent);
				} else {
					Toast.makeText(getApplicationContext(), "Installed application first", Toast.LENGTH_LONG).show();
				}
			}
		});
		facebookButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				Uri fileUri = FileProvider.getUriForFile(StatusViewerActivityCamila.this, "com.bridaria.videoMaker.likevideo.provider", new File(videoPath));
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("video/*");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, videoTitle);
				shareIntent.putExtra(Intent.EXTRA_TITLE, videoTitle);

				shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
				// Same as the WhatsApp button, aimed at the Facebook app package.
				if (isPackageInstalled("com.facebook.katana")) {
					shareIntent.setPackage("com.facebook.katana");
					startActivity(shareIntent);
				} else {
					Toast.makeText(getApplicationContext(), "Installed application first", Toast.LENGTH_LONG).show();
				}
			}
		});
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				Uri fileUri = FileProvider.getUriForFile(StatusViewerActivityCamila.this, "com.bridaria.videoMaker.likevideo.provider", new File(videoPath));
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("video/*");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, videoTitle);
				shareIntent.putExtra(Intent.EXTRA_TITLE, videoTitle);
				shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
				// The generic share lets the user pick the target app from a chooser.
				startActivity(Intent.createChooser(shareIntent, "Share Video"));


			}
		});
		// Only the directory's direct children are deleted before the directory itself;
		// File.delete does not remove a directory that still has contents.
		if (FileUtilsAriana.TEMP_DIRECTORY.exists()) {
			if (FileUtilsAriana.TEMP_DIRECTORY.isDirectory()) {
				String[] files = FileUtilsAriana.TEMP_DIRECTORY.list();
				for (String child : files) {
					new File(FileUtilsAriana.TEMP_DIRECTORY, child).delete();
				}
			}
			FileUtilsAriana.TEMP_DIRECTORY.delete();
		}

	}

	/**
	 * Replaces normal back navigation: it opens the box selection screen and finishes. The toolbar
	 * back button calls it too.
	 */
	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, AtivityBoxSelectionDanielFoxhound.class));
		finish();

	}

	/**
	 * Opens the video in an external player. Any failure to start one, such as no app handling the
	 * intent, is caught and printed.
	 */
	final class OpenVideoClickListener implements View.OnClickListener {

		@SuppressLint("WrongConstant")
		@Override
		public void onClick(final View view) {
			Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.bridaria.videoMaker.likevideo.provider", new File(videoPath));
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(uri, "video/*");
			// The grant lets the receiving app read the content Uri; setFlags replaces any other
			// flags on the intent.
			i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			try {
				startActivity(i);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Handles toolbar items by id and returns false for every item, handled or not.
	 */
	final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {

		@SuppressLint("WrongConstant")
		@Override
		public boolean onMenuItemClick(final MenuItem menuItem) {
			switch (menuItem.getItemId()) {
				case R.id.action_share_native:
					Uri fileUri = FileProvider.getUriForFile(StatusViewerActivityCamila.this, "com.bridaria.videoMaker.likevideo.provider", new File(videoPath));
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("video/*");
					shareIntent.putExtra(Intent.EXTRA_SUBJECT, videoTitle);
					shareIntent.putExtra(Intent.EXTRA_TITLE, videoTitle);
					shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
					startActivity(Intent.createChooser(shareIntent, "Share Video"));
					break;

				case R.id.action_delete:
					// Only asks for confirmation; DeleteConfirmListener does the deleting.
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(StatusViewerActivityCamila.this, R.style.Theme_MovieMaker_AlertDialog);
					alertDialog.setTitle("Delete Video !");
					alertDialog.setMessage("Are you sure to delete " + videoTitle + " ?");
					alertDialog.setPositiveButton("Delete", new DeleteConfirmListener());
					alertDialog.setNegativeButton("Cancel", null);
					alertDialog.show();
					break;

				case R.id.action_rename:
					AlertDialog.Builder renameBuilder = new AlertDialog.Builder(StatusViewerActivityCamila.this);
					// The rename layout is inflated with no parent and used as the whole dialog
					// content.
					View dialogLayout = LayoutInflater.from(StatusViewerActivityCamila.this).inflate(R.layout.status_rename_dialog_benjamin_ylan_eagle, null);
					renameBuilder.setView(dialogLayout);

					final EditText nameInput = dialogLayout.findViewById(R.id.new_file_name);
					TextView cancelButton = dialogLayout.findViewById(R.id.cancel_button);
					TextView okButton = dialogLayout.findViewById(R.id.ok_button);

					nameInput.setText(videoTitle);
					// The dialog is created and shown before its buttons are wired; each listener
					// captures it to dismiss it.
					final AlertDialog dialog = renameBuilder.create();
					dialog.show();
					cancelButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					okButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							String nameStr = nameInput.getText().toString();
							File source_file = new File(videoPath);
							String parentPath = source_file.getParent();
							// The new name always gets ".mp4" in the same folder; for example,
							// "/x/clip.mp4" renamed to "trip" becomes "/x/trip.mp4". If renameTo
							// fails, nothing below runs and the state is unchanged.
							File dest_file = new File(parentPath, nameStr + ".mp4");
							if (source_file.renameTo(dest_file)) {
								// Updates the shared state so later share, delete and detail
								// actions refer to the new file.
								videoPath = dest_file.getAbsolutePath(); videoTitle = nameStr; titleText.setText(nameStr);
								// Removes the MediaStore row whose DATA column holds the old path.
								getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
										MediaStore.Video.VideoColumns.DATA + "=?", new String[]{source_file.getAbsolutePath()});

								// A scan broadcast asks the media scanner to index the renamed
								// file.
								Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
								// The media scanner takes the file's own uri, on every version.
								intent.setData(Uri.fromFile(dest_file));
								sendBroadcast(intent);


							}
						}
					});


					break;
				case R.id.action_open_with:
					// Builds the same view intent as OpenVideoClickListener.
					Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.bridaria.videoMaker.likevideo.provider", new File(videoPath));
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setDataAndType(uri, "video/*");
					i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					startActivity(i);
					break;
				case R.id.action_detail:
					AlertDialog.Builder builder = new AlertDialog.Builder(StatusViewerActivityCamila.this);
					LayoutInflater inflater = LayoutInflater.from(StatusViewerActivityCamila.this);
					final View dialogView = inflater.inflate(R.layout.status_video_james_ayden_asset, null);
					builder.setView(dialogView);

					TextView videoTitleView = dialogView.findViewById(R.id.video_title);
					TextView videoPathView = dialogView.findViewById(R.id.video_path);
					TextView videoDurationView = dialogView.findViewById(R.id.videol_duration);
					TextView detailOkButton = dialogView.findViewById(R.id.ok_button);


					// The details dialog shows the current title, full path and formatted
					// duration.
					videoTitleView.setText("Title: " + videoTitle);
					videoPathView.setText("Path: " + videoPath);
					videoDurationView.setText("Duration: " + FileUtilsAriana.getDuration(durationMillis));
					final AlertDialog detailDialog = builder.create();
					detailDialog.show();
					detailOkButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							detailDialog.dismiss();
						}
					});
			}
			return false;
		}

		/**
		 * Deletes the file through FileUtilsAriana, hides the rv view, then opens the box
		 * selection screen and finishes.
		 */
		final class DeleteConfirmListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				FileUtilsAriana.deleteFile(new File(videoPath));
				findViewById(R.id.rv).setVisibility(View.GONE);
				startActivity(new Intent(StatusViewerActivityCamila.this, AtivityBoxSelectionDanielFoxhound.class));
				finish();
			}
		}
	}

	@Override
	public void attachBaseContext(Context newBase) {
		// Wraps the base context with ViewPump, as in the progress activity.
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}

	/**
	 * Returns true when getPackageInfo finds the package, and false when it throws
	 * NameNotFoundException.
	 */
	private boolean isPackageInstalled(final String packagename) {
		PackageManager packageManager = getPackageManager();
		try {
			packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// IronSource is told of each resume and pause, paired with onPause below.
		com.ironsource.mediationsdk.IronSource.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		com.ironsource.mediationsdk.IronSource.onPause(this);
	}
}
