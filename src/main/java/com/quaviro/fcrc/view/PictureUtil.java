/*
 * Builds timestamp-named JPEG files in a fixed Camera folder on external storage and passes their
 * file URIs to the camera app. doTakePhoto creates the folder, gets the cached capture file,
 * stores its URI in the static imageUri and starts the capture activity with request code
 * TAKE_PHOTO. The caller's onActivityResult must match that code and read imageUri afterwards.
 * getImageUri and getImageCaiUri also write the static URI fields, so a later call replaces what
 * an earlier one stored.
 */
package com.quaviro.fcrc.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PictureUtil {

	public static final int TAKE_PHOTO = 2;

	public static final int PHOTO_CROP = 3;

	public static Uri imageUri;
	public static Uri imageCaiUri;

	public File file;

	/**
	 * Created on the first request and reused for every later capture in the process, so each
	 * photo taken through doTakePhoto goes to the same file.
	 */
	private static File mCurrentPhotoFile = null;
	public static final File PHOTO_DIR = new File(Environment
			.getExternalStorageDirectory()
			+ "/FCRC/Camera/");

	public static File getmCurrentPhotoFile() {
		if (mCurrentPhotoFile == null) {
			if (!PHOTO_DIR.exists()) {
				PHOTO_DIR.mkdirs();
			}
			// The name is "IMG_" plus the second-resolution timestamp from getCharacterAndNumber.
			mCurrentPhotoFile = new File(PHOTO_DIR, "IMG_"
					+ getCharacterAndNumber() + ".jpg");

			if (!mCurrentPhotoFile.exists()) {
				try {
					// A creation failure is only printed; the File is still cached and returned.
					mCurrentPhotoFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}

		return mCurrentPhotoFile;
	}

	public static void doTakePhoto(Activity context) {
		try {
			if (!PHOTO_DIR.exists()) {
				PHOTO_DIR.mkdirs();
			}
			// / 创建保存照片的File

			// 存放原图的uri
			imageUri = Uri.fromFile(getmCurrentPhotoFile());

			Intent cameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);

			// EXTRA_OUTPUT makes the camera write the full image to this file instead of returning
			// a thumbnail in the result.
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

			context.startActivityForResult(cameraIntent,
					TAKE_PHOTO);

		} catch (ActivityNotFoundException e) {
			// Reached when startActivityForResult finds no activity that handles image capture.
			Toast.makeText(context, "没有找到照相机", Toast.LENGTH_SHORT)
					.show();
		}
	}

	public static Uri getImageUri() {
		// No "IMG_" prefix is added and no file is created; two calls in the same second produce
		// the same path.
		File mCurrentcaiPhotoFile = new File(PHOTO_DIR,
				getCharacterAndNumber() + ".jpg");
		// Overwrites the URI that doTakePhoto stored for the capture.
		imageUri = Uri.fromFile(mCurrentcaiPhotoFile);
		return imageUri;
	}

	public static Uri getImageCaiUri() {
		// 存放裁切后图片的uri
		File mCurrentcaiPhotoFile = new File(PHOTO_DIR,
				getCharacterAndNumber() + ".jpg");
		imageCaiUri = Uri.fromFile(mCurrentcaiPhotoFile);
		return imageCaiUri;
	}

	@SuppressLint("SimpleDateFormat")
	public static String getCharacterAndNumber() {
		String rel = "";
		// The pattern yields 8 date digits, an underscore and 6 time digits, so generated names
		// change only once per second.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		rel = formatter.format(curDate);
		return rel;
	}
}
