/*
 * Lets the user view and change profile name and avatar, set a password and log out. The avatar
 * flow goes from a three-button dialog to the camera (request 10) or a picker (request 9), then to
 * CropImage (request 11). The cropped bitmap is shown rounded, and message 1 is sent to an
 * AvatarUploadHandler on the background looper. Name and logo changes collect in resultIntent,
 * which is set as the OK result for the caller.
 */
package com.yy.android.easyoral.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.common.MyNetworkImageView;
import com.yy.android.easyoral.common.VolleyManager;
import com.yy.android.easyoral.common.activity.delegate.DelegateActivity;
import com.yy.android.easyoral.common.config.AppPaths;
import com.yy.android.easyoral.common.dialog.CommonAlertDialog;
import com.yy.android.easyoral.common.imageutil.BitmapFiles;
import com.yy.android.easyoral.common.photocrop.CropImage;
import com.yy.android.easyoral.dialog.ThreeButtonDialog;
import com.yy.android.easyoral.login.LoginManager;
import com.yy.android.easyoral.login.RegActivity;
import com.yy.android.easyoral.tools.BitmapUtil;
import com.yy.android.easyoral.tools.DeviceInfoUtils;
import com.yy.android.easyoral.tools.file.CacheWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 个人资料设置页
 * 
 */
public class MyInfoSettingActivity extends DelegateActivity {

	/**
	 * One intent for the whole screen, so a new name and a new logo can both be returned to the
	 * caller together.
	 */
	private Intent resultIntent = new Intent();
	/**
	 * Aspect 1 for both axes gives a square crop.
	 */
	private final int cropAspect = 1;
	private String logoUrl;
	private String nickName;
	/**
	 * Set when the camera is started and cleared once the crop is launched. Whichever of onResume
	 * or onPhotoResult first finds the capture file starts the crop, and it starts only once.
	 */
	private boolean pendingCrop = false;

