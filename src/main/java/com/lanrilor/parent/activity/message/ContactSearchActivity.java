/*
 * Searches the contacts that ContactsActivity stores in PersonDataUtil and shows the matches as
 * the user types. Each text change reposts a delayed runnable. When typing pauses, the runnable
 * sends an empty message, and the handler reads the current text and calls filterList. filterList
 * rebuilds the list field from all, and the adapter, which was built around that same list,
 * redraws. Highlight keywords go to the adapter on every keystroke, ahead of the delayed
 * filtering.
 */
package com.lanrilor.parent.activity.message;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrilor.parent.R;
import com.lanrilor.parent.adapter.message.ContactSearchAdapter;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.PersonDataUtil;
import com.lanrilor.parent.model.message.PersonModel;
import com.lanrilor.parent.util.PinyingUtils;

import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_contact_search)
public class ContactSearchActivity extends BaseActivity
{

    @BindView(R.id.act_employee_search_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.act_employee_search_editetext)
    EditText editText;
    @BindView(R.id.act_employee_search_clear)
    ImageView ivClear;
    @BindView(R.id.act_employee_search_ec)
    TextView tvEC;
    @BindView(R.id.act_employee_search_progress)
    ProgressBar progressBar;

    private ContactSearchAdapter adaper;
    /**
     * Holds the current matches; filterList clears and refills it but never replaces it, so the
     * adapter keeps the same object.
     */
    private ArrayList<PersonModel> list = new ArrayList<>();

    private ArrayList<PersonModel> all;

    @Override
    protected void init()
    {
        // The cast works only when the stored list really is an ArrayList; otherwise init throws
        // ClassCastException.
        all = (ArrayList<PersonModel>) PersonDataUtil.getInstance().getPersonModels();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adaper = new ContactSearchAdapter(this, list);
        recyclerView.setAdapter(adaper);
        // A null filter empties the list and stops there, so the screen opens with no results
        // until something is typed.
        filterList(null);
        initListener();
    }

    private void initListener()
    {
        tvEC.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        editText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                // Removing the pending run before reposting makes filtering start 500 ms after the
                // last change: three letters typed 100 ms apart run filterList once, on the
                // three-letter text.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 500);

                List<String> keywords = new ArrayList<>();
                String key = editText.getText().toString();
                // Chinese input is passed as typed. For Latin letters both the lower- and
                // upper-case forms are passed, so the adapter can find either case. Anything else,
                // such as digits or mixed text, is passed unchanged.
                if (PinyingUtils.isChinese(key))
                {
                    keywords.add(key);
                }
                else if (PinyingUtils.isEnglish(key))
                {
                    keywords.add(key.toLowerCase());
                    keywords.add(key.toUpperCase());
                }
                else
                {
                    keywords.add(key);
                }

                adaper.setSearchTxt(keywords);
            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView textView, int actionID, KeyEvent event)
            {
                if (actionID == EditorInfo.IME_ACTION_SEARCH
                        || actionID == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                {
                    // The key press is consumed either way and only an empty box gets a toast; no
                    // search starts here, since the delayed filter already runs on each change.
                    if (editText.getText().toString().isEmpty())
                    {
                        showToast("请输入搜索关键字");
                        return true;
                    }

                    return true;
                }
                return false;
            }
        });

    }

    private void filterList(String filter)
    {
        list.clear();
        adaper.setNewData(list);
        recyclerView.scrollToPosition(0);

        // Null, empty or blank-only text leaves the list empty instead of showing every contact.
        if (filter == null || filter.trim().length() == 0)
        {
            recyclerView.scrollToPosition(0);
            return;
        }

        //1.判断是否是中文
        boolean isCn = PinyingUtils.isChinese(filter);
        //2.遍历比较
        for (int i = 0; i < all.size(); i++)
        {
            String cnname = all.get(i).getCnname();
            String tel = all.get(i).getTel();

            // Contacts with no name are skipped, even when their phone number would match.
            if (cnname == null || cnname.trim().length() == 0)
            {
                continue;
            }

            // The Chinese test on the filter decides the whole pass: Chinese text is matched only
            // as a substring of the name, so a two-character filter finds names containing those
            // characters in a row.
            if (isCn)
            {
                if (cnname.contains(filter))
                {
                    list.add(all.get(i));
                }
            }
            else
            {
                //如果不包含中文，按拼音首字母、全拼或电话匹配
                String firstSpell = PinyingUtils.cn2FirstSpell(cnname);
                String wholeSpell = PinyingUtils.cn2Spell(cnname);

                // Both sides are upper-cased, so case never matters: if cn2FirstSpell gives "zs"
                // for a name, the filters "ZS" and "Zs" both match it.
                if (firstSpell.toUpperCase().contains(filter.toUpperCase())
                        || wholeSpell.toUpperCase().contains(filter.toUpperCase()))
                {
                    if (!list.contains(all.get(i)))
                        list.add(all.get(i));
                }
                else if (tel != null && tel.trim().length() > 0)
                {
                    // The phone is checked only when the spelling did not match, as a plain
                    // substring: "1380" finds "13800001111".
                    if (tel.contains(filter) && !list.contains(all.get(i)))
                    {
                        list.add(all.get(i));
                    }
                }
            }
        }
        adaper.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }

    Runnable runnable = new Runnable()
    {
        @Override
        public void run()
        {
            handler.sendEmptyMessage(0);
        }
    };

    /**
     * Created without a Looper argument while the activity is built, so it uses the main thread's
     * looper and filterList runs on the thread that owns the views.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            String filter = editText.getText().toString();
            filterList(filter);
        }
    };
}
