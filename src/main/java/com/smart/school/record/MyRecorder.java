/*
 * Records microphone audio to a fixed file, shows a volume popup, saves pictures from a
 * BitmapProvider while recording, and plays back files, optionally with a frame animation.
 * startMediaRecorder prepares the MediaRecorder and clears pics. startRecording then launches the
 * record and volume threads and saves a picture. stopRecording dismisses the popup, releases the
 * recorder and nulls it, so the next start builds a new one. The static isCancelled flag is shared
 * by every instance.
 */
package com.smart.school.record;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.school.R;
import com.smart.school.application.SmartApplication;
import com.smart.school.util.ToastUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class MyRecorder {
	private static int sampleRate = 8000;
	private final String filePath;
	private ArrayList<PicEntity> pics;
	private Thread recordThread;
	private Thread volumeThread;
	PopupWindow popupWindow;
	AnimationDrawable animation;
	MediaRecorder mediaRecorder = new MediaRecorder();
	MediaPlayer mediaPlayer = new MediaPlayer();
	private ImageView volumeImage;
	private TextView messageText;
	private BitmapProvider bitmapProvider;

	/**
	 * stateNone and stateIdle are both 0, so a stopped recorder reads the same as a new one;
	 * stateReady shares 1 with stateRecording.
	 */
	int stateNone = 0;
	private int stateReady = 1;
	int stateIdle = 0;
	int stateRecording = 1;
	int stateStopping = 2;
	int state = stateNone;
	float volume = 0.0f;
	double amplitude = 0.0;
	public static boolean isCancelled = false;
	private boolean paused = false;
	private Runnable recordRunnable = new RecordRunnable(this);
	private Runnable volumeRunnable = new VolumeRunnable(this);
	/**
	 * Bound to the main looper, so whatever it handles runs on the UI thread, whichever thread
	 * sends it.
	 */
	Handler uiHandler = new UiHandler(this, Looper.getMainLooper());

	/**
	 * Holds a saved picture's capture time and file path; writeToParcel and the Parcel constructor
	 * use the same order, timestamp then path, and must change together.
	 */
	public static class PicEntity implements Parcelable {
		long timestamp;
		String path;
		
		public PicEntity() {
		}

		public PicEntity(Parcel in) {
			timestamp = in.readLong();
			path = in.readString();
		}

		public static final Parcelable.Creator<PicEntity> CREATOR = new PicEntityCreator();

		public long getTimestamp() {
			return timestamp;
		}

		public String getPath() {
			return path;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeLong(timestamp);
			dest.writeString(path);
		}
		

	}

	public MyRecorder(String filePath) {
		this.filePath = filePath;
	}

	final void saveCurrentPic() {
		if (bitmapProvider != null) {
			Bitmap bitmap = bitmapProvider.getBitmap();
			PicEntity picEntity = new PicEntity();
			picEntity.timestamp = System.currentTimeMillis();
			// The file name is the capture time in milliseconds, so a capture time of 1234 gives
			// picDir followed by 1234.png, and two pictures taken in the same millisecond share a
			// name.
			picEntity.path = RecordConfig.picDir + picEntity.timestamp + ".png";
			try {
				saveBitmap(bitmap, picEntity.path);
				// pics is created in startMediaRecorder, so that call must come first; a picture
				// is listed only after its file is written, and a failed write is printed and
				// skipped.
				pics.add(picEntity);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void saveBitmap(Bitmap bitmap, String filePathStr) throws IOException {
		BufferedOutputStream bos = null;
		try {
			File file = new File(filePathStr);
			String fileName = filePathStr;
			// The directory is the text before the last separator, so /x/pics/12.png gives
			// /x/pics; it is created when missing, and a media scan of external storage is
			// requested.
			String path = filePathStr.substring(0, fileName.lastIndexOf(File.separator));
			File dirFile = new File(path);
			if (!dirFile.exists()) {
				dirFile.mkdirs();
				MediaScannerConnection.scanFile(SmartApplication.getContext(), new String[] { Environment.getExternalStorageDirectory().toString() },
						null, null);
				Log.e("===", "正在创建");
			} else {
				Log.e("===", "正在刷新");
			}

			file.createNewFile();
			bos = new BufferedOutputStream(new FileOutputStream(file));
			// PNG is lossless, so the quality value 100 has no effect; the stream is closed in
			// finally, and a close error is only logged.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					Log.e("recording", e.getMessage(), e);
				}
			}
		}
	}

	/**
	 * Runs the record and volume runnables on new threads and saves a picture; startRecordThread
	 * does the same without the volume thread or the picture.
	 */
	public void startRecording(boolean isStartSubject) {
		recordThread = new Thread(recordRunnable);
		recordThread.start();
		isCancelled = false;
		volumeThread = new Thread(volumeRunnable);
		volumeThread.start();
		saveCurrentPic();
	}

	public void startMediaRecorder() {
		String state = android.os.Environment.getExternalStorageState();
		// Returns without recording when external storage isn't mounted or the parent directory
		// can't be created; state then stays unchanged.
		if (!state.equals(android.os.Environment.MEDIA_MOUNTED)) {
			return;
		}
		File file = new File(filePath);
		File dir = file.getParentFile();
		if (!dir.exists()) {
			if (!dir.mkdirs()) {
				return;
			}
		}

		if (pics == null) {
			pics = new ArrayList<PicEntity>();
		}
		pics.clear();
		// stopRecording nulls the recorder after releasing it, so each new recording builds a
		// fresh MediaRecorder here.
		if (mediaRecorder == null) {
			mediaRecorder = new MediaRecorder();
		}
		try {
			// MediaRecorder needs this order: source, then output format, then encoder, rate and
			// file, then prepare and start; state becomes recording only if all of them succeed.
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			mediaRecorder.setAudioSamplingRate(sampleRate);
			mediaRecorder.setOutputFile(filePath);

			mediaRecorder.prepare();
			mediaRecorder.start();
			this.state = stateRecording;
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public float stopRecording() {
		try {
			dismissPopup();
			this.state = stateStopping;
			// A volume above 0.8 counts as a real recording and is stopped to finalize the file;
			// otherwise the recorder is released without stopping and the too-short toast shows.
			// Any exception is swallowed, leaving state at stopping.
			if (volume > 0.8 && mediaRecorder != null) {
				mediaRecorder.stop();
				mediaRecorder.release();
			} else {
				mediaRecorder.release();
				showTooShortToast();
			}
			this.state = stateIdle;
			mediaRecorder = null;
		} catch (Exception e) {

		}

		return volume;
	}

	public double getAmplitude() {
		// MediaRecorder.getMaxAmplitude gives the peak since the previous call, so each read
		// covers one interval; it returns 0 when no recorder exists.
		return mediaRecorder != null ? mediaRecorder.getMaxAmplitude() : 0;
	}

	public void dismissPopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		amplitude = 0;
	}

	@SuppressLint("InflateParams")
	public void showCenterPopup(Activity activity) {
		popupWindow = new PopupWindow(activity);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.MATCH_PARENT);
		View contentView = activity.getLayoutInflater().inflate(R.layout.popup_recording, null);
		popupWindow.setContentView(contentView);
		volumeImage = (ImageButton) contentView.findViewById(R.id.image_volume);
		messageText = (TextView) contentView.findViewById(R.id.text_message);

		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(false);
		popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
	}

	public void showCornerPopup(Activity activity, boolean canDimiss) {
		popupWindow = new PopupWindow(activity);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		View contentView = activity.getLayoutInflater().inflate(R.layout.popup_recording, null);
		popupWindow.setContentView(contentView);
		volumeImage = (ImageButton) contentView.findViewById(R.id.image_volume);
		messageText = (TextView) contentView.findViewById(R.id.text_message);

		popupWindow.setOutsideTouchable(canDimiss);
		popupWindow.setTouchable(canDimiss);
		popupWindow.setFocusable(canDimiss);
		// Anchored top right, 8dp from the right edge and 70dp from the top; canDimiss alone
		// decides whether the popup takes touches, focus and outside taps.
		popupWindow.showAtLocation(contentView, Gravity.TOP | Gravity.RIGHT, ToastUtil.dpToPx(activity, 8.0F), ToastUtil.dpToPx(activity, 70.0F));
	}

	public void updateVolumeImage() {
		if (volumeImage != null) {
			// Each level doubles the previous bound, starting at 800: an amplitude of 2000 falls
			// between 1600 and 3200 and shows sound_two, while 6400 and above both show
			// my_sound_four.
			if (amplitude < 800) {
				volumeImage.setImageResource(R.drawable.sound_zero);
			} else if (amplitude >= 800 && amplitude < 1600) {
				volumeImage.setImageResource(R.drawable.sound_one);
			} else if (amplitude >= 1600 && amplitude < 3200) {
				volumeImage.setImageResource(R.drawable.sound_two);
			} else if (amplitude >= 3200 && amplitude < 6400) {
				volumeImage.setImageResource(R.drawable.my_sound_three);
			} else if (amplitude >= 6400 && amplitude < 12800) {
				volumeImage.setImageResource(R.drawable.my_sound_four);
			} else if (amplitude >= 12800) {
				volumeImage.setImageResource(R.drawable.my_sound_four);
			}
		}
	}

	final void showTooShortToast() {
		Toast toast = new Toast(SmartApplication.getContext());
		View view = LayoutInflater.from(SmartApplication.getContext()).inflate(R.layout.popup_recording, null);
		ImageButton imageButton = (ImageButton) view.findViewById(R.id.image_volume);
		imageButton.setImageResource(R.drawable.speech_too_short);
		TextView textView = (TextView) view.findViewById(R.id.text_message);
		textView.setText("录音时间太短");
		toast.setView(view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public void playFile(String filePath) {
		File file = new File(filePath);
		try {
			// The shared mediaPlayer is set up directly, so it must be idle or reset; stopPlaying
			// resets it only while it is playing.
			mediaPlayer.setDataSource(file.getAbsolutePath());
			mediaPlayer.setOnCompletionListener(new PlayCompletionListener(this));
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void playFileWithAnim(String filePath, AnimationDrawable animation) {
		// Passing the animation that is already running acts as a toggle: it stops both the
		// animation and playback and returns. A different animation stops the previous one and its
		// playback before this one starts.
		if (this.animation == animation) {
			if (this.animation.isRunning()) {
				this.animation.stop();
				stopPlaying();
				return;
			}
		} else if (this.animation != null) {
			this.animation.stop();
			stopPlaying();
		}
		this.animation = animation;
		this.animation.stop();
		File file = new File(filePath);
		try {
			if (this.animation != null) {
				this.animation.start();
			}
			mediaPlayer.setDataSource(file.getAbsolutePath());
			mediaPlayer.setOnCompletionListener(new AnimPlayCompletionListener(this));
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void stopIfRecording() {
		if (state == stateRecording) {
			stopRecording();
		}
	}

	public void startRecordThread() {
		recordThread = new Thread(recordRunnable);
		recordThread.start();
		isCancelled = false;
	}

	public void setBitmapProvider(BitmapProvider bitmapProvider) {
		this.bitmapProvider = bitmapProvider;
	}

	public void stopAnimation() {
		if (animation != null) {
			animation.stop();
			// Frame 2 is shown as the resting image, so the animation must have at least three
			// frames.
			animation.selectDrawable(2);
		}
	}

	public void stopPlaying() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			mediaPlayer.reset();
		}
	}

	public ArrayList<PicEntity> getPics() {
		return pics;
	}

}
