/*
 * Hosts the message screen: a sliding tab strip over a ViewPager with three child pages for
 * comments, likes and notifications, plus an icon that opens the contacts screen. onRealLoaded
 * registers the fragment with RxEventProcessor and builds the pages, and onDestroyView undoes that
 * registration. ShowCountFinsh puts a count badge on the notifications tab.
 */
package com.lanrilor.parent.fragment.message;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.message.ContactsActivity;
import com.lanrilor.parent.app.base.BaseLazyFragment;
import com.tkk.api.RxEventProcessor;
import com.tkk.api.annotation.Recipient;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseLazyFragment {
  public static final String tag = "MessageMainFragment";

  @BindView(R.id.Maillist_icon)
  ImageView MaillistIcon;

  @BindView(R.id.tab_layout)
  SlidingTabLayout tabLayout;

  @BindView(R.id.viewpager_message)
  ViewPager viewpagerMessage;

  /**
   * Pairs of tab title and page fragment; a pair's list index is its tab position.
   */
  private List<Pair<String, Fragment>> fragmentList;

  @Override
  protected int getResId() {
    return R.layout.fragment_message;
  }

  @Override
  protected void onRealLoaded() {
    RxEventProcessor.get().bind(this);
    if (fragmentList == null) {
      fragmentList = new ArrayList<>();
    }

    // The order in which pairs are added sets the tab positions: 0 comments, 1 likes, 2
    // notifications.
    Pair<String, Fragment> tabCommont = Pair.create("评论", new CommentFragment());
    Pair<String, Fragment> tabLikeFg = Pair.create("点赞", new LikeFragment());
    Pair<String, Fragment> tabNotifyFg = Pair.create("通知", new NotifyFragment());
    fragmentList.add(tabCommont);
    fragmentList.add(tabLikeFg);
    fragmentList.add(tabNotifyFg);
    // The child fragment manager scopes the pages to this fragment.
    MessageAdapter adapter = new MessageAdapter(getChildFragmentManager(), fragmentList);
    viewpagerMessage.setAdapter(adapter);

    // The tab strip reads its titles from the pager's adapter, so the adapter must be set first.
    tabLayout.setViewPager(viewpagerMessage);

  }

  class MessageAdapter extends FragmentPagerAdapter {
    private List<Pair<String, Fragment>> mFragmentPair;

    public MessageAdapter(FragmentManager fm, List<Pair<String, Fragment>> mFragmentPair) {
      super(fm);
      this.mFragmentPair = mFragmentPair;
    }

    @Override
    public Fragment getItem(int position) {
      return mFragmentPair.get(position).second;
    }

    @Override
    public int getCount() {
      return mFragmentPair.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return mFragmentPair.get(position).first;
    }
  }

  @OnClick(R.id.Maillist_icon)
  void goToContact() {
    startActivity(ContactsActivity.class);
  }

  /**
   * Index 2 is the notifications tab; a count of 3 shows 3 on its badge, and the margin call
   * places that badge.
   */
  @Recipient(tag = MessageFragment.tag)
  void ShowCountFinsh(int count) {
    tabLayout.showMsg(2, count);
    tabLayout.setMsgMargin(2, 40, 5);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    RxEventProcessor.get().unBind(this);
  }
}
