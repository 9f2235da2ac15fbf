/*
 * Main screen that shows five tab fragments in a pager kept in step with a bottom navigation bar
 * and a floating tool button. When nobody is logged in, init hands over to LoginActivity.
 * Otherwise it loads the parent's profile, builds the tabs once that load succeeds, and stores the
 * first child as the current student. A new intent carrying closeType 1 also returns to the login
 * screen.
 */
package com.lanrilor.parent.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.lanrilor.parent.R;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.app.base.LazyFragmentPagerAdapter;
import com.lanrilor.parent.fragment.community.CommunityFragment;
import com.lanrilor.parent.fragment.homepage.ShowFragment;
import com.lanrilor.parent.fragment.message.MessageFragment;
import com.lanrilor.parent.fragment.mine.MineFragment;
import com.lanrilor.parent.fragment.tool.ToolFragment;
import com.lanrilor.parent.model.mine.ParentModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.util.bar.StatusBarUtil;
import com.lanrilor.parent.view.NoScrollViewPager;
import com.lanrilor.parent.view.StateLayout;

import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_main)
public class MainActivity extends BaseActivity {

    //    底部导航
    @BindView(R.id.bnve)
    BottomNavigationViewEx bottomNavigationViewEx;
    @BindView(R.id.vp)
    NoScrollViewPager viewPager;
    @BindView(R.id.iv_fab)
    ImageView toolImg;
    @BindView(R.id.statelayout)
    StateLayout statelayout;
    /**
     * Tab fragments in pager order: show, message, tool, community, mine; initView fills the list.
     */
    private List<Fragment> fragments;

    public MainActivity() {
        fragments = new ArrayList<>();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // closeType 1 swaps to LoginActivity and finishes this screen; any other value, or a
        // missing extra read as 0, keeps the current screen.
        int closeType = intent.getIntExtra("closeType", 0);
        if (closeType == 1) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

    }

    @Override
    protected void init() {
        // Nobody logged in: hand over to the login screen, as onNewIntent does after a logout.
        if (!UserRequest.getInstance().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        ////将状态栏改成透明
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        // Reload on the state layout reruns init, which checks login again and fetches the profile
        // again.
        statelayout.setOnReLoadListener(this::init);
        HttpHeper.get()
                .userService()
                .getMineInfo()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<Object>(statelayout) {
                    @Override
                    public void onCallBackSuccess(Object info) {
                        // The result arrives as a plain Object, so it is turned back into JSON and
                        // parsed as ParentModel to get typed fields.
                        Gson gson = new Gson();
                        ParentModel data =
                                gson.fromJson(gson.toJson(info), ParentModel.class);
                        initView();
                        // Only the first child becomes the current student; a null model, a null
                        // child list or an empty child list leaves the student unchanged.
                        if (data != null && data.getChildren() != null && data.getChildren().size() > 0) {
                            UserRequest.getInstance().setStudent(data.getChildren().get(0));
                        }
                    }

                });


    }

    protected void initView() {

        ShowFragment show = new ShowFragment();
        MessageFragment message = new MessageFragment();
        ToolFragment tool = new ToolFragment();
        CommunityFragment community = new CommunityFragment();
        MineFragment mine = new MineFragment();
        fragments.add(show);
        fragments.add(message);
        fragments.add(tool);
        fragments.add(community);
        fragments.add(mine);
        bottomNavigationViewEx.enableAnimation(false);
        bottomNavigationViewEx.enableShiftingMode(false);
        bottomNavigationViewEx.enableItemShiftingMode(false);

//        配置viewpager，并与底部导航同步
        viewPager.setAdapter(new LazyFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        // Starts on page 0 without animation and checks the matching menu item so the bar and the
        // pager agree.
        viewPager.setCurrentItem(0, false);
        bottomNavigationViewEx.getMenu().findItem(R.id.menu_show).setChecked(true);
        // Maps each menu id to its page index and switches the status bar to the dark theme only
        // for the message tab; an unknown id falls back to page 0 without touching the status bar.
        // The tool button counts as selected only while page 2 is shown.
        bottomNavigationViewEx.setOnNavigationItemSelectedListener(item -> {
            int position;
            switch (item.getItemId()) {

                case R.id.menu_show:
                    StatusBarUtil.setStatusBarDarkTheme(this, false);
                    position = 0;
                    break;


                case R.id.menu_message:
                    position = 1;
                    StatusBarUtil.setStatusBarDarkTheme(this, true);
                    break;


                case R.id.menu_tool:
                    StatusBarUtil.setStatusBarDarkTheme(this, false);
                    position = 2;
                    break;


                case R.id.menu_find:
                    StatusBarUtil.setStatusBarDarkTheme(this, false);
                    position = 3;
                    break;
                case R.id.menu_my:
                    StatusBarUtil.setStatusBarDarkTheme(this, false);
                    position = 4;
                    break;
                default:
                    position = 0;
            }

            viewPager.setCurrentItem(position, false);
            toolImg.setSelected(position == 2);

            return true;
        });

        // A null tint list keeps each icon drawable's own colors instead of tinting them.
        bottomNavigationViewEx.setItemIconTintList(null);


        // The tool button toggles its selected state, then moves both the bar and the pager to the
        // middle page, index 2.
        toolImg.setOnClickListener((v) -> {
            toolImg.setSelected(!toolImg.isSelected());
            bottomNavigationViewEx.setCurrentItem(2);
            viewPager.setCurrentItem(2, false);


        });

    }

    /**
     * Exposes the status-bar theme switch so code outside this class can change it.
     */
    public void setThemDark(boolean isDark) {
        StatusBarUtil.setStatusBarDarkTheme(this, isDark);

    }


}
