/*
 * Shows one child's attendance month by month. A calendar marks each recorded day in the colour of
 * its attendance type, three labels give the month's counts, and a list shows the record for the
 * selected day. getFirstData loads the starting month, and each later month change either reuses
 * cached results or calls getBeforOrNextData. doDkData fills the shared caches, keyed by month
 * string and by day string, and marks and day records are read only from them, so a month must be
 * cached before they can appear.
 */
package com.lanrilor.parent.activity.mine;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lanrilor.parent.R;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.mine.ParentModel;
import com.lanrilor.parent.model.mine.StudentCheckListModel;
import com.lanrilor.parent.model.mine.StudentCheckModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.util.TimeUtils;
import com.lanrilor.parent.view.CustomStateText;
import com.lanrilor.parent.view.StateLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ActivityInfo(layout = R.layout.activity_students_check)
public class StudentCheckHistoryActivity extends BaseActivity {

    /**
     * The child whose records are requested; it comes from the Serializable extra "student" and
     * must be present, because both requests read its child id.
     */
    private ParentModel.Children student;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_root)
    StateLayout stateLayout;
    @BindView(R.id.layout_state_two)
    StateLayout stateLayoutRecyc;
    @BindView(R.id.tv_brfoe_month)
    TextView tvBrfoeMonth;
    @BindView(R.id.tv_now_month)
    TextView tvNowMonth;
    @BindView(R.id.tv_next_month)
    TextView tvNextMonth;
    @BindView(R.id.tv_state_zc)
    TextView tvStateZc;
    @BindView(R.id.tv_state_qj)
    TextView tvStateQj;
    @BindView(R.id.tv_state_yc)
    TextView tvStateYc;
    /**
     * Quick adapter over historyEntityList, which showDayDate keeps at no more than one record.
     */
    BaseQuickAdapter adapter;
    //当前月份
    String nowMonth;
    //当前天
    String nowDay;
    //当前显示的考勤数据
    List<StudentCheckModel> historyEntityList = new ArrayList<>();
    //缓存标记日期的数据
    Map<String, List<Calendar>> calendarCache = new HashMap<>();
    //按日期缓存的考勤数据
    Map<String, StudentCheckModel> historyCache = new HashMap<>();
    /**
     * Holds the whole response under the same month keys as calendarCache; it is reused for the
     * counts when the user returns to a month already loaded.
     */
    Map<String, StudentCheckListModel> cache = new HashMap<>();

    @Override
    protected void init() {
        setTitle("学生考勤");
        student = (ParentModel.Children) getIntent().getSerializableExtra("student");
        // nowMonth holds a full date string, not just a month: month checks compare its prefix
        // with TimeUtils.getStrByNy, and the whole string is the cache key.
        nowMonth = TimeUtils.getNowNyr();
        // Reload from the error view reruns getFirstData for whatever nowMonth is at that moment.
        stateLayout.setOnReLoadListener(this::getFirstData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<StudentCheckModel, BaseViewHolder>(R.layout.item_tool_xskq_history, historyEntityList) {
            @Override
            protected void convert(BaseViewHolder helper, StudentCheckModel item) {
                helper.setText(R.id.tv_name, item.getStudentName())
                        .setText(R.id.tv_type, item.getTypeStr());
                ((CustomStateText) helper.getView(R.id.view_state)).setSolidColor(item.getTypeColor());
            }
        };
        recyclerView.setAdapter(adapter);
        // Selecting a day shows that day's cached record, if any; it never starts a request.
        mCalendarView.setOnDateSelectedListener((calendar, isClick) -> {
            nowDay = TimeUtils.getStrByNyr(calendar.getYear(), calendar.getMonth(), calendar.getDay());
            showDayDate(nowDay);
        });
        mCalendarView.setOnMonthChangeListener((year, month) -> {
            setCalendarTitleInfo(year, month);
            //如果是相同的，就不处理
            if (nowMonth.startsWith(TimeUtils.getStrByNy(year, month))) {
                return;
            }
            // The new key keeps today's day number on the new month: if today is day 15 and the
            // user moves to month 3, the key is built from (year, 3, 15), so the same key is found
            // again the next time month 3 is shown.
            nowMonth = TimeUtils.getStrByNyr(year, month, Integer.parseInt(TimeUtils.getDay()));
            // A miss means the month was never loaded or its answer did not have status "y", so
            // the month is requested again.
            List<Calendar> calendars = calendarCache.get(nowMonth);
            if (calendars == null) {
                //获取数据
                getBeforOrNextData();
            } else {
                if (cache == null) return;
                StudentCheckListModel entity = cache.get(nowMonth);
                changeMonthSus(entity);
            }
        });
        // The title row is set once here for the initially selected date; after that the month
        // listener keeps it current.
        setCalendarTitleInfo(mCalendarView.getSelectedCalendar().getYear(), mCalendarView.getSelectedCalendar().getMonth());
        getFirstData();
    }

    /**
     * 设置显示头部的标题日期
     */
    @SuppressLint("SetTextI18n")
    private void setCalendarTitleInfo(int year, int month) {
        tvNowMonth.setText(year + "年" + month + "月");
        // The neighbour labels wrap at the ends of the year: month 1 shows 12 before and 2 after,
        // and month 12 shows 11 before and 1 after. In 1 + month + "月" the numbers add first, so
        // month 3 gives "4月".
        if (month == 1) {
            tvBrfoeMonth.setText("12月");
            tvNextMonth.setText(1 + month + "月");
        } else if (month == 12) {
            tvBrfoeMonth.setText((month - 1) + "月");
            tvNextMonth.setText("1月");
        } else {
            tvNextMonth.setText(1 + month + "月");
            tvBrfoeMonth.setText((month - 1) + "月");
        }
    }

    private void setViewInfo(StudentCheckListModel entity) {
        // 设置缓存数据
        setNumInfo(entity);
        // Marks are taken from calendarCache under nowMonth, not from entity.
        mCalendarView.setSchemeDate(calendarCache.get(nowMonth));
        Calendar calendar = mCalendarView.getSelectedCalendar();
        nowDay = TimeUtils.getStrByNyr(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        showDayDate(nowDay);
    }

    private void changeMonthSus(StudentCheckListModel entity) {
        // 设置缓存数据
        setNumInfo(entity);
        mCalendarView.setSchemeDate(calendarCache.get(nowMonth));
        Calendar calendar = mCalendarView.getSelectedCalendar();
        // The selected day is shown only if it falls in the month keyed by nowMonth; otherwise the
        // day list shows empty rather than a record from another month.
        boolean isCanLoad = nowMonth.startsWith(TimeUtils.getStrByNy(calendar.getYear(), calendar.getMonth()));
        String nowD = TimeUtils.getStrByNyr(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        if (isCanLoad) {
            showDayDate(nowD);
        } else {
            stateLayoutRecyc.showEmptyView();
        }
    }

    private void showDayDate(String date) {
        // Keys are the server's check-day strings, so a hit needs date built by
        // TimeUtils.getStrByNyr in that same format.
        StudentCheckModel studentClockEntity = historyCache.get(date);
        if (studentClockEntity != null) {
            historyEntityList.clear();
            historyEntityList.add(studentClockEntity);
            adapter.notifyDataSetChanged();
            stateLayoutRecyc.showContentView();
        } else {
            stateLayoutRecyc.showEmptyView();
        }
    }

    @OnClick(R.id.layout_befor)
    public void onLayoutBeforClicked() {
        // Moves the calendar one month back with animation; this method loads no data itself.
        mCalendarView.scrollToPre(true);
    }

    @OnClick(R.id.layout_next)
    public void onLayoutNextClicked() {
        mCalendarView.scrollToNext(true);
    }


    private void getBeforOrNextData() {
        // The caches are filled on the main thread, under the month asked for: the user may page
        // on before the answer comes.
        String month = nowMonth;
        HttpHeper.get().userService().getStudentCheckHistory(student.getChild().getId(), month).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    // Results with a status other than "y" pass on uncached, so that month is
                    // fetched again when it is revisited.
                    if ("y".equals(result.getStatus())) {
                        doDkData(result.getData(), month);
                    }
                    return result;
                })
                .subscribe(new CommonCallBack<StudentCheckListModel>() {
                    @Override
                    public void onCallBackSuccess(StudentCheckListModel entity) {
                        // A null result, or one for a month no longer shown, leaves the shown
                        // month's counts and marks on screen.
                        if (entity == null || !month.equals(nowMonth)) return;
                        changeMonthSus(entity);
                    }
                });
    }

    private void getFirstData() {
        // Here map comes before observeOn, so doDkData runs on the io thread and files the data
        // under nowMonth as it reads at that time.
        HttpHeper.get().userService().getStudentCheckHistory(student.getChild().getId(), nowMonth).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .map(result -> {
                    if ("y".equals(result.getStatus())) {
                        doDkData(result.getData(), nowMonth);
                    }
                    return result;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonCallBack<StudentCheckListModel>() {
                    @Override
                    public void onCallBackSuccess(StudentCheckListModel entity) {
                        // A null entity still reveals the content, but the counts, marks and day
                        // list are not updated.
                        if (entity != null) {
                            setViewInfo(entity);
                        }
                        stateLayout.showContentView();
                    }

                    @Override
                    public void onFail(String s) {
                        //跳过数据继续显示视图请求数据...
                        StudentCheckListModel entity = new StudentCheckListModel();
                        // An empty model lets the calendar and labels show instead of an error
                        // screen; nothing from it is written to the caches.
                        setViewInfo(entity);
                        stateLayout.showContentView();

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Timeouts and refused connections end on the error view with its reload:
                        // onFail first fills the screen, then showErrorView replaces it. Any other
                        // error falls back to the empty model, as onFail does.
                        if (throwable instanceof SocketTimeoutException) {
                            onFail("链接超时...请稍后再试");
                            stateLayout.showErrorView();
                        } else if (throwable instanceof ConnectException) {
                            onFail("服务器连接失败...");
                            stateLayout.showErrorView();
                        } else {
                            //跳过数据继续显示视图请求数据...
                            StudentCheckListModel entity = new StudentCheckListModel();
                            setViewInfo(entity);
                            stateLayout.showContentView();
                        }
                    }
                });
    }

    private void doDkData(StudentCheckListModel modelData, String key) {
        List<Calendar> result = new ArrayList<>();
        // Records with no student name are skipped: they get no mark and no day entry, while the
        // month's counts still come from the whole model.
        for (StudentCheckModel model : modelData.getCheckList()) {
            // getStrYyr splits the check day into the year, month and day read at indexes 0 to 2.
            int[] timeCg = TimeUtils.getStrYyr(model.getCheckDay());
            if (model.getStudentName() == null || model.getStudentName().isEmpty()) {
                continue;
            }
            int typeColor = model.getTypeColor();
            result.add(getSchemeCalendar(timeCg[0], timeCg[1], timeCg[2], typeColor));
            // A later record with the same check day replaces the earlier one, so each day keeps
            // at most one record.
            historyCache.put(model.getCheckDay(), model);
        }
        // Both maps are written even when no record passed, so an empty month counts as loaded and
        // is not fetched again.
        cache.put(key, modelData);
        calendarCache.put(key, result);
    }

    private Calendar getSchemeCalendar(int year, int month, int day, int color) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        // For each marked day, setSchemeDate receives a Calendar like this one, carrying one added
        // Scheme and the type's scheme colour.
        calendar.addScheme(new com.haibin.calendarview.Calendar.Scheme());
        return calendar;
    }

    /**
     * 设置考勤天数统计
     */
    private void setNumInfo(StudentCheckListModel entity) {
        // The counts come from the server's totals, not from counting marked days.
        tvStateZc.setText("正常：" + entity.getNormalNum() + "天");
        tvStateQj.setText("请假：" + entity.getVacateNum() + "天");
        tvStateYc.setText("迟到：" + entity.getAbnormalNum() + "天");
    }

}
