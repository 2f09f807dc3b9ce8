/*
 * Uploads one local video file with the Polyv SDK while a VideoUpdateLoadingDialog shows progress.
 * handle builds the upload info and uploader, shows the dialog and attaches a listener that turns
 * SDK callbacks into messages for MyHandler. The handler updates the dialog's progress, dismisses
 * it with the vid on success or with null on failure, and shows a toast. Both nested classes are
 * static and hold only weak references, so if the handler or the dialog has been collected,
 * messages are silently dropped.
 */
package com.dw.onlyenough.ui.find;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.Toast;

import com.dw.mylibrary.bean.PolyvUploadInfo;
import com.dw.onlyenough.App;
import com.dw.onlyenough.dialogfragment.VideoUpdateLoadingDialog;
import com.easefun.polyvsdk.upload.IPolyvUploader;
import com.easefun.polyvsdk.upload.PolyvUploader;
import com.easefun.polyvsdk.upload.PolyvUploaderManager;

import java.io.File;
import java.lang.ref.WeakReference;

public class VideoUpdateDetegate {

    private Activity activity;
    private FragmentManager supportFragmentManager;

    private static final String UPLOADING = "正在上传";
    private static final String UPLOADED = "已上传";
    private static final String PAUSEED = "暂停上传";
    private static final int REFRESH_PROGRESS = 1;
    private static final int SUCCESS = 2;
    private static final int FAILURE = 3;
    /**
     * Static so the static MyHandler can show toasts; every constructor call sets it to the
     * application context.
     */
    private static Context context ;
    private MyHandler handler;

    public VideoUpdateDetegate(Activity activity, FragmentManager supportFragmentManager) {
        this.activity = activity;
        this.supportFragmentManager = supportFragmentManager;
        context = App.getAppContext();
    }

    public void handle(File file){
        String filepath = file.getAbsolutePath();
        String filename = file.getName();
        // The name must contain a dot, since lastIndexOf returns -1 otherwise and substring
        // throws. For example "VID_x.mp4" becomes "VID_x", which is used as both title and
        // description.
        filename = filename.substring(0, filename.lastIndexOf("."));
        String title = filename, desc = filename;
        long filesize = file.length();

        PolyvUploadInfo uploadInfo = new PolyvUploadInfo(title, desc, filesize, filepath);
        IPolyvUploader uploader = PolyvUploaderManager.getPolyvUploader(filepath, title, desc);

        VideoUpdateLoadingDialog dialog = new VideoUpdateLoadingDialog();
        dialog.show(supportFragmentManager,"");

        // The no-argument Handler binds to the calling thread's Looper; handle is called from the
        // menu click on the main thread, so handleMessage runs there and may touch the dialog.
        // Each call replaces the previous handler.
        handler = new MyHandler( dialog);
        // Position 0 marks this single task and appears as "第1个" in the failure toasts.
        uploader.setUploadListener(new MyUploadListener(handler, uploadInfo,0));
        uploader.start();
    }


    /**
     * 上传进度回调 定义为静态类 不会持有activity 引用
     */
    private static class MyUploadListener implements PolyvUploader.UploadListener {
        /**
         * A weak reference, so a pending upload doesn't keep the handler, and through it the
         * dialog, alive.
         */
        private final WeakReference<MyHandler> wr_handler;
        private PolyvUploadInfo uploadInfo;
        private int position;

        public MyUploadListener( MyHandler myHandler, PolyvUploadInfo uploadInfo, int position) {
            wr_handler = new WeakReference<>(myHandler);
            this.uploadInfo = uploadInfo;
            this.position = position;
        }

        @Override
        public void fail(int t) {
            MyHandler insightHandler = wr_handler.get();
            if (insightHandler != null) {
                Message msg = insightHandler.obtainMessage(FAILURE);
                msg.arg1 = position;
                msg.obj = t;
                insightHandler.sendMessage(msg);
            }
        }

        @Override
        public void upCount(long count, long total) {
            // Integer percentage: for example count 512 of total 2048 gives 25, and uploaded is
            // then filesize*25/100. total must be non-zero or the long division throws.
            int progress = (int) (count * 100 / total);
            long uploaded = uploadInfo.getFilesize() * progress / 100;
            // Stores the raw byte count rather than the percentage.
            uploadInfo.setPercent(count);
            uploadInfo.setTotal(total);
            MyHandler insightHandler = wr_handler.get();
            if (insightHandler != null) {
                Message msg = insightHandler.obtainMessage(REFRESH_PROGRESS);
                msg.arg1 = position;
                Bundle data = new Bundle();
                data.putInt("progress", progress);
                data.putLong("uploaded", uploaded);
                msg.setData(data);
                insightHandler.sendMessage(msg);
            }
        }

        @Override
        public void success(long total, String vid) {
            uploadInfo.setPercent(total);
            uploadInfo.setTotal(total);
            Log.w("Polyv",vid);
            MyHandler insightHandler = wr_handler.get();
            if (insightHandler != null) {
                Message msg = insightHandler.obtainMessage(SUCCESS);
                msg.arg1 = position;
                msg.obj = vid;
                insightHandler.sendMessage(msg);
            }
        }
    }

    /**
     * 定义为静态类 不会持有activity 引用
     */
    private static class MyHandler extends Handler {
        private final WeakReference<VideoUpdateLoadingDialog> wr_lv_upload;

        public MyHandler( VideoUpdateLoadingDialog lv_upload) {
            wr_lv_upload = new WeakReference<>(lv_upload);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoUpdateLoadingDialog lv_upload = wr_lv_upload.get();
            if (lv_upload != null) {
                int position = msg.arg1;
                switch (msg.what) {
                    case SUCCESS:
                        // The vid travels as msg.obj and is turned into a String for the dialog.
                        lv_upload.dismiss( msg.obj+"");
                        Toast.makeText(context, "视频上传成功", Toast.LENGTH_SHORT).show();

                        break;
                    case REFRESH_PROGRESS:
                        int progress = msg.getData().getInt("progress");
                        long uploaded = msg.getData().getLong("uploaded");
                        lv_upload.setProgress(progress);
                        break;
                    case FAILURE:

                        // Dismissing with null signals that no vid was produced.
                        lv_upload.dismiss(null);
                        // Only failure codes 1 to 3 get a toast; any other code just dismisses the
                        // dialog.
                        int type = (int) msg.obj;
                        switch (type) {
                            case 1: // 文件不存在
                                Toast.makeText(context, "第" + (position + 1) + "个任务文件不存在，或者大小为0", Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                Toast.makeText(context, "第" + (position + 1) + "个任务不是支持上传的视频格式", Toast.LENGTH_SHORT).show();
                                break;
                            case 3:
                                Toast.makeText(context, "第" + (position + 1) + "个任务网络异常，请重试", Toast.LENGTH_SHORT).show();
                                break;
                        }
                        break;
                }
            }
        }
    }
}
