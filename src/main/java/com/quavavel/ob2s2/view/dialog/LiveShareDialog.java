/*
 * Shows a share card for a live broadcast: title, cover image, and a QR code, invitation code and
 * link taken from the bean's VList. The change button cycles through the VList entries. The save
 * button requests storage permissions, draws the card layout into a bitmap and writes it as a JPEG
 * under DCIM/Camera, then broadcasts a media-scan request. The index field shared by the change
 * button and changeCode decides which entry is displayed.
 */
package com.quavavel.ob2s2.view.dialog;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.base.BaseCenterDialog;
import com.quavavel.ob2s2.bean.LiveShareBean;
import com.quavavel.ob2s2.databinding.LiveShareDialogBinding;
import com.quavavel.ob2s2.util.GlideUtils;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.ActivityManager;
import com.example.obs.applibrary.view.OnPermissionRequestCallBack;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class LiveShareDialog extends BaseCenterDialog {

    /**
     * Must not be null: initView reads bean.getCon() and changeCode reads bean.getVList() without
     * checks.
     */
    private final LiveShareBean bean;
    LiveShareDialogBinding binding;
    /**
     * Position in bean.getVList() of the entry that is displayed; it starts at the first entry.
     */
    private int index = 0;
    private LiveShareBean.VListBean code;

    public LiveShareDialog(LiveShareBean bean) {
        this.bean = bean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.live_share_dialog, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        binding.btnSave.setOnClickListener(v -> {
            // Permissions are requested through the current activity; the card is only captured
            // and saved in requestSuccess.
            ActivityManager.getCurrentActivity().checkPermissionAndRequest(
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    new OnPermissionRequestCallBack() {
                        @Override
                        public void requestFailed(boolean granted) {
                            showToast(ResourceUtils.getInstance().getString(R.string.fail_save_check_permissions));
                        }

                        @Override
                        public void requestSuccess() {
                            try {
                                saveFile(captureSharePic(binding.constraintLayout));
                                showToast(ResourceUtils.getInstance().getString(R.string.format_picture_saved_success));
                            } catch (IOException e) {
                                // An I/O failure while writing shows the same message as a
                                // permission refusal.
                                showToast(ResourceUtils.getInstance().getString(R.string.fail_save_check_permissions));
                                e.printStackTrace();
                            }
                        }
                    }
            );
        });

        binding.btnClose.setOnClickListener(v -> dismiss());

        binding.btnChange.setOnClickListener(v -> {
            if (bean == null) return;
            // Moves to the next entry and wraps to 0 after the last one. With three entries, taps
            // give 1, 2, 0, 1. A null list resets to 0, and changeCode then shows a toast.
            if (bean.getVList() != null && index < bean.getVList().size() - 1) {
                index++;
            } else {
                index = 0;
            }
            changeCode();
        });
        binding.tvTitle.setText(bean.getCon());
        changeCode();
    }

    private void changeCode() {
        // With no entries, a toast asks for an invitation code and the images and texts are left
        // unchanged.
        if (bean.getVList() == null || bean.getVList().isEmpty()) {
            showToast(ResourceUtils.getInstance().getString(R.string.add_invitation_code_before_sharing));
            return;
        }
        code = bean.getVList().get(index);
        GlideUtils.load(code.getQu(), binding.ivQrCode);
        GlideUtils.load(bean.getCover(), binding.ivPic);
        binding.tvCode.setText(ResourceUtils.getInstance().getString(R.string.invitation_code) + code.getIvo());
        binding.tvUrl.setText(code.getIvu());
    }

    /**
     * Forces the view to measure at its current size and lay out at its current position, then
     * copies the drawing cache into a new bitmap before the cache is released; a null view gives
     * null.
     */
    final Bitmap captureSharePic(View view) {
        if (view == null)
            return null;
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY)
                , View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout((int) view.getX(), (int) view.getY(), (int) view.getX() +
                view.getMeasuredWidth(), (int) view.getY() + view.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0,
                view.getMeasuredWidth(), view.getMeasuredHeight());

        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return bitmap;
    }

    public void saveFile(Bitmap bitmap) throws IOException {
        // Creates the external storage root if it does not exist yet.
        File file = new File(Environment.getExternalStorageDirectory().getPath());
        if (!file.exists()) {
            file.mkdir();
        }
        // A random UUID file name keeps saved pictures from overwriting each other.
        String filename = UUID.randomUUID().toString() + ".jpg";
        File picture = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + filename);
        if (!picture.exists()) {
            // Creates DCIM/Camera first if needed, because createNewFile needs the parent
            // directory to exist.
            picture.getParentFile().mkdirs();
            picture.createNewFile();
        }
        // JPEG at quality 80; try-with-resources closes the stream even if compress or flush
        // throws.
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(picture))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
        }
        // Asks the media scanner to index the new file so gallery apps can list it.
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(picture));
        getContext().sendBroadcast(intent);
    }
}
