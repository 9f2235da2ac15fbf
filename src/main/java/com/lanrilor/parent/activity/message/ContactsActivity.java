/*
 * Shows the contacts screen as two grouped lists, each filled by its own request started in init.
 * The first request returns classes. Their members become group children and are also collected in
 * personModelList. The second request returns the user's own groups for the second list. Tapping
 * the search area stores personModelList in PersonDataUtil and opens ContactSearchActivity, so
 * only members from the first request can be searched.
 */
package com.lanrilor.parent.activity.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonSyntaxException;
import com.lanrilor.parent.R;
import com.lanrilor.parent.adapter.message.ContactAdapter;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.PersonDataUtil;
import com.lanrilor.parent.model.message.ClassModel;
import com.lanrilor.parent.model.message.MessageContactsGroupModel;
import com.lanrilor.parent.model.message.MineGroupModel;
import com.lanrilor.parent.model.message.PersonModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_message_contacts)
public class ContactsActivity extends BaseActivity
{
    @BindView(R.id.recycer)
    RecyclerView recycerView;
    @BindView(R.id.recycer_two)
    RecyclerView recycer_two;
    /**
     * Each adapter holds its own list field, so the callbacks add to contactsList or
     * contactsList_two and then just call notifyDataSetChanged.
     */
    ContactAdapter adapter;
    ContactAdapter adapter_two;
    List<MultiItemEntity> contactsList = new ArrayList<>();
    List<MultiItemEntity> contactsList_two = new ArrayList<>();
    /**
     * Flat list of every member of every class from the first request, kept for search.
     */
    List<PersonModel> personModelList = new ArrayList<>();

    @Override
    protected void init()
    {
        setTitle("通讯录");
        recycerView.setLayoutManager(new LinearLayoutManager(this));
        recycerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new ContactAdapter(this, contactsList);
        recycerView.setAdapter(adapter);

        recycer_two.setLayoutManager(new LinearLayoutManager(this));
        recycer_two.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter_two = new ContactAdapter(this, contactsList_two);
        recycer_two.setAdapter(adapter_two);
        // The two requests run independently, and either list may fill first.
        initData();
        initTwoList();
    }


    void initData()
    {
        // The subscription is tied to the activity's lifecycle through bindToLifecycle.
        HttpHeper.get().messageService().getGroup(2)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<ClassModel>>(true, this)
                {
                    @Override
                    public void onCallBackSuccess(List<ClassModel> classList)
                    {
                        // A null or empty answer leaves contactsList and personModelList as they
                        // were.
                        if (classList == null || classList.isEmpty())
                        {
                            return;
                        }
                        for (int i = 0; i < classList.size(); i++)
                        {
                            ClassModel classModel = classList.get(i);
                            // Example: two classes of 30 and 25 members give two headers, 55
                            // children and 55 entries in personModelList.
                            MessageContactsGroupModel preContactsGroupModel = new MessageContactsGroupModel(classModel.getClassName());
                            for (int j = 0; j < classModel.getClassList().size(); j++)
                            {
                                // Members must actually be PersonModel, or this assignment throws.
                                PersonModel model = classModel.getClassList().get(j);
                                personModelList.add(model);
                                preContactsGroupModel.addSubItem(model);
                            }
                            contactsList.add(preContactsGroupModel);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable throwable)
                    {
                        // Closes the loading dialog and, on a failed connection, a timeout or an
                        // answer that can't be read, says so.
                        super.onError(throwable);
                        // After the base handling, only a JSON parsing failure adds a toast of its
                        // own.
                        if (throwable instanceof JsonSyntaxException)
                        {
                            showToast("数据解析失败");
                        }
                        else if (throwable instanceof NullPointerException)
                        {

                        }
                    }
                });
    }

    void initTwoList()
    {
        HttpHeper.get().messageService().getMyGroup()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<MineGroupModel>>()
                {
                    @Override
                    public void onCallBackSuccess(List<MineGroupModel> mygroupList)
                    {
                        if (mygroupList == null || mygroupList.isEmpty())
                        {
                            return;
                        }
                        for (int i = 0; i < mygroupList.size(); i++)
                        {
                            MineGroupModel mineGroupModels = mygroupList.get(i);
                            MessageContactsGroupModel preContactsGroupModel = new MessageContactsGroupModel(mineGroupModels.getGroup().getGroupName());
                            // A group whose user list is null is dropped with its header. An empty
                            // user list still yields a header with no children.
                            if (mineGroupModels.getUserList() == null) continue;
                            for (int j = 0; j < mineGroupModels.getUserList().size(); j++)
                            {
                                // These users go only into the second list, not into
                                // personModelList, so search never finds them.
                                preContactsGroupModel.addSubItem(mineGroupModels.getUserList().get(j));
                            }
                            contactsList_two.add(preContactsGroupModel);
                        }
                        adapter_two.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable throwable)
                    {
                        super.onError(throwable);
                        if (throwable instanceof JsonSyntaxException)
                        {
                            showToast("数据解析失败");
                        }
                        else if (throwable instanceof NullPointerException)
                        {

                        }
                    }
                });
    }

    @OnClick(R.id.layout_search)
    void goToSearch()
    {
        // A tap does nothing until the first request has returned at least one member.
        if (personModelList.size() < 1)
        {
            return;
        }
        // ContactSearchActivity reads this list back in its init, so it must be stored before the
        // start.
        PersonDataUtil.getInstance().setPersonModels(personModelList);
        startActivity(ContactSearchActivity.class);
    }
}
