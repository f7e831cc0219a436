/*
 * Shows the user's profile and lets the user change it: row taps copy the account text, open an
 * edit screen or go to phone binding, and a portrait tap starts a photo flow. The flow takes an
 * image from the gallery or camera, crops it to 500x500 into one fixed temp file, compresses it,
 * uploads it through the view model, saves the returned body as the new portrait and reloads the
 * profile. The isEditHeadPortrait flag is shared by these steps so that onResume does not reload
 * while the flow is running.
 */
package com.quavavel.ob2s2.ui.index;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.FileManager;
import com.quavavel.ob2s2.databinding.ActivityUserDetailBinding;
import com.quavavel.ob2s2.global.Constant;
import com.quavavel.ob2s2.ui.index.my.phone.BindPhoneActivity1;
import com.quavavel.ob2s2.ui.index.my.phone.PhoneActivity1;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.view.dialog.BottomGridPhotoDialogBuilder;
import com.example.obs.applibrary.application.SystemServiceHelper;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.util.AppUtil;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.util.SystemUtil;
import com.example.obs.applibrary.view.OnPermissionRequestCallBack;
import com.example.obs.applibrary.view.dialog.BottomSheetGridDialog;

import java.io.File;
import java.io.IOException;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

public class UserDetailActivity extends PlayerActivity {

    private ActivityUserDetailBinding binding;
    private UserDetailViewModel viewModel;

    /**
     * URI form of cameraImageSavePath, handed to the camera and used as the crop source for camera
     * shots; it is set only in initFile, so the camera path needs onCreate to have run.
     */
    private Uri coverUri = null;
    /**
     * One file serves as the camera output, the crop output and the compression input, so each new
     * photo overwrites the previous one.
     */
    private File cameraImageSavePath = null;//裁剪后图片路径
    /**
     * The three request codes must stay distinct because onActivityResult switches on them.
     */
    private final int CROP_PHOTO_REQUEST_CODE = 250;//裁剪
    /*图库选择*/
    private final int GALLERY_REQUEST_CODE = 220;
    //启动相机标识
    private final int OPEN_CAMERA_REQUEST_CODE = 200;

    /**
     * True from the gallery or camera choice until the upload starts, or until a close, cancel,
     * non-OK result or compression error; while true, onResume skips load when returning from the
     * gallery, camera or crop screens.
     */
    private boolean isEditHeadPortrait = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(UserDetailViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_detail);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        getLifecycle().addObserver(viewModel);

        initEvent();

        // Nothing happens here on success; the portrait tap asks again and only opens the menu
        // when the request succeeds.
        checkPermission(new OnPermissionRequestCallBack() {
            @Override
            public void requestFailed(boolean neverAsk) {
                showToast(ResourceUtils.getInstance().getString(R.string.no_storage_permission_go_to_setting_open));
            }

            @Override
            public void requestSuccess() {

            }
        });