	private TextView nameText;
	private MyNetworkImageView avatarView;
	ThreeButtonDialog avatarDialog;
	Bitmap avatarBitmap;
	private AvatarUploadHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_my_info_setting);

		avatarDialog = new ThreeButtonDialog(this);
		getTitleBar().setTitle("个人资料");
		getPageStat().setPageName("个人资料");

		logoUrl = getIntent().getStringExtra("logo");
		nickName = getIntent().getStringExtra("name");

		nameText = (TextView) findViewById(R.id.name);
		avatarView = (MyNetworkImageView) findViewById(R.id.avatar);

		nameText.setText(TextUtils.isEmpty(nickName) ? "托福口语新人" : nickName);
		if (!TextUtils.isEmpty(logoUrl) && !logoUrl.startsWith("http://")
				&& CacheWriter.exists(logoUrl)) {
			avatarView.setDefaultImageResource(R.drawable.user_center_avatar_default);

			Bitmap bitmap = BitmapFiles.loadBitmapSafe(logoUrl);
			avatarView.setImageBitmap(BitmapUtil.toRoundBitmap(bitmap));
		} else {
			avatarView.setDefaultImageResource(R.drawable.user_center_avatar_default);
			avatarView.setImageUrl(logoUrl,
					true,
					com.yy.android.easyoral.common.VolleyManager.getInstance(
							this).getImageLoader());
		}

		avatarDialog.setFirstListener(new InfoSettingTakePhotoListener(this));
		avatarDialog.setSecondListener(new InfoSettingPickAlbumListener(this));
		avatarDialog.setThirdListener(new InfoSettingCancelListener(this));

		// The handler runs on the background looper, so uploads stay off the UI thread.
		handler = new AvatarUploadHandler(this, getBackgroundLooper());
	}

	@Override
	public void onResume() {
		// A capture still waiting for cropping is sent to the crop screen once its file exists.
		if (pendingCrop) {
			if (CacheWriter.exists(AppPaths.captureImagePath)) {
				final Intent intent = buildCropIntent();
				intent.setData(Uri.fromFile(new File(AppPaths.captureImagePath)));
				startActivityForResult(intent, 11);
				pendingCrop = false;
			}
		}

		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed results are ignored for every request code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1: {
				if (data != null) {
					String tmpLogoUrl = data.getStringExtra("logo");
					// The logo is adopted only when it has changed, and the new value is also
					// returned as newLogo.
					if (tmpLogoUrl != null && !tmpLogoUrl.equals(logoUrl)) {
						logoUrl = tmpLogoUrl;
						avatarView.setImageUrl(logoUrl, true,
								com.yy.android.easyoral.common.VolleyManager
										.getInstance(this).getImageLoader());
						resultIntent.putExtra("newLogo", logoUrl);
						setResult(RESULT_OK, resultIntent);
					}
				}
			}
				break;
			case 2:
				if (data != null) {
					String tmpName = data.getStringExtra("newName");
					if (tmpName != null && !tmpName.equals(nickName)) {
						nickName = tmpName;
						nameText.setText(nickName);
						resultIntent.putExtra("newName", nickName);
						setResult(RESULT_OK, resultIntent);
					}
				}
				break;
			// Request 3 comes from the password screen; an OK result there logs out and closes
			// this screen.
			case 3:
				LoginManager.getInstance().logout();
				finish();
				break;
			case 9:
			case 10:
			case 11:
				onPhotoResult(requestCode, resultCode, data);
			}

		}
	}

	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.avatar_layout:
			StatHelper.trackEvent(this, "事件统计1", "设置头像");
			avatarDialog.showWithGravity(Gravity.BOTTOM);
			break;
		case R.id.username_layout: {
			StatHelper.trackEvent(this, "事件统计1", "设置姓名");

			Intent intent = new Intent();
			intent.putExtra("name", nickName);
			intent.setClass(this, MyNameSettingActivity.class);
			startActivityForResult(intent, 2);
			break;
		}
		case R.id.passwd_layout: {
			StatHelper.trackEvent(this, "事件统计1", "设置密码");

			Intent intent = new Intent();
			intent.setClass(this, RegActivity.class);
			intent.putExtra("reg_action", 3);
			startActivityForResult(intent, 3);
			break;
		}
		case R.id.logout_button: {
			StatHelper.trackEvent(context, "事件统计1", "退出登录");
			CommonAlertDialog dialog = new CommonAlertDialog(this, null,
					"确定要退出当前账号吗？", "确定", "取消");
			dialog.setConfirmListener(new InfoSettingLogoutListener(MyInfoSettingActivity.this));
			dialog.setCancelListener(new InfoSettingLogoutCancelListener(
					MyInfoSettingActivity.this));
			dialog.show();
			break;
		}
		}
	}

	// 相册中获取照片 requestCode : 9
	// 拍照 requestCode : 10
	// 裁剪 requestCode : 11
	final void pickImage() {
		// 相册中获取照片
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// The picker starts only when some app can handle image content; otherwise the tap does
		// nothing.
		if (DeviceInfoUtils.isIntentResolvable(this, intent)) {
			startActivityForResult(intent, 9);
		}
	}

	/**
	 * The image folder is emptied and recreated first, so an existing capture file can only come
	 * from this photo.
	 */
	final void takePhoto() {
		// 拍照
		CacheWriter.clearDir(AppPaths.imageDir);
		CacheWriter.createDir(AppPaths.imageDir);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(AppPaths.captureImagePath)));
		pendingCrop = true;
		startActivityForResult(intent, 10);
	}

	private Intent buildCropIntent() {
		// 裁剪
		final Intent intent = new Intent(MyInfoSettingActivity.this,
				CropImage.class);
		intent.putExtra("aspectX", cropAspect); // 宽
		intent.putExtra("aspectY", cropAspect); // 长
		// The crop is requested at 110 by 110 pixels.
		intent.putExtra("outputX", 110);
		intent.putExtra("outputY", 110);
		intent.putExtra("scale", true);
		intent.putExtra("setWallpaper", false);
		intent.putExtra("noFaceDetection", true); // no face detection
		return intent;
	}

	/**
	 * 相册，拍照，裁剪的结果成功之后，把Bitmap图片添加到显示区域
	 * 
	 */
	public void onPhotoResult(int requestCode, int resultCode, Intent data) {

		// Camera apps given EXTRA_OUTPUT often return no data, so a null result for request 10
		// still starts the crop from the capture file.
		if (data == null) {
			if (requestCode == 10
					&& pendingCrop && CacheWriter.exists(AppPaths.captureImagePath)) {
				Intent cropIntent = buildCropIntent();
				cropIntent.setData(Uri.fromFile(new File(AppPaths.captureImagePath)));
				startActivityForResult(cropIntent, 11);
				pendingCrop = false;
			}
			return;
		}

		if (resultCode == RESULT_OK) {
			// A picked image is cropped straight from the URI the picker returned.
			if (requestCode == 9) {
				Intent cropIntent = buildCropIntent();
				cropIntent.setData(data.getData());
				startActivityForResult(cropIntent, 11);
			} else if (requestCode == 10) {
				if (requestCode == 10
						&& pendingCrop && CacheWriter.exists(AppPaths.captureImagePath)) {
					Intent cropIntent = buildCropIntent();
					cropIntent.setData(Uri.fromFile(new File(AppPaths.captureImagePath)));
					startActivityForResult(cropIntent, 11);
					pendingCrop = false;
				}
			} else if (requestCode == 11) {

				// The crop result's action is either inline-data, with the bitmap in the data
				// extra, or a string parsed as a URI and read through the content resolver.
				String filePath = data.getAction();
				if (!TextUtils.isEmpty(filePath)
						&& ("inline-data").equals(filePath)) {
					avatarBitmap = (Bitmap) data.getExtras().get("data");
				} else {
					Uri uri = Uri.parse(filePath);
					try {
						avatarBitmap = MediaStore.Images.Media.getBitmap(
								this.getContentResolver(), uri);
					} catch (FileNotFoundException e) {
						// A missing or unreadable image leaves avatarBitmap null, so the avatar
						// view keeps its previous picture.
						avatarBitmap = null;
					} catch (IOException e) {
						avatarBitmap = null;
					}
				}

				if (avatarBitmap != null) {
					avatarView.setImageBitmap(BitmapUtil.toRoundBitmap(avatarBitmap));
				}
				// With too little storage the failure runnable runs on the UI thread; otherwise a
				// loading dialog appears and message 1 asks the handler to upload.
				if (!DeviceInfoUtils.hasEnoughStorage()) {
					runOnUiThread(new SaveAvatarFailedRunnable(this));
				} else {
					showLoadingDialog("正在上传头像");
					handler.sendEmptyMessage(1);
				}
			}
		}
	}
}
