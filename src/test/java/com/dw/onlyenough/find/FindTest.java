/*
 * Robolectric tests that drive the find feed, a post's detail, comments, praise, publishing, the
 * user's own posts and the player against an in-memory Store. The static helpers seed users and
 * posts into store() while holding its lock. The tests then launch screens, find list rows by the
 * text they show, click them, and check both the screen and what the store recorded. When a flow
 * spans screens, the intent read with next(...) is either checked or used to build the next
 * activity. Picker, camera, chooser and payment answers go back through
 * shadowOf(...).receiveResult, the way the framework delivers an activity result.
 */
package com.dw.onlyenough.find;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dw.mylibrary.player.PolyvPlayerActivity;
import com.dw.onlyenough.AppTest;
import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.FindsDetail;
import com.dw.onlyenough.ui.MainActivity;
import com.dw.onlyenough.ui.find.FindDetailActivity;
import com.dw.onlyenough.ui.find.PayVideoActivity;
import com.dw.onlyenough.ui.find.PublishFindActivity;
import com.dw.onlyenough.ui.home.services.MyPublishServicesActivity;
import com.dw.onlyenough.ui.loginreg.LoginActivity;
import com.dw.onlyenough.ui.my.MyDynamicActivity;
import com.gartetro.base.MyFileProvider;
import com.gartetro.base.util.AppConfig;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import backend.FindApi;
import backend.Store;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The find feed, a post's detail, comments, praise, publishing, my posts and the player. A tall screen lays out every row. */
@Config(qualifiers = "w360dp-h2000dp")
public class FindTest extends AppTest {

    /**
     * Looks up and inserts under the same lock, so two callers with one number get the same user
     * instead of two. A new user always gets the password "123456".
     */
    public static Store.User user(String mobile) {
        synchronized (store()) {
            Store.User u = store().byMobile(mobile);
            return u != null ? u : store().addUser(mobile, "123456");
        }
    }

    /** A post by u at the stand-in location. */
    public static FindApi.Find post(Store.User u, String content, String video, String... imgs) {
        synchronized (store()) {
            FindApi.Find f = new FindApi.Find();
            // The id comes from the store's "find" counter, not from the caller.
            f.id = store().nextId("find");
            f.user_id = u.id;
            f.content = content;
            f.address = "深圳市 · 深南大道";
            f.lat = 22.54;
            f.lng = 114.06;
            f.video = video;
            // Arrays.asList alone gives a fixed-size list, so it is copied into an ArrayList that
            // can later grow or shrink.
            f.img = new ArrayList<>(Arrays.asList(imgs));
            // add_time is whole seconds since the epoch, not milliseconds.
            f.add_time = System.currentTimeMillis() / 1000;
            FindApi.finds(store()).add(f);
            return f;
        }
    }

    /**
     * Matches acts by fid, so a test can check that exactly one comment or praise reached the
     * store after a UI action.
     */
    static long count(List<FindApi.Act> acts, FindApi.Find f) {
        synchronized (store()) { return acts.stream().filter(a -> a.fid == f.id).count(); }
    }

    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The list row under root that shows text (waits for it). */
    public static View row(View root, String text) {
        View[] found = new View[1];
        // A lambda can only capture effectively final locals, so the match is written into an
        // array cell as a side effect while waitUntil polls until search finds the row.
        waitUntil("a row showing " + text, () -> (found[0] = search(root, text)) != null);
        return found[0];
    }

    /**
     * This is a depth-first walk that only descends into visible ViewGroups. When the parent is a
     * RecyclerView, a child whose whole text contains the wanted text is returned as the row;
     * otherwise the walk goes into that child. The result is therefore always a direct list child,
     * and text in hidden subtrees or outside any list never matches.
     */
    static View search(View v, String text) {
        for (int i = 0; v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = ((ViewGroup) v).getChildAt(i), r = v instanceof RecyclerView && texts(c).contains(text) ? c : search(c, text);
            if (r != null) return r;
        }
        return null;
    }