        // Runs whether or not the permission request succeeded.
        initFile();
    }

    /**
     * Compresses the cropped image into the tmp directory within a max size of 100 and 500x500
     * bounds. On success it hands the new file to uploadFile; on error it clears the flag, closes
     * any loading toast and shows a failure message.
     */
    private void compressPic(File cameraImageSavePath) {
        //压缩
        File compressedImageFile = new File(
                FileManager.getAppFile().getPath() + "/tmp"
        );
        // The mkdirs result is ignored.
        if (!compressedImageFile.exists()) {
            compressedImageFile.mkdirs();
        }


        Luban.compress(cameraImageSavePath, compressedImageFile)
                .setMaxSize(100)
                .setMaxWidth(500)
                .setMaxHeight(500)
                .launch(new OnCompressListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadFile(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        isEditHeadPortrait = false;
                        cancelLoadToast();
                        showToast(ResourceUtils.getInstance().getString(R.string.fail));
                    }
                });
    }

    /**
     * Creates the tmp directory and an empty cameraPhoto.jpg, then builds coverUri for that file.
     */
    private void initFile() {
        File f = new File(FileManager.getAppFile().getPath() + "/tmp/");
        if (!f.exists()) {
            f.mkdirs();
        }
        cameraImageSavePath = new File(FileManager.getAppFile().getPath() + "/tmp/cameraPhoto.jpg");

        //将保存图片的路径作为参数拍照
        try {
            // If the file already exists, createNewFile leaves it unchanged and returns false; an
            // IOException is only printed, and coverUri is still built.
            cameraImageSavePath.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 24) {
            coverUri = FileProvider.getUriForFile(
                    this,
                    getPackageName() + ".fileprovider",
                    cameraImageSavePath);
        } else {
            coverUri = Uri.fromFile(cameraImageSavePath);
        }

    }

    /**
     * Passes camera, write storage and read storage permissions together, with the caller's
     * callback, to checkPermissionAndRequest.
     */
    public void checkPermission(OnPermissionRequestCallBack callBack) {
        checkPermissionAndRequest(new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, callBack);
    }

    /**
     * Name, WeChat and QQ are locked once their value text is non-empty, while nickname can always
     * be edited.
     */
    public void initEvent() {

        binding.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text of textView27, not the text of the tapped view.
                AppUtil.copyText(getContext(), binding.textView27.getText().toString());
                showToast(ResourceUtils.getInstance().getString(R.string.copy_account_success));
            }
        });
        binding.headPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission(new OnPermissionRequestCallBack() {
                    @Override
                    public void requestFailed(boolean neverAsk) {
                        showToast(ResourceUtils.getInstance().getString(R.string.no_storage_permission_go_to_setting_open));
                    }

                    @Override
                    public void requestSuccess() {
                        showPictureMenuDialog();
                    }
                });

            }
        });
        binding.userNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other editable rows, this has no lock check; the last argument is 1
                // here and for name and WeChat, but 2 for QQ.
                ModifyUserInfoActivity.toModifyUserInfoActivity(
                        UserDetailActivity.this,
                        ResourceUtils.getInstance().getString(R.string.nickname),
                        "",
                        ResourceUtils.getInstance().getString(R.string.change_nickname),
                        "nickname",
                        binding.nickNameVal.getText().toString(),
                        1);
            }
        });
        binding.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-empty text, even one character, shows the locked toast and the edit
                // screen is not opened.
                if (binding.nameVal.getText().toString().length() > 0) {
                    showToast(ResourceUtils.getInstance().getString(R.string.format_locked_cannot_modified));
                } else {
                    String real_name = ResourceUtils.getInstance().getString(R.string.real_name);
                    ModifyUserInfoActivity.toModifyUserInfoActivity(
                            UserDetailActivity.this,
                            real_name,
                            ResourceUtils.getInstance().getString(R.string.format_fill_real_name_not_modify_after_save),
                            real_name,
                            "name",
                            binding.nameVal.getText().toString(),
                            1);
                }

            }
        });
        binding.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the shared global flag to 1 before either phone screen opens.
                Constant.BIND_SUCCESS = 1;
                // An existing number goes to PhoneActivity1 under the key "phone"; an empty value
                // opens BindPhoneActivity1 with no extras.
                if (binding.phoneVal.getText().toString().length() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", binding.phoneVal.getText().toString());
                    toActivity(PhoneActivity1.class, bundle);
                } else {
                    toActivity(BindPhoneActivity1.class);
                }

            }
        });
        binding.wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.wechatVal.getText().toString().length() > 0) {
                    showToast(ResourceUtils.getInstance().getString(R.string.format_locked_cannot_modified));
                } else {
                    String wechat = ResourceUtils.getInstance().getString(R.string.wechat);
                    ModifyUserInfoActivity.toModifyUserInfoActivity(
                            UserDetailActivity.this,
                            wechat,
                            ResourceUtils.getInstance().getString(R.string.format_fill_wechat_not_modify_after_save),
                            wechat,
                            "wechat",
                            binding.wechatVal.getText().toString(),
                            1);
                }

            }
        });
        binding.qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.qqVal.getText().toString().length() > 0) {
                    showToast(ResourceUtils.getInstance().getString(R.string.format_locked_cannot_modified));
                } else {
                    // The QQ label is literal text, not a string resource.
                    String qq = "QQ";
                    ModifyUserInfoActivity.toModifyUserInfoActivity(
                            UserDetailActivity.this,
                            qq,
                            ResourceUtils.getInstance().getString(R.string.format_fill_qq_not_modify_after_save),
                            qq,
                            "qq",
                            binding.qqVal.getText().toString(),
                            2);
                }

            }
        });

    }

    /**
     * Each source choice sets the flag before leaving for the external screen, so onResume will
     * not reload on return. The close button and a dialog cancel clear the flag again.
     */
    private void showPictureMenuDialog() {
        BottomSheetGridDialog dialog = new BottomGridPhotoDialogBuilder(this)
                .setOnShareItemClickListener(new BottomGridPhotoDialogBuilder.OnPhotoItemClickListener() {
                    @Override
                    public void onGalleryShareClick(BottomSheetGridDialog dialog) {
                        isEditHeadPortrait = true;
                        //图库
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
                        // The picked image's URI comes back in data.getData() under
                        // GALLERY_REQUEST_CODE.
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, GALLERY_REQUEST_CODE);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCameraShareClick(BottomSheetGridDialog dialog) {
                        isEditHeadPortrait = true;
                        // The camera is given coverUri, so the shot lands in cameraImageSavePath;
                        // the result arrives under OPEN_CAMERA_REQUEST_CODE.
                        SystemServiceHelper.openCamera(UserDetailActivity.this, coverUri, OPEN_CAMERA_REQUEST_CODE);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCloseClick(BottomSheetGridDialog dialog) {
                        isEditHeadPortrait = false;
                        dialog.dismiss();
                    }
                }).build();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isEditHeadPortrait = false;
            }
        });
        dialog.show();
    }

    /**
     * Chains two requests: upload the file, then pass the upload body to modifyHeadPortrait and
     * reload the profile when that succeeds. The loading toast stays up through both and is
     * cancelled when the second one ends or the first fails. The flag is cleared first so later
     * resumes reload again.
     */
    private void uploadFile(File file) {
        isEditHeadPortrait = false;
        showLoadToast(ResourceUtils.getInstance().getString(R.string.uploading));
        // Both observers use the activity as lifecycle owner and skip LOADING emissions, acting
        // only on the final result.
        viewModel.uploadFm(file).observe(this, uploadResponse -> {

            if (uploadResponse.getStatus() == Status.LOADING) return;


            if (uploadResponse.isSuccess()) {
                //modify user head portrait
                String fidUrl = uploadResponse.getBody();
                viewModel.modifyHeadPortrait(fidUrl).observe(this, modifyHeadPortraitResponse -> {
                    if (modifyHeadPortraitResponse.getStatus() == Status.LOADING) return;
                    cancelLoadToast();
                    if (modifyHeadPortraitResponse.isSuccess()) {
                        viewModel.load();
                    } else {
                        showToast(modifyHeadPortraitResponse.getMessage());
                    }
                });

            } else {
                cancelLoadToast();
                showToast(uploadResponse.getMessage());
            }
        });
    }

    /**
     * Any non-OK result clears the flag and stops. Camera and gallery results both lead to a
     * 500x500 crop into cameraImageSavePath under CROP_PHOTO_REQUEST_CODE, and a crop result leads
     * to compression.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //点击取消按钮
        if (resultCode != RESULT_OK) {
            isEditHeadPortrait = false;
            return;
        }

        switch (requestCode) {
            case OPEN_CAMERA_REQUEST_CODE: {

                //调用裁剪
                SystemServiceHelper.openImageCROP(this, 500, 500,
                        coverUri, Uri.fromFile(cameraImageSavePath),
                        CROP_PHOTO_REQUEST_CODE);

            }
            break;
            case GALLERY_REQUEST_CODE: {
                // Source for the crop is the URI returned by the gallery.
                Uri uri = data.getData();

                //调用裁剪
                SystemServiceHelper.openImageCROP(this, 500, 500,
                        uri, Uri.fromFile(cameraImageSavePath),
                        CROP_PHOTO_REQUEST_CODE);

            }
            break;
            // On MIUI compression is delayed by 500 ms and the loading toast is shown at once;
            // elsewhere compression starts at once and the toast first appears in uploadFile.
            case CROP_PHOTO_REQUEST_CODE: {
                Handler handler = new Handler();
                if (SystemUtil.isMIUI()) {
                    handler.postDelayed(() -> {
                        compressPic(cameraImageSavePath);
                    }, 500);
                    showLoadToast(ResourceUtils.getInstance().getString(R.string.uploading));
                } else {
                    compressPic(cameraImageSavePath);
                }

            }
            break;
        }
    }

    /**
     * Back always opens IndexActivity with "position" set to "4" and does not call super.
     */
    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        bundle.putString("position", "4");
        toActivity(IndexActivity.class, bundle);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume unless the photo flow is active, so changes made on the edit or
        // phone screens show on return.
        if (!isEditHeadPortrait) {
            viewModel.load();
        }

    }
}
