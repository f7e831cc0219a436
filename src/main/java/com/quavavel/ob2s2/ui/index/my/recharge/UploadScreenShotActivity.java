/*
 * Collects a payment screenshot and submits a recharge order with it. The user takes a photo or
 * picks one from the gallery. Either image is cropped into one fixed temporary file, compressed
 * with Luban and uploaded through the view model, and the upload's returned server URL is kept in
 * imgServerUrl. The finish button then sends that URL with the channel and type ids read from the
 * intent extras. Success moves to RechargeResultActivity, while an error code of "3077" opens the
 * verification-code flow, whose result arrives in onVerifySuccess.
 */
package com.quavavel.ob2s2.ui.index.my.recharge;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.addRechargeOrderNewBean;
import com.quavavel.ob2s2.data.FileManager;
import com.quavavel.ob2s2.databinding.ActivityUploadScreenShotBinding;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.view.dialog.BottomGridPhotoDialogBuilder;
import com.example.obs.applibrary.application.SystemServiceHelper;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.util.SystemUtil;
import com.example.obs.applibrary.view.OnPermissionRequestCallBack;
import com.example.obs.applibrary.view.dialog.BottomSheetGridDialog;

import java.io.File;
import java.io.IOException;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

public class UploadScreenShotActivity extends PlayerActivity {

    /**
     * Camera output URI for cameraImageSavePath, set in initFile: a FileProvider content URI on
     * Android 7.0 and later, a plain file URI below that.
     */
    private Uri coverUri = null;

    /**
     * One fixed file receives the camera photo and every crop result, so each new pick overwrites
     * the previous image.
     */
    private  File cameraImageSavePath = null;
    private ActivityUploadScreenShotBinding binding;
    private RechargeFragmentViewModel mViewModel;
    /**
     * The three request codes let onActivityResult tell crop, gallery and camera results apart, so
     * they must stay distinct.
     */
    private final int CROP_PHOTO_REQUEST_CODE =250;

    private final int GALLERY_REQUEST_CODE = 220;

    private final int OPEN_CAMERA_REQUEST_CODE = 200;


    private  String insideBankId = "";
    private  String rechargeChannelNewId = "";
    private  String insideName = "";
    private  String usdtAddress = "";
    private  String insideRemake = "";
    private  String rechargeTypeNewId = "";
    private  String rechargeType = "";
    private  String sysBankId = "";
    private  String amount = "";
    private  String digitalAmount = "";
    /**
     * Stays empty until an upload succeeds, and the finish button does nothing while it is empty.
     */
    private  String imgServerUrl = "";