    /**
     * Unlike search, this needs an exact TextView text, ignores visibility and returns the first
     * match in depth-first order.
     */
    public static View text(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = text(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Gives the class name of the intent that next(a) returns, which is the next activity the
     * screen started.
     */
    static String started(Activity a) {
        return next(a).getComponent().getClassName();
    }

    @Test
    public void feedShowsPostsOpensMediaAndNearbyOpensDetail() {
        Store.User a = user("13915600002");
        // far gets Beijing coordinates after posting. The default tab still lists it, but the
        // nearby tab must drop it.
        FindApi.Find near = post(a, "福田的新发现", "", "Uploads/finds/a.png", "Uploads/finds/b.png"), far = post(a, "北京的视频", "vid_beijing");
        far.lat = 39.9;
        far.lng = 116.4;
        MainActivity m = launch(MainActivity.class, null);
        click(m.findViewById(R.id.main_find));
        View farRow = row(root(m), "北京的视频"), nearRow = row(root(m), "福田的新发现");
        // The row's text joins the read count and the post address, and the count starts at 0.
        assertTrue(texts(nearRow).contains("浏览0次    深圳市 · 深南大道"));
        assertEquals(View.VISIBLE, farRow.findViewById(R.id.find_videoLayout).getVisibility());
        // Clicking the second image (index 1) both opens the preview and counts one read.
        click(((ViewGroup) nearRow.findViewById(R.id.find_media)).getChildAt(1));
        // Waits for the row text and the store's read_num together, so the counter has been
        // updated in the store as well as on screen.
        waitUntil("read counted", () -> texts(nearRow).contains("浏览1次") && near.read_num == 1);
        assertEquals(BGAPhotoPreviewActivity.class.getName(), started(m));
        click(farRow.findViewById(R.id.find_pay));
        Intent[] play = new Intent[1];
        waitUntil("player", () -> (play[0] = next(m)) != null);
        assertEquals("vid_beijing", play[0].getStringExtra("value"));
        // Starting the video counts a read too, so far also reaches 1.
        assertEquals(1, far.read_num);

        click(m.findViewById(R.id.find_title_nearby));
        View nearby = row(root(m), "福田的新发现");
        assertFalse(texts(root(m)).contains("北京的视频"));
        click(nearby);
        // The detail screen receives the post id as a string extra.
        assertEquals("" + near.id, next(m).getStringExtra("fid"));
    }

    @Test
    public void feedPlayWithoutVideo() {
        FindApi.Find f = post(user("13915600003"), "没有视频的发现", "");
        // selectTab 2 opens the find tab straight away, without clicking it.
        MainActivity m = launch(MainActivity.class, new Intent().putExtra("selectTab", 2));
        click(row(root(m), "没有视频的发现").findViewById(R.id.find_pay));
        waitUntil("toast", () -> "视频id为空".equals(ShadowToast.getTextOfLatestToast()));
        // Even with an empty video id the read is counted before the toast appears.
        assertEquals(1, f.read_num);
    }

    FindDetailActivity detail(FindApi.Find f) {
        return launch(FindDetailActivity.class, new Intent().putExtra("fid", "" + f.id));
    }

    @Test
    public void detailShowsPostPraisersAndPagedComments() {
        Store.User a = user("13915600004");
        FindApi.Find f = post(a, "带评论的发现", "", "Uploads/finds/c.png");
        synchronized (store()) {
            // Creates twelve users, the first six of which also praise the post. Each user writes
            // one comment.
            for (int i = 0; i < 12; i++) {
                Store.User u = user("1391560010" + (char) ('a' + i));
                if (i < 6) FindApi.praises(store()).add(FindApi.act(f, u, null));
                FindApi.Act c = FindApi.act(f, u, "评论" + i);
                // Comment i is moved 100 - i seconds into the past, so comment 0 is the oldest
                // (100 s back) and comment 11 the newest (89 s back). The list is expected newest
                // first.
                c.add_time -= 100 - i;
                FindApi.comments(store()).add(c);
            }
        }
        FindDetailActivity d = detail(f);
        View root = root(d);
        row(root, "带评论的发现");
        row(root, "评论11");
        EasyRecyclerView list = root.findViewById(R.id.easyRecyclerView);
        RecyclerArrayAdapter<FindsDetail.CommentEntity> comments = (RecyclerArrayAdapter<FindsDetail.CommentEntity>) list.getAdapter();
        assertEquals("评论11", comments.getItem(0).content);
        assertTrue(texts(root).contains("6人觉得很赞"));
        // Six users praised, but the praiser strip shows five entries.
        assertEquals(5, ((RecyclerView) root.findViewById(R.id.zanheader_recyclerview)).getAdapter().getItemCount());
        click(root.findViewById(R.id.find_detail_header));
        Intent profile = next(d);
        assertEquals(MyPublishServicesActivity.class.getName(), profile.getComponent().getClassName());
        // Concatenates both extras so one comparison checks the user id and the mobile together.
        assertEquals(a.id + a.mobile, profile.getStringExtra("user_id") + profile.getStringExtra("mobile"));
        // Scrolling past the last row triggers load-more. Page two raises the count to 12 and puts
        // the oldest comment, "评论0", last.
        list.getRecyclerView().scrollToPosition(comments.getCount() + 2);
        waitUntil("page 2", () -> comments.getCount() == 12);
        assertEquals("评论0", comments.getItem(11).content);
    }

    @Test
    public void commentIsCheckedSentAndShown() {
        login("13915600005");
        FindApi.Find f = post(user("13915600006"), "等评论", "");
        View root = root(detail(f)), bar = root.findViewById(R.id.linear_commend);
        click(row(root, "等评论").findViewById(R.id.find_commont));
        assertEquals(View.VISIBLE, bar.getVisibility());
        EditText input = root.findViewById(R.id.edit_send_content);
        // A comment of only spaces is refused with a toast. The later store count of 1 shows it
        // never reached the store.
        input.setText("   ");
        click(root.findViewById(R.id.btn_send));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        input.setText("写得真好");
        click(root.findViewById(R.id.btn_send));
        row(root, "写得真好");
        // A successful send hides the input bar again.
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(1, count(FindApi.comments(store()), f));
    }

    @Test
    public void praiseFromFeedThenAgainInDetail() {
        login("13915600007");
        FindApi.Find f = post(user("13915600008"), "求点赞", "");
        MainActivity m = launch(MainActivity.class, new Intent().putExtra("selectTab", 2));
        View zan = row(root(m), "求点赞").findViewById(R.id.find_zan);
        assertFalse(zan.isSelected());
        click(zan);
        waitUntil("praised", zan::isSelected);
        // The praise view shows the new count, trimmed of surrounding whitespace.
        assertEquals("1", texts(zan).trim());
        // A fresh detail screen reads the praise from the store, so its praise view starts out
        // selected.
        View dzan = row(root(detail(f)), "求点赞").findViewById(R.id.find_zan);
        assertTrue(dzan.isSelected());
        click(dzan);
        // A second praise is answered with a toast, and the store count stays at 1.
        waitUntil("answer", () -> "已赞过".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, count(FindApi.praises(store()), f));
    }

    public static File image(String name) throws Exception {
        // The parent directories are created first so that opening the FileOutputStream does not
        // fail on a missing folder.
        File f = new File(AppConfig.getAppConfig().getImagePath(), name);
        f.getParentFile().mkdirs();
        try (OutputStream o = new FileOutputStream(f)) { o.write(Backend.placeholder(name)); }
        return f;
    }

    /** Picks two new images through the picker replacement that the screen started, and hands its answer back. */
    public static void pickTwo(Activity a) throws Exception {
        // The started request is copied with two files already marked as selected, so the picker
        // opens with both chosen. Its confirm button then shows the 2 of 9 count.
        Intent pick = next(a);
        BGAPhotoPickerActivity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, new Intent(pick).putStringArrayListExtra(
                "EXTRA_SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(image("p1.png").getPath(), image("p2.png").getPath())))).setup().get();
        click(text(root(picker), "确定(2/9)"));
        // The picker's result intent is delivered to a as the answer to the original request.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    static FindApi.Find newest(Store.User u) {
        // reduce((x, y) -> y) keeps the last matching find in list order, which is the user's
        // latest post. get() throws if the user has none.
        synchronized (store()) { return FindApi.finds(store()).stream().filter(f -> f.user_id == u.id).reduce((x, y) -> y).get(); }
    }

    PublishFindActivity publishScreen() {
        PublishFindActivity p = launch(PublishFindActivity.class, null);
        // The test waits for the location to appear, since publishing without it is refused (see
        // publishChecksInOrder).
        waitUntil("location", () -> texts(root(p)).contains("深圳市 · 深南大道"));
        return p;
    }

    void publish(PublishFindActivity p, String content) {
        ((EditText) p.findViewById(R.id.publish_find_content)).setText(content);
        click(p.findViewById(R.id.title_menu));
        // A successful publish finishes the screen, so isFinishing is the signal that it is done.
        waitUntil("published", p::isFinishing);
    }

    @Test
    public void publishWithPhotosShowsAtTopOfFeed() throws Exception {
        Store.User me = login("13915600009");
        PublishFindActivity p = publishScreen();
        click(p.findViewById(R.id.publish_find_init_photos));
        pickTwo(p);
        publish(p, "两张照片的发现");
        FindApi.Find f = newest(me);
        // Checks content, address and image count in one string, for example "… 2" for the two
        // picked images.
        assertEquals("两张照片的发现 深圳市 · 深南大道 2", f.content + " " + f.address + " " + f.img.size());
        // The row's parent is the feed RecyclerView, and its child 0 is the topmost row.
        View first = ((RecyclerView) row(root(launch(MainActivity.class, new Intent().putExtra("selectTab", 2))), "两张照片的发现").getParent()).getChildAt(0);
        assertTrue(texts(first).contains("两张照片的发现"));
    }

    @Test
    public void publishWithShotVideoUploadsThenPosts() throws Exception {
        Store.User me = login("13915600010");
        PublishFindActivity p = publishScreen();
        click(p.findViewById(R.id.publish_find_init_media));
        // The media button opens a dialog that offers shooting or choosing a video.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_video_shot));
        Intent shoot = next(p);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shoot.getAction());
        Uri out = shoot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes 200000 zero bytes into the Video folder under the name the camera was told to
        // use, as a recording would.
        try (OutputStream o = new FileOutputStream(new File(AppConfig.getAppConfig().getImagePath() + "/Video", out.getLastPathSegment()))) {
            o.write(new byte[200000]);
        }
        publishVideo(p, shoot, out, "一段视频");
        assertEquals("一段视频", newest(me).content);
        // The expected suffix is 200000 written in hex (0x30d40) and padded to eight digits. The
        // stored video id therefore follows the uploaded byte count; the 150000-byte case below
        // gives 000249f0.
        assertTrue(newest(me).video.endsWith("00030d40_s"));
    }

    @Test
    public void publishWithChosenVideoUploadsThenShowsOnTopOfTheFeed() throws Exception {
        Store.User me = login("13915600013");
        // The feed is loaded before publishing, so the new post only shows up after the refresh
        // further down.
        MainActivity m = launch(MainActivity.class, new Intent().putExtra("selectTab", 2));
        PublishFindActivity p = publishScreen();
        click(p.findViewById(R.id.publish_find_init_media));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_video_file));
        Intent choose = next(p);
        assertEquals(Intent.ACTION_GET_CONTENT, choose.getAction());
        // The chosen file lives in the app's files folder and is handed over as a FileProvider
        // content Uri.
        File picked = new File(p.getFilesDir(), "holiday.mp4");
        try (OutputStream o = new FileOutputStream(picked)) {
            o.write(new byte[150000]);
        }
        publishVideo(p, choose, MyFileProvider.getUriForFile(p, p.getPackageName() + ".fileprovider", picked), "相册里的视频");
        assertTrue(newest(me).video.endsWith("000249f0_s"));
        EasyRecyclerView feed = (EasyRecyclerView) ((ViewGroup) m.findViewById(R.id.find_content)).getChildAt(0);
        feed.getSwipeToRefresh().beginRefreshing(); // pulled down
        View first = ((RecyclerView) row(root(m), "相册里的视频").getParent()).getChildAt(0);
        assertTrue(texts(first).contains("相册里的视频"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.find_videoLayout).getVisibility());
    }

