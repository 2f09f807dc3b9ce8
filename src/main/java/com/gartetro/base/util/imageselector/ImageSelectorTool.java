/*
 * Opens the imgsel library's image picker, either for one image or for several, after cropping
 * each to a square. initConfig builds a builder with shared styling, the camera turned off and the
 * single Glide-backed loader. Each open method adds its own selection options, builds the config
 * and starts the picker with REQUEST_CODE, so the calling activity must check that code in
 * onActivityResult to get the chosen paths.
 */
package com.gartetro.base.util.imageselector;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gartetro.base.R;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

public class ImageSelectorTool {
    /**
     * Both open methods pass this request code to the picker.
     */
    public static final int REQUEST_CODE = 0x400;
    /**
     * One loader instance is shared by every builder from initConfig; displayImage loads the given
     * path through Glide into the view it receives.
     */
    private static ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };


    /**
     * Sets only styling and needCamera(false), so the caller must still add selection options and
     * call build().
     */
    public static ImgSelConfig.Builder initConfig(Activity activity) {

        //使用链式构造
        ImgSelConfig.Builder imgSelBuilder = new ImgSelConfig.Builder(activity, loader)
                .btnBgColor(Color.GRAY)
                .btnTextColor(Color.BLUE)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .backResId(R.drawable.ic_back)// 返回图标ResId
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#3F51B5"))
                .needCamera(false);
        return imgSelBuilder;
    }

    /**
     * 打开相册-选取一张图片
     *
     * @param activity
     */
    public static void openSingle(Activity activity) {

        // The result is a single image with a 1:1 crop aspect and a 200 by 200 output.
        ImgSelConfig config = initConfig(activity)
                .multiSelect(false)
                // 图片裁剪后输出的宽高
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                .build();

        //false 单选
        ImgSelActivity.startActivity(activity, config, REQUEST_CODE);
    }

    /**
     * 打开相册-选取几张图片
     *
     * @param activity
     * @param maxNum   最多选择数
     */
    public static void openMultiple(Activity activity, int maxNum) {
        ImgSelConfig.Builder imgSelBuilder = initConfig(activity);
        // maxNum is passed as given, and rememberSelected(false) makes each opening start with
        // nothing preselected.
        ImgSelConfig config = imgSelBuilder
                .multiSelect(true)  //true 多选
                // 是否记住上次选中记录
                .rememberSelected(false)
                // 图片裁剪后输出的宽高
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                // 选择图片的最大数
                .maxNum(maxNum)
                .build();

        ImgSelActivity.startActivity(activity, config, REQUEST_CODE);
    }
}