        /**
         * The binding and view model are created before init, because getData writes the amounts
         * into mViewModel and initView uses the binding.
         */
        @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_upload_screen_shot);
        mViewModel = ViewModelProviders.of(this).get(RechargeFragmentViewModel.class);
        init();

    }


    private void getData () {
        // Missing extras default to empty strings.
        rechargeChannelNewId = getExtras().getString("rechargeChannelNewId", "");
        usdtAddress = getExtras().getString("usdtAddress", "");
        rechargeTypeNewId = getExtras().getString("rechargeTypeNewId", "");
        rechargeType = getExtras().getString("rechargeType", "");
        amount = getExtras().getString("amount", "");
        digitalAmount = getExtras().getString("digitalAmount", "");
        // The amounts go into the view model rather than into the arguments of the order call in
        // addRechargeOrderNew.
        mViewModel.setMoney(amount);
        mViewModel.setDigitalMoney(digitalAmount);
    }


    private void init() {
        // initFile must run before any picture is taken, since the camera and crop steps read
        // coverUri and cameraImageSavePath.
        this.checkPermission();
        this.initFile();
        this.getData();
        this.initView();
    }

    private void initView() {
        this.setUploadImgViewStatus(false);
        // Each button handler returns early when noMoreClick() reports true.
        binding.btScreenShot.setOnClickListener(v -> {
            if(this.noMoreClick()){
                return;
            }
            this.showPictureDialog();
        });

        binding. btnDelete.setOnClickListener(v -> {
            if(this.noMoreClick()){
                return;
            }
            // Delete only returns the view to its empty state.
            this.setUploadImgViewStatus(false);
        });
        binding.btnLast.setOnClickListener(v -> {
            if(this.noMoreClick()){
                return;
            }
            this.toActivity(RechargeActivity.class);
            finish();
        });
        binding.btnFinish.setOnClickListener(v -> {
            if(this.noMoreClick()){
                return;
            }

            // Without an uploaded image URL the tap is ignored.
            if (TextUtils.isEmpty(imgServerUrl)) {

                return;
            }
            addRechargeOrderNew();
        });

    }

    /**
     * 初始化
     */
    private void initFile () {
        // The tmp directory is created first so that createNewFile below has a parent; a failure
        // there is only logged.
        File rootFile = new File(FileManager.getAppFile().getPath()+"/tmp/");
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        cameraImageSavePath = new File(FileManager.getAppFile().getPath()+"/tmp/paymentCameraPhoto.jpg");
        try {
            cameraImageSavePath.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // From Android 7.0, apps that target it may not hand file URIs to other apps, so the
        // camera gets a content URI through the app's ".fileprovider" authority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            coverUri =
                    FileProvider.getUriForFile(
                            UploadScreenShotActivity.this,
                            getPackageName()+".fileprovider",
                            cameraImageSavePath);
        }else{
            coverUri = Uri.fromFile(cameraImageSavePath);
        }
    }



    private void setUploadImgViewStatus(boolean hasImg){
        // In the image state the pick button and tip hide, the preview shows, and delete and
        // finish are enabled; the empty state reverses all of that. Both states hide the uploading
        // tip, which only uploadFile shows.
        if (hasImg){
            binding.btScreenShot.setVisibility(View.GONE);
            binding.uploadScreenShotTipsTxt.setVisibility(View.GONE);
            binding.uploadingImgTipsTxt.setVisibility(View.GONE);
            binding.img.setVisibility(View.VISIBLE);
            binding.btnDelete.setEnabled(true);
            binding.btnFinish.setEnabled(true);
        }else{
            binding.btScreenShot.setVisibility(View.VISIBLE);
            binding.uploadScreenShotTipsTxt.setVisibility(View.VISIBLE);
            binding.uploadingImgTipsTxt.setVisibility(View.GONE);
            binding.img.setVisibility(View.GONE);
            binding.btnDelete.setEnabled(false);
            binding.btnFinish.setEnabled(false);
        }
    }


    /**
     * 显示选择图片方式
     */
    private void showPictureDialog(){
        BottomSheetGridDialog pictureDialog = new BottomGridPhotoDialogBuilder(this)
                .setOnShareItemClickListener(new BottomGridPhotoDialogBuilder.OnPhotoItemClickListener() {
                    @Override
                    public void onCameraShareClick(BottomSheetGridDialog dialog) {
                        // The camera writes into coverUri, which points at cameraImageSavePath.
                        SystemServiceHelper.openCamera(UploadScreenShotActivity.this,coverUri, OPEN_CAMERA_REQUEST_CODE);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCloseClick(BottomSheetGridDialog dialog) {
                        dialog.dismiss();
                    }
                    @Override
                    public void onGalleryShareClick(BottomSheetGridDialog dialog) {
                        // ACTION_GET_CONTENT with an image MIME type lets the user pick from any
                        // image source; the chosen URI comes back in onActivityResult under
                        // GALLERY_REQUEST_CODE.
                        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
                        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(photoPickerIntent, GALLERY_REQUEST_CODE);
                        dialog.dismiss();
                    }
                }).build();
        pictureDialog.setOnCancelListener(dialog -> {

        });
        pictureDialog.show();
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped, so data is read only after RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {

            // Gallery and camera results both go to the same crop call, which writes into
            // cameraImageSavePath, and only the crop result continues to handleImage. A camera
            // shot thus passes through OPEN_CAMERA_REQUEST_CODE, then the crop, then
            // CROP_PHOTO_REQUEST_CODE, then compression and upload.
            case  GALLERY_REQUEST_CODE:
                SystemServiceHelper.openImageCROP2(this, 500, 1000, data.getData(), Uri.fromFile(cameraImageSavePath), CROP_PHOTO_REQUEST_CODE);

                break;
            case CROP_PHOTO_REQUEST_CODE:
                handleImage();
                break;
            case OPEN_CAMERA_REQUEST_CODE:
                SystemServiceHelper.openImageCROP2(this, 500, 1000, coverUri, Uri.fromFile(cameraImageSavePath), CROP_PHOTO_REQUEST_CODE);
                break;
        }
    }

    /**
     * 处理图片
     */
    private  void handleImage () {
        // MIUI 上延迟 500ms 再压缩图片
        Handler handler = new Handler();
        // The Handler is created on the main thread, so the delayed compression also starts there.
        if (SystemUtil.isMIUI()) {
            handler.postDelayed(() -> { compressPic(cameraImageSavePath); }, 500);
        } else {
            compressPic(cameraImageSavePath);
        }
    }
    private void compressPic (File file) {
        try {
            // If the first mkdirs fails it is tried once more before compression starts.
            File  outputFile = new File(FileManager.getAppFile().getPath()+"/tmp");
            if (!outputFile.exists()) {
                // 如果输出路径不存在
                if (!outputFile.mkdirs()) {
                    // createFile fali
                    outputFile.mkdirs();
                }
            }
            // Luban writes a compressed copy into the tmp directory with setMaxSize(1000), and
            // only that copy is uploaded. An error callback and any exception thrown while
            // starting both show the same fixed toast.
            Luban.compress(file, outputFile)
                    .setMaxSize(1000)
                    .launch(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }
                        @Override
                        public void onSuccess(File tfile) {
                            uploadFile(tfile);
                        }
                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            showToast("存取被拒绝");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            showToast("存取被拒绝");
        }
    }


    private void uploadFile (File file) {
        // The uploading tip and loading toast appear before the request, and LOADING updates then
        // change nothing.
        binding.uploadingImgTipsTxt.setVisibility(View.VISIBLE);
        this.showLoadToast(ResourceUtils.getInstance().getString(R.string.uploading));
        mViewModel.uploadFm(file).observe(this, response -> {
            if (response.getStatus() == Status.LOADING) {


            } else if (response.isSuccess()) {
                // The response body is the image's server URL. The preview is decoded from the
                // local cropped file, not from the compressed copy or the URL.
                this.imgServerUrl = response.getBody();
                this.cancelLoadToast();
                this.setScreenShotImg(cameraImageSavePath);
                this.setUploadImgViewStatus(true);


            }  else {
                // On failure the view returns to the empty state so a new image can be picked.
                this.cancelLoadToast();
                this.showToast(response.getMessage());
                this.setUploadImgViewStatus(false);
            }
        });
    }

    /**
     * 设置图片显示
     */
    private void setScreenShotImg (File imgFile) {
        try {
            // Decoding errors are only logged, which leaves the preview unchanged.
            Bitmap bm = BitmapFactory.decodeFile(imgFile.getPath());
            binding.img.setImageBitmap(bm);
            setUploadImgViewStatus(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 检查权限
     */
    public void checkPermission () {
        // Asks for camera and storage permissions at start-up. A refusal only shows a toast, and
        // success has no action of its own.
        this.checkPermissionAndRequest(new String[] {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, new OnPermissionRequestCallBack() {
            @Override
            public void requestFailed(boolean isAlways) {
                String msg = ResourceUtils.getInstance().getString(R.string.no_permission_can_not_next_step);
                showToast(msg, Toast.LENGTH_SHORT);


            }

            @Override
            public void requestSuccess() {

            }
        });
    }

    /**
     * 调用充值
     */
    private void addRechargeOrderNew () {
        // The loading toast is closed by addRechargeOrderNewBeanObserver once a response other
        // than LOADING arrives.
        this.showLoadToast();
        mViewModel.addRechargeOrderNew(
                rechargeChannelNewId,
                insideName,
                insideRemake,
                rechargeTypeNewId,
                rechargeType,
                sysBankId,
                imgServerUrl).observe(this, addRechargeOrderNewBeanObserver);
    }

    /**
     * Shared observer for order submissions. Any final status closes the loading toast; success
     * opens the result page and finishes, and failure shows the server message, first opening the
     * verification-code flow when the code is "3077".
     */
    Observer<WebResponse<addRechargeOrderNewBean>> addRechargeOrderNewBeanObserver = new Observer<WebResponse<addRechargeOrderNewBean>>() {
        @Override
        public void onChanged(WebResponse<addRechargeOrderNewBean> response) {
            if (response.getStatus() == Status.LOADING) {

            } else {
                UploadScreenShotActivity.this.cancelLoadToast();
                if (response.getStatus() == Status.SUCCESS) {
                    UploadScreenShotActivity.this.toActivity(RechargeResultActivity.class);
                    finish();
                } else {
                    if ("3077".equals(response.getCode())) {
                        UploadScreenShotActivity.this.toVerifyCode();
                    }
                    UploadScreenShotActivity.this.showToast(response.getMessage());
                }
            }
        }
    };




    @Override
    protected void onVerifySuccess(String verifyCode) {
        // Sends the code entered in the verification flow. LOADING shows a loading toast and a
        // failure shows the server message; success only closes the toast and does not resubmit
        // the order.
        mViewModel.rechargeVerifyCode(verifyCode).observe(this, response -> {
            if (response.getStatus() == Status.LOADING) {
                this.showLoadToast(ResourceUtils.getInstance().getString(R.string.format_loading_1));
            } else {
                this.cancelLoadToast();
                if (response.getStatus() != Status.SUCCESS) {
                    this.showToast(response.getMessage());
                }
            }
        });
    }

}
