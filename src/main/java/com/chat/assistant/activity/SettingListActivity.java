/*
 * Settings screen with four tabs (robot, timer, FHT and social), shown as fragments in one
 * container. initData first copies the authorized app ids from the launching intent into the
 * shared Constants.authAppSet, then creates the fragments and shows the robot tab. A tab click
 * switches the fragment by position and recolors the labels. lastFragment records the visible tab,
 * which also decides what the title bar's right button opens. Screens opened with a request code
 * make the matching fragment reload through postData when they return.
 */
package com.chat.assistant.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.assistant.R;
import com.chat.assistant.base.BaseActivity;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.constants.Constants;
import com.chat.assistant.fragment.FHTFragment;
import com.chat.assistant.fragment.RobotFragment;
import com.chat.assistant.fragment.SocialFragment;
import com.chat.assistant.fragment.TimerFragment;
import com.chat.assistant.net.response.info.MainAppListResponseInfo;
import com.chat.assistant.util.ActivityUtil;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.List;

public class SettingListActivity extends BaseActivity {
    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    @BindView(R.id.ll_robot)
    LinearLayout ll_robot;
    @BindView(R.id.ll_timer)
    LinearLayout ll_timer;
    @BindView(R.id.ll_fht)
    LinearLayout ll_fht;
    @BindView(R.id.ll_social_list)
    LinearLayout ll_social_list;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;

    @BindView(R.id.tv_robot)
    TextView tv_robot;
    @BindView(R.id.tv_timer)
    TextView tv_timer;
    @BindView(R.id.tv_fht)
    TextView tv_fht;
    @BindView(R.id.tv_social_list)
    TextView tv_social_list;

    /**
     * Index order 0 robot, 1 timer, 2 FHT, 3 social is shared by setFragmentPosition, changeState
     * and onRightClick; request codes 2, 3 and 4 refer to indexes 1, 2 and 3.
     */
    private Fragment[] fragments;
    /**
     * Starts at 0, so the first setFragmentPosition(0) hides, adds and shows the same robot
     * fragment within one transaction.
     */
    private int lastFragment = 0;//用于记录上个选择的Fragment
    private RobotFragment robotFragment;
    private TimerFragment timerFragment;
    private FHTFragment fhtFragment;
    private SocialFragment socialFragment;

    /**
     * Holds the launching intent. onViewClicked reads its role extra, so initData must set this
     * field before any tab click.
     */
    private Intent intent;


    @Override
    protected int initContentView() {
        return R.layout.activity_list_setting;
    }

    @Override
    protected void initData() {
        // setAuthAppSet runs before the fragments are created, so Constants.authAppSet already
        // holds this launch's app ids when the first tab is shown.
        setAuthAppSet();
        initFragment();
        tbBar.setOnTitleBarListener(new OnTitleBarListener() {//titlebar点击监听
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                Intent intent = new Intent();
                // Request codes 2, 3 and 4 must match onActivityResult. The robot tab uses plain
                // startActivity; the robot tab reloads when it resumes after RobotAddActivity.
                switch (lastFragment) {
                    case 0:
                        intent.putExtra("ROBOT", 2);
                        intent.setClass(SettingListActivity.this, RobotAddActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        intent.putExtra("TIMER", 2);
                        intent.setClass(SettingListActivity.this, TimerAddActivity.class);
                        startActivityForResult(intent, 2);
                        break;
                    case 2:
                        intent.putExtra("FHT", 2);
                        intent.setClass(SettingListActivity.this, FhtAddActivity.class);
                        startActivityForResult(intent, 3);
                        break;
                    case 3:
                        intent.putExtra("INTENT_RPA_GUIDE", 2);
                        intent.setClass(SettingListActivity.this, SocialActivity.class);
                        startActivityForResult(intent, 4);
                        break;
                }
            }
        });
    }

    public void setAuthAppSet() {
        Constants.authAppSet.clear();//避免每次操作都会添加新数据
        intent = getIntent();
        // The list arrives as a Serializable extra under AppDataListYes. Only entries with
        // authorized status 1 are added; for example, statuses 1, 0, 1 add and print two app ids.
        List<MainAppListResponseInfo.DataList> list = (List<MainAppListResponseInfo.DataList>) intent.getSerializableExtra("AppDataListYes");
        for (MainAppListResponseInfo.DataList data : list) {
            if (data.getAuthorizedStatus() == 1) {
                // 权限开启
                Constants.authAppSet.add(data.getAppId());
                System.out.println(data.getAppId() + ": " + data.getAppName());
            }
        }
    }

