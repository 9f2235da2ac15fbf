/*
 * Drop-down popup under an anchor listing saved login phone numbers, with the selected one
 * coloured. The adapter reads the caller's model list directly and refreshes on each
 * showAsDropDown. Row taps go to OnItemClickListener as positions, and dismissal goes to the local
 * OnDismissListener.
 */
package com.lanrilor.parent.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanrilor.parent.R;
import com.lanrilor.parent.model.LoginPhoneModel;

import java.util.List;

/**
 * 登录页的账号下拉：列出登录过的手机号，点一行回调 OnItemClickListener
 */
public class ChangeAccountPop extends PopupWindow {

    private OnItemClickListener onItemClickListener;

    /**
     * @param phones 与 models 对应的号码列表（LoginActivity 用它保存账号），这里只显示 models
     */
    public ChangeAccountPop(Context context, List<LoginPhoneModel> models, List<String> phones) {
        // Focusable true lets the popup take key events, so back dismisses it.
        super(LayoutInflater.from(context).inflate(R.layout.pop_change_account, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        // A background drawable is set alongside outside-touchable; PopupWindow relies on a
        // background to dismiss on outside touches on older platform versions.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.color_white)));
        ListView listView = getContentView().findViewById(R.id.pop_account_list);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Reads the caller's list on every call, so changes appear after the next
                // notifyDataSetChanged.
                return models.size();
            }

            @Override
            public Object getItem(int position) {
                return models.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses convertView when given. The item layout's root must be a TextView because
                // of the cast.
                TextView view = (TextView) (convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_change_account_item, parent, false));
                LoginPhoneModel model = models.get(position);
                view.setText(model.getPhone());
                // The model marked selected is drawn in colorPrimary and the others in dark grey.
                view.setTextColor(ContextCompat.getColor(parent.getContext(),
                        model.isSelected() ? R.color.colorPrimary : R.color.color_text_333));
                return view;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes the same models list the caller passed in.
            if (onItemClickListener != null) onItemClickListener.onItemClick(position);
        });
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Width follows the anchor at show time, because the anchor may not be measured when the
        // popup is constructed.
        setWidth(anchor.getWidth());
        ((BaseAdapter) ((ListView) getContentView().findViewById(R.id.pop_account_list)).getAdapter())
                .notifyDataSetChanged();
        // Refreshing first makes selection changes show on each opening.
        super.showAsDropDown(anchor, xoff, yoff);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        // This overloads rather than overrides, adapting the local interface with a method
        // reference. Passing null throws NullPointerException.
        super.setOnDismissListener(onDismissListener::onDismiss);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
