/*
 * Search entry screen that shows hot words and up to ten recent keywords as tag lists. Hot words
 * are requested from the presenter in initView and arrive in hotWordsBack. Recent keywords are
 * read from App storage under the nearlbySearch key. A tag click or the search button goes through
 * seach, which moves the keyword to the front of the stored list, trims the list to ten, saves it
 * and opens SeachListActivity with the keyword as the search extra. The delete button saves an
 * empty list and hides the recent section.
 */
package com.dw.onlyenough.ui.home.seach;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.onlyenough.App;
import com.dw.onlyenough.R;
import com.dw.onlyenough.contract.HomeContract;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.util.ListUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SeachActivity extends BaseMvpActivity<HomeContract.iViewSeach,HomeContract.PresenterSeach>
implements HomeContract.iViewSeach {


    @BindView(R.id.seach_seachname)
    EditText seachname;

    @BindView(R.id.seach_hottags)
    TagFlowLayout hotTags;
    @BindView(R.id.seach_nearlbytags)
    TagFlowLayout nearlbyTags;

    private List<String> mHotTagDatas;
    /**
     * Each adapter shows the list it was created with, so updates change that list in place and
     * then call notifyDataChanged.
     */
    private TagAdapter<String > hotTagsAdapter,nearlbyTagsAdapter;
    private LayoutInflater inflater;
    private ArrayList<String> mNearlbyTagsDatas;
    @BindView(R.id.seach_seachtags)
    LinearLayout seachtags;
    /**
     * Storage key used for every read and save of the recent keywords.
     */
    private String nearlbySearch="nearlbySearch";//存储最近搜索的关键字标记
    @Override
    protected int getContentViewId() {
        return R.layout.activity_seach;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        inflater=LayoutInflater.from(this);

        //热门搜索
        hotTags.setAdapter(hotTagsAdapter=new TagAdapter<String >(mHotTagDatas=new ArrayList<>()) {
            @Override
            public View getView(FlowLayout parent, int position, String data) {
                TextView tv = (TextView) inflater.inflate(R.layout.item_seachtag,parent, false);
                tv.setText(data);
                return tv;
            }
        });
        //最近搜索
        nearlbyTags.setAdapter(nearlbyTagsAdapter=new TagAdapter<String>(mNearlbyTagsDatas=new ArrayList<>()) {
            @Override
            public View getView(FlowLayout parent, int position, String data) {
                TextView tv = (TextView) inflater.inflate(R.layout.item_seachtag,parent, false);
                tv.setText(data);
                return tv;
            }
        });

        //搜索热点
        presenter.hotWords();
        //最近搜索
        ArrayList<String>nearlbySearchs = (ArrayList<String>) App.getAppContext().readObject(nearlbySearch);
        if(nearlbySearchs==null){
            nearlbySearchs=new ArrayList<>(10);
        }
        // Shows at most the first ten entries: with 15 stored, entries 0 to 9 appear.
        mNearlbyTagsDatas.addAll(nearlbySearchs.subList(0,Math.min(10,nearlbySearchs.size())));
        nearlbyTagsAdapter.notifyDataChanged();
        // The recent tags and their header row are hidden together when there is no history.
        if(ListUtils.isEmpty(nearlbySearchs)){
            nearlbyTags.setVisibility(View.GONE);
            seachtags.setVisibility(View.GONE);
        }else{
            nearlbyTags.setVisibility(View.VISIBLE);
            seachtags.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        // One listener serves both tag lists, since either kind of tag simply searches for its own
        // text.
        TagFlowLayout.OnTagClickListener onTagClickListener=new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                TextView tv = (TextView) view;
                // Appending an empty string turns the CharSequence into a String.
                String txt = tv.getText() + "";
                seach(txt);
                return false;
            }
        };
        hotTags.setOnTagClickListener(onTagClickListener);
        nearlbyTags.setOnTagClickListener(onTagClickListener);
    }

    @Override
    public HomeContract.PresenterSeach initPresenter() {
        return new HomeContract.PresenterSeach();
    }

    @Override
    public void hotWordsBack(List<String> data) {
        // The hot word list is hidden when the presenter returns nothing.
        if(ListUtils.isEmpty(data)){
            hotTags.setVisibility(View.GONE);
        }else{
            hotTags.setVisibility(View.VISIBLE);
        }
        mHotTagDatas.clear();
        mHotTagDatas.addAll(data);
        hotTagsAdapter.notifyDataChanged();
    }

    @OnClick({R.id.title_back, R.id.seach_btn,R.id.seach_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back://返回
                finish();
                break;
            case R.id.seach_btn://搜索
                String key=seachname.getText()+"";
                seach(key);
                break;
            case R.id.seach_del://清空最近搜索
                // Saving an empty list, rather than nothing, makes the next read return an empty
                // history.
                App.getAppContext().saveObject(new ArrayList<String>(),nearlbySearch);
                mNearlbyTagsDatas.clear();
                nearlbyTagsAdapter.notifyDataChanged();
                nearlbyTags.setVisibility(View.GONE);
                seachtags.setVisibility(View.GONE);
                break;
        }
    }

    public void seach(String key){
        //最近搜索
        ArrayList<String>nearlbySearchs = (ArrayList<String>) App.getAppContext().readObject(nearlbySearch);
        if(ListUtils.isEmpty(nearlbySearchs)){
            nearlbySearchs=new ArrayList<>(10);
        }
        // A new keyword goes to the front. A repeated one is removed and re-added at the front, so
        // [a, b, c] searched for b becomes [b, a, c] with no duplicate.
        int index=nearlbySearchs.indexOf(key);
        if(index==-1){
            nearlbySearchs.add(0, key);
        }else{//重复的搜索放到开头
            nearlbySearchs.remove(key);
            nearlbySearchs.add(0, key);
        }
        mNearlbyTagsDatas.clear();
        // Keeps the first ten entries after the insert, so with ten already stored the oldest
        // entry drops off.
        List<String> list = nearlbySearchs.subList(0, Math.min(10, nearlbySearchs.size()));
        mNearlbyTagsDatas.addAll(list);
        nearlbyTagsAdapter.notifyDataChanged();
        // The sublist is a view over nearlbySearchs, so it is copied into a new ArrayList before
        // saving. That way exactly the trimmed history is stored.
        App.getAppContext().saveObject(new ArrayList<>(list), nearlbySearch);
        Bundle option=new Bundle();
        option.putString("search",key);
        GoToHelp.go(SeachActivity.this,SeachListActivity.class,option);
        // After any search the recent section holds at least one entry, so it is made visible.
        nearlbyTags.setVisibility(View.VISIBLE);
        seachtags.setVisibility(View.VISIBLE);
    }
}