    @OnClick({R.id.ll_robot, R.id.ll_timer, R.id.ll_fht, R.id.ll_social_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_robot:
                setFragmentPosition(0);
                break;
            case R.id.ll_timer:
                setFragmentPosition(1);
                break;
            case R.id.ll_fht:
                setFragmentPosition(2);
                break;
            case R.id.ll_social_list:
                // Role "1" opens the social tab. Any other role, including a missing one, opens
                // MessageTransferActivity instead, so lastFragment is not set to 3 for those
                // users.
                String role = (String) intent.getSerializableExtra("role");
                if ("1".equals(role)) {
                    setFragmentPosition(3);
                } else {
                    ActivityUtil.startActivity(this, MessageTransferActivity.class);
                }
                break;
        }
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        robotFragment = new RobotFragment();
        timerFragment = new TimerFragment();
        fhtFragment = new FHTFragment();
        socialFragment = new SocialFragment();
        fragments = new Fragment[]{robotFragment, timerFragment, fhtFragment, socialFragment};
        // The robot tab is shown before the role check. The social label text changes only for
        // role "0"; a null role or any other role keeps the layout's label.
        setFragmentPosition(0);
        intent = getIntent();
        String role = (String) intent.getSerializableExtra("role");
        if (role != null) {
            if (role.equals("0")) {
                tv_social_list.setText("消息转移");
            }
        }
    }

    /**
     * Fragments are added once and then only hidden or shown, so each tab keeps its state across
     * switches.
     */
    private void setFragmentPosition(int position) {
        changeState(position);
        // Hide runs first. When position equals lastFragment, as when the visible robot tab is
        // clicked again, the same fragment is hidden and then shown in one transaction, so it
        // stays visible.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(fragments[lastFragment]);
        if (!fragments[position].isAdded()) {
            ft.add(R.id.ll_layout, fragments[position]);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state was
        // saved; the change is lost if that state is later restored.
        ft.show(fragments[position]).commitAllowingStateLoss();
        lastFragment = position;
    }

    /**
     * The selected tab's label turns blue and the rest turn black.
     */
    private void changeState(int position) {
        // A position outside 0 to 3 changes no colors.
        if (position == 0) {
            tv_robot.setTextColor(getResources().getColor(R.color.main_blue));
            tv_timer.setTextColor(getResources().getColor(R.color.main_black));
            tv_fht.setTextColor(getResources().getColor(R.color.main_black));
            tv_social_list.setTextColor(getResources().getColor(R.color.main_black));
        } else if (position == 1) {
            tv_timer.setTextColor(getResources().getColor(R.color.main_blue));
            tv_robot.setTextColor(getResources().getColor(R.color.main_black));
            tv_fht.setTextColor(getResources().getColor(R.color.main_black));
            tv_social_list.setTextColor(getResources().getColor(R.color.main_black));
        } else if (position == 2) {
            tv_fht.setTextColor(getResources().getColor(R.color.main_blue));
            tv_robot.setTextColor(getResources().getColor(R.color.main_black));
            tv_timer.setTextColor(getResources().getColor(R.color.main_black));
            tv_social_list.setTextColor(getResources().getColor(R.color.main_black));
        } else if (position == 3) {
            tv_fht.setTextColor(getResources().getColor(R.color.main_black));
            tv_robot.setTextColor(getResources().getColor(R.color.main_black));
            tv_timer.setTextColor(getResources().getColor(R.color.main_black));
            tv_social_list.setTextColor(getResources().getColor(R.color.main_blue));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The result code is not checked, so leaving those screens with back also reloads the
        // fragment. Codes 2, 3 and 4 map to the timer, FHT and social fragments, and any other
        // code does nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {//定时器
            timerFragment.postData();
        } else if (requestCode == 3) {//FHT
            fhtFragment.postData();
        } else if (requestCode == 4) {
            socialFragment.postData();
        }
    }
}