    /** The video the camera or the chooser hands back is shown, paid for, uploaded, then the find is posted. */
    void publishVideo(PublishFindActivity p, Intent asked, Uri video, String content) {
        // The video comes back as the data Uri of the result, for both the camera and the chooser.
        shadowOf(p).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(video));
        assertEquals(View.VISIBLE, p.findViewById(R.id.publish_find_vedio).getVisibility());
        click(p.findViewById(R.id.publish_find_pay));
        // The pay screen is built and set up from the intent the publish screen started, before
        // publishing goes on.
        Robolectric.buildActivity(PayVideoActivity.class, next(p)).setup();
        publish(p, content);
    }

    @Test
    public void publishChecksInOrder() {
        PublishFindActivity p = launch(PublishFindActivity.class, null);
        // Without a login the first check fires: a toast appears and the login screen starts.
        click(p.findViewById(R.id.title_menu));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started(p));
        login("13915600011");
        // Once logged in, an empty content is refused next.
        click(launch(PublishFindActivity.class, null).findViewById(R.id.title_menu));
        assertEquals("请输入发现内容", ShadowToast.getTextOfLatestToast());
        // Built with create() only, unlike launch. The content is filled in, so the check that is
        // reached is the location one.
        p = Robolectric.buildActivity(PublishFindActivity.class).create().get();
        ((EditText) p.findViewById(R.id.publish_find_content)).setText("还没定位");
        click(p.findViewById(R.id.title_menu));
        assertEquals("请获取当前位置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myPostsOpenAndDelete() {
        Store.User me = login("13915600012");
        FindApi.Find keep = post(me, "留着的动态", ""), gone = post(me, "要删的动态", "");
        MyDynamicActivity a = launch(MyDynamicActivity.class, null);
        click(row(root(a), "要删的动态").findViewById(R.id.find_del));
        // The dialog's decor view lets its text and buttons be searched like a screen.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("确认删除？"));
        click(dialog.findViewById(R.id.alert_tipdialog_sure_btn));
        waitUntil("row removed", () -> !texts(root(a)).contains("要删的动态"));
        // Only the confirmed post is gone from the store, and the other one remains.
        synchronized (store()) { assertTrue(!FindApi.finds(store()).contains(gone) && FindApi.finds(store()).contains(keep)); }
        click(row(root(a), "留着的动态"));
        // Tapping a remaining row opens its detail with its id as the fid extra.
        assertEquals("" + keep.id, next(a).getStringExtra("fid"));
    }

    @Test
    public void playerOpensWithThePostsVideo() {
        // The intent carries the video id "vid_play", which the player screen is expected to show
        // as text.
        PolyvPlayerActivity p = launch(PolyvPlayerActivity.class, PolyvPlayerActivity.newIntent(RuntimeEnvironment.getApplication(),
                PolyvPlayerActivity.PlayMode.portrait, "vid_play", 0, true));
        assertTrue(texts(root(p)).contains("vid_play"));
    }
}
